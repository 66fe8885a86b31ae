/*
 * Switches the launcher icon by enabling one activity-alias component and disabling the rest, and
 * records the chosen alias and whether it differs from the default in preferences.
 */
package com.garmedex.frame.app.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

public class AppIconAliasUtil {

    /**
     * Each suffix is appended to the package name to form an alias component name; index 0 is the
     * default alias and the fallback for getAliasName.
     */
    static String[] aliasSuffixes = {".defaultAlias", ".calculatorAlias", ".notepadAlias", ".compassAlias", ".weatherAlias", ".calendarAlias", ".PDFreadingAlias", ".headlinesAlias", ".mapAlias", ".videoAlias", ".robotAlias", ".musicAlias"};

    public static String getAliasName(int mode) {
        // A mode at or past the array length, e.g. 12 or more, maps to .defaultAlias.
        if (mode < aliasSuffixes.length) {
            return aliasSuffixes[mode];
        } else {
            return aliasSuffixes[0];
        }
    }

    /**
     * 通过修改组件的启用状态实现切换启动图标
     *
     * @param alias 要启用的图标组件名
     */
    public static void changeAppIcon(Context context, String alias) {
        Toast.makeText(context, "应用Icon已生效，10秒后生效", Toast.LENGTH_SHORT).show();
        // The choice is saved before the components are toggled, under current_alias_key, with
        // changeicon_status set true for any alias other than .defaultAlias.
        PrefsUtil.getInstance().putString("current_alias_key", alias);
        if (!alias.equals(".defaultAlias")) {//如果不是默认
            PrefsUtil.getInstance().putBoolean("changeicon_status", true);
        } else {
            PrefsUtil.getInstance().putBoolean("changeicon_status", false);
        }
        PackageManager pm = context.getPackageManager();
        // Every listed alias is toggled, so only the one equal to alias ends up enabled;
        // DONT_KILL_APP keeps the running process alive through each change.
        for (int i = 0; i < aliasSuffixes.length; i++) {
            if (aliasSuffixes[i].equals(alias)) {
                pm.setComponentEnabledSetting(new ComponentName(context, context.getPackageName() + aliasSuffixes[i]), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(new ComponentName(context, context.getPackageName() + aliasSuffixes[i]), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }
}
