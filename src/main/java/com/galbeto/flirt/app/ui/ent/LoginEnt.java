/*
 * Maps the account reply in three levels: a status code and message, a data object with a session
 * token and a user, and the user profile itself. The profile mixes ints and Strings: birthday is a
 * String while age is a separate int, and the partner-search ranges come as int pairs.
 * DataDTO.setUser and UserDTO.setLike_status are the only setters, so the user object can be
 * swapped and the like flag changed locally while every other value stays as parsed.
 */
package com.galbeto.flirt.app.ui.ent;

/**
 * Reply of login, register, userInfo, automaticLogin and getUser. The int/String types are fixed
 * by PreferencesUtils.savaInfo, which stores each value under its Java type.
 */
public class LoginEnt {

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
         * Null when the reply has no token key.
         */
        private String token;
        private UserDTO user;

        public String getToken() {
            return token;
        }

        public UserDTO getUser() {
            return user;
        }

        /**
         * Replaces the held user as a whole; the token beside it is left unchanged.
         */
        public void setUser(UserDTO user) {
            this.user = user;
        }

        /**
         * The full profile of one account, with about forty fields; a key missing from the reply
         * leaves 0 for an int or null for a String.
         */
        public static class UserDTO {
            private int id;
            private String nickname;
            private String desc;
            private int auth_status;
            private String head;
            private int head_status;
            private int sex;
            private int status;
            private int is_vip;
            private String country;
            private String state;
            private String city;
            private String cloud_id;
            private String cloud_token;
            /**
             * like_notice, chat_notice and reply_notice are three separate ints, one per notice
             * kind, and each is held as its own value rather than as a combined flag set.
             */
            private int like_notice;
            private int chat_notice;
            private int reply_notice;
            /**
             * birthday and age are separate keys, and nothing here computes one from the other.
             */
            private String birthday;
            private int age;
            private int height;
            /**
             * From figure through smoking the profile traits are stored as int codes, not text.
             */
            private int figure;
            private int occupation;
            private int education;
            private int ethnicity;
            private int eye_color;
            private int hair_color;
            private int relationship;
            private int drinking;
            private int smoking;
            /**
             * height_small/height_max and age_small/age_max are read as two lower/upper pairs, and
             * each value is taken as parsed.
             */
            private int height_small;
            private int height_max;
            private int age_small;
            private int age_max;
            /**
             * lookingfor, find_figure and purpose are Strings while the neighbouring profile
             * fields are ints, so a change of a key's JSON type must be matched here.
             */
            private String lookingfor;
            private String find_figure;
            private String purpose;
            private int like_status;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDesc() {
                return desc;
            }

            public int getAuth_status() {
                return auth_status;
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

            public int getStatus() {
                return status;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public String getCountry() {
                return country;
            }

            public String getState() {
                return state;
            }

            public String getCity() {
                return city;
            }

            public String getCloud_id() {
                return cloud_id;
            }

            public String getCloud_token() {
                return cloud_token;
            }

            public int getLike_notice() {
                return like_notice;
            }

            public int getChat_notice() {
                return chat_notice;
            }

            public int getReply_notice() {
                return reply_notice;
            }

            public String getBirthday() {
                return birthday;
            }

            public int getAge() {
                return age;
            }

            public int getHeight() {
                return height;
            }

            public int getFigure() {
                return figure;
            }

            public int getOccupation() {
                return occupation;
            }

            public int getEducation() {
                return education;
            }

            public int getEthnicity() {
                return ethnicity;
            }

            public int getEye_color() {
                return eye_color;
            }

            public int getHair_color() {
                return hair_color;
            }

            public int getRelationship() {
                return relationship;
            }

            public int getDrinking() {
                return drinking;
            }

            public int getSmoking() {
                return smoking;
            }

            public int getHeight_small() {
                return height_small;
            }

            public int getHeight_max() {
                return height_max;
            }

            public int getAge_small() {
                return age_small;
            }

            public int getAge_max() {
                return age_max;
            }

            public String getLookingfor() {
                return lookingfor;
            }

            public String getFind_figure() {
                return find_figure;
            }

            public String getPurpose() {
                return purpose;
            }

            public int getLike_status() {
                return like_status;
            }

            /**
             * Changes only this local object; the call sends nothing to the server.
             */
            public void setLike_status(int like_status) {
                this.like_status = like_status;
            }
        }
    }
}
