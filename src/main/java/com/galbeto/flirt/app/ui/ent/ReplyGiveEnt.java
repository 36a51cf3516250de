/*
 * Models a user-list reply: a code and message, a data wrapper, and user rows with id, status,
 * nickname, head image and its status, sex, age, location strings, a cloud id and a VIP flag. The
 * row has the same keys as LikeViewMatchesEnt's row minus the two notice ids. It is still a
 * separate class, so a change to one does not reach the other.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of getSecretUser: the users who liked a post.
 */
public class ReplyGiveEnt {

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
            private String nickname;
            private String head;
            private int head_status;
            private int sex;
            private int age;
            /**
             * city, state and country are three independent Strings, and any of them is null when
             * its key is absent.
             */
            private String city;
            private String state;
            private String country;
            private String cloud_id;
            /**
             * is_vip is an int, not a boolean, so any value the reply sends is kept as it is.
             */
            private int is_vip;

            public int getId() {
                return id;
            }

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

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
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

            public String getCloud_id() {
                return cloud_id;
            }

            public int getIs_vip() {
                return is_vip;
            }
        }
    }
}
