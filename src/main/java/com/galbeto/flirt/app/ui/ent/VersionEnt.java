/*
 * Wraps the version reply: a code and message, and data holding an int version number, its notes,
 * a download address and an int force flag.
 */
package com.galbeto.flirt.app.ui.ent;

/**
 * Reply of version: the newest app version.
 */
public class VersionEnt {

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
        private int version;
        private String content;
        private String url;
        /**
         * is_force is an int rather than a boolean, and its value is read as sent.
         */
        private int is_force;

        public int getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_force() {
            return is_force;
        }
    }
}
