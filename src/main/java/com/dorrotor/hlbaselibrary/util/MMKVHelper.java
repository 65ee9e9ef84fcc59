/*
 * Hands out one cached helper per module name, each wrapping a private SharedPreferences file of
 * that name, with typed getters that read through the file's full map. init should run first;
 * without it the utilcode application context is used. Getters convert or fall back to the default
 * rather than throw when the stored type differs from the one asked for.
 */
package com.dorrotor.hlbaselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value store by module ("userModule", "common", "api", "dictModule", "addressModule").
 * MMKV's native library does not load on the JVM, so each module is an Android
 * SharedPreferences file of the same name.
 */
public class MMKVHelper {

    private static Context appContext;
    /**
     * Cache keyed by module name; it is a plain HashMap, guarded by the synchronized getInstance.
     */
    private static final Map<String, MMKVHelper> instances = new HashMap<>();

    private final SharedPreferences preferences;

    private MMKVHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context) {
        // The application context is preferred so a passed activity is not held statically; if it
        // is null, the given context is kept as it is.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MMKVHelper getInstance(String module) {
        MMKVHelper helper = instances.get(module);
        if (helper == null) {
            Context context = appContext != null ? appContext : Utils.getApp();
            helper = new MMKVHelper(context.getSharedPreferences(module, Context.MODE_PRIVATE));
            instances.put(module, helper);
        }
        return helper;
    }

    /**
     * Strings, booleans and numbers are stored as themselves; anything else as its JSON.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type, Double and Short included, is stored as its JSON text; put("k",
            // 2.5d) stores "2.5", which getString returns and getInt ignores in favour of the
            // default.
            editor.putString(key, GsonUtils.toJson(value));
        }
        // apply writes to disk in the background, but the in-memory map changes at once, so a
        // following get sees the new value.
        editor.apply();
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // Reading through getAll accepts any stored type and returns its text, so put("n", 5)
        // followed by getString("n") gives "5".
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Stored text reads true only for "true" in any case; any other text, such as "1", reads
        // false.
        return value == null ? defaultValue : Boolean.parseBoolean(String.valueOf(value));
    }

    public int getInt(String key, int defaultValue) {
        Object value = preferences.getAll().get(key);
        // Any stored Number is narrowed to int, so a Long of 4294967297 reads as 1; a numeric
        // string still gives the default.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
