/*
 * Abstract data binding base for the login layout. The static inflate and bind overloads create
 * instances through ViewDataBinding with R.layout.activity_login, and a subclass supplies setModel
 * and the binding logic. Callers get the six views as final fields, and the current LoginViewModel
 * sits in mModel, which getModel returns.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.R;
import com.evberio.fitsw.viewmodel.validations.LoginViewModel;

/**
 * Binding for R.layout.activity_login: the e-mail and password fields, two-way bound to the
 * LoginViewModel, and the login, Facebook, sign-up and forgot-password controls (LoginActivity).
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Button fbLogin;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final TextView signUp;

  @Bindable
  protected LoginViewModel mModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin, EditText etLogin, EditText etPassword, Button fbLogin,
      TextView forgotPasswordLink, TextView signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.fbLogin = fbLogin;
    this.forgotPasswordLink = forgotPasswordLink;
    this.signUp = signUp;
  }

  /**
   * The subclass stores the model and marks the bindings dirty, so the fields are refreshed on the
   * next rebind.
   */
  public abstract void setModel(@Nullable LoginViewModel model);

  @Nullable
  public LoginViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; the deprecated overloads take one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding creates, and the result is cast to
    // this type.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind is keyed by R.layout.activity_login, and the cast assumes the view
    // was inflated from that layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
