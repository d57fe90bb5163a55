/*
 * Adds nothing of its own: all three constructors pass straight to io.rong.imkit's SideBar, so
 * every behaviour comes from that superclass.
 */
package com.zaltavan.shanglian.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 通讯录右侧的字母索引条：A-Z 和 #。按住滑动时回调当前字母，并在提示框中显示；与融云通讯录的字母条相同。
 */
public class SideBar extends io.rong.imkit.mention.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
