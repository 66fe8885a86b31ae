/*
 * Shows restored-picture history in a four-column grid and switches between that grid and an empty
 * state. initView styles the status bar and returns the layout. initData finds the views, builds
 * the adapter over an initially empty list, makes each tap open a PicViewerDialog, and finally
 * asks the presenter to load history. mPresenter is set by the Dagger component in
 * setupActivityComponent. The presenter answers through showList or showEmpty, which toggle the
 * grid, the notice strip and the empty layout.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.dranemex.module.picrestore.GridSpaceItemDecoration;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.arch.contract.PicRestoreHistoryViewContract;
import com.dranemex.module.picrestore.di.component.DaggerPicRestoreHistoryComponent;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreHistoryPresenter;
import com.dranemex.module.picrestore.mvp.ui.adapter.PicRestoreHistoryAdapter;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.dranemex.module.picrestore.mvp.ui.viewer.PicViewerDialog;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.ArrayList;

@Route(path = "/restore/PicRestoreHistoryActivity")
public class PicRestoreHistoryActivity extends BaseActivity<PicRestoreHistoryPresenter> implements
  PicRestoreHistoryViewContract {
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private LinearLayout noticeLayout;
    PicRestoreHistoryAdapter adapter;
    PicViewerDialog tipPopup;
    private TextView toolbarTitle;
    /**
     * Raw list that serves as the adapter's starting data; showList later replaces the contents
     * through setList.
     */
    private ArrayList imgList = new ArrayList<>();


    private void initViews() {
        recyclerView =  findViewById(R.id.rv_list);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        emptyLayout = findViewById(R.id.rl_empty_detial);
        noticeLayout = findViewById(R.id.ll_notice);
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.restore_pic_history));

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
        adapter = new PicRestoreHistoryAdapter(R.layout.restore_item_pic_history, this, imgList);
        // An 8dp gap converted to pixels for the current screen density, applied between grid
        // cells.
        int gap = DisplayUtil.dip2px(this, 8);
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(gap);
        recyclerView.addItemDecoration(gridSpaceItemDecoration);
        // Four columns per row. canScrollVertically is forced to return true.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4 ) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Each tap creates a new viewer dialog and opens it at position i, using the list from
        // adapter.getData().
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // A new dialog is created on every tap and replaces the previous field value. The
                // listener passed in has empty callbacks.
                tipPopup = new PicViewerDialog(getContext(), new PicRestoreListener());
                tipPopup.showImages(adapter.getData(), i);
            }
        });
        recyclerView.setAdapter(adapter);
        // All item animation durations are zero, so additions, changes, moves and removals appear
        // immediately.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        // Called last so that any showList or showEmpty callback finds the views and adapter
        // already set up.
        mPresenter.loadHistory();
    }

    /**
     * No-op implementation of the restore listener; the viewer dialog gets callbacks that do
     * nothing.
     */
    private class PicRestoreListener implements com.dranemex.module.picrestore.PicRestoreListener {

        @Override
        public void onAttach(Object o) {

        }

        @Override
        public void onUpdate(Object o) {

        }

        @Override
        public void onDetach(Object o) {

        }

    }

    /**
     * Returns the content layout id. The findViewById calls in initViews rely on this layout
     * containing those ids.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
          .fitsSystemWindows(true)
          .statusBarColor(R.color.public_color_F8F8FF)
          .statusBarDarkFont(true, 0.2f)
          .init();
        return R.layout.restore_activity_pic_restore_history;
    }


    /**
     * Hides the empty state, shows the notice strip and grid, replaces the adapter data with list,
     * then refreshes every row.
     */
    @Override
    public void showList(ArrayList<ImgInfo> list) {
        timber.log.Timber.tag(Logger.acan).d("PicRestoreHistoryActivity showList == " + list.size());
        emptyLayout.setVisibility(View.GONE);
        noticeLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only changes visibility; the adapter keeps whatever data it already holds.
     */
    @Override
    public void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the generated component with the app component and this view, then injects
        // mPresenter into this activity.
        DaggerPicRestoreHistoryComponent //如找不到该类,请编译一下项目
          .builder()
          .appComponent(appComponent)
          .view(this)
          .build()
          .inject(this);
    }

    /**
     * The activity serves as its own Context; the viewer dialog is created with it.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideLoading() {
        // Delegates to the interface's default implementation; this class adds no loading UI of
        // its own.
        PicRestoreHistoryViewContract.super.hideLoading();
    }

    @Override
    public void showLoading() {
        // Same as hideLoading: defers to the contract's default.
        PicRestoreHistoryViewContract.super.showLoading();
    }


}
