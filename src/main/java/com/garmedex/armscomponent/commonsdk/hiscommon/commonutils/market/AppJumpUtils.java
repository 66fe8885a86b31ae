package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.garmedex.armscomponent.commonsdk.R;

/**
 * Opens an app's page in the installed app market.
 */
public class AppJumpUtils {

    /**
     * Holds no state, so one eagerly created instance serves every caller.
     */
    private static final AppJumpUtils INSTANCE = new AppJumpUtils();

    public static AppJumpUtils getInstance() {
        return INSTANCE;
    }

    public void goToApplicationMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.common_no_app_market, Toast.LENGTH_SHORT).show();
        }
    }
}
