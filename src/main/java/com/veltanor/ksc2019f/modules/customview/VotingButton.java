/*
 * TextView subclass with nothing added beyond the constructor that layout inflation uses.
 */
package com.veltanor.ksc2019f.modules.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VotingButton extends TextView {
    public VotingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
