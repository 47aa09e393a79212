/*
 * Holds the uid and token from a login, and judges success by the uid alone.
 */
package com.my2.sdk.auth;

import android.text.TextUtils;

/**
 * 联运登录返回的uid和token
 */
public class AuthToken {

    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A null or empty uid counts as failure even when a token is present; the token is never
     * checked.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(uid);
    }

    /**
     * Returns the same value as getUid.
     */
    public String getSdkUserId() {
        return uid;
    }
}
