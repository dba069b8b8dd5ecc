// Stand-in for the Facebook SDK's AccessToken: the token of a signed-in user and the user's id.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
