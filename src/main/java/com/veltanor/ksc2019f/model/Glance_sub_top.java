package com.veltanor.ksc2019f.model;

/**
 * One day of the glance page's day selector.
 */
public class Glance_sub_top {
    private String tab;
    private String day;
    private String week;

    public Glance_sub_top(String tab, String day, String week) {
        this.tab = tab;
        this.day = day;
        this.week = week;
    }
}
