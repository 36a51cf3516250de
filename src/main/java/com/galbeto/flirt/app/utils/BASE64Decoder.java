package com.galbeto.flirt.app.utils;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64解码; line breaks in the input are skipped.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
