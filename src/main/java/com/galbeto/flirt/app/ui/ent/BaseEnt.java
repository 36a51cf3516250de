package com.galbeto.flirt.app.ui.ent;

/**
 * Reply of every endpoint typed BaseEnt. Raw callers read DataBean (getKey/getTime/isMatches and
 * the unread counts), newHead reads BaseEnt&lt;PhotoEnt&gt;.
 */
public class BaseEnt<T extends BaseEnt.DataBean> {

    private int code;
    private String msg;
    /**
     * Retrofit hands Gson the raw BaseEnt, which cannot see T, so data has one concrete type:
     * PhotoEnt, the widest data bean, so that both raw and BaseEnt&lt;PhotoEnt&gt; readers work.
     */
    private PhotoEnt data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) data;
    }

    public static class DataBean {
        // getKey
        private String key;
        private int time;
        // like
        private boolean matches;
        // unreadCount
        private int count;
        private int like_count;
        private int views_count;
        private int match_count;

        public String getKey() {
            return key;
        }

        public int getTime() {
            return time;
        }

        public boolean isMatches() {
            return matches;
        }

        public int getCount() {
            return count;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getViews_count() {
            return views_count;
        }

        public int getMatch_count() {
            return match_count;
        }
    }
}
