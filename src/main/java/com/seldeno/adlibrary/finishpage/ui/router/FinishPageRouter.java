/*
 * Static entry points for the finish page. Two of them open the picture finish page, passing the
 * caller's origin tag and a count in the Intent extras, and the third hands the origin tag to the
 * ad utility singleton to fetch finish-page ads. None of them keeps any state.
 */
package com.seldeno.adlibrary.finishpage.ui.router;

import android.content.Context;
import android.content.Intent;

import com.seldeno.adlibrary.finishpage.ad.AdLibraryAdUtils;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

public class FinishPageRouter {

    /**
     * 打开图片完成页
     *
     * @param context
     * @param comeFrom    由哪个页面点击跳转
     * @param dealDataNum
     */
    public static void startFinishPicActivity(Context context, String comeFrom, long dealDataNum) {
        Logger.exi("MainAd", "CleanFinishRouter jump SameFinishActivity ");
        // The context must be an Activity here, because no FLAG_ACTIVITY_NEW_TASK is added and
        // Android rejects startActivity from a non-Activity context without it.
        Intent intent = new Intent(context, FinishPageForPicActivity.class);
        // The extra keys are plain string literals, so any code that reads these values must use
        // exactly the same strings.
        intent.putExtra("finishpage_come_from", comeFrom);
        intent.putExtra("finishpage_deal_data_num", dealDataNum);
        context.startActivity(intent);
    }

    /**
     * 跳转到完成页面
     *
     * @param context
     * @param comeFrom    由哪个页面点击跳转
     * @param dealDataNum
     */
    public static void jumpToFinishPage(Context context, String comeFrom, long dealDataNum) {
        // Delegates unchanged, so jumping to the finish page always opens the picture variant.
        startFinishPicActivity(context, comeFrom, dealDataNum);

    }

    /**
     * 处理页面数据
     *
     * @param context
     * @param comeFrom    由哪个页面点击跳转
     * @param dealDataNum
     */
    public static void dealPageData(Context context, String comeFrom, long dealDataNum) {
        Logger.exi("MainAd","FinishPageRouter dealPageData mComeFrom " + comeFrom);

        // dealDataNum is only accepted and is never forwarded; only context and comeFrom reach the
        // ad fetch.
        AdLibraryAdUtils.getInstance().dealFinishPageAdFetch(context, comeFrom);
    }



}
