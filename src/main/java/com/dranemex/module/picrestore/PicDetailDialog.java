/*
 * Shows a full-screen, swipeable preview of a list of PicDetailInfo pictures and videos, and gates
 * its delete, recover and private-box actions behind VIP status or free-use counters stored in
 * PrefsUtil. A caller builds it with a PicDetailCallBack and then calls show(list, position,
 * pageType, comeFrom), which looks up the views, reads the VIP switches, fills the ViewPager and
 * opens the window. setScanEnd later reveals the bottom bar and the title and clears noScroll.
 * Button clicks and EventBus messages that arrive after a video is watched both read and decrement
 * counters, hand the current item to the callback for delete or recover, and usually dismiss. When
 * neither VIP status nor a counter allows an action, goToVipPage opens the VIP page with analytics
 * parameters derived from comeFrom.
 */
package com.dranemex.module.picrestore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.utils.DateUtil;
import com.dranemex.module.picrestore.app.constant.PicRestoreConstants;
import com.dranemex.module.picrestore.mvp.ui.bean.PicDetailInfo;
import com.dranemex.module.picrestore.photoview.PhotoView;
import com.dranemex.module.picrestore.photoview.PhotoViewAttacher;
import com.garmedex.armscomponent.commonres.animation.HeartBeatAnimation;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HackyViewPager;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 图片预览的dialog
 */
public class PicDetailDialog<T extends PicDetailDialog.ImageSource> extends Dialog implements View.OnClickListener {
    private RelativeLayout mRl_photo_dialog_back;
    private ImageView rl_photo_dialog_back_image;
    private TextView mTv_photo_dialog_title_text;

    private HackyViewPager mVp_photo_dialog;
    /**
     * The caller's list, stored by reference in show(). The adapter's page count and every action
     * read it at currentPosition.
     */
    List<PicDetailInfo> InnerImages;
    private Context mContext;
    /**
     * Index of the visible page. pageChange re-reads it from the pager on every scroll and page
     * creation, and dismiss resets it to 0.
     */
    private int currentPosition = 0;
    PicDetailCallBack mPicDetailCallBack;
    private PicPagerAdapter mAdapter;

    private RelativeLayout rl_bottom;
    private RelativeLayout mDeleteItemView;
    private RelativeLayout mSafeBoxItemView;
    private RelativeLayout mRecoverItemView;
    private TextView mDeleteTextView;
    private TextView mSafeBoxTextView;
    private TextView mRecoveryTextView;
    private ImageView mDeleteVipIcon;
    private ImageView mSafeBoxVipIcon;
    private ImageView mRecoverVipIcon;
    private ChooseDeleteDialog mChooseDeleteDialog;
    private Window window;

    /**
     * A value of 2 lays the bottom bar out with delete as the main action; any other value makes
     * recover the main action.
     */
    private int pageType;

    /**
     * Only stored here; no code in this class reads it back.
     */
    boolean scanEnd;
    /**
     * When true, delete asks for confirmation through ChooseDeleteDialog. When false, delete runs
     * immediately.
     */
    boolean showDeleteDialog = false;
    /**
     * Computed by isShowVip. It stays false if the switch service is null, because isShowVip then
     * never assigns it.
     */
    boolean isVip = false;

    /**
     * Both services are injected by ARouter in the constructor. Every use checks them for null
     * first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vpInfoService;

    private ImageView mVideoImageView;
    /**
     * Each of these three flags is "1" or "0", set from the matching switch in isShowVip.
     * goToVipPage turns the flag into the showVideoAds extra for the recover, safebox or delete
     * page.
     */
    private String isShowAds = "0";
    private String isShowSafeboxAds = "0";
    private String isShowPicDeleteAds = "0";
    private HeartBeatAnimation heartBeatAnimation;
    /**
     * Set from isShow_PhotoRecovery_Switch(). It chooses between the two recover label strings in
     * initView.
     */
    private boolean isHuawei = false;
    /**
     * True while this dialog is registered with EventBusManager.
     */
    private boolean mEventRegistered = false;

    /**
     * Only the window is set up here. Views are looked up later in show(), so no view field may be
     * used before show(List, int, int, String) runs.
     */
    public PicDetailDialog(Context context, PicDetailCallBack picDetailCallBack) {
        super(context, R.style.restore_Dialog_Fullscreen);
        setContentView(R.layout.restore_photo_dialog);
        setCanceledOnTouchOutside(false);
        window = getWindow();
        window.setWindowAnimations(R.style.public_dialog_inout_anim);

        // Runs the generated injector, which assigns generalSwitchService and vpInfoService.
        ARouter.getInstance().inject(this);
        // Registers at once, and mEventRegistered records it. This lets onStart and onStop pair
        // register and unregister without registering twice.
        EventBusManager.getInstance().register(this);
        mEventRegistered = true;

        mContext = context;
        mPicDetailCallBack = picDetailCallBack;
    }

    /**
     * Caller-supplied source tag. It decides whether the video icon is visible, which analytics
     * events fire, and the pageFunction and pageScene that are sent to the VIP page.
     */
    private String comeFrom = "";

    /**
     * Opens the VIP page for one of three actions. RECOVER_TYPE and DELETE_TYPE map comeFrom to a
     * pageFunction and pageScene pair. SAFEBOX_TYPE uses fixed values. A fromType that matches
     * none of the three does nothing.
     */
    private void goToVipPage(String fromType) {
        if (PicRestoreConstants.RECOVER_TYPE.equals(fromType)) {
            boolean isRewardVideo = "1".equals(isShowAds);

            // If comeFrom matches none of the six tags, both values stay null and are still passed
            // as extras.
            String pageFunction = null;
            String pageScene = null;
            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                pageFunction = "FUNCTION_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC";
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                pageFunction = "FUNCTION_CDSC";
                pageScene = "FUNCTIONINFOTYPE_CDSC_INFO_DELETE";
            } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE";
            } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
                pageFunction = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_INFO_RESTORE";
            } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE";
            } else if ("vip_pop_comefrome_wx_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE";
            }

            // For example, comeFrom "vip_pop_comefrome_qq" sends pageFunction "FUNCTION_QQ_ZPHF"
            // with the restore scene, and toType carries comeFrom unchanged.
            ARouter.getInstance()
                    .build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", comeFrom)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isRewardVideo)
                    .navigation(getContext());
        } else if (PicRestoreConstants.SAFEBOX_TYPE.equals(fromType)) {
            // The safebox route ignores comeFrom and always sends toType
            // "vip_pop_comefrome_safebox".
            boolean isRewardVideo = "1".equals(isShowSafeboxAds);

            ARouter.getInstance()
                    .build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", "FUNCTIONINFOTYPE_ZPHF_DETAIL_BXX")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_safebox")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_safebox")
                    .withBoolean("showVideoAds", isRewardVideo)
                    .navigation(getContext());
        } else if (PicRestoreConstants.DELETE_TYPE.equals(fromType)) {
            // Same mapping as the recover branch, but with delete-specific scenes and the
            // isShowPicDeleteAds flag.
            boolean isRewardVideo = "1".equals(isShowPicDeleteAds);

            String pageFunction = null;
            String pageScene = null;
            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                pageFunction = "FUNCTION_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_INFO_DELETE";
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                pageFunction = "FUNCTION_CDSC";
                pageScene = "FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC";
            } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE";
            } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
                pageFunction = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE";
            } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE";
            } else if ("vip_pop_comefrome_wx_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE";
            }

            ARouter.getInstance()
                    .build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("toType", comeFrom)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_delete")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isRewardVideo)
                    .navigation(getContext());
        }
    }

    /**
     * Needs mVp_photo_dialog, which initView assigns, so show() calls initView first. The pager
     * opens on currentPosition as passed to show().
     */
    private void initData() {
        mAdapter = new PicPagerAdapter();
        mVp_photo_dialog.setAdapter(mAdapter);
        mVp_photo_dialog.setCurrentItem(currentPosition);
        mVp_photo_dialog.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Every scroll callback re-syncs currentPosition and the date title. Errors are
                // printed and swallowed so that scrolling continues.
                try {
                    pageChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // 切换页面时把各页的缩放还原
                    int childCount = mVp_photo_dialog.getChildCount();
                    // Resets each PhotoView child to its minimum scale, animated around focus
                    // (0,0), so a zoomed page is not left zoomed when the user returns to it.
                    for (int i = 0; i < childCount; i++) {
                        View childAt = mVp_photo_dialog.getChildAt(i);
                        if (childAt instanceof PhotoView) {
                            PhotoViewAttacher attacher = ((PhotoView) childAt).getAttacher();
                            attacher.setScale(attacher.getMinimumScale(), 0, 0, true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // noScroll stays true until setScanEnd sets it to false.
        mAdapter.notifyDataSetChanged();
        mVp_photo_dialog.noScroll = true;
    }

    /**
     * Called from show() after pageType and comeFrom are set, because both are read here. It also
     * creates heartBeatAnimation, which onStart and onStop depend on.
     */
    private void initView() {
        mVideoImageView = findViewById(R.id
                .iv_video_icon);
        // The play icon is shown only for the two video source tags.
        if ("vip_pop_comefrome_video".equals(comeFrom) || "vip_pop_comefrome_wx_video".equals(comeFrom)) {
            mVideoImageView.setVisibility(View.VISIBLE);
        } else {
            mVideoImageView.setVisibility(View.GONE);
        }
        mVideoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check calls vpInfoService.isVip() directly rather than the isVip field. A
                // missing VIP service therefore allows playback.
                if (vpInfoService == null || vpInfoService.isVip()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Uses the ImageItem's Uri when one is attached, otherwise the
                        // PicDetailInfo's own Uri.
                        ImageItem imageItem = InnerImages.get(currentPosition).getImageItem();
                        Uri uri = null;
                        if (imageItem != null) {
                            uri = imageItem.getUri();
                        } else {
                            uri = InnerImages.get(currentPosition).getUri();
                        }

                        intent.setDataAndType(uri, "video/*");
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String pageFunction = null;
                    String pageScene = null;
                    // Any comeFrom other than "vip_pop_comefrome_video" falls into the WX video
                    // values.
                    if ("vip_pop_comefrome_video".equals(comeFrom)) {
                        pageFunction = "FUNCTION_VIDEO_ZPHF";
                        pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_PLAY";
                    } else {
                        pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                        pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_PLAY";
                    }

                    ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr", "My")
                            .withString("pageFunction", pageFunction)
                            .withString("toType", comeFrom)
                            .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_video_detail_play")
                            .withBoolean("showVideoAds", false)
                            .withString("pageScene", pageScene)
                            .withString("pageStyle", "default")
                            .navigation(getContext());
                }
            }
        });
        mRl_photo_dialog_back = findViewById(R.id.rl_photo_dialog_back);
        mTv_photo_dialog_title_text = findViewById(R.id.tv_photo_dialog_title_text);
        mVp_photo_dialog = findViewById(R.id.vp_photo_dialog);
        rl_bottom = findViewById(R.id.rl_bottom);
        mRl_photo_dialog_back.setOnClickListener(this);
        // The bottom bar starts hidden and is shown only by setScanEnd.
        findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        rl_photo_dialog_back_image = findViewById(R.id.rl_photo_dialog_back_image);
        rl_photo_dialog_back_image.setColorFilter(getContext().getResources().getColor(R.color.public_white));

        mDeleteItemView = findViewById(R.id.delete_item_rlyt);
        mDeleteTextView = findViewById(R.id.rl_delete);
        mDeleteTextView.setOnClickListener(this);
        mDeleteItemView.setOnClickListener(this);
        mDeleteVipIcon = findViewById(R.id.delete_vip_icon);

        mSafeBoxItemView = findViewById(R.id.safebox_item_rlyt);
        mSafeBoxTextView = findViewById(R.id.safebox_tv);
        mSafeBoxTextView.setOnClickListener(this);
        mSafeBoxVipIcon = findViewById(R.id.safebox_vip_icon);


        mRecoverItemView = findViewById(R.id.recover_item_rlyt);
        mRecoveryTextView = findViewById(R.id.btn_fastclean_recover_pic);
        mRecoveryTextView.setOnClickListener(this);
        mRecoverVipIcon = findViewById(R.id.recover_vip_icon);

        // When the switch service is null, the flag keeps its default of false and the standard
        // recover label is used.
        if (generalSwitchService != null) {
            isHuawei = generalSwitchService.isShow_PhotoRecovery_Switch();
        }

        String recoverStr = isHuawei ? CommonApplication.getContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic_huawei) : CommonApplication.getContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic);
        mRecoveryTextView.setText(recoverStr);
        // With pageType 2, delete gets the filled theme background and the VIP badge, and recover
        // gets the outlined style. The other branch swaps them. The safebox item is hidden in both
        // branches.
        if (pageType == 2) {
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mRecoverItemView.setVisibility(View.VISIBLE);
            mDeleteVipIcon.setVisibility(View.VISIBLE);
            mRecoverVipIcon.setVisibility(View.GONE);
            mDeleteTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mRecoveryTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_btn_stroke_corner_18_pic_white));
        } else {
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mRecoverItemView.setVisibility(View.VISIBLE);
            mDeleteVipIcon.setVisibility(View.GONE);
            mRecoverVipIcon.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_btn_stroke_corner_18_pic_white));
            mRecoveryTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
        }

        // Created here rather than in the constructor, so onStart's use of it requires that show()
        // ran first.
        heartBeatAnimation = new HeartBeatAnimation();
        isShowVip();
    }

    /**
     * Recomputes isVip and the three ad flags, then refreshes the badges. For example, isOpenVip()
     * returning false sets isVip to true, so every gate is open. If the switch is on but the VIP
     * service is null, isVip is false.
     */
    private void isShowVip() {
        if (generalSwitchService != null) {
            if (generalSwitchService.isOpenVip()) {
                if (vpInfoService != null) {
                    isVip = vpInfoService.isVip();
                } else {
                    isVip = false;
                }
            } else if (!generalSwitchService.isOpenVip()) {
                isVip = true;
            }
            // The ad flags are refreshed only when the switch service exists; otherwise they keep
            // their previous values.
            isShowAds = generalSwitchService.isOpen_Resume_Either_Or() ? "1" : "0";
            isShowSafeboxAds = generalSwitchService.isOpen_Next_Either_Or() ? "1" : "0";
            isShowPicDeleteAds = generalSwitchService.isOpen_Delete_Either_Or() ? "1" : "0";
        }
        updateVipStatusUI();
    }


    /**
     * Builds one PhotoView per page from InnerImages. getItemPosition returns POSITION_NONE, so
     * notifyDataSetChanged destroys and rebuilds every live page, which picks up deletions and
     * changed VIP state.
     */
    private class PicPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return InnerImages == null ? 0 : InnerImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Refreshes currentPosition and the title as pages are created, so the title is
            // correct before any scroll happens.
            pageChange();
            PhotoView photoView = new PhotoView(mContext);
            photoView.setPadding(15, 0, 15, 0);
            // On API 23 and above, non-VIP users get a foreground drawable chosen by pageType over
            // the image. View.setForeground needs API 23, which is why the version check is there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!isVip) {
                    if (pageType == 2) {
                        photoView.setForeground(mContext.getResources().getDrawable(R.drawable.pic_delete_water_bg));
                    } else {
                        photoView.setForeground(mContext.getResources().getDrawable(R.drawable.pic_recover_water_bg));
                    }
                }
            }
            photoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            // The assignment compiles only because PicDetailInfo is an ImageSource, which the
            // class's type bound requires.
            ImageSource imageSource = InnerImages.get(position);

            // A ready in-memory bitmap is preferred. Otherwise the image loads from the Uri, or,
            // when the Uri is null, from the file path.
            if (imageSource.isBitmapReady()) {
                photoView.setImageBitmap(imageSource.getBitmap());
            } else {
                try {
                    photoView.setVisibility(View.VISIBLE);
                    if (InnerImages.get(position).getUri() != null) {
                        ImageLoaderUtils.displayUri(mContext, InnerImages.get(position).getUri(), photoView, R.drawable.public_default_black_placeholder, R.drawable.public_default_black_placeholder);
                    } else {
                        File file = new File(InnerImages.get(position).getFilePath());
                        ImageLoaderUtils.displayFile(photoView, file, R.drawable.public_default_black_placeholder, R.drawable.public_default_black_placeholder, mContext);
                    }
                } catch (Exception e) {
                    // If loading throws, for example because the file path is null, the page stays
                    // in the pager but its view is hidden.
                    photoView.setVisibility(View.GONE);
                }
            }
            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be recreated on each data change.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Does nothing on a null or empty list. Otherwise it syncs currentPosition to the pager and
     * shows the item's getDuration() value formatted as a "yyyy.MM.dd" date.
     */
    private void pageChange() {
        if (InnerImages == null || InnerImages.size() <= 0)
            return;
        currentPosition = mVp_photo_dialog.getCurrentItem();
        mTv_photo_dialog_title_text.setText(DateUtil
                .formatDate(InnerImages.get(currentPosition).getDuration(), "yyyy.MM.dd"));
    }

    /**
     * The entry point callers must use. It sets state, builds views and data in that order,
     * applies the screenshot flag based on the isVip value that initView has just computed, and
     * then opens the dialog.
     */
    public void show(List<PicDetailInfo> imageSource, int position, int pageType, String comefrom) {
        this.pageType = pageType;
        this.comeFrom = comefrom;
        this.InnerImages = imageSource;
        this.currentPosition = position;
        initView();
        initData();
        // 非会员禁止截屏
        if (!isVip) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Exceptions from opening the window, for example when the host activity is finishing, are
        // printed instead of thrown.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses when the position no longer fits the list. For example, after the only item is
     * removed, size 0 <= index 0. The adapter is notified in either case.
     */
    private void reFreshData() {
        if (InnerImages == null || currentPosition >= InnerImages.size()) {
            dismiss();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The confirm dialog is built lazily once and reused afterwards. The (Activity) cast requires
     * mContext to be an Activity.
     */
    private void showDeleteDialog() {
        if (mChooseDeleteDialog == null) {
            mChooseDeleteDialog = new ChooseDeleteDialog(mContext, new ChooseDeleteListener() {
                @Override
                public void onConfirm(Object dialogFragment) {
                    if (mPicDetailCallBack != null) {
                        // DELETE_TIMES is decremented on every confirmed delete whenever a
                        // callback exists, VIP or not; for example, 3 becomes 2.
                        int lastTime = PrefsUtil.getInstance().getInt(AdKeys.DELETE_TIMES, 0);
                        --lastTime;
                        PrefsUtil.getInstance().putInt(AdKeys.DELETE_TIMES, lastTime);
                        mPicDetailCallBack.delete(InnerImages.get(currentPosition));
                    }
                    reFreshData();

                    if (mChooseDeleteDialog != null && mChooseDeleteDialog.isShowing()) {
                        mChooseDeleteDialog.dismiss();
                    }
                }

                @Override
                public void onCancel(Object dialogFragment) {

                }

                @Override
                public void onDismiss(Object dialogFragment) {

                }
            });
        }
        ImmersionBar.with((Activity) mContext, mChooseDeleteDialog, "chooseDelete")
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Avoids calling show() again on a confirm dialog that is already visible.
        if (!mChooseDeleteDialog.isShowing()) {
            mChooseDeleteDialog.show();
        }
    }

    @Override
    public void dismiss() {
        // Casts mContext to Activity, so dismissing also requires an Activity context. The
        // callback always receives 0.
        ImmersionBar.with((Activity) mContext, this, "big").destroy();
        if (mPicDetailCallBack != null) {
            mPicDetailCallBack.dismiss(0);
        }
        currentPosition = 0;
        super.dismiss();

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Routes clicks by view id: back dismisses; delete and its row delete or open the VIP
        // page; the safebox text sends the current file to the editor; and the recover button
        // recovers the current item.
        if (vId == R.id.rl_photo_dialog_back) {
            dismiss();
        } else if (vId == R.id.rl_delete || vId == R.id.delete_item_rlyt) {
            // 快捷删除
            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                // Analytics events fire only for non-VIP users from the two picture source tags.
                if (!isVip) {
                    UMengAgent.onEvent(CommonApplication.getContext(), "PhotoRecovery_detail_click_delete");
                }
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                if (!isVip) {
                    UMengAgent.onEvent(CommonApplication.getContext(), "Deletey_detail_click_delete");
                }
            }
            // Delete is allowed for VIPs or when the stored count is above 0. For example, a
            // non-VIP with count 0 is sent to the VIP page instead. The direct path, without
            // confirmation, leaves DELETE_TIMES unchanged.
            int leftTimes = PrefsUtil.getInstance().getInt(AdKeys.DELETE_TIMES, 0);
            if (isVip || leftTimes > 0) {
                if (showDeleteDialog) {
                    showDeleteDialog();
                } else {
                    startDelete();
                    reFreshData();
                }
            } else {
                goToVipPage(PicRestoreConstants.DELETE_TYPE);
            }

        } else if (vId == R.id.safebox_tv) {
            // 保密箱
            if (AppUtils.isFastClick()) {
                return;
            }
            // Non-VIP users spend one SAFEBOX_TIMES use; for example, 1 becomes 0, which blocks
            // the next attempt.
            int leftTimes = PrefsUtil.getInstance().getInt(AdKeys.SAFEBOX_TIMES, 0);
            if (isVip || leftTimes > 0) {
                if (!isVip) {
                    leftTimes = PrefsUtil.getInstance().getInt(AdKeys.SAFEBOX_TIMES, 0);
                    --leftTimes;
                    PrefsUtil.getInstance().putInt(AdKeys.SAFEBOX_TIMES, leftTimes);
                }
                // Sends a single-item list holding the current item's file path to the editor
                // screen under the key "pickerResult".
                ArrayList<ImageItem> photos = new ArrayList<>();
                ImageItem item = new ImageItem();
                item.setPath(InnerImages.get(currentPosition).getFilePath());
                photos.add(item);
                ARouter.getInstance().
                        build("/imgeditor/EditorImgViewActivity")
                        .withSerializable("pickerResult", photos).
                        navigation(mContext);
                // Finishes the host activity after navigating, but only when mContext is an
                // Activity.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else {
                goToVipPage(PicRestoreConstants.SAFEBOX_TYPE);
            }
        } else if (vId == R.id.btn_fastclean_recover_pic) {
            // The count is read before the analytics events. A non-VIP with RECOVER_TIMES 2
            // recovers and is left with 1.
            int leftTimes = PrefsUtil.getInstance().getInt(AdKeys.RECOVER_TIMES, 0);
            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                if (!isVip) {
                    UMengAgent.onEvent(CommonApplication.getContext(), "PhotoRecovery_detail_click_recovery");
                }
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                if (!isVip) {
                    UMengAgent.onEvent(CommonApplication.getContext(), "Delete_detail_click_recovery");
                }
            }
            if (isVip || leftTimes > 0) {
                UMengAgent.onEvent(CommonApplication.getContext(),
                        "PhotoRecovery_home_vip_click_recover");
                if (!isVip) {
                    leftTimes = PrefsUtil.getInstance().getInt(AdKeys.RECOVER_TIMES, 0);
                    --leftTimes;
                    PrefsUtil.getInstance().putInt(AdKeys.RECOVER_TIMES, leftTimes);
                }
                if (mPicDetailCallBack != null) {
                    mPicDetailCallBack.recover(InnerImages.get(currentPosition));
                }
                dismiss();
            } else {
                goToVipPage(PicRestoreConstants.RECOVER_TYPE);
            }
        }
    }

    /**
     * Does nothing without a callback. Otherwise it deletes the current item, rebuilds the pages
     * and dismisses, which resets currentPosition to 0.
     */
    private void startDelete() {
        if (mPicDetailCallBack != null) {
            mPicDetailCallBack.delete(InnerImages.get(currentPosition));
            refreshAdapter();
            dismiss();
        }
    }

    /**
     * Re-registers for events if onStop unregistered them, then pulses whichever action pageType
     * made primary.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mEventRegistered) {
            EventBusManager.getInstance().register(this);
            mEventRegistered = true;
        }
        if (pageType == 2) {
            heartBeatAnimation.startAnimation(mDeleteItemView);
        } else {
            heartBeatAnimation.startAnimation(mRecoverItemView);
        }
    }

    /**
     * Unregistering here means the video and VIP events are not received while the dialog is
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        heartBeatAnimation.stopAnimation();
        if (mEventRegistered) {
            EventBusManager.getInstance().unregister(this);
            mEventRegistered = false;
        }
    }

    /**
     * 刷新列表和标题
     */
    public void refreshAdapter() {
        // Safe to call before show(); with no adapter or list it does nothing.
        if (mAdapter != null && InnerImages != null) {
            mAdapter.notifyDataSetChanged();
            pageChange();
        }
    }


    /**
     * Needs the views that show() assigns, so calling it earlier throws NullPointerException. It
     * reveals the bottom bar and title and clears noScroll.
     */
    public void setScanEnd(boolean scanEnd) {
        this.scanEnd = scanEnd;
        rl_bottom.setVisibility(View.VISIBLE);
        mTv_photo_dialog_title_text.setVisibility(View.VISIBLE);
        mVp_photo_dialog.noScroll = false;
    }

    /**
     * Takes effect on the next delete click.
     */
    public void setShowDeleteDialog(boolean showDeleteDialog) {
        this.showDeleteDialog = showDeleteDialog;
    }

    /**
     * Lets a page supply an in-memory bitmap. When isBitmapReady() is false, the adapter loads the
     * image from a Uri or a file path instead.
     */
    public interface ImageSource {
        Bitmap getBitmap();

        boolean isBitmapReady();
    }

    /**
     * Shows VIP badges on locked actions for non-VIP users and hides all of them for VIPs, then
     * updates the delete label.
     */
    private void updateVipStatusUI() {
        if (!isVip) {
            int leftDeleteTimes = PrefsUtil.getInstance().getInt(AdKeys.DELETE_TIMES, 0);
            PrefsUtil.getInstance().getInt(AdKeys.RECOVER_TIMES, 0);
            mSafeBoxVipIcon.setVisibility(View.GONE);
            if (pageType == 2) {
                // For a non-VIP with pageType 2, DELETE_TIMES 1 hides the delete badge, while 0
                // shows it.
                mDeleteVipIcon.setVisibility(leftDeleteTimes > 0 ? View.GONE : View.VISIBLE);
                mRecoverVipIcon.setVisibility(View.GONE);
            } else {
                mDeleteVipIcon.setVisibility(View.GONE);
                mRecoverVipIcon.setVisibility(leftDeleteTimes > 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            mDeleteVipIcon.setVisibility(View.GONE);
            mRecoverVipIcon.setVisibility(View.GONE);
            mSafeBoxVipIcon.setVisibility(View.GONE);
        }
        showTipsForUsesTimeStatus();
    }


    /**
     * 视频看完事件
     */
    @Subscriber(tag = "safebox_video_success_message", mode = ThreadMode.MAIN)
    public void onVideoSuccessEvent(EventMessage messageEvent) {
        // Refreshes VIP status first, then spends one use of the counter that matches the message
        // type: 2 recovers with RECOVER_TIMES, 3 deletes with DELETE_TIMES, 8 recovers with
        // EXTRA_RECOVER_TIMES and 9 deletes with EXTRA_DELETE_TIMES.
        isShowVip();
        // For example, type 2 with RECOVER_TIMES 1 recovers the current item, stores 0 and
        // dismisses. Without a callback, nothing is spent.
        if (messageEvent != null && messageEvent.type == 2) {
            int leftCount = PrefsUtil.getInstance().getInt(AdKeys.RECOVER_TIMES, 0);
            if (leftCount > 0) {
                if (mPicDetailCallBack != null) {
                    mPicDetailCallBack.recover(InnerImages.get(currentPosition));
                    --leftCount;
                    PrefsUtil.getInstance().putInt(AdKeys.RECOVER_TIMES, leftCount);
                    dismiss();
                }
            }
        } else {
            // The delete types decrement the counter before startDelete runs, so the count drops
            // even when there is no callback.
            if (messageEvent != null && messageEvent.type == 3) {
                int leftCount = PrefsUtil.getInstance().getInt(AdKeys.DELETE_TIMES, 0);
                if (leftCount > 0) {
                    int leftTimes = PrefsUtil.getInstance().getInt(AdKeys.DELETE_TIMES, 0);
                    --leftTimes;
                    PrefsUtil.getInstance().putInt(AdKeys.DELETE_TIMES, leftTimes);
                    startDelete();
                    reFreshData();
                }
            }
        }
        // A separate if-chain from the one above, but any single type value still matches at most
        // one of the four branches.
        if (messageEvent != null && messageEvent.type == 8) {
            int leftCount = PrefsUtil.getInstance().getInt(AdKeys.EXTRA_RECOVER_TIMES, 0);
            if (leftCount > 0) {
                if (mPicDetailCallBack != null) {
                    mPicDetailCallBack.recover(InnerImages.get(currentPosition));
                    --leftCount;
                    PrefsUtil.getInstance().putInt(AdKeys.EXTRA_RECOVER_TIMES, leftCount);
                    dismiss();
                }
            }
        } else {
            if (messageEvent != null && messageEvent.type == 9) {
                int leftCount = PrefsUtil.getInstance().getInt(AdKeys.EXTRA_DELETE_TIMES, 0);
                if (leftCount > 0) {
                    int leftTimes = PrefsUtil.getInstance().getInt(AdKeys.EXTRA_DELETE_TIMES, 0);
                    --leftTimes;
                    PrefsUtil.getInstance().putInt(AdKeys.EXTRA_DELETE_TIMES, leftTimes);
                    startDelete();
                    reFreshData();
                }
            }
        }

    }

    /**
     * 开通会员成功事件
     */
    @Subscriber(tag = "safebox_vip_success_message", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(EventMessage messageEvent) {
        // Re-reads VIP status so the badges and the delete label change. The screenshot flag and
        // the page foregrounds keep the values set when the dialog was shown.
        isShowVip();
    }


    /**
     * Changes only the delete label, and only for pageType 2 with a positive DELETE_TIMES.
     */
    private void showTipsForUsesTimeStatus() {
        if (pageType == 1) {
            int leftTimes = PrefsUtil.getInstance().getInt(AdKeys.RECOVER_TIMES, 0);
        } else if (pageType == 2) {
            int leftTimes = PrefsUtil.getInstance().getInt(AdKeys.DELETE_TIMES, 0);
            // For example, a count of 3 sets the label to "免费彻底删除3张". A count of 0 leaves the
            // current text in place.
            if (leftTimes > 0) {
                mDeleteTextView.setText("免费彻底删除"+leftTimes+"张");
            }
        }
    }
}
