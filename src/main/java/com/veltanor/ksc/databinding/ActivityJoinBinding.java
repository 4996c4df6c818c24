/*
 * Gives typed access to the join form's views and carries one nullable JoinActivity variable. The
 * form has five CustomEditText inputs, a check view with its image, a close image and a success
 * text view. The static inflate and bind methods pass the activity_join layout id to
 * ViewDataBinding, which returns a concrete subclass. That subclass's constructor fills these
 * final fields, and its setJoin writes mJoin for getJoin to read.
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
import com.veltanor.ksc2019f.modules.customview.CustomEditText;
import com.veltanor.ksc2019f.modules.customview.CustomImgView;
import com.veltanor.ksc2019f.modules.customview.CustomTextView;
import com.veltanor.ksc2019f.modules.customview.CustomView;
import com.veltanor.ksc2019f.views.JoinActivity;

public abstract class ActivityJoinBinding extends ViewDataBinding {
  /**
   * The check view has a separate CustomImgView, joinCheckImg, declared next to it.
   */
  @NonNull
  public final CustomView joinCheck;

  @NonNull
  public final CustomImgView joinCheckImg;

  @NonNull
  public final CustomImgView joinClose;

  /**
   * joinCountry, joinEmail, joinFName, joinLName and joinPhone are the five CustomEditText inputs
   * of the form.
   */
  @NonNull
  public final CustomEditText joinCountry;

  @NonNull
  public final CustomEditText joinEmail;

  @NonNull
  public final CustomEditText joinFName;

  @NonNull
  public final CustomEditText joinLName;

  @NonNull
  public final CustomEditText joinPhone;

  /**
   * The one CustomTextView in the binding.
   */
  @NonNull
  public final CustomTextView joinSuccessBt;

  /**
   * Null until the subclass's setJoin stores the activity.
   */
  @Bindable
  protected JoinActivity mJoin;

  /**
   * Views must be passed in this parameter order; the three CustomImgView and five CustomEditText
   * parameters share a type, so a swap would still compile.
   */
  protected ActivityJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomView joinCheck, CustomImgView joinCheckImg, CustomImgView joinClose,
      CustomEditText joinCountry, CustomEditText joinEmail, CustomEditText joinFName,
      CustomEditText joinLName, CustomEditText joinPhone, CustomTextView joinSuccessBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinCheck = joinCheck;
    this.joinCheckImg = joinCheckImg;
    this.joinClose = joinClose;
    this.joinCountry = joinCountry;
    this.joinEmail = joinEmail;
    this.joinFName = joinFName;
    this.joinLName = joinLName;
    this.joinPhone = joinPhone;
    this.joinSuccessBt = joinSuccessBt;
  }

  /**
   * The subclass decides what storing the activity does.
   */
  public abstract void setJoin(@Nullable JoinActivity Join);

  @Nullable
  public JoinActivity getJoin() {
    return mJoin;
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the returned view is not
    // added to it.
    return ViewDataBinding.<ActivityJoinBinding>inflateInternal(inflater, R.layout.activity_join, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no parent layout parameters and stays detached.
    return ViewDataBinding.<ActivityJoinBinding>inflateInternal(inflater, R.layout.activity_join, null, false, component);
  }

  public static ActivityJoinBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for this view under the activity_join layout id to this type.
    return (ActivityJoinBinding)bind(component, view, R.layout.activity_join);
  }
}
