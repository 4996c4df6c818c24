/*
 * Gives typed access to the three image views of R.layout.fragment_top and to one bindable Top
 * value. It also has static factories that either inflate that layout or bind to an existing view
 * from it. The inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads
 * reach ViewDataBinding.bind, each with R.layout.fragment_top. FragmentTopBindingImpl is the
 * concrete subclass that fills these fields.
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
import com.veltanor.ksc2019f.modules.customview.CustomImgView;
import com.veltanor.ksc2019f.views.Top;

public abstract class FragmentTopBinding extends ViewDataBinding {
  @NonNull
  public final CustomImgView topCal;

  @NonNull
  public final CustomImgView topMenu;

  @NonNull
  public final CustomImgView topSearch;

  /**
   * Holds the last value passed to setTop, or null before any call; getTop returns it unchanged.
   */
  @Bindable
  protected Top mTop;

  protected FragmentTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImgView topCal, CustomImgView topMenu, CustomImgView topSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topCal = topCal;
    this.topMenu = topMenu;
    this.topSearch = topSearch;
  }

  /**
   * Left to the subclass; FragmentTopBindingImpl assigns mTop and does nothing else.
   */
  public abstract void setTop(@Nullable Top top);

  @Nullable
  public Top getTop() {
    return mTop;
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; root and attachToRoot pass through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopBinding>inflateInternal(inflater, R.layout.fragment_top, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the caller receives a detached root view to add
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopBinding>inflateInternal(inflater, R.layout.fragment_top, null, false, component);
  }

  public static FragmentTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.fragment_top and casts the library's result to this
    // type.
    return (FragmentTopBinding)bind(component, view, R.layout.fragment_top);
  }
}
