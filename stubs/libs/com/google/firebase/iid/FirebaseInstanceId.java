// Stand-in for Firebase Instance ID: no Firebase service here, so the token is made on this device, once per process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(token));
    }
}
