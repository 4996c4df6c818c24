/*
 * Maps an inflated `activity_main` tree onto the main binding. A static table gives each of eight
 * ids a slot, and `mapBindings` builds a nine-entry array with the ConstraintLayout root at slot
 * 0. The constructor casts each slot into the base field of matching type, then tags the root with
 * this binding and requests a rebind. `mDirtyFlags`, read and written under the instance lock,
 * holds the pending state shared by the three rebind methods.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.views.MainActivity;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_parentV, 1);
        sViewsWithIds.put(R.id.main_voting, 2);
        sViewsWithIds.put(R.id.fragmentTop, 3);
        sViewsWithIds.put(R.id.main_grid, 4);
        sViewsWithIds.put(R.id.fragment_Bottom, 5);
        sViewsWithIds.put(R.id.main_pop, 6);
        sViewsWithIds.put(R.id.main_pop_close, 7);
        sViewsWithIds.put(R.id.main_pop_img, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the eight ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // `bindings[5]` comes first because the base constructor takes `fragmentBottom` first and
        // `fragment_Bottom` was given slot 5. A slot and a cast that disagree would throw
        // `ClassCastException` here at construction.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[5]
            , (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[3]
            , (com.veltanor.ksc2019f.modules.customview.CustomGridView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[6]
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after the slots are filled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty; `requestRebind` below schedules the pass that clears
                // it.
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
        // Id 12 is the only one handled; any other returns false.
        if (12 == variableId) {
            setMain((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMain(@Nullable MainActivity Main) {
        // Stores the activity only; no rebind follows.
        this.mMain = Main;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing observable is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; this only resets the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by `0x2` in the constructor before the binding is used.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
