/*
 * Holds the state and actions of the first-launch protocol screen. onCreate checks the stored
 * agreement flag: once agreed it goes straight to the splash page, otherwise it shows the protocol
 * and builds the title and two texts whose document titles become links to web pages. Agreeing,
 * from the protocol dialog or from the exit dialog shown after a refusal, stores the flags, starts
 * the SDKs, sends two startup requests and leaves for the splash page, while exiting from the exit
 * dialog ends the process. Home-key and recent-apps presses relayed by the activity report a close
 * event at most once between resumes.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.permissionsdk.sdk23permission.PermissionItemDecoration;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.OaidHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.task.TaskDispatcher;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.app.task.AdConfigHelper;
import com.garmedex.frame.app.app.task.OaidInitTask;
import com.garmedex.frame.app.app.task.OaidReadyFinalTask;
import com.garmedex.frame.app.app.task.OaidReadyTask;
import com.garmedex.frame.app.config.SplashActivityProvider;
import com.garmedex.frame.app.config.SwitchConfigProvider;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.garmedex.frame.app.mvp.model.api.SwitchApiService;
import com.garmedex.frame.app.mvp.model.api.SwitchRepository;
import com.garmedex.frame.app.push.UmengPushInitializer;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import timber.log.Timber;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class ProtocolViewModel extends BaseViewModel {
    /**
     * Bound by the layout; these texts are built only in onCreate, and only when the protocol has
     * not been agreed.
     */
    public ObservableField<SpannableString> privacyContent = new ObservableField<>();
    public ObservableField<SpannableString> privacyTitle = new ObservableField<>();
    public ObservableField<SpannableString> warmTipContent = new ObservableField<>();
    /**
     * protocolVisible and exitDialogVisible drive the two dialogs; onDisagreeClick swaps from the
     * first to the second, and the activity's back key reads both.
     */
    public ObservableField<Boolean> protocolVisible = new ObservableField<>(true);
    public ObservableField<Boolean> exitDialogVisible = new ObservableField<>(false);
    /**
     * Field initializers run after super(application), so getApplication() already returns the
     * application here.
     */
    public ObservableField<PermissionItemDecoration> permissionDecoration = new ObservableField<>(new PermissionItemDecoration(getApplication()));
    /**
     * empowerFlag and syspageFlag are only read in this class, to choose which events are
     * reported.
     */
    public ObservableField<Boolean> empowerFlag = new ObservableField<>(false);
    /**
     * Observed by ProtocolActivity, where each value starts a permission request.
     */
    public SingleLiveEvent<Boolean> permissionEvent = new SingleLiveEvent<>();
    public ObservableField<Boolean> syspageFlag = new ObservableField<>(false);
    /**
     * Set by the first home-key or recent-apps press and cleared in onResume, so each trip away
     * from the screen reports once.
     */
    boolean closeReported;


    public ProtocolViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Wraps content and makes four document titles clickable, each opening SimpleWebActivity with
     * its own URL resource and header. Each start index comes from indexOf on the bracketed title,
     * and the span length is that title's length with both brackets, for example 6 for the privacy
     * policy title. If a title is absent its index is -1, setSpan throws, and the catch returns
     * the string with only the spans set before that point.
     */
    private SpannableString buildProtocolSpan(String content, final int privacyStartIndex, final int userAgreementStartIndex,
                                              final int memberStartIndex, final int sdkListStartIndex, final int personalInfoDisplayListStartIndex){
        SpannableString spannableString = null;
        try{
            spannableString = new SpannableString(content);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Drops a repeat tap that AppUtils counts as too fast, so one tap opens one
                    // page.
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String privacyPolicyUrl = getApplication().getString(R.string.user_privacy_policy_default_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    // Started from the application context, which has no task of its own, so
                    // Android needs FLAG_ACTIVITY_NEW_TASK here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // SimpleWebActivity receives the page address under webView and the header
                    // text under title.
                    intent.putExtra("webView", privacyPolicyUrl);
                    intent.putExtra("title", "隐私政策");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Sets the color after super so every link shares the protocol URL color with
                    // an underline.
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);    //下划线
                }
            }, privacyStartIndex, privacyStartIndex+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Same pattern for the user agreement; its bracketed title is 8 characters long.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String userAgreementUrl = getApplication().getString(R.string.app_user_agreement_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", userAgreementUrl);
                    intent.putExtra("title", "用户服务协议");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);    //下划线
                }
            }, userAgreementStartIndex, userAgreementStartIndex+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The bracketed SDK list title is 10 characters long.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String thirdSdkListUrl = getApplication().getString(R.string.other_info_share_list_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", thirdSdkListUrl);
                    intent.putExtra("title", "第三方SDK列表");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);    //下划线
                }
            }, sdkListStartIndex, sdkListStartIndex+10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The bracketed personal-information list title is 12 characters long.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String personalInfoListUrl = getApplication().getString(R.string.personal_info_display_list_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", personalInfoListUrl);
                    intent.putExtra("title", "收集个人信息明示清单");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);    //下划线
                }
            }, personalInfoDisplayListStartIndex, personalInfoDisplayListStartIndex + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            // The string is still returned after a failure; callers skip the update only when
            // construction failed and the value is still null.
            e.printStackTrace();
        }

        return spannableString;
    }

    /**
     * Both requests run after agreement without feeding any result back into the screen.
     */
    @SuppressLint("CheckResult")
    private void requestStartupData() {
        fetchSwitchConfig();
        reportActivation();
    }

    @SuppressLint("CheckResult")
    private void fetchSwitchConfig() {
        // Without the AppComponent there is no Retrofit service to call, so the fetch is skipped
        // without notice.
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        if (appComponent == null) {
            return;
        }
        SwitchBean request = SwitchConfigProvider.createSwitchBean(AppUtils.getCurrentPackageType());
        // The request goes through HttpCommonDataUtil before being turned into the body, so
        // whatever that sets on it is sent too.
        HttpCommonDataUtil.getHttpCommentBean(request);
        appComponent.repositoryManager().obtainRetrofitService(SwitchApiService.class).findSwitchConfig(SwitchRepository.getInstance().buildRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler.builder()
                        .with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            // Errors are swallowed, so a failed fetch leaves the screen and
                            // navigation unaffected.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {}
                        }).build()) {
                    @Override
                    public void onNext(GeneralSwitchBean result) {
                        // Only a 200 code is stored under switchKeyInfo; any other response leaves
                        // earlier stored config in place.
                        if (result.getCode().equals("200")) {
                            PrefsUtil.getInstance().putObject("switchKeyInfo", result);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void reportActivation() {
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        if (appComponent == null) {
            return;
        }
        // Built the same way as the switch request, from a fresh PayCommentBean passed through
        // HttpCommonDataUtil.
        PayCommentBean request = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(request);
        appComponent.repositoryManager().obtainRetrofitService(SwitchApiService.class).activate(SwitchRepository.getInstance().buildRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                        .with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Errors and success are only logged; activation never affects
                                // navigation.
                                Timber.tag("devtag").d("=reportActivationInit ===err==" + t.getMessage());
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipInfoList result) {
                        Timber.tag("devtag").d("=reportActivationInit ===onNext==" );
                    }
                });
    }

    /**
     * The warm-tip template takes the app name in two places, so appName is passed twice.
     */
    private void buildWarmTip() {
        String appName = getApplication().getResources().getString(R.string.public_app_name);
        String warmTipContentTemplate = getApplication().getResources().getString(R.string.frame_text_warm_tip_content);
        String mWarmTipContent = String.format(Locale.getDefault(), warmTipContentTemplate, appName, appName);
        // Indices are taken from the formatted text, after the app name is inserted, so they line
        // up with what is shown.
        int privacyStartIndex = mWarmTipContent.indexOf("《隐私政策》");
        int userAgreementStartIndex = mWarmTipContent.indexOf("《用户服务协议》");
        int memberStartIndex = mWarmTipContent.indexOf("《会员协议》");
        int sdkListStartIndex = mWarmTipContent.indexOf("《第三方SDK列表》");
        int personalInfoDisplayListStartIndex = mWarmTipContent.indexOf("《收集个人信息明示清单》");
        SpannableString spannableString = buildProtocolSpan(mWarmTipContent, privacyStartIndex, userAgreementStartIndex, memberStartIndex, sdkListStartIndex, personalInfoDisplayListStartIndex);
        if(spannableString != null) {
            this.warmTipContent.set(spannableString);
        }
    }

    private void buildPrivacyContent() {
        String appName = getApplication().getResources().getString(R.string.public_app_name);
        String privacyContentTemplate = getApplication().getResources().getString(R.string.frame_text_private_content);
        // Same link building as buildWarmTip, but this template takes the app name once.
        String mPrivacyContent = String.format(Locale.getDefault(), privacyContentTemplate, appName);
        int privacyStartIndex = mPrivacyContent.indexOf("《隐私政策》");
        int userAgreementStartIndex = mPrivacyContent.indexOf("《用户服务协议》");
        int memberStartIndex = mPrivacyContent.indexOf("《会员协议》");
        int sdkListStartIndex = mPrivacyContent.indexOf("《第三方SDK列表》");
        int personalInfoDisplayListStartIndex = mPrivacyContent.indexOf("《收集个人信息明示清单》");
        SpannableString spannableString = buildProtocolSpan(mPrivacyContent, privacyStartIndex, userAgreementStartIndex, memberStartIndex, sdkListStartIndex, personalInfoDisplayListStartIndex);
        if(spannableString != null) {
            this.privacyContent.set(spannableString);
        }
    }

    public void onHomeKeyPressed() {
        // Only the first press after a resume reports; a home press followed by a recent-apps
        // press counts once.
        if (!closeReported) {
            closeReported = true;
            if (empowerFlag.get()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_empower_closeprocess");
            }
            // When both flags are set, both events are sent.
            if (syspageFlag.get()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_syspage_closeprocess");
            }
        }
    }

    /**
     * Same once-per-resume reporting as onHomeKeyPressed, shared through closeReported.
     */
    public void onRecentAppsPressed() {
        if (!closeReported) {
            closeReported = true;
            if (empowerFlag.get()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_empower_closeprocess");
            }
            // open_syspage_closeprocess
            if (syspageFlag.get()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_syspage_closeprocess");
            }
        }
    }

    private void buildPrivacyTitle() {
        String appName = getApplication().getResources().getString(R.string.public_app_name);
        String privacyTitleTemplate = getApplication().getResources().getString(R.string.frame_text_private_title);
        String mPrivacyTitle = String.format(Locale.getDefault(), privacyTitleTemplate, appName);
        // Has no links, but is wrapped as a SpannableString to match the field type.
        this.privacyTitle.set(new SpannableString(mPrivacyTitle));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate() {
        super.onCreate();
        // Written on every creation, before the agreement check.
        PrefsUtil.getInstance().putBoolean("KEY_INSERT_PROTOCOL", true);
        boolean hasAgreed = PrefsUtil.getInstance().getBoolean("key_agree_protocol", false);
        // An earlier agreement hides both dialogs and moves on, so the texts are never built.
        if (hasAgreed) {
            protocolVisible.set(false);
            exitDialogVisible.set(false);
            enterApp();
        } else {
            // First-time path: reports the show event and builds the three bound texts.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_show");
            protocolVisible.set(true);
            buildPrivacyContent();
            buildWarmTip();
            buildPrivacyTitle();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rearms the close report each time the screen comes back.
        closeReported = false;
    }

    /**
     * Agreement from the exit dialog; it passes that dialog to initAppSdk, since onDisagreeClick
     * already hid the protocol dialog.
     */
    public void onDetainAgreeClick() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_detain_agreeclick");
        PrefsUtil.getInstance().putBoolean("USER_AGREEMENT", true);
        PrefsUtil.getInstance().putBoolean("key_agree_protocol",true);
        initAppSdk(exitDialogVisible);
    }

    public void onDetainExitClick() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_detain_exitclick");
        exitDialogVisible.set(false);
        // Ends the process without writing the agreement keys, so the next launch shows the
        // protocol again.
        System.exit(0);
    }

    /**
     * Writes the same two agreement keys as onDetainAgreeClick.
     */
    public void onAgreeClick() {
        PrefsUtil.getInstance().putBoolean("USER_AGREEMENT", true);
        PrefsUtil.getInstance().putBoolean("key_agree_protocol",true);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_agreeclick");
        initAppSdk(protocolVisible);
    }

    /**
     * Shared tail of both agree paths: hides whichever dialog field is passed, then starts the
     * SDKs and startup requests before leaving. The parameter shadows the protocolVisible field,
     * which is how onDetainAgreeClick hides the exit dialog through it.
     */
    private void initAppSdk(ObservableField<Boolean> protocolVisible) {
        protocolVisible.set(false);
        initSdks();
        requestStartupData();
        enterApp();
    }

    /**
     * What the agreement allows to start: push init on its own thread and the OAID task chain. The
     * agree click runs it, and the application on every later launch once "key_agree_protocol" is
     * stored.
     */
    public static void initSdks() {
        // Push init runs on its own background thread, so it does not hold up the OAID chain or
        // the jump to splash.
        new Thread(() -> {
            UmengPushInitializer.init(CommonApplication.getAppContext());
        }).start();

        TaskDispatcher.init(CommonApplication.getAppContext());
        // The second chain is queued only when the OAID callback fires, so OaidReadyTask,
        // AdConfigHelper and OaidReadyFinalTask wait for the id; if the callback never comes they
        // never run.
        TaskDispatcher.createInstance().addTask(new OaidInitTask(new OaidHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid) {
                TaskDispatcher.createInstance().addTask(new OaidReadyTask())
                        .addTask(new AdConfigHelper())
                        .addTask(new OaidReadyFinalTask())
                        .start();
            }
        })).start();
    }

    public void onDisagreeClick() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_disagreeclick");
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open__protocol_detainshow");
        // Swaps the protocol dialog for the exit dialog, from which onDetainAgreeClick or
        // onDetainExitClick continues.
        protocolVisible.set(false);
        exitDialogVisible.set(true);
    }

    /**
     * Every way off the screen ends here: the splash page is started and this screen finished,
     * then onBackPressed from BaseViewModel is called.
     */
    public void enterApp() {
        //跳转
        jumpToSplash();
        onBackPressed();
    }


    public void jumpToSplash() {
        Bundle bundle = new Bundle();
        // The entrance value travels in the bundle under ENTRANCE_KEY for the splash page to read.
        EntranceEntity entranceEntity = new EntranceEntity().setJumpEntrance(2);
        bundle.putSerializable("ENTRANCE_KEY", entranceEntity);

        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page");
        //跳转启动页
        startActivity(SplashActivityProvider.getSplashActivityClass(), bundle);
        // Finishing here keeps the protocol screen off the back stack once the splash page is up.
        finish();
    }
}
