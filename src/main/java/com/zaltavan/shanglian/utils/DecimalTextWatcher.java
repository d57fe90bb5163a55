/*
 * Keeps a money amount typed into an EditText valid by rewriting the Editable after each change. A
 * leading dot gets a zero, extra dots are removed, decimals are cut to two places and redundant
 * leading zeros are dropped. After each edit the text is read again from the Editable, so later
 * indexes match what the field now holds.
 */
package com.zaltavan.shanglian.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入：最多两位小数；"." 开头补 "0"；去掉多余的前导 0。
 */
public class DecimalTextWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    /**
     * Set while this watcher edits the text itself; each insert or delete calls afterTextChanged
     * again, and the early return stops that recursion.
     */
    private boolean mEditing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mEditing) {
            return;
        }
        mEditing = true;
        String text = s.toString();
        // "." 开头补 0
        if (text.startsWith(".")) {
            s.insert(0, "0");
            text = s.toString();
        }
        // 只保留第一个小数点
        int dot = text.indexOf('.');
        if (dot >= 0) {
            int second = text.indexOf('.', dot + 1);
            while (second >= 0) {
                s.delete(second, second + 1);
                text = s.toString();
                second = text.indexOf('.', dot + 1);
            }
            // 小数位最多两位
            if (text.length() - dot - 1 > DECIMAL_DIGITS) {
                // Example: "12.345" has its dot at 2 and a length of 6, so it has 3 decimals;
                // deleting from index 5 leaves "12.34".
                s.delete(dot + DECIMAL_DIGITS + 1, text.length());
                text = s.toString();
            }
        }
        // "05" -> "5"，"00" -> "0"
        while (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            // The loop stops at a lone "0" because the length test needs two characters, and "0.5"
            // stays untouched because its second character is '.'.
            s.delete(0, 1);
            text = s.toString();
        }
        mEditing = false;
    }
}
