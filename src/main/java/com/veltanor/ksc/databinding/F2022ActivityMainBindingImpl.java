/*
 * Finds the views of f2022_activity_main once, passes them to the abstract parent and keeps a
 * dirty flag that tells the framework whether a rebind is pending. The constructor maps the view
 * tree into a sixteen-slot array, then calls invalidateAll so that the first executeBindings runs.
 * No view takes a value from an expression, so executeBindings only clears the flag. setF2022Main
 * stores the MainActivity variable, and setVariable reaches it through the id 5.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;

public class F2022ActivityMainBindingImpl extends F2022ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * fifteen ids take slots 1 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_parentV, 1);
        sViewsWithIds.put(R.id.imageView4, 2);
        sViewsWithIds.put(R.id.mainbanner, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.menu, 5);
        sViewsWithIds.put(R.id.bt1, 6);
        sViewsWithIds.put(R.id.bt2, 7);
        sViewsWithIds.put(R.id.bt3, 8);
        sViewsWithIds.put(R.id.bt4, 9);
        sViewsWithIds.put(R.id.bt5, 10);
        sViewsWithIds.put(R.id.bt6, 11);
        sViewsWithIds.put(R.id.bt7, 12);
        sViewsWithIds.put(R.id.bt8, 13);
        sViewsWithIds.put(R.id.bt9, 14);
        sViewsWithIds.put(R.id.bottom, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public F2022ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 16: the root plus the fifteen views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private F2022ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. Each slot is cast to its widget type in the parent's
        // parameter order. For example, R.id.bottom sits in slot 15 and becomes the first
        // argument, bottom, while slots 6 to 14 become bt1 to bt9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag, and setRootTag then ties this binding to the same
        // view, so a later lookup on that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first run of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings sets the
                // flag back to 0. The lock stops a reader on another thread from seeing a
                // half-written long.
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
        // The id 5 is the only variable id this layout accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell that the variable does not belong
        // here. An object of another type sent under id 5 makes the cast throw ClassCastException.
        if (5 == variableId) {
            setF2022Main((com.veltanor.ksc2022f.views.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setF2022Main(@Nullable com.veltanor.ksc2022f.views.MainActivity F2022Main) {
        // Stores the reference without touching the dirty flag, so setting it schedules no rebind.
        this.mF2022Main = F2022Main;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0 in the constructor), so a change
        // notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to a view, so a run only marks the binding clean. The flag starts
            // with every bit set, so the binding counts as pending from field initialization until
            // this first clears it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
