package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Typed access to the app's one SharedPreferences file. Objects are kept as their Gson JSON.
 */
public class PrefsUtil {

    private static final String PREFS_NAME = "common_prefs";
    private static volatile PrefsUtil instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PrefsUtil(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** One instance per application object (a new application gets its own). */
    public static PrefsUtil getInstance() {
        if (instance == null || instance.context != CommonApplication.getAppContext()) {
            synchronized (PrefsUtil.class) {
                if (instance == null || instance.context != CommonApplication.getAppContext()) {
                    instance = new PrefsUtil(CommonApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /** A null value removes the key. */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Stores the object as JSON; null removes the key. */
    public void putObject(String key, Object value) {
        putString(key, value == null ? null : gson.toJson(value));
    }

    /** The stored JSON read back as clazz, or null when nothing (or no valid JSON) is stored. */
    public <T> T getObject(String key, Class<T> clazz) {
        return JsonUtils.fromJson(getString(key), clazz);
    }

    /** A JSON string list stored under key, or null when there is none. */
    public ArrayList<String> getListString(String key) {
        String json = getString(key);
        if (json == null) return null;
        try {
            return gson.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        } catch (com.google.gson.JsonParseException e) {
            return null;
        }
    }
}
