/*
 * Thin wrapper over one private SharedPreferences file named ksc, with overloaded put and getValue
 * methods for strings, ints and booleans.
 */
package com.veltanor.ksc2019f.modules.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one preference store of all editions.
 */
public class Custom_SharedPreferences {

    private SharedPreferences prefs;

    public Custom_SharedPreferences(Context context) {
        prefs = context.getSharedPreferences("ksc", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but the change is visible in memory at once, so
        // a getValue right after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getValue(String key, String defValue) {
        // The default comes back only when the key is absent; a key stored with another type
        // throws ClassCastException.
        return prefs.getString(key, defValue);
    }

    public int getValue(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
