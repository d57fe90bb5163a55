/*
 * Orders friend list entries by their letters string, with "@" before any other value and "#"
 * after any other. For example, "A" against "#" gives -1, "#" against "B" gives 1, and "A" against
 * "B" falls through to String.compareTo. getInstance creates one shared comparator when it is
 * first needed.
 */
package com.zaltavan.shanglian.utils;

import android.text.TextUtils;

import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;

import java.util.Comparator;

public class PinyinComparator implements Comparator<FriendList.ListDataBean> {

    public static PinyinComparator instance;

    public static PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(FriendList.ListDataBean o1, FriendList.ListDataBean o2) {
        // An empty letters value on either side gives -1, even when both sides are empty.
        if (TextUtils.isEmpty(o1.getLetters()) || TextUtils.isEmpty(o2.getLetters())) {
            return -1;
        }

        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
