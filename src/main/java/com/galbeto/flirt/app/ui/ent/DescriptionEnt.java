/*
 * Holds the suggestions reply as a status code and a data object wrapping a list of strings;
 * unlike most replies in this package it has no msg field.
 */
package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of getDescription: suggested post texts.
 */
public class DescriptionEnt {

    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Stays null when the reply has no list key.
         */
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
