// Stand-in for Google Fit's Fitness entry point: the read scopes and the history client of this device's fitness store.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

public final class Fitness {
    public static final Scope SCOPE_ACTIVITY_READ = DataType.TYPE_STEP_COUNT_DELTA.getReadScope();
    public static final Scope SCOPE_BODY_READ = DataType.TYPE_WEIGHT.getReadScope();

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }
}
