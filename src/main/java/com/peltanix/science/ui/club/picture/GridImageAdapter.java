/*
 * Shows the chosen media items as a grid, followed by one add cell for as long as fewer than
 * selectMax items are chosen. The add cell always sits at position list.size(), and getItemCount
 * and getItemViewType both rely on that. setList copies the caller's list. getData returns the
 * adapter's own list, which the delete button and remove both change in place. A tap on the add
 * cell calls the listener given to the constructor, and a tap on a picture passes its current
 * adapter position to the item click listener, if one has been set.
 */
package com.peltanix.science.ui.club.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.peltanix.science.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖-已选图片网格: the chosen pictures, each with a delete button, and an add cell while fewer
 * than selectMax are chosen.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the add cell and TYPE_PICTURE marks every chosen item; both use the same
     * inflated layout and differ only in how they are bound.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * This default of 9 applies until setSelectMax is called; once the list reaches this size, the
     * add cell is no longer counted.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /** 点击添加图片 */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // The list is copied, so later changes to the caller's list do not reach the grid, and a
        // null list becomes an empty one that shows only the add cell.
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, three items give 4 cells (three pictures and the add
        // cell), while nine items give exactly 9 cells.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when the count is list.size() + 1, so a full grid never
        // reports TYPE_CAMERA.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.icon_add_photo);
            // A recycled holder may come from a picture cell, so the delete mark has to be hidden
            // again here; INVISIBLE keeps its space in the layout.
            holder.mDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mDel.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from the bound position, because
            // earlier deletions shift the items after this cell was bound.
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && list.size() > index) {
                list.remove(index);
                notifyItemRemoved(index);
                // a full grid had no add cell: it comes back at the end
                if (list.size() == selectMax - 1) {
                    // For example, with selectMax 9 and nine items, deleting one leaves 8, which
                    // equals 9 - 1, so the add cell is announced at index 8.
                    notifyItemInserted(list.size());
                }
                // This rebinds the cells from the deleted index onward, so their click handlers
                // and images match the shifted items.
                notifyItemRangeChanged(index, list.size());
            }
        });
        LocalMedia media = list.get(position);
        // The real path is used when it is present; otherwise the item's plain path is used.
        String path = media.getRealPath() != null ? media.getRealPath() : media.getPath();
        GlideEngine.createGlideEngine().loadGridImage(mContext, path, holder.mImg);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
        }
    }
}
