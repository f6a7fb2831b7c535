/*
 * Has only getters and no constructor or setters, so both fields read null unless filled by other
 * means.
 */
package com.zennora.duoduo.bean;

/** The login answer: the token sent as Authorization header from then on, and the user id. */
public class LoginInfo {
    private String authorization;
    private String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }
}
