package com.zaltavan.shanglian;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltavan.shanglian.exception.GlobalException;
import com.zaltavan.shanglian.utils.GlideEngine;
import com.zaltavan.shanglian.utils.LogUtils;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.widget.MyTextMessageItemProvider;

import org.litepal.LitePal;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Application: sets up preferences, logging, the crash handler, the local database, IM, WeChat,
 * AMap and the picture selector before any screen starts.
 */
public class App extends Application {

    private static Context mContext;

    /**
     * WeChat API used by PayUtils. The app id of each payment comes with its PayReq.
     */
    public static IWXAPI mWxApi;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first, so getContext already works for the helpers set up below.
        mContext = getApplicationContext();
        // Preferences must be ready before the chat token is read below.
        SPUtils.init(this, "shanglian");
        Logger.addLogAdapter(new AndroidLogAdapter());
        LogUtils.init(LogUtils.LOG_ALL);
        // The crash handler is installed early, so failures in the later setup steps are caught by
        // it.
        GlobalException.getInstance().init(this);
        LitePal.initialize(this);

        // IM must be initialised before the message template is registered and before connect is
        // called.
        RongIM.init(this, getString(R.string.rong_app_key));
        RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
        SealUserInfoManager.init(this);
        // A chat token stored by an earlier login brings the chat and its local store back, as
        // LoginActivity left them.
        String imToken = SPUtils.getString("im_token", "");
        // An empty token means no one is logged in, so no connection is attempted. The connect
        // results are ignored.
        if (!TextUtils.isEmpty(imToken)) {
            SealUserInfoManager.getInstance().openDB();
            RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String userId) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }

        // Created with no app id and with signature checking off (the third argument).
        mWxApi = WXAPIFactory.createWXAPI(this, null, false);

        // The privacy calls must come before any location, map or search client is made.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        // The picture selector loads its images through Glide.
        PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine();
    }
}
