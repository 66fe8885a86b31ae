/*
 * Builds a horizontal settings row in code. The row holds a title TextView, filled from the
 * android:text attribute and stretched to take the free width, and a Switch at the right end. The
 * switch state and its listener are reached through two pass-through methods.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmedex.armscomponent.commonresource.R;

/**
 * A settings row of the common height: its title (the layout's android:text) and a switch.
 */
public class CommonHeightItemView extends LinearLayout {

    /**
     * The switch is kept here so setCheck and the listener setter can reach it after construction.
     */
    private final Switch switchView;

    public CommonHeightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 56dp is converted to pixels for the current density (168 px at density 3); taller
        // content can still make the row grow.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics()));
        int padding = getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_15dp);
        setPadding(padding, 0, padding, 0);
        // Only android:text is requested, so index 0 of the returned array is that attribute; when
        // the text is missing the title stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        a.recycle();
        title.setTextColor(ContextCompat.getColor(context, R.color.public_black));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the title all the space the switch leaves, which pushes the
        // switch to the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new Switch(context);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Setting the state here also fires any listener already set, so set the initial state before
     * attaching one if that matters.
     */
    public void setCheck(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
