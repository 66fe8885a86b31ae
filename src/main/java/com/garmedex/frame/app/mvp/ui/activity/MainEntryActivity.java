/*
 * Routes the app at launch and has no screen content of its own. It logs a click event, injects
 * its providers for some package types, and 50 ms later picks a destination and finishes itself.
 * If the calculator value provider has a non-empty value and the protocol was accepted, it opens
 * the calculator screen directly. Otherwise it fires a switch-config request, builds an intent to
 * the protocol or splash screen, and starts it either at once or after 600 ms, depending on the
 * stored version code. The switch request outlives this activity and only writes its result into
 * PrefsUtil.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.permissionsdk.sdk23permission.PermissionStatus;
import com.garmedex.armscomponent.commonsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonservice.valueservice.ValueHolderProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.garmedex.frame.app.config.SplashActivityProvider;
import com.garmedex.frame.app.config.SwitchConfigProvider;
import com.garmedex.frame.app.mvp.model.api.SwitchApiService;
import com.garmedex.frame.app.mvp.model.api.SwitchRepository;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

public class MainEntryActivity extends BaseActivity {

    @Autowired(name = "/calculator/service/SecretInfoService")
    ValueHolderProvider secretInfoService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getInstance(), "table_normal_click_logo");
        // Injection runs only for these two package types; for any other type secretInfoService
        // stays null, and jumpToNextPage always takes the else branch.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PIC || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PICMONKEY) {
            ARouter.getInstance().inject(this);
        }
        // Posting the routing call delays it by 50 ms, so it runs on the UI thread after initData
        // has returned.
        getWindow().getDecorView().postDelayed(() -> jumpToNextPage(), 50);

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    private void jumpToNextPage() {
        Timber.tag(Logger.acan).d(" MainEntryActivity mSecretInfoService " + secretInfoService);
        // All three conditions must hold: a provider, a non-empty stored value, and the
        // key_agree_protocol flag. If any one is missing, routing falls through to the protocol or
        // splash path.
        if (secretInfoService != null && !TextUtils.isEmpty(secretInfoService.getValueHolder().getValue()) && PrefsUtil.getInstance().getBoolean("key_agree_protocol", false)) {
            ARouter.getInstance()
                    .build("/calculator/CalMainActivity")
                    .withInt("cal_main_from", 2)
                    .navigation(this);
            // Finishing right after navigating, with a zero transition, removes this screen from
            // the back stack without an animation.
            MainEntryActivity.this.finish();
            overridePendingTransition(0, 0);
        } else {
            SwitchBean switchBean = SwitchConfigProvider.createSwitchBean(AppUtils.getCurrentPackageType());
            HttpCommonDataUtil.getHttpCommentBean(switchBean);
            // The request is asynchronous; the intent below is started without waiting for its
            // result.
            requestSwitchConfig(switchBean);
            Intent intent = new Intent(MainEntryActivity.this, getNextClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only a non-protocol target gets the ENTRANCE_KEY bundle with jump entrance 1;
            // ProtocolActivity is started without it.
            if (getNextClass()!=ProtocolActivity.class){
                Bundle bundle = new Bundle();
                bundle.putSerializable("ENTRANCE_KEY",new EntranceEntity().setJumpEntrance(1));
                intent.putExtra(BaseViewModel.ParameterField.BUNDLE, bundle);
            }
            // The stored PUBLIC_VESIONCODE defaults to the current version_code, so a first launch
            // and a launch whose stored value matches both start immediately. Only a stored value
            // that differs goes through the 600 ms delay. Either way the current version_code is
            // then stored.
            if (PrefsUtil.getInstance().getString("PUBLIC_VESIONCODE", CommonApplication.getInstance().getResources().getString(R.string.version_code)).equals
                    (CommonApplication.getInstance().getResources().getString(R.string.version_code))) {
                PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE", CommonApplication.getInstance().getResources().getString(R.string.version_code));
                startActivity(intent);
                MainEntryActivity.this.finish();
                overridePendingTransition(0, 0);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE", CommonApplication.getInstance().getResources().getString(R.string.version_code));
                        startActivity(intent);
                        MainEntryActivity.this.finish();
                        overridePendingTransition(0, 0);
                    }
                }, 600);

            }
        }

    }

    /**
     * Sends the switch bean through SwitchApiService on the io scheduler and handles the reply on
     * the main thread; it returns at once when no AppComponent is available. Errors are only
     * logged. A reply is stored under switchKeyInfo only when its code is the string 200, so any
     * other code leaves the earlier stored config in place.
     */
    public void requestSwitchConfig(SwitchBean bean){
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getInstance());
        if (appComponent==null) return;
        appComponent.repositoryManager().obtainRetrofitService(SwitchApiService.class)
                .findSwitchConfig(SwitchRepository.getInstance().buildRequestBody(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler.builder().with(CommonApplication.getInstance()).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Timber.tag("hbq5").i("=MainEntryActivity==err==");
                    }
                }).build()) {
                    @Override
                    public void onNext(GeneralSwitchBean entity) {
                        if (entity.getCode().equals("200")) {
                            Timber.tag("hbq5").i("MainEntryActivity==success200==");
                            PrefsUtil.getInstance().putObject("switchKeyInfo", entity);
                        }
                    }
                });
    }


    /**
     * Picks the next screen in this order: ProtocolActivity if the protocol was not accepted;
     * ProtocolActivity again if phone-state or storage permission is missing and
     * KEY_INSERT_PROTOCOL is false; otherwise the class from SplashActivityProvider. Example:
     * accepted, storage denied and flag false gives ProtocolActivity; the same with the flag true
     * gives the splash class.
     */
    public Class getNextClass() {
        boolean agreeProtocal = PrefsUtil.getInstance().getBoolean("key_agree_protocol", false);
        if (!agreeProtocal) {
            Logger.d(Logger.acan, "MainEntryActivity", "getNexClass ProtocolActivity ");
            return ProtocolActivity.class;
        }
        boolean isFirstPermission = !PermissionStatus.hasPhoneStatePermission();
        boolean isSecondPermission = !PermissionStatus.hasStoragePermission();
        boolean isInsertProtocol = PrefsUtil.getInstance().getBoolean("KEY_INSERT_PROTOCOL", false);
        if ((isFirstPermission || isSecondPermission) && !isInsertProtocol) {
            Logger.d(Logger.acan, "MainEntryActivity", "getNexClass ProtocolActivity Permission ");
            return ProtocolActivity.class;
        }
        return SplashActivityProvider.getSplashActivityClass();
    }

}
