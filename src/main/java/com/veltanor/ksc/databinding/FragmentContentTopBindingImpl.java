/*
 * Fills FragmentContentTopBinding from an inflated view tree. mapBindings walks the root and puts
 * each view whose id is in sViewsWithIds into the slot it maps to, and slot 0 is cast to the root
 * frame layout. The constructor keeps the views, tags the root and marks the bindings dirty.
 * executeBindings only clears the dirty flags, and setCtop stores the variable without marking
 * anything dirty or asking for a rebind.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;

public class FragmentContentTopBindingImpl extends FragmentContentTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 3 must match the cast indexes in the private constructor: ctop_logo to 1,
        // ctop_menu to 2, top_search to 3. Changing one side only would hand the wrong view to a
        // field.
        sViewsWithIds.put(R.id.ctop_logo, 1);
        sViewsWithIds.put(R.id.ctop_menu, 2);
        sViewsWithIds.put(R.id.top_search, 3);
    }
    // views
    @NonNull
    private final com.veltanor.ksc2019f.modules.customview.CustomFrameLayout mboundView0;

    public FragmentContentTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: slot 0 for the root plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentContentTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[1]
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[3]
            );
        this.mboundView0 = (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view after the root's own tag was cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true; requestRebind then
                // schedules executeBindings, which sets the flags back to 0.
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
        // Only variable id 3 reaches setCtop. For any other id nothing is stored, and false tells
        // the caller that this layout has no such variable.
        if (3 == variableId) {
            setCtop((com.veltanor.ksc2019f.views.CTop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCtop(@Nullable com.veltanor.ksc2019f.views.CTop Ctop) {
        // Unlike invalidateAll, this sets no dirty flag and requests no rebind, so a new CTop does
        // not by itself lead to executeBindings.
        this.mCtop = Ctop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
