/*
 * Shows a full-screen pager over a set's items or the current selection and lets the user toggle
 * each page's selection, reporting the result to a listener once. preview() cannot put the
 * listener or presenter in the intent, so it leaves them and copies of both lists in static fields
 * that onCreate takes over and finish clears. The answered flag makes the listener fire at most
 * once: the complete button reports with isUpdateAll false, and any other finish reports with
 * true. With nothing to show, the activity finishes at once without calling the listener.
 */
package com.dranemex.imagepicker.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pages through a set's items (or, without a set, the selected ones), each can be selected or
 * dropped. "完成" answers the selection with isUpdateAll false; leaving any other way answers it
 * with isUpdateAll true.
 */
public class EditorImagePreviewActivity extends AppCompatActivity {

    /**
     * isUpdateAll is false when the user pressed complete and true when the page was left any
     * other way.
     */
    public interface PreviewResultListener {
        void onResult(ArrayList<ImageItem> list, boolean isUpdateAll);
    }

    // What preview hands over; the listener can't travel in an intent.
    private static ArrayList<ImageItem> pendingItems;
    private static ArrayList<ImageItem> pendingSelected;
    private static IPickerPresenter pendingPresenter;
    private static PreviewResultListener pendingListener;

    /**
     * Instance copies of the handover, so a later preview() call that replaces the statics doesn't
     * change this page's lists.
     */
    private ArrayList<ImageItem> items;
    private ArrayList<ImageItem> selected;
    private IPickerPresenter presenter;
    private PreviewResultListener listener;
    /**
     * Set before any finish that must not report, and before the complete report, so finish
     * doesn't report a second time.
     */
    private boolean answered;

    public static void preview(Activity activity, ImageSet imageSet, ArrayList<ImageItem> selectList, EditorSelectConfig config,
                               IPickerPresenter presenter, int position, PreviewResultListener listener) {
        // The set's items are shown when loaded, otherwise the selection itself; both lists are
        // copies, so toggling here leaves the caller's lists unchanged until the listener gets the
        // result.
        pendingItems = new ArrayList<>(imageSet != null && imageSet.imageItems != null ? imageSet.imageItems : selectList);
        pendingSelected = new ArrayList<>(selectList);
        pendingPresenter = presenter;
        pendingListener = listener;
        // Only the start position travels in the intent; it is clamped in onCreate.
        activity.startActivity(new Intent(activity, EditorImagePreviewActivity.class).putExtra("position", position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process is recreated the statics are null, so items is null and the check
        // below finishes the page.
        items = pendingItems;
        selected = pendingSelected;
        presenter = pendingPresenter;
        listener = pendingListener;
        if (items == null || items.isEmpty()) {
            // Marked answered so finish doesn't report a selection for a page that was never
            // shown.
            answered = true;
            finish();
            return;
        }
        setContentView(R.layout.picker_activity_preview);
        final ViewPager pager = findViewById(R.id.picker_preview_pager);
        final TextView select = findViewById(R.id.picker_preview_select);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                presenter.displayImage(view, items.get(position), false);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position, select);
            }
        });
        // The start position is clamped into the list: position 7 with 5 items gives 4, and -2
        // gives 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), items.size() - 1));
        pager.setCurrentItem(position, false);
        // Called directly because the page listener isn't counted on to fire for the start page,
        // so the index and select state show from the first frame.
        showPage(position, select);
        findViewById(R.id.picker_preview_back).setOnClickListener(v -> finish());
        select.setOnClickListener(v -> {
            ImageItem item = items.get(pager.getCurrentItem());
            // remove returns false when the item wasn't selected, which turns this into a toggle;
            // no maximum count is checked here.
            if (!selected.remove(item)) {
                selected.add(item);
            }
            showPage(pager.getCurrentItem(), select);
        });
        findViewById(R.id.picker_preview_complete).setOnClickListener(v -> {
            // Marked before finish so the overridden finish doesn't report again with isUpdateAll
            // true.
            answered = true;
            listener.onResult(selected, false);
            finish();
        });
    }

    private void showPage(int position, TextView select) {
        ((TextView) findViewById(R.id.picker_preview_index)).setText(
                String.format(Locale.ROOT, "%d/%d", position + 1, items.size()));
        // The select button's state and text follow whether the page's item is in the selection.
        select.setSelected(selected.contains(items.get(position)));
        select.setText(select.isSelected() ? R.string.picker_str_preview_selected : R.string.picker_str_preview_select);
    }

    @Override
    public void finish() {
        // Back arrow, system back or any other route that reaches finish reports the selection
        // once with isUpdateAll true.
        if (!answered && listener != null) {
            answered = true;
            listener.onResult(selected, true);
        }
        // The statics are cleared only while they still belong to this page; if a newer preview()
        // replaced them, they stay for that page.
        if (pendingItems == items) {
            pendingItems = pendingSelected = null;
            pendingPresenter = null;
            pendingListener = null;
        }
        super.finish();
    }
}
