/*
 * Models the reply that lists chat conversations: code and msg, plus data.list with one ListDTO
 * per conversation. Each ListDTO carries the partner's profile fields and the fields of the last
 * message. With only getters and no constructors, the fields are filled by JSON mapping through
 * their names, which must match the reply's keys exactly.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of chatList: the conversations, each with its partner and last message.
 */
public class ChatListEnt {

    /**
     * The result code of the reply. Callers compare it against their own success value.
     */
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
         * Stays null when the reply has no list key, so callers must check it before iterating.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Fields missing from the reply keep the Java defaults: 0 for numbers, false for booleans
         * and null for strings.
         */
        public static class ListDTO {
            private int id;
            private int conversation_id;
            private int user_id;
            private String nickname;
            private String head;
            private int head_status;
            private int sex;
            private String cloud_id;
            private int is_vip;
            private int status;
            private int type;
            private String content;
            /**
             * A long here, where an int could overflow for large time values.
             */
            private long add_time;
            /**
             * A per-conversation count, kept as a plain int with a default of 0.
             */
            private int not_read;

            public int getId() {
                return id;
            }

            public int getConversation_id() {
                return conversation_id;
            }

            public int getUser_id() {
                return user_id;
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

            public int getSex() {
                return sex;
            }

            public String getCloud_id() {
                return cloud_id;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public long getAdd_time() {
                return add_time;
            }

            public int getNot_read() {
                return not_read;
            }
        }
    }
}
