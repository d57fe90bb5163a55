// Stand-in for RongCloud IMKit 2.x (a cloud IM service that can't be had here): the kit's context.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        Context app = context.getApplicationContext();
        instance = new RongContext(app != null ? app : context);
    }

    /** Null until RongIM.init. */
    public static RongContext getInstance() {
        return instance;
    }
}
