package com.galbeto.flirt.app.utils;

import java.util.Base64;

/**
 * Base64编码, on one line.
 */
public class BASE64Encoder {

    public String encodeBuffer(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
