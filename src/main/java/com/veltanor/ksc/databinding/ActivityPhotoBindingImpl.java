/*
 * Builds the photo binding from an inflated `activity_photo` tree. A static table assigns fourteen
 * ids to slots 1 to 14, and `mapBindings` collects the views into a fifteen-entry array with the
 * ConstraintLayout root at slot 0. The constructor casts each slot into the matching base field,
 * then tags the root and requests a rebind. `mDirtyFlags`, guarded by the instance lock, tracks
 * whether that rebind is still pending. `setVariable` and `setPhoto` only store the activity.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.views.PhotoActivity;

public class ActivityPhotoBindingImpl extends ActivityPhotoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here decide which array entry each cast in the constructor reads; the base
     * field names do not.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_C_Top, 1);
        sViewsWithIds.put(R.id.fragment_S_Top, 2);
        sViewsWithIds.put(R.id.photo_select_bt1, 3);
        sViewsWithIds.put(R.id.photo_select_bt2, 4);
        sViewsWithIds.put(R.id.photo_select_bt3, 5);
        sViewsWithIds.put(R.id.photo_select_bt4, 6);
        sViewsWithIds.put(R.id.photo_select_bt5, 7);
        sViewsWithIds.put(R.id.photo_gridV, 8);
        sViewsWithIds.put(R.id.photo_bottom, 9);
        sViewsWithIds.put(R.id.photoButton, 10);
        sViewsWithIds.put(R.id.photo_popV, 11);
        sViewsWithIds.put(R.id.photo_pop_camera, 12);
        sViewsWithIds.put(R.id.photo_pop_album, 13);
        sViewsWithIds.put(R.id.photo_pop_cancelBt, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers the fourteen ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order differs from slot order: `photoPopAlbum` gets `bindings[13]` and
        // `photoPopCamera` gets `bindings[12]`, matching `photo_pop_album` at slot 13 and
        // `photo_pop_camera` at slot 12.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[1]
            , (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[9]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[10]
            , (android.widget.GridLayout) bindings[8]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[13]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[12]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[3]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[4]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[5]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[6]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the array is filled.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be fetched from that view later.
        setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reads as pending.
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
        // Only id 13 sets the activity; other ids return false and change nothing.
        if (13 == variableId) {
            setPhoto((PhotoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoto(@Nullable PhotoActivity Photo) {
        // A plain store: no dirty bit, no rebind.
        this.mPhoto = Photo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change can dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Touches no view; resetting the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten with `0x2` by `invalidateAll` during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
