/*
 * Shows the photo-recovery home screen around a single button. onViewCreated injects the switch
 * provider, finds the button, runs the base setup hooks, labels the button from the
 * "show-photoRecovery" switch and installs a click handler that shrinks the button and calls
 * PicMainViewModel.onPhotoRecoveryClick. initData hands the hosting activity to the view model,
 * and onResume restyles the status bar.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.picrestore.BR;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainBinding;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;

@Route(path = "/restore/PicMainFragment")
public class PicMainFragment extends BaseFragment<RestoreFragmentPicMainBinding, PicMainViewModel> {
    //开关服务
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;
    /**
     * Stays "0" unless a "show-photoRecovery" switch entry overwrites it; only updateButtonText
     * reads or writes it.
     */
    private String status = "0";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before updateButtonText; otherwise generalSwitchService is still
        // null and the label keeps its layout text.
        ARouter.getInstance().inject(this);
        // Assigned before updateButtonText and the click listener, both of which dereference it.
        scrollButton = view.findViewById(R.id.mScrollRecyclerViewButton);

        initView();

        bindViewModel();

        initViewObserver();
        //更新按钮文字
        updateButtonText();

        scrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击时按钮缩小到 90%，以中心为基点
                ScaleAnimation animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(200);
                // Keeps the button at 90% once the 200 ms shrink ends instead of snapping back to
                // full size.
                animation.setFillAfter(true);
                scrollButton.startAnimation(animation);
                viewModel.onPhotoRecoveryClick();
            }
        });
    }

    /**
     * Walks every switch entry; a "show-photoRecovery" entry with status "1" gets the string
     * resource, any other status gets the fixed Chinese text, and if several entries match, the
     * last one decides. With no provider, no data or no match, the button text is left untouched.
     */
    private void updateButtonText() {
        if (generalSwitchService!=null){
            if (generalSwitchService.getSwitchInfo() != null && generalSwitchService.getSwitchInfo().getData() != null) {
                for (int i = 0; i < generalSwitchService.getSwitchInfo().getData().size(); i++) {
                    String code = generalSwitchService.getSwitchInfo().getData().get(i).getCode();
                    if ("show-photoRecovery".equals(code)) {
                        status = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                        if ("1".equals(status)) {
                            scrollButton.setText(getResources().getString(R.string.restore_pic_serch_title));
                        } else {
                            scrollButton.setText("一键恢复照片");
                        }
                    }
                }
            }
        }
    }

    private Button scrollButton;

    @Override
    public int getVariableId() {
        return BR.state;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.restore_fragment_pic_main;
    }

    @Override
    public void initViewObserver() {

    }

    @Override
    public void initViewListeners() {
    }


    @Override
    public void initData() {
        // Stores the hosting activity in the view model's activity holder.
        viewModel.activity.set(getActivity());

    }

    @Override
    public void onResume() {
        // Reapplied on every resume, before super.onResume, so returning from another screen
        // restores this status bar colour and dark icons.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_B6B8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();


    }
}
