package com.veltanor.ksc2018.s2019;

/**
 * A menu item inside a group: its text, the page it opens and the screen that shows it.
 */
public class SubSideMenuClass {
    String info;
    String url;
    Class activity;

    public SubSideMenuClass(String info, String url, Class activity) {
        this.info = info;
        this.url = url;
        this.activity = activity;
    }
}
