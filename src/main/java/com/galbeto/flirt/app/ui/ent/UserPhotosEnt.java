/*
 * Models one user's post list: a code and message, a data wrapper, and posts with id, text, like
 * and reply counts, a photo list and a user summary. The summary here holds only id and nickname,
 * fewer fields than the user summaries in the other post replies.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of getUserPhotos: one user's posts.
 */
public class UserPhotosEnt {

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
            private String content;
            /**
             * likes and reply are counts as parsed and have no setters, so they cannot be updated
             * on this object.
             */
            private int likes;
            private int reply;
            /**
             * Each element holds one image address; the list is null when the post has no photos
             * key.
             */
            private List<PhotosDTO> photos;
            private UserDTO user;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getLikes() {
                return likes;
            }

            public int getReply() {
                return reply;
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
             * Only id and nickname are kept, so a head image or location for this user is not
             * available from this reply.
             */
            public static class UserDTO {
                private int id;
                private String nickname;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
