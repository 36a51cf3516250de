/*
 * Models the reply to creating a chat: code and msg, plus data.conversation with the two
 * conversation ids.
 */
package com.galbeto.flirt.app.ui.ent;

/**
 * Reply of createChat.
 */
public class CreateChatEnt {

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
         * Nested one level deeper than the list replies, so callers reach the ids through
         * getData().getConversation().
         */
        private ConversationDTO conversation;

        public ConversationDTO getConversation() {
            return conversation;
        }

        /**
         * id: this side's list id (sent to push/push/read); conversation_id: shared by both users.
         */
        public static class ConversationDTO {
            private int id;
            private int conversation_id;

            public int getId() {
                return id;
            }

            public int getConversation_id() {
                return conversation_id;
            }
        }
    }
}
