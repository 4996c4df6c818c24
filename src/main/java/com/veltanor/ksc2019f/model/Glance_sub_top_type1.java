package com.veltanor.ksc2019f.model;

/**
 * One day of the glance page's day selector.
 */
public class Glance_sub_top_type1 {
    private String tab;
    private String name;

    public Glance_sub_top_type1(String tab, String name) {
        this.tab = tab;
        this.name = name;
    }
}
