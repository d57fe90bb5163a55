// Stand-in for Umeng Share (a share/sign-in service that can't be had here): the platforms.
package com.umeng.socialize.bean;

/**
 * Only four platforms here; Umeng lists many more.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
