/*
 * Feeds a grid from two parallel arrays, TITLES and ICONS. getView inflates main_grid_item only
 * when no recycled cell is given, then sets the icon and title for that position. getItem returns
 * the title, and getItemId returns the position itself.
 */
package com.veltanor.ksc2019f.modules.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltanor.ksc.R;

/**
 * The nine tiles of the KSC 2019 (fall) home grid, in the order MainViewModel routes them.
 */
public class CustomGridViewAdapter extends BaseAdapter {

    /**
     * Both arrays have nine entries and must keep the same length and order, because title i gets
     * ICONS[i]. getCount reads only TITLES.length, so a shorter ICONS would throw in getView. The
     * drawables are not in numeric order: Sponsors uses aside_9, Photo Gallery aside_7 and Notice
     * aside_10.
     */
    private static final String[] TITLES = {"About KSC", "Program", "Abstracts", "Faculty", "Live", "Venue", "Sponsors", "Photo Gallery", "Notice"};
    private static final int[] ICONS = {R.drawable.aside_1, R.drawable.aside_2, R.drawable.aside_3, R.drawable.aside_4, R.drawable.aside_5,
            R.drawable.aside_6, R.drawable.aside_9, R.drawable.aside_7, R.drawable.aside_10};

    private LayoutInflater inflater;

    public CustomGridViewAdapter(Context context, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false applies its layout parameters without attaching the view.
            // A recycled view keeps its layout and only gets new content below.
            convertView = inflater.inflate(R.layout.main_grid_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.grid_img)).setImageResource(ICONS[position]);
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(TITLES[position]);
        return convertView;
    }
}
