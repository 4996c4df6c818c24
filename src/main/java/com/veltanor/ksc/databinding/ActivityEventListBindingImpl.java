/*
 * Implements the event-list binding by finding the layout's views once and keeping them; no
 * expression here writes to a view. mapBindings fills a slot array from the root using a static
 * id-to-slot table. The private constructor passes slots 1 to 6 to the superclass and keeps slot 0
 * as the root. mDirtyFlags is guarded by this: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;

public class ActivityEventListBindingImpl extends ActivityEventListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so the ids start at 1. Each slot must match a cast in
        // the private constructor: for example, event_2020sbt maps to slot 2, which becomes
        // event2020sbt.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_C_Top, 1);
        sViewsWithIds.put(R.id.event_2020sbt, 2);
        sViewsWithIds.put(R.id.event_2019fbt, 3);
        sViewsWithIds.put(R.id.event_2019sbt, 4);
        sViewsWithIds.put(R.id.event_2018_1bt, 5);
        sViewsWithIds.put(R.id.event_2017_1bt, 6);
    }
    // views
    @NonNull
    private final com.veltanor.ksc2019f.modules.customview.CustomView mboundView0;

    public ActivityEventListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEventListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so bindings[6]
        // comes first.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[6]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[5]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[3]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[4]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[1]
            );
        // The root is cast to CustomView, so the layout's root view must be of that type.
        this.mboundView0 = (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings.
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
        // Id 1 is the only variable this binding accepts; any other id returns false, so the
        // caller knows nothing was applied.
        if (1 == variableId) {
            setEvent((com.veltanor.ksc2019f.views.ConferenceList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable com.veltanor.ksc2019f.views.ConferenceList Event) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is never a change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view property is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
