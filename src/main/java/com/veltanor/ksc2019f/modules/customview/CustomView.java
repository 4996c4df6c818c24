/*
 * Plain LinearLayout subclass whose only constructor is the two-argument one that layout inflation
 * calls.
 */
package com.veltanor.ksc2019f.modules.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomView extends LinearLayout {
    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
