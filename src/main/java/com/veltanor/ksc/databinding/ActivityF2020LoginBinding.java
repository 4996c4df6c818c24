/*
 * Gives typed access to the close image and the main FrameLayout of the activity_f2020_login
 * layout, and carries one nullable F2020LoginActivity variable. The static inflate and bind
 * methods route through ViewDataBinding with that layout id and return a concrete subclass. The
 * subclass's constructor fills the two final views, and its setF2020Main writes mF2020Main for
 * getF2020Main to read.
 */
package com.veltanor.ksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;
import com.veltanor.ksc2020f.views.F2020LoginActivity;

public abstract class ActivityF2020LoginBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and final, like mainParentV.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout mainParentV;

  /**
   * Null until the subclass's setF2020Main stores the activity.
   */
  @Bindable
  protected F2020LoginActivity mF2020Main;

  protected ActivityF2020LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, FrameLayout mainParentV) {
    // The local field count sizes the superclass's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.mainParentV = mainParentV;
  }

  public abstract void setF2020Main(@Nullable F2020LoginActivity F2020Main);

  @Nullable
  public F2020LoginActivity getF2020Main() {
    return mF2020Main;
  }

  @NonNull
  public static ActivityF2020LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityF2020LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new view is not added to
    // it.
    return ViewDataBinding.<ActivityF2020LoginBinding>inflateInternal(inflater, R.layout.activity_f2020_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityF2020LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityF2020LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no parent layout parameters.
    return ViewDataBinding.<ActivityF2020LoginBinding>inflateInternal(inflater, R.layout.activity_f2020_login, null, false, component);
  }

  public static ActivityF2020LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityF2020LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view under this layout id and casts it to this type.
    return (ActivityF2020LoginBinding)bind(component, view, R.layout.activity_f2020_login);
  }
}
