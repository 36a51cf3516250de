/*
 * Models the blocked-users reply in three levels: a status code and message, a data wrapper, and a
 * list of user rows. Each row carries an id, a nickname, a head image and that image's status.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of listBlocked: the users I blocked.
 */
public class IndexBlockedEnt {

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
        /**
         * Stays null when the reply has no list key, so callers reading getList() must allow for
         * null as well as an empty list.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private int id;
            private String nickname;
            private String head;
            /**
             * head_status travels beside head as a separate int and is taken as sent.
             */
            private int head_status;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHead() {
                return head;
            }

            public int getHead_status() {
                return head_status;
            }
        }
    }
}
