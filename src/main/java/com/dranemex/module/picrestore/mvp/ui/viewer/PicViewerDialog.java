/*
 * Full-screen dialog that pages through a list of image files and lets the user save or share the
 * one on screen. The caller builds it with a listener, then calls `showImages`, which stores the
 * list and start page, runs `initViews` before `initPager` (the pager and title are looked up in
 * `initViews`), and shows the dialog. Saving copies the current file into the restore folder,
 * requests a media scan, and passes the new path to the listener. It then shows a one-time overlay
 * or a toast. Dismissing resets the start page and calls the listener's `onUpdate(null)`.
 */
package com.dranemex.module.picrestore.mvp.ui.viewer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.picrestore.PicRestoreListener;
import com.dranemex.module.picrestore.PicRestoreUtil;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.dranemex.module.picrestore.photoview.PhotoView;
import com.dranemex.module.picrestore.photoview.PhotoViewAttacher;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.ShareUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HackyViewPager;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.StorageUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class PicViewerDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until `showImages` runs; the pager adapter's `getCount` treats null as zero pages.
     */
    List<ImgInfo> images;
    private ViewerPagerAdapter adapter;
    HackyViewPager pager;
    /**
     * Start page for the next display; `saveToFile` uses its own local copy of the pager's current
     * item instead.
     */
    int position = 0;
    TextView titleView;
    View backView;
    View confirmView;
    View saveSuccessView;
    PicRestoreListener callback;
    private ImmersionBar statusBar;
    private Context context;


    /**
     * The content view is set here so the `findViewById` calls in `initViews` resolve. The context
     * must be an Activity, because `initViews` casts it.
     */
    public PicViewerDialog(Context context,PicRestoreListener callback) {
        super(context, R.style.restore_BigImageView_style);
        setContentView(R.layout.restore_dialog_pic_restore_history_viewer);
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.restore_SlideInRightDialogAnimation);
        this.context = context;
        this.callback = callback;
    }

    private void initPager() {
        adapter = new ViewerPagerAdapter();
        pager.setAdapter(adapter);
        // `setCurrentItem` is called after `setAdapter`, so the pager already has pages to move
        // to.
        pager.setCurrentItem(position);
        adapter.notifyDataSetChanged();
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title is 1-based: page index 2 of 5 shows "3/5".
                titleView.setText(pager.getCurrentItem() + 1 + "/" + images.size());

                // 让滑动的时候图片缩放还原。
                final int childCount = pager.getChildCount();
                // The pager keeps neighbouring pages attached as children, so every attached
                // PhotoView is returned to minimum scale with animation, not just the new page.
                for (int j = 0; j < childCount; j++) {
                    final View childView = pager.getChildAt(j);
                    if (childView instanceof PhotoView) {
                        final PhotoViewAttacher attacher = ((PhotoView) childView).getAttacher();
                        attacher.setScale(attacher.getMinimumScale(), 0, 0, true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        // Throws ClassCastException if the dialog was built with a non-Activity context.
        ImmersionBar.setStatusBarView((Activity) context, findViewById(R.id.v_status_bar));
        backView = findViewById(R.id.rl_photo_dialog_back);
        confirmView = findViewById(R.id.tv_confirm);
        backView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        findViewById(R.id.tv_photo_repair).setOnClickListener(this);
        pager = (HackyViewPager) findViewById(R.id.vp_photo_dialog);
        titleView = (TextView) findViewById(R.id.tv_photo_dialog_title_text);
        statusBar = ImmersionBar.with((Activity) context, this, "big");
        statusBar.statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The initial title comes from the position passed to `showImages`; later titles are set
        // in `onPageSelected`.
        titleView.setText(position + 1 + "/" + images.size());
        findViewById(R.id.ll_share_to_wx).setOnClickListener(this);
        findViewById(R.id.ll_share_to_pengyouquan).setOnClickListener(this);
    }


    /**
     * Copies the current image into the restore folder, asks the media scanner to pick it up
     * and reports the saved path to the listener.
     */
    private void saveToFile() {
        int position = pager.getCurrentItem();
        File dir = new File(StorageUtils.getPicRestorePath());
        // The folder gets no .nomedia marker, so the media scan below shows the copy in the gallery.
        if (!dir.exists()){
            dir.mkdirs();
        }
        File originFile = images.get(position).getFile();
        // The new name comes from `PicRestoreUtil.uniqueFileName`, given the restore folder and
        // the original file name.
        String name = PicRestoreUtil.uniqueFileName(StorageUtils.getPicRestorePath(), originFile.getName());
        File saveFile = new File(StorageUtils.getPicRestorePath(),name);
        Timber.tag(Logger.acan).d("tofile is exist " + saveFile.getAbsolutePath());
        FileUtil.copyfile(originFile,saveFile, true);
        // The scan broadcast lets the system media index see the copied file.
        CommonApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(saveFile)));
        // Both the listener report and the save notice require a non-null callback, so without one
        // the save completes silently.
        if (callback != null){
            callback.onDetach(saveFile.getAbsolutePath());
            showSaveNotice();
        }
    }

    private void showSaveNotice() {
        // The overlay appears only while the stored flag reads false, and the flag is then set to
        // true. So the first save shows the overlay and every later save shows a toast.
        if (!PrefsUtil.getInstance().getBoolean("show_save_success_notice")){
            PrefsUtil.getInstance().putBoolean("show_save_success_notice",true);
            // A ViewStub is replaced when it inflates, so a later lookup returns null; the null
            // check avoids inflating twice.
            ViewStub view = (ViewStub) findViewById(R.id.vs_save_success);
            if (view != null){
                view.inflate();
            }
            saveSuccessView = (View) findViewById(R.id.rl_root);
            saveSuccessView.setVisibility(View.VISIBLE);
            saveSuccessView.setOnClickListener(this);
            findViewById(R.id.cl_confirm_save_success).setOnClickListener(this);
            // The status bar switches to light text while the overlay covers the screen; the
            // overlay's click handler switches it back.
            statusBar.statusBarColor(R.color.public_color_transparent)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }else {
            ToastUtils.showLong("保存成功");
        }
    }
    @Override
    public void dismiss() {
        // The status bar handle is released here because `showImages` creates a new one through
        // `initViews` each time.
        if (statusBar != null)statusBar.destroy();
        position = 0;
        if (callback != null){
            // Runs on every dismissal, including the back button, not only after a save.
            callback.onUpdate(null);
        }
        super.dismiss();
    }

    public void showImages(List<ImgInfo> images, int position) {
        this.images = images;
        this.position = position;
        initViews();
        initPager();
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_photo_dialog_back){
            dismiss();
        }else if(id == R.id.tv_confirm){
            saveToFile();
        }else if (id == R.id.ll_share_to_wx){
            // Both share actions send the absolute path of the file on the current page.
            File srcFile = images.get(pager.getCurrentItem()).getFile();
            ShareUtil.shareToWx(getContext(),srcFile.getAbsolutePath());
        }else if (id == R.id.ll_share_to_pengyouquan){
            File srcFile = images.get(pager.getCurrentItem()).getFile();
            ShareUtil.shareToPengyouquan(getContext(),srcFile.getAbsolutePath());
        }else if(id == R.id.rl_root || id == R.id.cl_confirm_save_success){
            if (saveSuccessView != null) saveSuccessView.setVisibility(View.GONE);
            statusBar.statusBarColor(R.color.public_color_transparent)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /**
     * Builds one PhotoView per page and uses the view itself as the page key, which
     * `isViewFromObject` checks by identity.
     */
    private class ViewerPagerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page on
            // `notifyDataSetChanged`, instead of keeping pages it already created.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page key is the view, so removing it from the container is the whole teardown.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImgInfo imgInfo = images.get(position);
            PhotoView view = new PhotoView(context);
            // The horizontal padding is 15 raw pixels, not dp, so the visual gap varies with
            // screen density.
            view.setPadding(15, 0, 15, 0);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            ImageLoaderUtils.displayNormal(context,view,"file://" + imgInfo.getFile().getAbsolutePath(), R.drawable.public_default_gray_placeholder);
            container.addView(view);
            return view;
        }
    }
}
