/*
 * Wraps the unread-count reply as a code, a message and a data object with one int count, which
 * stays 0 when the key is absent.
 */
package com.galbeto.flirt.app.ui.ent;

/**
 * Reply of notRead: the count of unread chat messages.
 */
public class NotReadEnt {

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
        private int count;

        public int getCount() {
            return count;
        }
    }
}
