/*
 * Feeds an animated expandable list with sessions as group rows and their lectures as child rows.
 * Sessions are shown in the order add receives them. A group position indexes that list, a child
 * position indexes the session's lecture list, and both positions also serve as row ids. Group
 * rows use the lecture-item layout and show the session theme; child rows use the layout given to
 * the constructor.
 */
package com.veltanor.ksc2023s.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.AnimatedExpandableListView;

import java.util.ArrayList;

/**
 * The lecture list: sessions as groups, their lectures as children (in the row layout handed in).
 */
public class SideMenuAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Backing list of sessions; add only appends, so adding never shifts an earlier group
     * position.
     */
    ArrayList<SideMenuClass> SideMenuList = new ArrayList<>();
    private LayoutInflater inflater;
    private int childLayout;

    public SideMenuAdapter(Context context, int childLayout) {
        this.inflater = LayoutInflater.from(context);
        this.childLayout = childLayout;
    }

    public void add(SideMenuClass session) {
        SideMenuList.add(session);
    }

    @Override
    public SideMenuClass getGroup(int groupPosition) {
        return SideMenuList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return SideMenuList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so the recycled convertView passed in is
        // replaced, not reused.
        convertView = inflater.inflate(R.layout.s2019_lecture_item, parent, false);
        ((TextView) convertView.findViewById(R.id.name)).setText(getGroup(groupPosition).theme);
        return convertView;
    }

    @Override
    public Lecture.submenu getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).SubSideMenuList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(childLayout, parent, false);
        // Child rows read "title - speaker", so title Imaging and speaker A give "Imaging - A".
        Lecture.submenu lecture = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.name)).setText(lecture.title + " - " + lecture.speaker);
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        ArrayList<Lecture.submenu> lectures = getGroup(groupPosition).SubSideMenuList;
        // A session built with a null lecture list counts as having no children, so the list
        // offers no child positions for getChild, which would fail on that null list.
        return lectures == null ? 0 : lectures.size();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which can change as sessions are added, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
