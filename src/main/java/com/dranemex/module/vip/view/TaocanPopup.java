/*
 * Builds one row per plan, highlights one by the rule below, and on a tap reports the row's index
 * and dismisses. Every dismissal, whether by a tap, an outside touch or back, reports onDismiss.
 */
package com.dranemex.module.vip.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;

import java.util.List;

/**
 * Drop-down list of the VIP plans on the coupon page. The highlighted row is the user's own choice
 * once one was made, before that the plan the backend preselects (isSelect "1").
 */
public class TaocanPopup extends PopupWindow {
    /**
     * Read only when a row is tapped or the popup closes, so it may be set after construction;
     * when it is null, taps just dismiss.
     */
    private OnItemSelectListener listener;

    /**
     * hasSelected picks the highlight flag: isClickSelected when true, otherwise isSelect equal to
     * "1". A null vipTypes gives an empty list.
     */
    public TaocanPopup(Context context, List<VipTypeList.VipTypeListBean> vipTypes, String tag, boolean hasSelected) {
        super(context);
        LinearLayout list = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.easypay_taocan_popup, null);
        if (vipTypes != null) {
            for (int i = 0; i < vipTypes.size(); i++) {
                VipTypeList.VipTypeListBean plan = vipTypes.get(i);
                TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.easypay_taocan_popup_item, list, false);
                // Example: name X and price 30 give "X  30元", with two spaces between them.
                item.setText(plan.getProductName() + "  " + plan.getPayPrice() + "元");
                item.setSelected(hasSelected ? plan.isClickSelected() : "1".equals(plan.getIsSelect()));
                // The index is the position in vipTypes, so the caller must look it up in the same
                // list it passed.
                final int index = i;
                item.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSelected(index);
                    }
                    // dismiss fires the dismiss listener, so onDismiss follows every onSelected.
                    dismiss();
                });
                list.addView(item);
            }
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets back or a tap outside close the popup, which also
        // goes through onDismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onSelected(int index);

        void onDismiss();
    }
}
