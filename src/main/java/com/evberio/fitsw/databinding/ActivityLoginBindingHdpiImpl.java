package com.evberio.fitsw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-hdpi variant of activity_login. The variant holds the same views and
 * bindings as the default layout, so it binds them the same way.
 */
public class ActivityLoginBindingHdpiImpl extends ActivityLoginBindingImpl {

    public ActivityLoginBindingHdpiImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
