package com.tordevia.jnqrcodepay.entity;

/**
 * The pay server's login answer.
 */
public class UserInfo {
    private String token;

    public String getToken() {
        return token;
    }

}
