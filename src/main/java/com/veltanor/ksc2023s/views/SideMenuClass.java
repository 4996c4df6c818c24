package com.veltanor.ksc2023s.views;

import java.util.ArrayList;

/**
 * A session of the lecture list: its theme, room and sid, and its lectures.
 */
public class SideMenuClass {
    String theme;
    String room;
    String sid;
    ArrayList<Lecture.submenu> SubSideMenuList;

    public SideMenuClass(String theme, String room, String sid, ArrayList<Lecture.submenu> SubSideMenuList) {
        this.theme = theme;
        this.room = room;
        this.sid = sid;
        this.SubSideMenuList = SubSideMenuList;
    }
}
