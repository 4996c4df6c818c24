/*
 * Builds the voting screen binding. mapBindings gathers a FrameLayout root and six id'd views into
 * a 7-slot array, and the private constructor casts each slot and passes it to
 * FragmentVotingBinding. The layout declares no variables and observes no fields, so the only
 * state is mDirtyFlags under synchronized(this), which invalidateAll sets to 0x1,
 * hasPendingBindings tests and executeBindings clears. No method here writes to a view.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;

public class FragmentVotingBindingImpl extends FragmentVotingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.voting_subText, 1);
        sViewsWithIds.put(R.id.voting_bt1, 2);
        sViewsWithIds.put(R.id.voting_bt2, 3);
        sViewsWithIds.put(R.id.voting_bt3, 4);
        sViewsWithIds.put(R.id.voting_bt4, 5);
        sViewsWithIds.put(R.id.voting_bt5, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentVotingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVotingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons come first in the parameter list, so slots 2 to 6 go to votingBt1 to
        // votingBt5 and slot 1 goes last, to votingSubText.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.VotingButton) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.VotingButton) bindings[3]
            , (com.veltanor.ksc2019f.modules.customview.VotingButton) bindings[4]
            , (com.veltanor.ksc2019f.modules.customview.VotingButton) bindings[5]
            , (com.veltanor.ksc2019f.modules.customview.VotingButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding uses 0x1 rather than 0x2 as its pending marker; any nonzero value
                // keeps hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there are no observed fields to change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
