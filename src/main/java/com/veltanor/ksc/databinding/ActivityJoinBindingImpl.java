/*
 * Connects an inflated join-screen layout to its views. A static table gives each view id a slot,
 * `mapBindings` fills an array in slot order from the view tree, and the constructor casts each
 * slot into the base class's view fields. It then tags the root with this binding and requests a
 * rebind. `mDirtyFlags`, guarded by the instance lock, is the state that `invalidateAll`,
 * `hasPendingBindings` and `executeBindings` share. A `JoinActivity` can be attached through
 * `setVariable` or `setJoin`, but no view reads it here.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.views.JoinActivity;

public class ActivityJoinBindingImpl extends ActivityJoinBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the layout root, so the nine ids take slots 1 to 9 and `mapBindings` must
     * be asked for 10 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.join_close, 1);
        sViewsWithIds.put(R.id.join_country, 2);
        sViewsWithIds.put(R.id.join_fName, 3);
        sViewsWithIds.put(R.id.join_lName, 4);
        sViewsWithIds.put(R.id.join_email, 5);
        sViewsWithIds.put(R.id.join_phone, 6);
        sViewsWithIds.put(R.id.join_check, 7);
        sViewsWithIds.put(R.id.join_check_img, 8);
        sViewsWithIds.put(R.id.join_SuccessBt, 9);
    }
    /**
     * The root ConstraintLayout from slot 0; this class uses it only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityJoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` runs before the private constructor, so every view already sits in its
        // slot when the casts happen.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: `bindings[7]`, the view
        // with id `join_check`, comes first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[7]
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[8]
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[1]
            , (com.veltanor.ksc2019f.modules.customview.CustomEditText) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.CustomEditText) bindings[5]
            , (com.veltanor.ksc2019f.modules.customview.CustomEditText) bindings[3]
            , (com.veltanor.ksc2019f.modules.customview.CustomEditText) bindings[4]
            , (com.veltanor.ksc2019f.modules.customview.CustomEditText) bindings[6]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the bindings array has been built.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, where `DataBindingUtil` lookups can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes `hasPendingBindings` report true, since it tests only
                // against zero.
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
        // Only id 10 is accepted; any other id leaves the binding untouched and returns false.
        if (10 == variableId) {
            setJoin((JoinActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJoin(@Nullable JoinActivity Join) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mJoin = Join;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Writes to no view; clearing the flags is what makes `hasPendingBindings` false after
            // a rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's `invalidateAll` replaces it with `0x2`
     * before the instance is returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
