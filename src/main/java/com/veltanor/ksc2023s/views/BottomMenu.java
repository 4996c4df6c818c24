/*
 * A three-item footer view. setSelectNumber highlights one item, and tapping any item that is not
 * selected finishes the activity passed to setActivity. Until setActivity is called, taps do
 * nothing.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.ksc.R;

/**
 * The Q & A screens' footer. The selected item is marked; any other item leaves the screen
 * through the activity handed in.
 */
public class BottomMenu extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    /**
     * Kept in layout order item1, item2, item3, so index i corresponds to number i + 1 in
     * setSelectNumber.
     */
    private TextView[] items;

    public BottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, the layout is added inside this LinearLayout, and the returned
        // view is this view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.s2023_bottom_menu, this, true);
        items = new TextView[]{v.findViewById(R.id.item1), v.findViewById(R.id.item2), v.findViewById(R.id.item3)};
        for (TextView item : items) {
            item.setOnClickListener(this);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Marks item number (1-based) as the current one. */
    public void setSelectNumber(int number) {
        for (int i = 0; i < items.length; i++) {
            // A number outside 1 to 3, such as 0, selects no item and leaves all three in the
            // unselected colours.
            items[i].setSelected(i == number - 1);
            items[i].setTextColor(i == number - 1 ? Color.WHITE : Color.parseColor("#454545"));
            items[i].setBackgroundColor(i == number - 1 ? Color.parseColor("#3762aa") : Color.parseColor("#ecf0f5"));
        }
    }

    @Override
    public void onClick(View v) {
        // The selected flag set by setSelectNumber is what keeps the current item from closing the
        // screen. If nothing is selected, every tap finishes the activity.
        if (!v.isSelected() && activity != null) {
            activity.finish();
        }
    }
}
