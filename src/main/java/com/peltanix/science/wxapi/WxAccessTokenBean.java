/*
 * Holds every field of WeChat's reply, but only the access token and openid have getters here, so
 * only they are read.
 */
package com.peltanix.science.wxapi;

/**
 * WeChat's answer to sns/oauth2/access_token.
 */
public class WxAccessTokenBean {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
