/*
 * Holds the user id, mobile number and token that come back from a login, as plain strings with
 * getters and setters; nothing here stores, checks or expires the token.
 */
package cn.rallador.laoge.ui.model;

/**
 * What the login answers with.
 */
public class LoginModel {
    private String userId;
    private String mobile;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
