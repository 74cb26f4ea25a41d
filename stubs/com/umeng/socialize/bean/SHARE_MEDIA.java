/*
 * Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the share platforms the code
 * offers, each with its name, the label the share panel shows, and the package of the app that
 * shares to it.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wechat", "微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("wechat_moments", "微信朋友圈", "com.tencent.mm"),
    QQ("qq", "QQ", "com.tencent.mobileqq"),
    QZONE("qzone", "QQ空间", "com.tencent.mobileqq"),
    SINA("sina", "新浪微博", "com.sina.weibo");

    private final String name;
    private final String label;
    private final String appPackage;

    SHARE_MEDIA(String name, String label, String appPackage) {
        this.name = name;
        this.label = label;
        this.appPackage = appPackage;
    }

    public String getName() {
        return name;
    }

    /** The label the share panel shows. */
    public String getLabel() {
        return label;
    }

    /** The package of the app that shares to this platform. */
    public String getAppPackage() {
        return appPackage;
    }
}
