/*
 * Gives typed access to the two id'd child views of R.layout.fragment_sub_top and to one bindable
 * SubTop value, and supplies static factories that inflate that layout or attach to an existing
 * view of it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in ViewDataBinding.bind, always with this same layout id. The concrete subclass is
 * FragmentSubTopBindingImpl, which fills the final view fields once through the constructor.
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
import com.veltanor.ksc2019f.modules.customview.CustomTextView;
import com.veltanor.ksc2019f.modules.customview.FontaSomTextView;
import com.veltanor.ksc2019f.views.SubTop;

public abstract class FragmentSubTopBinding extends ViewDataBinding {
  @NonNull
  public final FontaSomTextView subTopBack;

  @NonNull
  public final CustomTextView subTopLogo;

  /**
   * Holds the last value passed to setCtop, or null until it is first called; getCtop only reads
   * it back.
   */
  @Bindable
  protected SubTop mCtop;

  protected FragmentSubTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontaSomTextView subTopBack, CustomTextView subTopLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTopBack = subTopBack;
    this.subTopLogo = subTopLogo;
  }

  /**
   * The subclass decides what setting the value does; FragmentSubTopBindingImpl only stores it in
   * mCtop.
   */
  public abstract void setCtop(@Nullable SubTop ctop);

  @Nullable
  public SubTop getCtop() {
    return mCtop;
  }

  @NonNull
  public static FragmentSubTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubTopBinding>inflateInternal(inflater, R.layout.fragment_sub_top, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubTopBinding>inflateInternal(inflater, R.layout.fragment_sub_top, null, false, component);
  }

  public static FragmentSubTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.fragment_sub_top; the library result is cast to this type.
    return (FragmentSubTopBinding)bind(component, view, R.layout.fragment_sub_top);
  }
}
