/*
 * Adapts the list of SideMenuClass groups for the animated expandable menu. A group row shows an
 * icon and a title, plus a fold or unfold arrow when the group has children; a child row shows
 * only its title. Items are appended with add before the list is shown and read back by position,
 * and group and child ids equal their positions.
 */
package com.veltanor.ksc2018.s2019;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.AnimatedExpandableListView;

import java.util.ArrayList;

public class SideMenuAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    Context context;
    private LayoutInflater inflater = null;
    private ViewHolder viewHolder = null;

    /**
     * Public so the activity can read a group's sub list, activity and url on click; the order of
     * add calls sets each groupPosition.
     */
    public ArrayList<SideMenuClass> SideMenuList = new ArrayList<SideMenuClass>();

    class ViewHolder {
        public TextView info;
    }

    public SideMenuAdapter(Context context, int resId) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void add(SideMenuClass n) {
        SideMenuList.add(n);
    }

    public SideMenuClass getGroup(int groupPosition) {
        return SideMenuList.get(groupPosition);
    }

    public int getGroupCount() {
        return SideMenuList.size();
    }

    public void reset(){
        SideMenuList.clear();
    }

    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SideMenuClass s = SideMenuList.get(groupPosition);
        // A new row is inflated on every call and convertView is not reused, so no image or text
        // carries over between rows.
        convertView = inflater.inflate(R.layout.s2019_side_menu_item, parent, false);

        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(s.info);

        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);

        icon.setImageResource(s.icon);

        LinearLayout bg = (LinearLayout) convertView.findViewById(R.id.bg);

        // Only groups with sub menus show the fold/unfold arrow
        if (s.SubSideMenuList != null && s.SubSideMenuList.size() > 0) {
            // The unfold image marks an open group and the fold image a closed one.
            if( isExpanded == true ){
                img.setImageResource(R.drawable.btn_d_unfold1);
            }else{
                img.setImageResource(R.drawable.btn_d_fold1);
            }
        }

        return convertView;
    }

    public SubSideMenuClass getChild(int groupPosition, int childPosition) {
        return SideMenuList.get(groupPosition).SubSideMenuList.get(childPosition);
    }

    public int getRealChildrenCount(int groupPosition) {
        // Reads the group's sub list size directly.
        return SideMenuList.get(groupPosition).SubSideMenuList.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getRealChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
        viewHolder = new ViewHolder();
        // Inflated with a null parent, so layout params from the item's root are not applied; the
        // ViewHolder is rebuilt on each call and holds only the title view.
        convertView = inflater.inflate(R.layout.s2019_sub_sidemenu_item, null);

        viewHolder.info = (TextView) convertView.findViewById(R.id.info);
        viewHolder.info.setText(SideMenuList.get(groupPosition).SubSideMenuList.get(childPosition).info);

        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves, which stay stable only while the list is not changed
        // after it is shown.
        return true;
    }
}
