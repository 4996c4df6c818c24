/*
 * Plain FrameLayout subclass whose only constructor is the two-argument one that layout inflation
 * calls.
 */
package com.veltanor.ksc2019f.modules.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {
    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
