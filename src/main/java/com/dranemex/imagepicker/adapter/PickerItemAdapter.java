/*
 * Lays out the picker grid as up to two header entries, import then camera, followed by the items,
 * and sizes each cell to a column of the grid. selectList is held by reference, so check marks
 * follow the caller's changes on the next notify, while selectMode is only what setSelectMode last
 * set. Clicks are handed to one listener: header taps and item taps outside select mode go to
 * onClickItem with the adapter position, and check-mark taps and item taps in select mode go to
 * toggleItemSelection with the index among the items.
 */
package com.dranemex.imagepicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.ui.PickerUiConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The picker's grid: the import entry (safe box folders) and the camera entry first, then the
 * items. A check mark shows in select mode, and always while picking (not in a safe box folder).
 * Tapping a check mark, or an item in select mode, toggles it; other taps go to onClickItem with
 * the adapter position.
 */
public class PickerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types; the two header types also give the header ids in getItemId.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_IMPORT = 1;
    private static final int TYPE_CAMERA = 2;

    public interface OnItemActionListener {
        void onClickItem(ImageItem imageItem, int position, int itemType);

        /** position: the item's index among the items. */
        void toggleItemSelection(ImageItem imageItem, int position);
    }

    private final ArrayList<ImageItem> selectList;
    private List<ImageItem> items;
    private final BaseSelectConfig config;
    private final IPickerPresenter presenter;
    private final PickerUiConfig uiConfig;
    /**
     * Set from outside; nothing here changes it or refreshes the grid when it changes.
     */
    private boolean selectMode;
    private OnItemActionListener listener;

    public PickerItemAdapter(ArrayList<ImageItem> selectList, List<ImageItem> items, BaseSelectConfig config,
                             IPickerPresenter presenter, PickerUiConfig uiConfig) {
        this.selectList = selectList;
        this.items = items;
        this.config = config;
        this.presenter = presenter;
        this.uiConfig = uiConfig;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /** Shows items (the list itself, so later changes to it show on the next notify). */
    public void refreshData(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 0, 1 or 2 header entries, depending on the config's import and camera flags.
     */
    private int headerCount() {
        return (config.isShowImport() ? 1 : 0) + (config.isShowCamera() ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        return headerCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With both headers, position 0 is import, 1 is camera and 2 is the first item; with only
        // camera, position 0 is camera.
        if (config.isShowImport() && position == 0) {
            return TYPE_IMPORT;
        }
        return position < headerCount() ? TYPE_CAMERA : TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        int type = getItemViewType(position);
        // Item ids are the path's hash masked to 32 unsigned bits, so they are never negative and
        // never equal the header ids -1 (import) and -2 (camera).
        return type == TYPE_ITEM ? items.get(position - headerCount()).path.hashCode() & 0xffffffffL : -type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_ITEM ? R.layout.picker_item_media : R.layout.picker_item_entry, parent, false);
        // Before the grid is laid out its width is 0, and the layout's own height is kept; a 1080
        // px wide grid with 4 columns gives 270 px cells.
        if (parent.getWidth() > 0) {
            view.getLayoutParams().height = parent.getWidth() / config.getColumnCount();
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        View view = holder.itemView;
        if (type != TYPE_ITEM) {
            ((TextView) view.findViewById(R.id.picker_entry_text)).setText(
                    type == TYPE_IMPORT ? R.string.picker_str_import : R.string.picker_str_camera);
            // The vip icon shows only on the import entry and only with an editor config that asks
            // for it.
            view.findViewById(R.id.picker_entry_vip).setVisibility(type == TYPE_IMPORT && config instanceof EditorSelectConfig
                    && ((EditorSelectConfig) config).isShowVipIcon() ? View.VISIBLE : View.GONE);
            // The listener must be set before views are bound; header taps pass a null item.
            view.setOnClickListener(v -> listener.onClickItem(null, holder.getAdapterPosition(), type));
            return;
        }
        final ImageItem item = items.get(position - headerCount());
        presenter.displayImage((ImageView) view.findViewById(R.id.picker_item_image), item, true);
        TextView duration = view.findViewById(R.id.picker_item_duration);
        duration.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        // Minutes and seconds from milliseconds: 125000 ms gives "02:05"; minutes are not capped
        // at 59, so 3700000 ms gives "61:40".
        duration.setText(String.format(Locale.ROOT, "%02d:%02d", item.duration / 60000, item.duration / 1000 % 60));
        View check = view.findViewById(R.id.picker_item_check);
        // The check mark shows in select mode, or always when picking outside a safe box folder
        // with check boxes turned on.
        check.setVisibility(selectMode || (!config.isShowImport() && config.isShowCheckBox()) ? View.VISIBLE : View.GONE);
        check.setSelected(selectList.contains(item));
        check.setBackgroundColor(check.isSelected() ? uiConfig.getThemeColor() : 0x66000000);
        // Subtracting the headers turns the adapter position into the index among the items, as
        // interceptClickDisableItem expects.
        check.setOnClickListener(v -> listener.toggleItemSelection(item, holder.getAdapterPosition() - headerCount()));
        view.setOnClickListener(v -> {
            if (selectMode) {
                listener.toggleItemSelection(item, holder.getAdapterPosition() - headerCount());
            } else {
                // Unlike toggleItemSelection, this passes the adapter position with the headers
                // included, so the receiver must subtract them before indexing the items.
                listener.onClickItem(item, holder.getAdapterPosition(), TYPE_ITEM);
            }
        });
    }
}
