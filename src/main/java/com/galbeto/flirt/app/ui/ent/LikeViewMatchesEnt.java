/*
 * Carries one reply shape that several user-list requests share: a code, a message and a data
 * object holding two lists of user rows. The second list's row type extends the first without
 * adding fields, so both lists parse into the same getters and a row from either list can be
 * handled as a ListDTO. No field has a setter, so every value comes only from the parsed reply.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of NewLikeList, NewViewList, NewMatch, likeList and myLike. Rows are users.
 */
public class LikeViewMatchesEnt {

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
        /**
         * Null whenever the reply omits this key, so code that handles these replies must not
         * assume it is present.
         */
        private List<ListDTO1> list1;

        public List<ListDTO> getList() {
            return list;
        }

        public List<ListDTO1> getList1() {
            return list1;
        }

        /**
         * A user row with location strings, a cloud id, a VIP flag and two notice ids; any key
         * missing from a row leaves 0 or null.
         */
        public static class ListDTO {
            private int id;
            private int status;
            private String nickname;
            private String head;
            private int head_status;
            private int sex;
            private int age;
            private String city;
            private String state;
            private String country;
            private String cloud_id;
            private int is_vip;
            /**
             * like_notice_id and view_notice_id are separate ints, and each stays 0 when its key
             * is missing from the row.
             */
            private int like_notice_id;
            private int view_notice_id;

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

            public int getLike_notice_id() {
                return like_notice_id;
            }

            public int getView_notice_id() {
                return view_notice_id;
            }
        }

        /**
         * The rows of list1 (NewLikeList only), same keys.
         */
        public static class ListDTO1 extends ListDTO {
        }
    }
}
