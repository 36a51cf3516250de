/*
 * Models the single-post reply: a code and message, then a data object whose list key holds one
 * post rather than an array. The post carries its id, owner id, the caller's like flag, text,
 * reply and like counts, a photo list and an owner summary that includes cloud_id and cloud_token.
 * setList on the data object and setLike_status on the post are the only setters, so a caller can
 * swap the whole post or change the like flag locally; counts such as likes keep their parsed
 * value.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of secretInfo: one post, its owner and the caller's like.
 */
public class SecretEnt {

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
         * Despite the name this is a single ListDTO and not a List, so the key must hold a JSON
         * object.
         */
        private ListDTO list;

        public ListDTO getList() {
            return list;
        }

        /**
         * Replaces the held post as a whole; the old ListDTO object itself is not changed.
         */
        public void setList(ListDTO list) {
            this.list = list;
        }

        public static class ListDTO {
            private int id;
            private int user_id;
            private int like_status;
            private String content;
            private int reply;
            /**
             * setLike_status does not touch likes, so changing the flag locally leaves this count
             * at its parsed value.
             */
            private int likes;
            /**
             * Null when absent, so code reading photos must handle null as well as an empty list.
             */
            private List<PhotosDTO> photos;
            private UserDTO user;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getLike_status() {
                return like_status;
            }

            public void setLike_status(int like_status) {
                this.like_status = like_status;
            }

            public String getContent() {
                return content;
            }

            public int getReply() {
                return reply;
            }

            public int getLikes() {
                return likes;
            }

            public List<PhotosDTO> getPhotos() {
                return photos;
            }

            public UserDTO getUser() {
                return user;
            }

            public static class PhotosDTO {
                private String img;

                public String getImg() {
                    return img;
                }
            }

            /**
             * An owner summary with both cloud fields, unlike the feed's user summary in
             * NewPublicPhotosEnt.
             */
            public static class UserDTO {
                private int id;
                private String nickname;
                private String head;
                private int head_status;
                private int age;
                private int sex;
                private String city;
                private String state;
                private String country;
                private String cloud_id;
                private String cloud_token;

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

                public int getAge() {
                    return age;
                }

                public int getSex() {
                    return sex;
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

                public String getCloud_token() {
                    return cloud_token;
                }
            }
        }
    }
}
