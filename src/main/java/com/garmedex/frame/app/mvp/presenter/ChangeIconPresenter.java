/*
 * Presenter behind the icon-picker grid. It builds twelve ChangeIconBean entries into the injected
 * iconList and marks the entry whose alias matches the one saved in preferences, or the first
 * entry when none is saved. After that, each tap leaves only the tapped entry selected. The
 * adapter, the list and the other fields are set by ChangeIconPresenterFactory after construction,
 * so setupIconGrid must run only after injection and while the view's activity is available. Each
 * selection is reported to the view through selectTab and redrawn with notifyDataSetChanged.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.garmedex.frame.app.vippay.VipPayPresenter;
import com.garmedex.frame.app.vippay.VipPayView;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ChangeIconPresenter extends BasePresenter<VipPayPresenter, VipPayView> {

    RxErrorHandler rxErrorHandler;
    com.jess.arms.integration.AppManager appManager;
    Application application;
    /**
     * Set by the factory after construction; setupIconGrid replaces its item-click listener each
     * time it runs.
     */
    ChangeIconAdapter adapter;
    /**
     * Filled by buildIconList and read by the click listener. It must be non-null before
     * setupIconGrid runs, because buildIconList adds to it without a check.
     */
    List<ChangeIconBean> iconList;

    public ChangeIconPresenter(VipPayPresenter vipPayPresenter, VipPayView vipPayView) {
        super(vipPayPresenter, vipPayView);
    }

    /**
     * The entries are built before the click handler is installed, so taps always act on a filled
     * list.
     */
    public void setupIconGrid() {
        buildIconList();
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
                // Example: tapping position 3 of 12 sets item 3 selected and clears the other 11.
                // A position past the end skips the reselection, but the view is still told about
                // the tap and the grid still redraws.
                if (iconList != null && iconList.size() > position) {
                    for (int i = 0; i < iconList.size(); i++) {
                        if (i == position) {
                            iconList.get(i).setSelected(true);
                        } else {
                            iconList.get(i).setSelected(false);
                        }
                    }
                }
                // Called after the flags are updated, so the view sees the new selection state.
                mRootView.selectTab(position);
                // A full refresh is used because the item that was selected before can be anywhere
                // in the list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Fills the list with the twelve selectable launcher icons and marks the current one
    private void buildIconList() {
        // A null or empty value means no icon has been chosen yet; in that case the entry at index
        // 0 is selected.
        String currentAlias = PrefsUtil.getInstance().getString("current_alias_key");

        ChangeIconBean changeIconBean;
        // The loop index is also the entry's position. Each branch sets a drawable, a title read
        // from the activity's resources and an alias string.
        for (int index = 0; index < 12; index++) {
            changeIconBean = new ChangeIconBean();
            changeIconBean.setPosition(index);
            if (index == 0) {
                changeIconBean.setDrawable(R.drawable.app_logo);
                // Every branch reads resources through mRootView's activity, so that activity must
                // be live while the list is built.
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(
                        R.string.public_app_name));
                changeIconBean.setAlias(".defaultAlias");
            } else if (index == 1) {
                changeIconBean.setDrawable(R.drawable.frame_calculator_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calculator));
                changeIconBean.setAlias(".calculatorAlias");
            } else if (index == 2) {
                changeIconBean.setDrawable(R.drawable.frame_notepad_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_notepad));
                changeIconBean.setAlias(".notepadAlias");
            } else if (index == 3) {
                changeIconBean.setDrawable(R.drawable.frame_compass_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_compass));
                changeIconBean.setAlias(".compassAlias");
            } else if (index == 4) {
                changeIconBean.setDrawable(R.drawable.frame_weather_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_weather));
                changeIconBean.setAlias(".weatherAlias");
            } else if (index == 5) {
                changeIconBean.setDrawable(R.drawable.frame_calendar_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calendar));
                changeIconBean.setAlias(".calendarAlias");
            } else if (index == 6) {
                changeIconBean.setDrawable(R.drawable.frame_pdfreading_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_PDFreading));
                changeIconBean.setAlias(".PDFreadingAlias");
            } else if (index == 7) {
                changeIconBean.setDrawable(R.drawable.frame_headlines_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_headlines));
                changeIconBean.setAlias(".headlinesAlias");
            } else if (index == 8) {
                changeIconBean.setDrawable(R.drawable.frame_map_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_map));
                changeIconBean.setAlias(".mapAlias");
            } else if (index == 9) {
                changeIconBean.setDrawable(R.drawable.frame_video_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_video));
                changeIconBean.setAlias(".videoAlias");
            } else if (index == 10) {
                changeIconBean.setDrawable(R.drawable.frame_robot_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_robot));
                changeIconBean.setAlias(".robotAlias");
            } else if (index == 11) {
                changeIconBean.setDrawable(R.drawable.frame_music_icon);
                changeIconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_music));
                changeIconBean.setAlias(".musicAlias");
            }

            // When an alias is saved, only an exact, case-sensitive match is selected; for example
            // ".mapAlias" selects index 8. A saved alias that matches none of the twelve leaves
            // every entry unselected.
            if (!TextUtils.isEmpty(currentAlias)) {
                if (changeIconBean.getAlias().equals(currentAlias)) {
                    changeIconBean.setSelected(true);
                }
            } else {
                if (changeIconBean.getPosition() == 0) {
                    changeIconBean.setSelected(true);
                }
            }
            // Entries are appended rather than replaced, so a second call to setupIconGrid adds
            // another twelve to the list.
            iconList.add(changeIconBean);
        }
    }
}
