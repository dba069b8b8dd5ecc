// Stand-in for Google Fit's FitnessOptions: the data types an app asks to access, as a sign-in extension of their scopes.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns added data types into read scopes for sign-in.
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;

    private final List<Scope> impliedScopes;

    private FitnessOptions(Set<Scope> scopes) {
        impliedScopes = new ArrayList<>(scopes);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return new ArrayList<>(impliedScopes);
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        public Builder addDataType(DataType dataType, int access) {
            // Google Fit also accepts ACCESS_WRITE; this stub throws on it.
            if (access != ACCESS_READ) {
                throw new IllegalArgumentException("Only ACCESS_READ is known");
            }
            scopes.add(dataType.getReadScope());
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
