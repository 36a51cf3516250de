/*
 * Models the notification reply: a code and message, a data wrapper, and a list of entries. Each
 * entry holds its own status, a type, the ids it refers to, text content, a time as a long and a
 * small sender summary. Entry status is the only field with a setter, so it can be changed locally
 * while every other value stays as parsed.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of notice: the notifications list.
 */
public class NoticeNoticeEnt {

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
            private int status;
            private int type;
            /**
             * user_id, secret_id and send_uid are three separate ids on one entry, and each stays
             * 0 when its key is missing.
             */
            private int user_id;
            private int secret_id;
            private int send_uid;
            private String content;
            /**
             * add_time is a long, so a time value beyond int range still fits; its unit is not
             * fixed by this class.
             */
            private long add_time;
            private UserDTO user;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Changes only this parsed entry; nothing here sends the new status back.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getSecret_id() {
                return secret_id;
            }

            public int getSend_uid() {
                return send_uid;
            }

            public String getContent() {
                return content;
            }

            public long getAdd_time() {
                return add_time;
            }

            public UserDTO getUser() {
                return user;
            }

            /**
             * The nested sender's status is separate from the entry's status and has no setter.
             */
            public static class UserDTO {
                private int status;
                private String nickname;
                private String head;
                private int head_status;

                public int getStatus() {
                    return status;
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
}
