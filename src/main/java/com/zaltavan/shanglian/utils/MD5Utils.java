package com.zaltavan.shanglian.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MD5Utils {

    /**
     * mValues must be at least as long as mKeys; a repeated key keeps its last value, and a
     * caller-supplied "key" is overwritten by the sign key.
     */
    public static String encrypt(List<String> mKeys,List<String> mValues) {
        Map<String,String> sParams = new HashMap<>();
        for (int i = 0; i < mKeys.size(); i++) {
            sParams.put(mKeys.get(i),mValues.get(i));
        }
        // 加上key
        sParams.put("key","YOUR_SIGN_KEY");
        // 对参数名进行字典排序
        Map<String, String> treeMap = new TreeMap<>(sParams);
        StringBuilder sb = new StringBuilder();
        // 组织签名字符串
        for (Object key : treeMap.keySet()) {
            // The first pair gets no leading &. Example: {b=2, a=1} signs "a=1&b=2&key=" followed
            // by the sign key, since "key" sorts after "a" and "b".
            if (sb.length() == 0) {
                sb.append(key);
                sb.append("=");
                sb.append(treeMap.get(key));
            } else {
                sb.append("&" + key);
                sb.append("=");
                sb.append(treeMap.get(key));
            }
        }

        byte[] digest = null;
        try {
            digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xff maps the signed byte to 0-255, and single-digit results get a
            // leading zero, so byte 0x0a becomes "0a" and the 16-byte digest yields 32 characters.
            String s = Integer.toHexString(0xff & digest[i]);
            if (s.length() == 1) {
                hex.append("0");
            }
            hex.append(s);
        }
        return hex.toString();
    }


    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        for (int i=0; i<utfBytes.length;i++){
            String hexB = Integer.toHexString((int)utfBytes[i]);
            if (hexB.length() <= 2){
                hexB = "00" + hexB;
            }

            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }

        return unicodeBytes;
    }



    /**
     * Adds "key" to the caller's map itself; map keys must be mutually comparable for the TreeMap.
     */
    public static String getMD5Str(Map sParams) {
        // 加上key
        sParams.put("key","YOUR_SIGN_KEY");
        // 对参数名进行字典排序
        Map<String, String> treeMap = new TreeMap<>(sParams);
        StringBuilder sb = new StringBuilder();
        // 组织签名字符串
        for (Object key : treeMap.keySet()) {
            if (sb.length() == 0) {
                sb.append(key);
                sb.append("=");
                sb.append(treeMap.get(key));
            } else {
                sb.append("&" + key);
                sb.append("=");
                sb.append(treeMap.get(key));
            }
        }
        byte[] digest = null;
        try {
            digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            String s = Integer.toHexString(0xff & digest[i]);
            if (s.length() == 1) {
                hex.append("0");
            }
            hex.append(s);
        }
        Log.i("tag", "sign-->" + hex);
        return hex.toString();
    }



    //十六进制转换成普通String
    public static String unicodeToUTF_8(String dataStr) {
        // Null input returns null.
        if(dataStr == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        char c;
        while (i < dataStr.length()) {
            c = dataStr.charAt(i);
            // An escape needs six characters left; a shorter tail is copied as-is.
            if (i + 6 <= dataStr.length() && c == '\\' && dataStr.charAt(i + 1) == 'u') {
                String str = dataStr.substring(i + 2, i + 6);
                try {
                    sb.append((char)Integer.parseInt(str, 16));
                } catch (NumberFormatException e) {
                    e.fillInStackTrace();
                }
                i = i + 6;
            } else {
                sb.append(dataStr.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }

}
