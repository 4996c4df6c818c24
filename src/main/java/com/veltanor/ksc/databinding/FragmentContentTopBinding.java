/*
 * Declares the binding for the fragment_content_top layout: three final view references set once
 * by the constructor, a bindable CTop field, and static factories. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call
 * inflateInternal with R.layout.fragment_content_top. bind goes the same way through the base
 * class's bind. A concrete subclass that the data binding runtime creates supplies the views and
 * the variable setter.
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
import com.veltanor.ksc2019f.views.CTop;

/**
 * Holds ctopLogo, ctopMenu and topSearch from R.layout.fragment_content_top, plus the CTop variable.
 */
public abstract class FragmentContentTopBinding extends ViewDataBinding {
  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView ctopLogo;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomImgView ctopMenu;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomImgView topSearch;

  /**
   * Starts null; FragmentContentTopBindingImpl.setCtop stores into it, and getCtop returns it as
   * it is.
   */
  @Bindable
  protected CTop mCtop;

  protected FragmentContentTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.veltanor.ksc2019f.modules.customview.CustomTextView ctopLogo, com.veltanor.ksc2019f.modules.customview.CustomImgView ctopMenu, com.veltanor.ksc2019f.modules.customview.CustomImgView topSearch) {
    // The local field count goes to the base class; the Impl passes 0 because it observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctopLogo = ctopLogo;
    this.ctopMenu = ctopMenu;
    this.topSearch = topSearch;
  }

  public abstract void setCtop(@Nullable CTop ctop);

  @Nullable
  public CTop getCtop() {
    return mCtop;
  }

  /**
   * With attachToRoot true the view is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentContentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both inflate paths end at inflateInternal with the same layout id, so the default component
    // is the only difference between them.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentTopBinding>inflateInternal(inflater, R.layout.fragment_content_top, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned view is detached.
   */
  @NonNull
  public static FragmentContentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean that no parent gives layout parameters to the inflated view.
    return ViewDataBinding.<FragmentContentTopBinding>inflateInternal(inflater, R.layout.fragment_content_top, null, false, component);
  }

  /**
   * The view must be the root of a fragment_content_top layout.
   */
  public static FragmentContentTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentContentTopBinding)bind(component, view, R.layout.fragment_content_top);
  }
}
