// Stand-in for Umeng Share (a share/sign-in service that can't be had here): sign-in answers onCancel
// unless a test gave the platform an identity with setTestIdentity; answers come on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> identities = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * For tests: the user data (e.g. unionid, openid, name, gender, iconurl) that sign-in on this
     * platform answers with; null removes it.
     */
    public static void setTestIdentity(SHARE_MEDIA platform, Map<String, String> identity) {
        if (identity == null) {
            identities.remove(platform);
        } else {
            identities.put(platform, new HashMap<>(identity));
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    /**
     * Empty here. In Umeng, this passes the platform's activity result back so that a pending
     * sign-in can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            Map<String, String> identity = identities.get(platform);
            if (identity == null) {
                listener.onCancel(platform, action);
            } else {
                listener.onComplete(platform, action, new HashMap<>(identity));
            }
        });
    }
}
