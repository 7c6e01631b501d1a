package com.sollevia.app.tengkuTV.bean;

/**
 * QQ profile of the signed-in QQ user, as the server answers for a QQ openid and access token.
 */
public class QQInfoBean {
    private String openid;
    private String nickname;
    private String figureurl_qq_2;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
