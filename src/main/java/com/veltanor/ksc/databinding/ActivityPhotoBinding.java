/*
 * Declares the photo-screen binding. It has fourteen final view references and a `PhotoActivity`
 * slot read through `getPhoto` and written by a subclass's `setPhoto`. Static factories inflate
 * `activity_photo` or attach to a view already inflated from it. Twelve of the views are custom
 * view classes; `photoGridV` is a platform `GridLayout` and `photoPopV` a platform
 * `RelativeLayout`. Each field is assigned once in the constructor and never changes afterwards.
 * Factory overloads without a component pass `DataBindingUtil`'s default component to the
 * deprecated overloads, which do the inflation or binding.
 */
package com.veltanor.ksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.views.PhotoActivity;

public abstract class ActivityPhotoBinding extends ViewDataBinding {
  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomFrameLayout fragmentCTop;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomFrameLayout fragmentSTop;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomView photoBottom;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomView photoButton;

  /**
   * A platform `GridLayout`, not one of the custom view classes.
   */
  @NonNull
  public final GridLayout photoGridV;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView photoPopAlbum;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView photoPopCamera;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView photoPopCancelBt;

  /**
   * A platform `RelativeLayout`; `photoPopCamera`, `photoPopAlbum` and `photoPopCancelBt` have
   * their own fields, so callers reach them directly rather than through this container.
   */
  @NonNull
  public final RelativeLayout photoPopV;

  /**
   * The five select buttons are distinct fields, so code that treats them as a group has to name
   * each one.
   */
  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt1;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt2;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt3;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt4;

  @NonNull
  public final com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt5;

  /**
   * Null until a subclass's `setPhoto` stores an activity.
   */
  @Bindable
  protected PhotoActivity mPhoto;

  /**
   * A subclass must pass the fourteen views in exactly this parameter order; each one lands in the
   * field of the same position.
   */
  protected ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.veltanor.ksc2019f.modules.customview.CustomFrameLayout fragmentCTop,
      com.veltanor.ksc2019f.modules.customview.CustomFrameLayout fragmentSTop,
      com.veltanor.ksc2019f.modules.customview.CustomView photoBottom,
      com.veltanor.ksc2019f.modules.customview.CustomView photoButton, GridLayout photoGridV,
      com.veltanor.ksc2019f.modules.customview.CustomTextView photoPopAlbum,
      com.veltanor.ksc2019f.modules.customview.CustomTextView photoPopCamera,
      com.veltanor.ksc2019f.modules.customview.CustomTextView photoPopCancelBt,
      RelativeLayout photoPopV, com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt1,
      com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt2,
      com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt3,
      com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt4,
      com.veltanor.ksc2019f.modules.customview.CustomTextView photoSelectBt5) {
    // Runs before the assignments below, as Java requires of a superclass constructor call.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCTop = fragmentCTop;
    this.fragmentSTop = fragmentSTop;
    this.photoBottom = photoBottom;
    this.photoButton = photoButton;
    this.photoGridV = photoGridV;
    this.photoPopAlbum = photoPopAlbum;
    this.photoPopCamera = photoPopCamera;
    this.photoPopCancelBt = photoPopCancelBt;
    this.photoPopV = photoPopV;
    this.photoSelectBt1 = photoSelectBt1;
    this.photoSelectBt2 = photoSelectBt2;
    this.photoSelectBt3 = photoSelectBt3;
    this.photoSelectBt4 = photoSelectBt4;
    this.photoSelectBt5 = photoSelectBt5;
  }

  public abstract void setPhoto(@Nullable PhotoActivity photo);

  @Nullable
  public PhotoActivity getPhoto() {
    return mPhoto;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates `activity_photo` and returns its binding.
    return ViewDataBinding.<ActivityPhotoBinding>inflateInternal(inflater, R.layout.activity_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<ActivityPhotoBinding>inflateInternal(inflater, R.layout.activity_photo, null, false, component);
  }

  public static ActivityPhotoBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from `R.layout.activity_photo`.
    return (ActivityPhotoBinding)bind(component, view, R.layout.activity_photo);
  }
}
