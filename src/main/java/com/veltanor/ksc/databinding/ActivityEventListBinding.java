/*
 * Gives typed access to the event-list screen's views and carries one nullable ConferenceList
 * variable. Every inflate and bind method ends in a ViewDataBinding call with the
 * activity_event_list layout id, and that call returns a concrete subclass. The subclass's
 * constructor fills the final view fields, and its setEvent writes mEvent, which getEvent reads
 * back.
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
import com.veltanor.ksc2019f.modules.customview.CustomView;
import com.veltanor.ksc2019f.views.ConferenceList;

public abstract class ActivityEventListBinding extends ViewDataBinding {
  /**
   * The five CustomView fields and fragmentCTop are final and assigned once in the constructor, so
   * a caller can keep them for the binding's whole lifetime.
   */
  @NonNull
  public final CustomView event20171bt;

  @NonNull
  public final CustomView event20181bt;

  @NonNull
  public final CustomView event2019fbt;

  @NonNull
  public final CustomView event2019sbt;

  @NonNull
  public final CustomView event2020sbt;

  @NonNull
  public final CustomFrameLayout fragmentCTop;

  /**
   * Stays null until the subclass's setEvent stores a value, so getEvent may return null.
   */
  @Bindable
  protected ConferenceList mEvent;

  protected ActivityEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomView event20171bt, CustomView event20181bt, CustomView event2019fbt,
      CustomView event2019sbt, CustomView event2020sbt, CustomFrameLayout fragmentCTop) {
    // _localFieldCount tells the superclass how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.event20171bt = event20171bt;
    this.event20181bt = event20181bt;
    this.event2019fbt = event2019fbt;
    this.event2019sbt = event2019sbt;
    this.event2020sbt = event2020sbt;
    this.fragmentCTop = fragmentCTop;
  }

  /**
   * Only the subclass decides what storing the variable does to the views.
   */
  public abstract void setEvent(@Nullable ConferenceList Event);

  @Nullable
  public ConferenceList getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityEventListBinding>inflateInternal(inflater, R.layout.activity_event_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent layout parameters and is
    // attached nowhere.
    return ViewDataBinding.<ActivityEventListBinding>inflateInternal(inflater, R.layout.activity_event_list, null, false, component);
  }

  public static ActivityEventListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated under the activity_event_list layout id, then narrows
    // the result to this type.
    return (ActivityEventListBinding)bind(component, view, R.layout.activity_event_list);
  }
}
