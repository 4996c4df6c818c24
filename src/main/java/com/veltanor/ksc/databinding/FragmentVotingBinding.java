/*
 * Gives typed access to the five VotingButton views and one TextView of R.layout.fragment_voting,
 * with no bindable variable. The static inflate and bind overloads all reach the library's
 * inflateInternal or bind with R.layout.fragment_voting, and FragmentVotingBindingImpl supplies
 * the concrete object. Each view field is final and assigned once in the constructor, so callers
 * read the same view objects for the life of the binding.
 */
package com.veltanor.ksc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.modules.customview.VotingButton;

public abstract class FragmentVotingBinding extends ViewDataBinding {
  @NonNull
  public final VotingButton votingBt1;

  @NonNull
  public final VotingButton votingBt2;

  @NonNull
  public final VotingButton votingBt3;

  @NonNull
  public final VotingButton votingBt4;

  @NonNull
  public final VotingButton votingBt5;

  @NonNull
  public final TextView votingSubText;

  /**
   * The order of the view parameters here fixes which array slot each field gets in
   * FragmentVotingBindingImpl.
   */
  protected FragmentVotingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VotingButton votingBt1, VotingButton votingBt2, VotingButton votingBt3,
      VotingButton votingBt4, VotingButton votingBt5, TextView votingSubText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.votingBt1 = votingBt1;
    this.votingBt2 = votingBt2;
    this.votingBt3 = votingBt3;
    this.votingBt4 = votingBt4;
    this.votingBt5 = votingBt5;
    this.votingSubText = votingSubText;
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards root and attachToRoot without change.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVotingBinding>inflateInternal(inflater, R.layout.fragment_voting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root view comes back detached and the caller
    // must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVotingBinding>inflateInternal(inflater, R.layout.fragment_voting, null, false, component);
  }

  public static FragmentVotingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVotingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.fragment_voting; the result is cast to this type.
    return (FragmentVotingBinding)bind(component, view, R.layout.fragment_voting);
  }
}
