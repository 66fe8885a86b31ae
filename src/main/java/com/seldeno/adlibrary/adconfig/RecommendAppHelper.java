/*
 * Turns a configured package list into a recommendation card for another app. splitPackageList
 * breaks the '&'-joined setting into package names, and pickUninstalledPackage chooses one of
 * them. buildCard then fills a RecommendCard with logo, texts, colors and drawables for that
 * package and hands it to the caller's callback. Card content is hard-coded for five package
 * names, and whether the target app is installed, checked through AppUtils, decides the button
 * text. All resources and install checks use CommonApplication's application context rather than
 * one supplied by the caller.
 */
package com.seldeno.adlibrary.adconfig;

import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.bean.RecommendCard;
import com.seldeno.adlibrary.callback.RecommendCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 推荐应用卡片帮助类
 */
public class RecommendAppHelper {
    /**
     * Holds the card from the latest buildCard call; each call replaces it with a new instance.
     */
    private RecommendCard card;

    /**
     * 配置的推荐包名以 & 链接起来，这里进行拆分
     */
    public ArrayList<String> splitPackageList(String packageName) {
        ArrayList<String> listPackages = new ArrayList<>();
        // String.split takes a regex, but '&' has no special meaning there, so the split is
        // literal. Trailing empty pieces are dropped while empty pieces between separators stay,
        // e.g. "a&&b" gives [a, , b] and "a&b&" gives [a, b]. A null argument throws
        // NullPointerException.
        String[] split = packageName.split("&");
        for (String pkg : split) {
            listPackages.add(pkg);
        }
        return listPackages;
    }

    /**
     * 返回第一个未安装且不是本应用的包名，找不到则返回列表中的第一个
     */
    public String pickUninstalledPackage(java.util.List<String> listPackages) {
        // Null or empty input returns an empty string without querying installed apps.
        if (null != listPackages && listPackages.size() > 0) {
            // Iterating and removing on a copy leaves the caller's list unchanged; the fallback
            // below still reads the original.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.addAll(listPackages);
            Iterator<String> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // This app's own package is skipped during the search, so it is not picked as an
                // uninstalled candidate.
                if (CommonApplication.getAppContext().getPackageName().equals(next)) {
                    iterator.remove();
                    continue;
                }

                // The first candidate in list order that is not installed wins. For [a, b, c] with
                // a installed and b missing, a is removed, b is returned and c is never checked.
                if (!AppUtils.isAppInstalled(CommonApplication.getAppContext(), next)) {
                    return next;
                } else {
                    iterator.remove();
                }
            }

            //如果没有返回，说明推荐的app全部已经安装
            if (null != listPackages && listPackages.size() > 0) {
                return listPackages.get(0);
            } else
                return "";
        } else {
            return "";
        }
    }

    /**
     * 构造一个推荐卡片，通过回调返回给界面
     */
    public void buildCard(String data, RecommendCallback callback) {
        // A new card is made on every call, so cards already handed to callbacks are not altered
        // by later builds.
        card = new RecommendCard();
        /**
         *************** 业务根据不同app设置不同的封面图片和标题等内容
         */
        card.setPackageName(data);
        if ("com.dranemex.picmaster".equals(data)) {
            card.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.pic_app_logo));
            // Installed apps get the open label; otherwise each branch uses its own action label.
            // The same package can therefore give different button text if its install state
            // changes between calls.
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), data)) {
                card.setButtonText("立即打开");
            } else {
                card.setButtonText("立即恢复");
            }
            card.setTitle("恢复误删图片");
            card.setActionText("快速恢复");
            card.setTabText("相片");
            card.setTabSelector(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_home_product_selector));
            card.setAppName("米果相片大师");
            card.setSlogan("找回重要那一刻");
            card.setAnimationJson("mutil_product_animation_pic.json");
            // Title color is stored as a color resource id, not a resolved color value, unlike the
            // drawables, which are loaded here.
            card.setTitleColor(R.color.public_color_protovol_title_color);
            card.setLabelBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            card.setInsertTitle("米果相片大师");
            card.setInsertDesc("越早恢复，成功率越高！不要再为误删而感到遗憾，一键找回回忆。");
            card.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_bg));
            card.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));

        } else if ("com.mgmoblie.clean".equals(data)) {
            card.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.clean_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), data)) {
                card.setButtonText("立即打开");
            } else {
                card.setButtonText("立即清理");
            }
            card.setTitle("内存不足，及时清理");
            card.setActionText("快速清理");
            card.setTabText("清理");
            card.setTabSelector(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_home_product_selector));
            card.setAppName("悟空清理大师");
            card.setSlogan("无需会员！深度清理！高效清理！");
            card.setAnimationJson("mutil_product_animation_clean.json");
            card.setTitleColor(R.color.public_color_protovol_title_color);
            card.setLabelBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            card.setInsertTitle("悟空清理大师");
            card.setInsertDesc("手机内存不足、卡顿、发烫、耗电快?\n教你一招，一键清理");
            card.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_clean_bg));
            card.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.nextmg.mymv".equals(data)) {
            card.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.mymv_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), data)) {
                card.setButtonText("立即打开");
            } else {
                card.setButtonText("立即制作");
            }
            card.setTitle("快速制作，简单上手");
            card.setActionText("快试试看");
            card.setTabText("剪辑");
            card.setTabSelector(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_home_product_selector));
            card.setAppName("米果视频剪辑");
            card.setSlogan("无需会员！简单快捷！一键发圈！");
            // This and the later branches use the same animation asset name as the second branch;
            // only the first branch uses the picture animation.
            card.setAnimationJson("mutil_product_animation_clean.json");
            card.setTitleColor(R.color.public_color_protovol_title_color);
            card.setLabelBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            card.setInsertTitle("米果视频剪辑");
            card.setInsertDesc("无需会员！简单快捷！一键发圈！");
            card.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_bg));
            card.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.dranemex.constellation".equals(data)) {
            card.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.star_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), data)) {
                card.setButtonText("立即打开");
            } else {
                card.setButtonText("立即查看");
            }
            card.setTitle("来测一测，你另一半是什么星座");
            card.setActionText("快试试看");
            card.setTabText("星座");
            card.setTabSelector(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_home_product_selector));
            card.setAppName("来来星座");
            card.setSlogan("看来看看你的那个ta是什么星座！");
            card.setAnimationJson("mutil_product_animation_clean.json");
            card.setTitleColor(R.color.public_color_protovol_title_color);
            card.setLabelBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            card.setInsertTitle("来来星座");
            card.setInsertDesc("看来看看你的那个ta是什么星座！");
            card.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_bg));
            card.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.mgmobile.wifi".equals(data)) {
            card.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.wifi_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), data)) {
                card.setButtonText("立即打开");
            } else {
                card.setButtonText("立即使用");
            }
            card.setTitle("wifi上网卡慢？");
            card.setActionText("快速优化");
            card.setTabText("wifi");
            card.setTabSelector(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_home_product_selector));
            card.setAppName("wifi免费助手");
            card.setSlogan("让你的手机wifi上网更顺畅！");
            card.setAnimationJson("mutil_product_animation_clean.json");
            card.setTitleColor(R.color.public_color_protovol_title_color);
            card.setLabelBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            card.setInsertTitle("wifi免费助手");
            card.setInsertDesc("让你的手机wifi上网更顺畅！");
            card.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_bg));
            card.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        }

        // The callback runs synchronously, before buildCard returns. With a null callback, the
        // built card is only kept in the private field.
        if (null != callback) {
            callback.onCardBuilt(card);
        }
    }

}
