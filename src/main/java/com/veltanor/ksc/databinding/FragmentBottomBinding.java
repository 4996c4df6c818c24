/*
 * Gives typed access to the five id'd CustomView children of the fragment_bottom layout and
 * carries one Bottom reference. Instances come only from the static inflate and bind methods,
 * which hand R.layout.fragment_bottom to ViewDataBinding's inflateInternal or bind, and a concrete
 * subclass passes the found views to the protected constructor. The Bottom reference is written
 * through the abstract setBottom and read back unchanged by getBottom.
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
import com.veltanor.ksc2019f.views.Bottom;

/**
 * Holds the five buttons of R.layout.fragment_bottom, plus the Bottom variable.
 */
public abstract class FragmentBottomBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it refers to the same view for
   * the binding's whole life.
   */
  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomView fav;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomView home;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomView now;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomView program;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomView search;

  /**
   * Protected so the subclass's setBottom can write it; it stays null until a Bottom is set.
   */
  @Bindable
  protected Bottom mBottom;

  /**
   * The parameter order fav, home, now, program, search must match the subclass call, which passes
   * slots 1 to 5 in that order; reordering here alone would put views in the wrong fields.
   */
  protected FragmentBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.veltanor.ksc2019f.modules.customview.CustomView fav, com.veltanor.ksc2019f.modules.customview.CustomView home, com.veltanor.ksc2019f.modules.customview.CustomView now, com.veltanor.ksc2019f.modules.customview.CustomView program, com.veltanor.ksc2019f.modules.customview.CustomView search) {
    // The subclass passes 0 here, so the parent tracks no observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.fav = fav;
    this.home = home;
    this.now = now;
    this.program = program;
    this.search = search;
  }

  /**
   * Abstract so the subclass decides what storing the reference does; the subclass shown only
   * stores it.
   */
  public abstract void setBottom(@Nullable Bottom bottom);

  @Nullable
  public Bottom getBottom() {
    return mBottom;
  }

  /**
   * With attachToRoot true the view is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so this equals the four-argument form
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomBinding>inflateInternal(inflater, R.layout.fragment_bottom, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned view is detached.
   */
  @NonNull
  public static FragmentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout without a parent, so no parent
    // layout parameters are applied.
    return ViewDataBinding.<FragmentBottomBinding>inflateInternal(inflater, R.layout.fragment_bottom, null, false, component);
  }

  /**
   * The view must be the root of a fragment_bottom layout.
   */
  public static FragmentBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomBinding)bind(component, view, R.layout.fragment_bottom);
  }
}
