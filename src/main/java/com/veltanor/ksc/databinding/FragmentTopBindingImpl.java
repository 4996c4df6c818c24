/*
 * Builds the top-bar binding. mapBindings collects the root and the three id'd image views into a
 * 4-slot array, and the private constructor casts and hands them to FragmentTopBinding in
 * parameter order. The mDirtyFlags long, always read and written under synchronized(this), records
 * pending work: invalidateAll makes it nonzero, hasPendingBindings checks it and executeBindings
 * zeroes it. setTop only stores the reference, and no view is updated from it.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;

public class FragmentTopBindingImpl extends FragmentTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_menu, 1);
        sViewsWithIds.put(R.id.top_cal, 2);
        sViewsWithIds.put(R.id.top_search, 3);
    }
    // views
    @NonNull
    private final com.veltanor.ksc2019f.modules.customview.CustomFrameLayout mboundView0;

    public FragmentTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (top_cal) becomes topCal, slot 1 (top_menu) becomes topMenu and slot 3
        // (top_search) becomes topSearch, matching the parameter order of the parent constructor.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[1]
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[3]
            );
        this.mboundView0 = (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[0];
        // The root loses its layout tag, and setRootTag then ties the root to this binding object
        // so a later bind on it finds this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bindings as pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means pending; executeBindings is the only method here that sets it back
                // to 0.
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
        // 16 is this layout's id for the top variable; for any other id the method returns false
        // and stores nothing.
        if (16 == variableId) {
            setTop((com.veltanor.ksc2019f.views.Top) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTop(@Nullable com.veltanor.ksc2019f.views.Top Top) {
        this.mTop = Top;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written during the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
