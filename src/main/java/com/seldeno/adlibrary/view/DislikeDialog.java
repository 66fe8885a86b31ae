/*
 * Dislike dialog for the SDK's template ads that builds its list in code: a title row, then one
 * clickable row per filter word. A click hands the chosen word to the optional listener and then
 * dismisses the dialog.
 */
package com.seldeno.adlibrary.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.seldeno.adlibrary.R;

import java.util.List;

/**
 * 头条模板广告的“不感兴趣”对话框：列出屏蔽原因，点选一项即通知并关闭。
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    public interface DislikeListener {
        void onDislike(FilterWord filterWord);
    }

    /**
     * Must be non-null by the time onCreate runs, because onCreate iterates over it.
     */
    private final List<FilterWord> words;
    private DislikeListener dislikeListener;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.words = words;
    }

    public void setDislikeListener(DislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        // The title row gets no click listener, so tapping it does nothing.
        list.addView(item(getContext().getString(R.string.ads_dislike_title)));
        for (final FilterWord word : words) {
            TextView view = item(word.getName());
            view.setOnClickListener(v -> {
                // The listener may be unset; the dialog still closes either way.
                if (dislikeListener != null) {
                    dislikeListener.onDislike(word);
                }
                dismiss();
            });
            list.addView(view);
        }
        setContentView(list);
    }

    private TextView item(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Rows are at least 44 dp tall; for example, 88 px at density 2.
        view.setMinHeight((int) (44 * getContext().getResources().getDisplayMetrics().density));
        return view;
    }
}
