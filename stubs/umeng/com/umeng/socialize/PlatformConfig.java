// Stand-in for Umeng Share (a share/sign-in service that can't be had here): the platform keys.
package com.umeng.socialize;

/**
 * The keys are stored but nothing reads them, unlike Umeng, which uses them to reach each
 * platform.
 */
public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinSecret;
    private static String qqAppId;
    private static String qqAppKey;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }
}
