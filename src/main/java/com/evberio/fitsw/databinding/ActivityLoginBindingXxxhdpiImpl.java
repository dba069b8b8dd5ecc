package com.evberio.fitsw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-xxxhdpi variant of activity_login. The variant holds the same views and
 * bindings as the default layout, so it binds them the same way.
 */
public class ActivityLoginBindingXxxhdpiImpl extends ActivityLoginBindingImpl {

    public ActivityLoginBindingXxxhdpiImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
