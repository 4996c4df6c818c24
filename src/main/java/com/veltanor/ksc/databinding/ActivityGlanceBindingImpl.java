/*
 * Implements the glance binding by locating its 33 named views once and storing them; no view is
 * updated from data. mapBindings walks the root and fills a 34-slot array using the static
 * id-to-slot table. The private constructor then casts each slot into the matching superclass
 * parameter and keeps slot 0 as the root. mDirtyFlags, locked on this, tracks pending work:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package com.veltanor.ksc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltanor.ksc.R;

public class ActivityGlanceBindingImpl extends ActivityGlanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 33 because slot 0 is the root. Each number must match the index cast
        // for its field in the private constructor: for example, fragment_C_Top maps to 1 and
        // fills fragmentCTop, and default_clickV maps to 33 and fills defaultClickV.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_C_Top, 1);
        sViewsWithIds.put(R.id.fragment_S_Top, 2);
        sViewsWithIds.put(R.id.glance_SelectBox, 3);
        sViewsWithIds.put(R.id.glance_month, 4);
        sViewsWithIds.put(R.id.week1, 5);
        sViewsWithIds.put(R.id.week2, 6);
        sViewsWithIds.put(R.id.week3, 7);
        sViewsWithIds.put(R.id.week4, 8);
        sViewsWithIds.put(R.id.week5, 9);
        sViewsWithIds.put(R.id.week6, 10);
        sViewsWithIds.put(R.id.day1, 11);
        sViewsWithIds.put(R.id.day2, 12);
        sViewsWithIds.put(R.id.day3, 13);
        sViewsWithIds.put(R.id.day3_cir, 14);
        sViewsWithIds.put(R.id.day3_txt, 15);
        sViewsWithIds.put(R.id.day4, 16);
        sViewsWithIds.put(R.id.day4_cir, 17);
        sViewsWithIds.put(R.id.day4_txt, 18);
        sViewsWithIds.put(R.id.day5, 19);
        sViewsWithIds.put(R.id.day6, 20);
        // glance_SelectBox_type2 sits at slot 21, after the day views, so its slot number is not
        // next to glance_SelectBox at 3.
        sViewsWithIds.put(R.id.glance_SelectBox_type2, 21);
        sViewsWithIds.put(R.id.bt1V, 22);
        sViewsWithIds.put(R.id.bt1_Text, 23);
        sViewsWithIds.put(R.id.bt1_bottom, 24);
        sViewsWithIds.put(R.id.bt2V, 25);
        sViewsWithIds.put(R.id.bt2_Text, 26);
        sViewsWithIds.put(R.id.bt2_bottom, 27);
        sViewsWithIds.put(R.id.bt3V, 28);
        sViewsWithIds.put(R.id.bt3_Text, 29);
        sViewsWithIds.put(R.id.bt3_bottom, 30);
        sViewsWithIds.put(R.id.glance_webview, 31);
        sViewsWithIds.put(R.id.fragment_C_Bottom, 32);
        sViewsWithIds.put(R.id.default_clickV, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGlanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root plus the 33 table ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityGlanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical field order of the superclass, not slot order. The
        // first argument is bindings[24], which is bt1_bottom for bt1Bottom, and bindings[1]
        // appears only as the 22nd argument, for fragmentCTop. A local field count of 0 means
        // nothing is observed.
        super(bindingComponent, root, 0
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[24]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[23]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[22]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[27]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[26]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[25]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[30]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[29]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[28]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[11]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[12]
            , (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[13]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[14]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[15]
            , (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[16]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[17]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[18]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[19]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[20]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[33]
            , (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[32]
            , (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[1]
            , (com.veltanor.ksc2019f.modules.customview.CustomFrameLayout) bindings[2]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[4]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[3]
            , (com.veltanor.ksc2019f.modules.customview.CustomView) bindings[21]
            , (com.veltanor.ksc2019f.modules.customview.CustomWebview) bindings[31]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[5]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[6]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[7]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[8]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[9]
            , (com.veltanor.ksc2019f.modules.customview.CustomTextView) bindings[10]
            );
        // The layout's root must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on the same view finds it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass only after every field is assigned.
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
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable this binding accepts; any other id returns false, so the
        // caller knows it was not applied.
        if (9 == variableId) {
            setGlance((com.veltanor.ksc2019f.views.GlanceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGlance(@Nullable com.veltanor.ksc2019f.views.GlanceActivity Glance) {
        // Only stores the activity; no dirty bit is set and no rebind is requested.
        this.mGlance = Glance;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag; no view property is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
