/*
 * Gives typed access to the views of the f2020_activity_main layout and to one MainActivity
 * variable. The static inflate and bind methods pass the layout id to ViewDataBinding, which
 * builds the concrete subclass; that subclass fills the fifteen view fields through the protected
 * constructor. The one-argument inflate and bind forms, and the three-argument inflate, add
 * DataBindingUtil's default component and call the deprecated forms that take a component
 * directly. The abstract setter leaves storing the variable to the subclass, while getF2020Main
 * reads the shared protected field.
 */
package com.veltanor.ksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;
import com.veltanor.ksc2020f.views.MainActivity;

/**
 * Holds the fifteen id'd views of R.layout.f2020_activity_main and the MainActivity variable. The
 * protected constructor leaves inflate and bind as the way in.
 */
public abstract class F2020ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout bt1;

  @NonNull
  public final LinearLayout bt2;

  @NonNull
  public final LinearLayout bt3;

  @NonNull
  public final LinearLayout bt4;

  @NonNull
  public final LinearLayout bt5;

  @NonNull
  public final LinearLayout bt6;

  @NonNull
  public final LinearLayout bt7;

  @NonNull
  public final LinearLayout bt8;

  @NonNull
  public final LinearLayout bt9;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout mainParentV;

  @NonNull
  public final LinearLayout mainbanner;

  @NonNull
  public final ImageView menu;

  /**
   * Only stored here. setF2020Main writes it and getF2020Main reads it.
   */
  @Bindable
  protected MainActivity mF2020Main;

  /**
   * The parameter order is fixed, from bottom first to menu last. A subclass must pass its views
   * in exactly this order, because each argument goes into the field of the same name and only the
   * declared widget class is checked. _localFieldCount is the number of observable fields the
   * parent tracks.
   */
  protected F2020ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, LinearLayout bt1, LinearLayout bt2, LinearLayout bt3, LinearLayout bt4,
      LinearLayout bt5, LinearLayout bt6, LinearLayout bt7, LinearLayout bt8, LinearLayout bt9,
      ImageView imageView4, LinearLayout linearLayout, FrameLayout mainParentV,
      LinearLayout mainbanner, ImageView menu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.bt7 = bt7;
    this.bt8 = bt8;
    this.bt9 = bt9;
    this.imageView4 = imageView4;
    this.linearLayout = linearLayout;
    this.mainParentV = mainParentV;
    this.mainbanner = mainbanner;
    this.menu = menu;
  }

  /**
   * Each subclass decides how the variable is stored, and the subclass's setVariable sends its
   * numeric id here.
   */
  public abstract void setF2020Main(@Nullable MainActivity f2020Main);

  /**
   * Returns null until a MainActivity has been set, either directly or through setVariable.
   */
  @Nullable
  public MainActivity getF2020Main() {
    return mF2020Main;
  }

  @NonNull
  public static F2020ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as the four-argument form called with DataBindingUtil's global
    // component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static F2020ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<F2020ActivityMainBinding>inflateInternal(inflater, R.layout.f2020_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static F2020ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static F2020ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached to one.
    return ViewDataBinding.<F2020ActivityMainBinding>inflateInternal(inflater, R.layout.f2020_activity_main, null, false, component);
  }

  /**
   * The view must be the root of an f2020_activity_main layout.
   */
  public static F2020ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static F2020ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The compiler does not check this cast; ViewDataBinding.bind chooses the binding class from
    // the layout id.
    return (F2020ActivityMainBinding)bind(component, view, R.layout.f2020_activity_main);
  }
}
