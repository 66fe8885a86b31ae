/*
 * Popup list of text rows built in code, with one clickable row per option. Each click reports the
 * option's index to the listener and then dismisses, so the listener receives onItemClick followed
 * by onDismiss. In STYLE_LIST the row equal to the selected string is coloured; in STYLE_FEEDBACK
 * that string becomes a non-clickable header row above the options instead.
 */
package com.dranemex.module.picrestore;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * A list of options. STYLE_LIST marks the selected option (the time and size filters);
 * STYLE_FEEDBACK shows the text passed as its title above the options.
 */
public class ChoosePopupWindow extends PopupWindow {
    public static final int STYLE_LIST = 1;
    public static final int STYLE_FEEDBACK = 2;

    public interface PopupItemListener {
        void onItemClick(int index);

        void onDismiss();
    }

    private final List<String> options;
    private final LinearLayout list;
    private final int style;
    private PopupItemListener listener;

    public ChoosePopupWindow(Context context, List<String> options, String selected, int style) {
        // Full width, height fitted to the rows; the final true makes the popup focusable so it
        // takes key and touch input while open.
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.options = options;
        this.style = style;
        list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(ContextCompat.getColor(context, R.color.public_white));
        // A transparent background drawable leaves only the list's white visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // The header becomes child 0, shifting each option row one child down in this style.
        if (style == STYLE_FEEDBACK) {
            list.addView(row(context, selected, Gravity.CENTER));
        }
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            // The captured index is the position in options, not the child index, so the header
            // never affects what the listener receives.
            TextView row = row(context, options.get(i), Gravity.CENTER_VERTICAL);
            row.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(index);
                // dismiss also triggers the dismiss listener, so onDismiss follows every
                // onItemClick.
                dismiss();
            });
            list.addView(row);
        }
        // Runs after all rows exist, because setSelectedItem reads children by index.
        setSelectedItem(selected);
        setOnDismissListener(() -> {
            if (listener != null) listener.onDismiss();
        });
    }

    private static TextView row(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(gravity);
        view.setTextSize(15);
        view.setPadding(48, 36, 48, 36);
        return view;
    }

    /**
     * The click lambdas read this field when clicked, so the listener can be set after
     * construction.
     */
    public void setOnItemListener(PopupItemListener listener) {
        this.listener = listener;
    }

    /** In STYLE_LIST the option equal to item shows in the theme colour, the others in grey. */
    public void setSelectedItem(String item) {
        // Child i equals option i only without a header, which is why only STYLE_LIST is coloured.
        if (style != STYLE_LIST) return;
        for (int i = 0; i < options.size(); i++) {
            ((TextView) list.getChildAt(i)).setTextColor(ContextCompat.getColor(list.getContext(),
                    options.get(i).equals(item) ? R.color.public_color_myframe_top : R.color.public_color_666666));
        }
    }
}
