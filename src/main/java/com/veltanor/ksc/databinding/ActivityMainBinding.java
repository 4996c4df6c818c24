/*
 * Declares the main-screen binding. It has eight final view references and a `MainActivity` slot
 * exposed through `getMain`, with the setter left to a subclass. Static factories inflate
 * `activity_main` or attach to a view already inflated from it. Two of the views are plain
 * platform widgets, a `FrameLayout` and an `ImageView`; the rest are custom view classes. All are
 * set once by the constructor and never reassigned, and the factory overloads without a component
 * forward with `DataBindingUtil`'s default one.
 */
package com.veltanor.ksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.views.MainActivity;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomView fragmentBottom;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomFrameLayout fragmentTop;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomGridView mainGrid;

  /**
   * A plain `FrameLayout` rather than a custom class, so only platform `FrameLayout` methods are
   * reachable through this field.
   */
  @NonNull
  public final FrameLayout mainParentV;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomView mainPop;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomImgView mainPopClose;

  /**
   * A plain `ImageView`, unlike the custom `mainPopClose` beside it.
   */
  @NonNull
  public final android.widget.ImageView mainPopImg;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomImgView mainVoting;

  /**
   * Null until `setMain` is called on the concrete binding.
   */
  @Bindable
  protected MainActivity mMain;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.veltanor.ksc2019f.modules.customview.CustomView fragmentBottom,
      com.veltanor.ksc2019f.modules.customview.CustomFrameLayout fragmentTop,
      com.veltanor.ksc2019f.modules.customview.CustomGridView mainGrid, FrameLayout mainParentV,
      com.veltanor.ksc2019f.modules.customview.CustomView mainPop,
      com.veltanor.ksc2019f.modules.customview.CustomImgView mainPopClose,
      android.widget.ImageView mainPopImg,
      com.veltanor.ksc2019f.modules.customview.CustomImgView mainVoting) {
    // The assignments follow this call, so the fields are set only once the base binding is built.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentBottom = fragmentBottom;
    this.fragmentTop = fragmentTop;
    this.mainGrid = mainGrid;
    this.mainParentV = mainParentV;
    this.mainPop = mainPop;
    this.mainPopClose = mainPopClose;
    this.mainPopImg = mainPopImg;
    this.mainVoting = mainVoting;
  }

  public abstract void setMain(@Nullable MainActivity main);

  @Nullable
  public MainActivity getMain() {
    return mMain;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards `root` and `attachToRoot` unchanged to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the layout and returns the binding created for it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from `R.layout.activity_main`.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
