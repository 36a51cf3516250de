package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of getAuth: the sample verification photos (base64 addresses).
 */
public class AuthEnt {

    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
