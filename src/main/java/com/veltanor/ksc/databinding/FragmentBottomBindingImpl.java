/*
 * Builds the concrete binding for fragment_bottom by mapping the root view and its five id'd
 * children into a six-slot array, then passing slots 1 to 5 to the parent constructor. One long of
 * dirty flags, read and written under the binding's own lock, records whether a rebind is pending.
 * The constructor's invalidateAll sets it nonzero and requests a rebind, hasPendingBindings reads
 * it, and executeBindings clears it. The Bottom reference arrives through setBottom or setVariable
 * and is only stored, so it changes no view.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;

public class FragmentBottomBindingImpl extends FragmentBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is kept for the root, so the ids take slots 1 to 5 and mapBindings is given 6.
        sViewsWithIds.put(R.id.fav, 1);
        sViewsWithIds.put(R.id.home, 2);
        sViewsWithIds.put(R.id.now, 3);
        sViewsWithIds.put(R.id.program, 4);
        sViewsWithIds.put(R.id.search, 5);
    }
    // views
    @NonNull
    private final com.veltanor.ksc2019f.modules.customview.CustomView mboundView0;

    public FragmentBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the parent's parameter order matches slot order, from fav in slot 1 to search in
        // slot 5.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[1]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[3]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[4]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[5]
            );
        this.mboundView0 = (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned, so the first rebind request sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work; 0x2 replaces the all-ones start value.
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
        // Only id 2 is handled; any other id changes nothing and returns false. For id 2, an
        // object that is not a Bottom fails the cast with ClassCastException.
        if (2 == variableId) {
            setBottom((com.veltanor.ksc2019f.views.Bottom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottom(@Nullable com.veltanor.ksc2019f.views.Bottom Bottom) {
        // Neither mDirtyFlags nor requestRebind is touched, so a new Bottom updates no view.
        this.mBottom = Bottom;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, so false reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no views to update, clearing the flags is all that happens, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
