/*
 * Declares the login-screen binding type. It has five final view references filled once by the
 * constructor and a `LoginActivity` slot whose setter is left to a subclass. Static factories
 * either inflate the `activity_login` layout or wrap a view already inflated from it. The
 * overloads without a component fetch `DataBindingUtil`'s default component and forward to the
 * overloads that take one, which hand the work to `ViewDataBinding`.
 */
package com.veltanor.ksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.views.LoginActivity;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView f2019LoginBt;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView lgoinLoginBt;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomImgView loginCloseBt;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomEditText loginName;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomEditText loginPw;

  /**
   * Held for subclasses; `getLogin` returns whatever the last `setLogin` stored, or null before
   * any call.
   */
  @Bindable
  protected LoginActivity mLogin;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.veltanor.ksc2019f.modules.customview.CustomTextView f2019LoginBt,
      com.veltanor.ksc2019f.modules.customview.CustomTextView lgoinLoginBt,
      com.veltanor.ksc2019f.modules.customview.CustomImgView loginCloseBt,
      com.veltanor.ksc2019f.modules.customview.CustomEditText loginName,
      com.veltanor.ksc2019f.modules.customview.CustomEditText loginPw) {
    // The base constructor must run first, so the view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.f2019LoginBt = f2019LoginBt;
    this.lgoinLoginBt = lgoinLoginBt;
    this.loginCloseBt = loginCloseBt;
    this.loginName = loginName;
    this.loginPw = loginPw;
  }

  /**
   * Each concrete binding decides what storing the activity does.
   */
  public abstract void setLogin(@Nullable LoginActivity login);

  @Nullable
  public LoginActivity getLogin() {
    return mLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged; with `attachToRoot` true, the
    // inflated layout is added to `root`.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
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
    // With no parent, the layout is inflated detached, so the root element's layout parameters are
    // not applied against any container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from `activity_login` instead of inflating a new tree.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from `R.layout.activity_login`.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
