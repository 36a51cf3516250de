/*
 * Models a two-level comment thread. The reply holds a code and message, a data wrapper and a list
 * of top-level comments, and each comment holds its own list of replies. Comments and replies
 * share id, post id, user id, name, head image and status, text and a long time. A reply adds
 * reply_name, and the nested lists are only read through getters, so the thread keeps the shape
 * the reply sent.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of getReply: comments of a post, each with its replies.
 */
public class ReplyListList {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private int id;
            private int secret_id;
            private int user_id;
            private String name;
            private String head;
            private int head_status;
            /**
             * This msg is the comment text, distinct from the outer reply's msg field of the same
             * name.
             */
            private String msg;
            private long add_time;
            /**
             * Null when the comment has no reply_list key, so a comment without replies may give
             * null rather than an empty list.
             */
            private List<ReplyListDTO> reply_list;

            public int getId() {
                return id;
            }

            public int getSecret_id() {
                return secret_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getHead() {
                return head;
            }

            public int getHead_status() {
                return head_status;
            }

            public String getMsg() {
                return msg;
            }

            public long getAdd_time() {
                return add_time;
            }

            public List<ReplyListDTO> getReply_list() {
                return reply_list;
            }

            public static class ReplyListDTO {
                private int id;
                /**
                 * Each reply carries its own secret_id as sent; nothing here checks that it
                 * matches the parent comment's.
                 */
                private int secret_id;
                private int user_id;
                private String name;
                /**
                 * reply_name names the answered user only as a String; this row has no id for that
                 * user.
                 */
                private String reply_name;
                private String head;
                private int head_status;
                private String msg;
                /**
                 * A long time value, as on the parent comment.
                 */
                private long add_time;

                public int getId() {
                    return id;
                }

                public int getSecret_id() {
                    return secret_id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public String getName() {
                    return name;
                }

                public String getReply_name() {
                    return reply_name;
                }

                public String getHead() {
                    return head;
                }

                public int getHead_status() {
                    return head_status;
                }

                public String getMsg() {
                    return msg;
                }

                public long getAdd_time() {
                    return add_time;
                }
            }
        }
    }
}
