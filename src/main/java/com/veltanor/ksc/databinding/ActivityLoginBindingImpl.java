/*
 * Fills the login binding from an inflated `activity_login` tree. A static id table gives each of
 * five views a slot, and `mapBindings` places the views in a six-entry array. The constructor
 * casts them into the base class fields, then tags the root and requests a rebind. `mDirtyFlags`,
 * read and written under the instance lock, marks whether that rebind is still pending.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.views.LoginActivity;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 go to these ids; slot 0 holds the `CustomFrameLayout` root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_closeBt, 1);
        sViewsWithIds.put(R.id.login_name, 2);
        sViewsWithIds.put(R.id.login_pw, 3);
        sViewsWithIds.put(R.id.lgoin_loginBt, 4);
        sViewsWithIds.put(R.id.f2019_loginBt, 5);
    }
    @NonNull
    private final com.veltanor.ksc2019f.modules.customview.CustomFrameLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the base fields, not the slots: `bindings[5]`, id `f2019_loginBt`, goes to
        // `f2019LoginBt`, and `bindings[4]`, id `lgoin_loginBt`, goes to `lgoinLoginBt`.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[5]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[4]
            , (com.veltanor.ksc2019f.modules.customview.CustomImgView) bindings[1]
            , (com.veltanor.ksc2019f.modules.customview.CustomEditText) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.CustomEditText) bindings[3]
            );
        this.mboundView0 = (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so `hasPendingBindings` returns true until `executeBindings` runs.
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
        // Only id 11 routes to `setLogin`; other ids return false.
        if (11 == variableId) {
            setLogin((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable LoginActivity Login) {
        // No dirty bit is set, so storing a new activity does not schedule a rebind.
        this.mLogin = Login;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the count passed to the base is 0), so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Updates no view; it only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
