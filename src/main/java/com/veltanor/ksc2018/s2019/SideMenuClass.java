/*
 * Holds one side-menu group: title, icon resource, an optional target activity and url, and a list
 * of sub items.
 */
package com.veltanor.ksc2018.s2019;

import java.util.ArrayList;

public class SideMenuClass {
    int icon;
    String info;
    String url;
    Class activity;
    ArrayList<SubSideMenuClass> SubSideMenuList = new ArrayList<SubSideMenuClass>();

    public SideMenuClass(String info, int icon, Class cl, String url, ArrayList<SubSideMenuClass> SubSideMenuList) {
        this.info = info;
        this.activity = cl;
        this.url = url;
        this.icon = icon;
        // The activity treats a null list passed here as a leaf group.
        this.SubSideMenuList = SubSideMenuList;
    }
}
