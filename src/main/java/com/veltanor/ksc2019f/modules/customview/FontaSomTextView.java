package com.veltanor.ksc2019f.modules.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws its text in the Font Awesome icon font.
 */
public class FontaSomTextView extends TextView {
    public FontaSomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fa_solid_900.ttf"));
    }
}
