/*
 * Process-wide holder for one SharedPreferences file and one shared Editor, filled in by init.
 */
package com.dranemex.module.vip.popup;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    private static SpHelper instance;
    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    
    private SpHelper() {
    }
    
    // 初始化单例并绑定指定名称和模式的 SharedPreferences
    public static void init(Context context, String spName, int mode) {
        // init goes through getInstance so it fills the lazily created singleton. Until init runs,
        // context, preferences and editor all stay null.
        SpHelper spHelper = getInstance();
        instance = spHelper;
        spHelper.context = context;
        spHelper.preferences = context.getSharedPreferences(spName, mode);
        // One editor is made per init and shared by every caller, so edits from different places
        // pile up in it until one of them applies or commits. Calling init again swaps both the
        // file and the editor for everyone.
        instance.editor = instance.preferences.edit();
    }
    
    public static SpHelper getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }
}
