/*
 * Binds the picker's folder list: each row shows a set's cover, name and count, with a mark on the
 * selected set. refreshData swaps in the list to show, and a row tap passes the set and its
 * current adapter position to the listener, which decides what selecting it means.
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
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.ui.PickerUiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's folder list: cover, name and count of each set, the selected one marked.
 */
public class PickerFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnFolderSelectedListener {
        void onFolderSelected(ImageSet imageSet, int position);
    }

    private final IPickerPresenter presenter;
    private final PickerUiConfig uiConfig;
    /**
     * Held by reference and replaced by refreshData; starts empty so the count is 0 before any
     * data arrives.
     */
    private List<ImageSet> sets = new ArrayList<>();
    private OnFolderSelectedListener listener;

    public PickerFolderAdapter(IPickerPresenter presenter, PickerUiConfig uiConfig) {
        this.presenter = presenter;
        this.uiConfig = uiConfig;
    }

    public void refreshData(List<ImageSet> sets) {
        this.sets = sets;
        notifyDataSetChanged();
    }

    public void setOnFolderSelectedListener(OnFolderSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sets.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.picker_item_folder, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ImageSet set = sets.get(position);
        View view = holder.itemView;
        ImageView cover = view.findViewById(R.id.picker_folder_cover);
        // The cover is the first loaded item; a set without loaded items clears the image so a
        // recycled row doesn't keep another set's cover.
        if (set.imageItems != null && !set.imageItems.isEmpty()) {
            presenter.displayImage(cover, set.imageItems.get(0), true);
        } else {
            cover.setImageDrawable(null);
        }
        ((TextView) view.findViewById(R.id.picker_folder_name)).setText(set.name);
        ((TextView) view.findViewById(R.id.picker_folder_count)).setText(String.valueOf(set.count));
        View mark = view.findViewById(R.id.picker_folder_selected);
        // INVISIBLE keeps the mark's space, so rows stay aligned whether or not they are selected.
        mark.setVisibility(set.isSelected ? View.VISIBLE : View.INVISIBLE);
        mark.setBackgroundColor(uiConfig.getThemeColor());
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The holder's current position is read at tap time, since the bound position can
                // be stale after changes; it is -1 when the row is no longer in the adapter.
                listener.onFolderSelected(set, holder.getAdapterPosition());
            }
        });
    }
}
