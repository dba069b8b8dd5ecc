// Stand-in for Firebase Instance ID's InstanceIdResult: the token of this app instance.
package com.google.firebase.iid;

public final class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
