/*
 * Models the reply that returns a chat partner's profile card. The fields sit at data.user and
 * cover the name, head and head status, age, sex, height, figure, location parts and a list of
 * photos. Apart from setUser, the classes offer only getters, so the values come from JSON mapping
 * through the field names.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of ChatUser: the chat partner's card.
 */
public class ChatUserEnt {

    /**
     * The result code; data may be absent when the reply carries none.
     */
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private UserDTO user;

        public UserDTO getUser() {
            return user;
        }

        /**
         * The only setter in these classes. It lets a caller replace or clear the nested user
         * after the reply has been mapped.
         */
        public void setUser(UserDTO user) {
            this.user = user;
        }

        public static class UserDTO {
            private String nickname;
            private String head;
            /**
             * The list adapters test these same codes, loading a head unblurred only when it is 1.
             */
            private int head_status;
            private int age;
            private int sex;
            private int height;
            private int figure;
            private String city;
            private String state;
            private String country;
            /**
             * The field name must match the reply key exactly. The list stays null when that key
             * is absent.
             */
            private List<String> photoss;

            public String getNickname() {
                return nickname;
            }

            public String getHead() {
                return head;
            }

            public int getHead_status() {
                return head_status;
            }

            public int getAge() {
                return age;
            }

            public int getSex() {
                return sex;
            }

            public int getHeight() {
                return height;
            }

            public int getFigure() {
                return figure;
            }

            public String getCity() {
                return city;
            }

            public String getState() {
                return state;
            }

            public String getCountry() {
                return country;
            }

            public List<String> getPhotoss() {
                return photoss;
            }
        }
    }
}
