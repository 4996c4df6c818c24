/*
 * Holds the glance page's settings, set once by the constructor with no setters. Four getters read
 * the session top-menu background, the tab and the two menu font colours. The day list holds
 * Glance_sub_top entries of tab, day and week, while GlanceTopDTO_type1 has the same fields with
 * named days.
 */
package com.veltanor.ksc2019f.model;

import java.util.ArrayList;

/**
 * The glance page's settings from glance_top: colours, the bottom menu, the month and the days.
 */
public class GlanceTopDTO {
    private String day_type;
    private String bottom_menu;
    private String bottom_menu_now;
    private String bottom_menu_program;
    private String bottom_menu_glance;
    private String bottom_menu_myfav;
    private String bottom_menu_category;
    private String session_topmenu_bg;
    private String session_topmenu_font;
    private String menu_bg;
    private String menu_bg_on;
    private String menu_font;
    private String menu_font_on;
    private String session_day_bg;
    private String tab;
    private String mon;
    /**
     * The constructor keeps the caller's list, not a copy, so later changes to that list show
     * here.
     */
    private ArrayList<Glance_sub_top> day;

    /**
     * All arguments but the last are strings in fixed positions, so swapping two of them still
     * compiles. Keep the order: day_type, bottom_menu, the five bottom_menu_* values, the two
     * session_topmenu_* values, the four menu_* values, session_day_bg, tab, mon, day.
     */
    public GlanceTopDTO(String day_type, String bottom_menu, String bottom_menu_now, String bottom_menu_program, String bottom_menu_glance, String bottom_menu_myfav, String bottom_menu_category, String session_topmenu_bg, String session_topmenu_font, String menu_bg, String menu_bg_on, String menu_font, String menu_font_on, String session_day_bg, String tab, String mon, ArrayList<Glance_sub_top> day) {
        this.day_type = day_type;
        this.bottom_menu = bottom_menu;
        this.bottom_menu_now = bottom_menu_now;
        this.bottom_menu_program = bottom_menu_program;
        this.bottom_menu_glance = bottom_menu_glance;
        this.bottom_menu_myfav = bottom_menu_myfav;
        this.bottom_menu_category = bottom_menu_category;
        this.session_topmenu_bg = session_topmenu_bg;
        this.session_topmenu_font = session_topmenu_font;
        this.menu_bg = menu_bg;
        this.menu_bg_on = menu_bg_on;
        this.menu_font = menu_font;
        this.menu_font_on = menu_font_on;
        this.session_day_bg = session_day_bg;
        this.tab = tab;
        this.mon = mon;
        this.day = day;
    }

    /**
     * menu_bg and menu_bg_on have no getters here; GlanceTopDTO_type1 exposes both.
     */
    public String getSession_topmenu_bg() {
        return session_topmenu_bg;
    }

    public String getTab() {
        return tab;
    }

    public String getMenu_font_on() {
        return menu_font_on;
    }

    public String getMenu_font() {
        return menu_font;
    }
}
