/*
 * Static helpers for hashing and Base64 text, keeping no state between calls. hmacMd5Hex and
 * getHmacMd5Str compute the same HMAC-MD5 lowercase hex string by different formatting routes.
 * str1MD5 and str2MD5 do the same for plain MD5. enAndDeCode builds on the Base64 wrappers at the
 * bottom, and can rebuild an image address from decoded text. None of them throws checked
 * exceptions to the caller: failures turn into an empty string or null, depending on the method.
 */
package com.galbeto.flirt.app.data;

import android.util.Log;

import com.galbeto.flirt.app.utils.BASE64Decoder;
import com.galbeto.flirt.app.utils.BASE64Encoder;
import com.galbeto.flirt.app.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密
 */
public class Hmac {

    /**
     * 加密算法
     *
     * @param mes  加密的string
     * @param keys 密码string
     */
    public static String hmacMd5Hex(String mes, String keys) {
        // The MAC is returned as 32 lowercase hex digits. Any exception makes the method return an
        // empty string.
        String encodedString;
        try {
            // The UTF-8 bytes of keys are used directly as the HMAC key.
            byte[] data = keys.getBytes("UTF-8");
            SecretKey secretKey = new SecretKeySpec(data, "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(secretKey);
            byte[] text = mes.getBytes("UTF-8");
            byte[] digest = mac.doFinal(text);
            // The signum 1 makes BigInteger treat the 16 digest bytes as positive. Without it, a
            // digest starting with a byte above 0x7f would print with a minus sign.
            encodedString = String.format("%032x", new BigInteger(1, digest));
            Log.e("TAG", "hmacMd5Hex==:" + encodedString);
        } catch (Exception e) {
            return "";
        }
        return encodedString;
    }

    /**
     * 加密算法 返回Md5 string
     *
     * @param mes  加密的string
     * @param keys 密码string
     */
    public static String getHmacMd5Str(String mes, String keys) {
        String encodedString = "";
        // A key that StringUtils.isNull rejects returns the initial empty string without building
        // a key spec.
        if (StringUtils.isNull(keys))
            return encodedString;
        try {
            SecretKey secretKey = new SecretKeySpec(keys.getBytes("UTF-8"), "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(secretKey);
            byte[] text = mes.getBytes("UTF-8");
            byte[] mb = mac.doFinal(text);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mb.length; i++) {
                byte temp = mb[i];
                // The mask turns a signed byte into 0 to 255. For example, byte -1 becomes 255, so
                // toHexString gives "ff" rather than "ffffffff".
                Integer in = (int) temp & 0xFF;
                String b = Integer.toHexString(in);
                // A value below 16, such as 0x0a, gives the single digit "a". Padding it to "0a"
                // keeps two characters per byte, so the result is 32 characters long.
                if (b.length() == 1) {
                    sb.append("0");
                }
                sb.append(b);

            }
            encodedString = sb.toString();
            Log.e("TAG", "getHmacMd5Str==:" + encodedString);
        } catch (UnsupportedEncodingException e1) {
        } catch (InvalidKeyException e2) {
        } catch (NoSuchAlgorithmException e3) {
        }

        // If one of the three caught exceptions occurs, the result is still the empty string from
        // the start.
        return encodedString;
    }

    /**
     * MD5加密
     */
    public static String str1MD5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() here uses the platform default charset, whereas both HMAC methods ask for
            // UTF-8 explicitly.
            md5.update(str.getBytes());
            // digest() resets the MessageDigest, so compute it only once
            // Padded to 32 digits: BigInteger drops leading zeros.
            String hex = String.format("%032x", new BigInteger(1, md5.digest()));
            Log.e("TAG", "str1MD5==:" + hex);
            return hex;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String str2MD5(String inStr) {
        MessageDigest md5 = null;
        char[] charArray = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            byte[] byteArray = inStr.getBytes();
            md5 = MessageDigest.getInstance("MD5");
            md5.update(byteArray);
            byte[] md5Bytes = md5.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                int val = ((int) md5Bytes[i]) & 0xff;
                // The high nibble is shifted down and the low nibble masked. For example, 0xa7
                // gives 'A' then '7'.
                hexValue.append(charArray[val >>> 4 & 0xf]);
                hexValue.append(charArray[val & 0xf]);
            }
            // The table is uppercase, so the text is lowercased to match str1MD5. On failure this
            // method returns null, not an empty string.
            return new String(hexValue).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 转码
     *
     * @param content  内容
     * @param isencode 是否编码
     * @param isimg    是否为图片地址
     */
    public static String enAndDeCode(String content, boolean isencode, boolean isimg) {
        String imgstr = "";
        try {
            // trim() runs before any null test, so a null content throws here. The catch below
            // then turns that into an empty string.
            if (StringUtils.isNull(content.trim()))
                return "";
            // Encoding takes priority: when isencode is true, isimg is ignored.
            if (isencode)
                return encryptBASE64(content.getBytes());
            if (isimg) {
                // The image branch also treats the text "1" as no image.
                if (content == null || "".equals(content) || content.length() == 0 || content == "null" || "1".equals(content))
                    return "";
                imgstr = new String(decryptBASE64(content));
                // The prefix runs up to and including "net/". For example, decoded
                // "abc.net/x/y/head/p.png" keeps "abc.net/" and then appends "head/p.png". If
                // "net/" is absent, indexOf gives -1, and adding 4 keeps the first three
                // characters.
                String url = imgstr.substring(0, imgstr.indexOf("net/") + 4);
                // Only the first matching segment in this order is used. For example, text
                // containing both "head/" and "photos/" takes the head branch. If no segment
                // matches, only the prefix is returned.
                if (imgstr.contains("head/"))
                    url += imgstr.substring(imgstr.indexOf("head/"), imgstr.length());
                else if (imgstr.contains("secret/"))
                    url += imgstr.substring(imgstr.indexOf("secret/"), imgstr.length());
                else if (imgstr.contains("photos/"))
                    url += imgstr.substring(imgstr.indexOf("photos/"), imgstr.length());
                else if (imgstr.contains("chat_img/"))
                    url += imgstr.substring(imgstr.indexOf("chat_img/"), imgstr.length());
                else if (imgstr.contains("chat_voice/"))
                    url += imgstr.substring(imgstr.indexOf("chat_voice/"), imgstr.length());
                else if(imgstr.contains("auth/"))
                    url += imgstr.substring(imgstr.indexOf("auth/"), imgstr.length());
                return url;
            } else {
                if (content == null || "".equals(content) || content.length() == 0 || content == "null")
                    return "";
                // The whole decoded text is returned. If decryptBASE64 gives null, new String
                // throws, and the catch returns an empty string.
                imgstr = new String(decryptBASE64(content));
                return imgstr;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decryptBASE64Str(String key) {
        try {
            // Bytes become a String with the platform default charset. An IOException yields an
            // empty string.
            byte[] bByte = (new BASE64Decoder()).decodeBuffer(key);
            return new String(bByte);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static byte[] decryptBASE64(String key) {
        try {
            return (new BASE64Decoder()).decodeBuffer(key);
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null on failure, while the String wrappers return an empty string.
            return null;
        }
    }

    public static String encryptBASE64(final byte[] key) {
        try {
            final BASE64Encoder encoder = new BASE64Encoder();
            return encoder.encodeBuffer(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
