/*
 * Builds the sub-top binding. The public constructor collects the root and the two id'd views with
 * mapBindings, and the private constructor casts each array slot to its view type and passes it up
 * to FragmentSubTopBinding. One long, mDirtyFlags, guarded by synchronized(this), tracks pending
 * work: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it. Setting
 * ctop only stores the reference, and no observable fields are tracked, so this class writes to no
 * view.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;

public class FragmentSubTopBindingImpl extends FragmentSubTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sub_top_logo, 1);
        sViewsWithIds.put(R.id.sub_top_back, 2);
    }
    // views
    @NonNull
    private final com.veltanor.ksc2019f.modules.customview.CustomFrameLayout mboundView0;

    public FragmentSubTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSubTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order: slot 2 (sub_top_back) becomes subTopBack and slot 1
        // (sub_top_logo) becomes subTopLogo. A local field count of 0 matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.FontaSomTextView) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[1]
            );
        this.mboundView0 = (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[0];
        // Clears the tag the root carried, then setRootTag tags it with this binding so a later
        // bind on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked as pending, so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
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
        // 3 is the variable id for ctop in this layout; every other id leaves the state alone and
        // returns false.
        if (3 == variableId) {
            setCtop((com.veltanor.ksc2019f.views.SubTop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCtop(@Nullable com.veltanor.ksc2019f.views.SubTop Ctop) {
        this.mCtop = Ctop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind here; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
