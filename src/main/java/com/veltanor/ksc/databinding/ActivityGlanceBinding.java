/*
 * Gives typed access to the glance screen's views and carries one nullable GlanceActivity
 * variable. The views fall into groups: three button triads, a month label with six week labels
 * and six day cells, two select boxes, a web view, three frame-layout containers and a default
 * click view. Every inflate and bind method ends in ViewDataBinding with the activity_glance
 * layout id, which returns a concrete subclass. That subclass's constructor fills all 33 final
 * view fields, and its setGlance writes mGlance for getGlance to return.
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
import com.veltanor.ksc2019f.modules.customview.CustomFrameLayout;
import com.veltanor.ksc2019f.modules.customview.CustomTextView;
import com.veltanor.ksc2019f.modules.customview.CustomView;
import com.veltanor.ksc2019f.modules.customview.CustomWebview;
import com.veltanor.ksc2019f.views.GlanceActivity;

public abstract class ActivityGlanceBinding extends ViewDataBinding {
  /**
   * Each of buttons 1 to 3 has three views: a CustomView named V, a CustomTextView named Text, and
   * a CustomView named Bottom.
   */
  @NonNull
  public final CustomView bt1Bottom;

  @NonNull
  public final CustomTextView bt1Text;

  @NonNull
  public final CustomView bt1V;

  @NonNull
  public final CustomView bt2Bottom;

  @NonNull
  public final CustomTextView bt2Text;

  @NonNull
  public final CustomView bt2V;

  @NonNull
  public final CustomView bt3Bottom;

  @NonNull
  public final CustomTextView bt3Text;

  @NonNull
  public final CustomView bt3V;

  /**
   * day1, day2, day5 and day6 are plain text views. day3 and day4 are frame layouts, each paired
   * with separate Cir and Txt views.
   */
  @NonNull
  public final CustomTextView day1;

  @NonNull
  public final CustomTextView day2;

  @NonNull
  public final CustomFrameLayout day3;

  @NonNull
  public final CustomView day3Cir;

  @NonNull
  public final CustomTextView day3Txt;

  @NonNull
  public final CustomFrameLayout day4;

  @NonNull
  public final CustomView day4Cir;

  @NonNull
  public final CustomTextView day4Txt;

  @NonNull
  public final CustomTextView day5;

  @NonNull
  public final CustomTextView day6;

  /**
   * A CustomView kept apart from the button and day groups.
   */
  @NonNull
  public final CustomView defaultClickV;

  /**
   * fragmentCBottom, fragmentCTop and fragmentSTop are the three frame-layout containers of this
   * layout.
   */
  @NonNull
  public final CustomFrameLayout fragmentCBottom;

  @NonNull
  public final CustomFrameLayout fragmentCTop;

  @NonNull
  public final CustomFrameLayout fragmentSTop;

  /**
   * Month label; week1 to week6 below are text views in the same naming series.
   */
  @NonNull
  public final CustomTextView glanceMonth;

  /**
   * Two select-box views, the plain one and type 2, both CustomView.
   */
  @NonNull
  public final CustomView glanceSelectBox;

  @NonNull
  public final CustomView glanceSelectBoxType2;

  /**
   * The only web view in this binding.
   */
  @NonNull
  public final CustomWebview glanceWebview;

  @NonNull
  public final CustomTextView week1;

  @NonNull
  public final CustomTextView week2;

  @NonNull
  public final CustomTextView week3;

  @NonNull
  public final CustomTextView week4;

  @NonNull
  public final CustomTextView week5;

  @NonNull
  public final CustomTextView week6;

  /**
   * Null until the subclass's setGlance stores the activity.
   */
  @Bindable
  protected GlanceActivity mGlance;

  /**
   * The parameters come in alphabetical field order, so a subclass must pass views in that order,
   * not in view-id order; swapping two views of the same type would compile but wire the wrong
   * views.
   */
  protected ActivityGlanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomView bt1Bottom, CustomTextView bt1Text, CustomView bt1V, CustomView bt2Bottom,
      CustomTextView bt2Text, CustomView bt2V, CustomView bt3Bottom, CustomTextView bt3Text,
      CustomView bt3V, CustomTextView day1, CustomTextView day2, CustomFrameLayout day3,
      CustomView day3Cir, CustomTextView day3Txt, CustomFrameLayout day4, CustomView day4Cir,
      CustomTextView day4Txt, CustomTextView day5, CustomTextView day6, CustomView defaultClickV,
      CustomFrameLayout fragmentCBottom, CustomFrameLayout fragmentCTop,
      CustomFrameLayout fragmentSTop, CustomTextView glanceMonth, CustomView glanceSelectBox,
      CustomView glanceSelectBoxType2, CustomWebview glanceWebview, CustomTextView week1,
      CustomTextView week2, CustomTextView week3, CustomTextView week4, CustomTextView week5,
      CustomTextView week6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bt1Bottom = bt1Bottom;
    this.bt1Text = bt1Text;
    this.bt1V = bt1V;
    this.bt2Bottom = bt2Bottom;
    this.bt2Text = bt2Text;
    this.bt2V = bt2V;
    this.bt3Bottom = bt3Bottom;
    this.bt3Text = bt3Text;
    this.bt3V = bt3V;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day3Cir = day3Cir;
    this.day3Txt = day3Txt;
    this.day4 = day4;
    this.day4Cir = day4Cir;
    this.day4Txt = day4Txt;
    this.day5 = day5;
    this.day6 = day6;
    this.defaultClickV = defaultClickV;
    this.fragmentCBottom = fragmentCBottom;
    this.fragmentCTop = fragmentCTop;
    this.fragmentSTop = fragmentSTop;
    this.glanceMonth = glanceMonth;
    this.glanceSelectBox = glanceSelectBox;
    this.glanceSelectBoxType2 = glanceSelectBoxType2;
    this.glanceWebview = glanceWebview;
    this.week1 = week1;
    this.week2 = week2;
    this.week3 = week3;
    this.week4 = week4;
    this.week5 = week5;
    this.week6 = week6;
  }

  /**
   * Left to the subclass, which decides whether storing the value affects any view.
   */
  public abstract void setGlance(@Nullable GlanceActivity Glance);

  @Nullable
  public GlanceActivity getGlance() {
    return mGlance;
  }

  @NonNull
  public static ActivityGlanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGlanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityGlanceBinding>inflateInternal(inflater, R.layout.activity_glance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGlanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGlanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the inflated root has no parent layout parameters and is attached
    // nowhere.
    return ViewDataBinding.<ActivityGlanceBinding>inflateInternal(inflater, R.layout.activity_glance, null, false, component);
  }

  public static ActivityGlanceBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGlanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view and the activity_glance layout id to this type.
    return (ActivityGlanceBinding)bind(component, view, R.layout.activity_glance);
  }
}
