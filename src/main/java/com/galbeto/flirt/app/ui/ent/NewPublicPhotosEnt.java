/*
 * Models the feed reply: a code and message, a data wrapper, and a list of posts. Each post holds
 * ids, the poster's sex, text content, a list of photo addresses and a small user summary. setId
 * and setContent are the only setters on a post, which lets code build a post row locally and give
 * it an id and content without any reply.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of getNewPublicPhotos: the home feed. Fragment1 also adds local items whose content is "card".
 */
public class NewPublicPhotosEnt {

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
            /**
             * user_id sits on the post while user.id sits in the nested summary; the two are
             * parsed independently and nothing here keeps them equal.
             */
            private int user_id;
            /**
             * The post carries its own sex value, apart from the summary's sex field.
             */
            private int sex;
            private String content;
            /**
             * A post built locally with setId and setContent keeps photos and user null, so
             * readers of either must handle null.
             */
            private List<PhotosDTO> photos;
            private UserDTO user;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getSex() {
                return sex;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<PhotosDTO> getPhotos() {
                return photos;
            }

            public UserDTO getUser() {
                return user;
            }

            /**
             * One photo per element, holding only its image address as a String.
             */
            public static class PhotosDTO {
                private String img;

                public String getImg() {
                    return img;
                }
            }

            /**
             * A cut-down user view with no head_status or cloud fields, unlike the user rows in
             * the list replies.
             */
            public static class UserDTO {
                private int id;
                private String nickname;
                private String head;
                private int age;
                private int sex;
                private String city;
                private String state;
                private String country;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getHead() {
                    return head;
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
            }
        }
    }
}
