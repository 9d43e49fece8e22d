package com.ai.photoart.fx.beans;

/**
 * Answer to a login: the token later requests are sent with.
 */
public class LoginResponse {

    private String token;

    public LoginResponse() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
