package com.sollevia.app.tengkuTV.bean;

/**
 * WeChat profile of the signed-in WeChat user, as the server answers for a WeChat auth code.
 */
public class WXinfoBean {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
