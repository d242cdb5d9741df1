/*
 * Grid of picked pictures for PictureSelector results. While fewer than selectMax pictures are
 * shown and the grid is editable, a last cell with the add image asks the listener to add more.
 * Each picture has a delete button that removes it from the list and reports it; in only-show mode
 * the add cell and the delete buttons are left out. A tap on a picture goes to the item click
 * listener with its position in the list.
 */
package com.galvedex.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvedex.mylibrary.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private Context context;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    /**
     * When true the grid only displays: no add cell and no delete buttons.
     */
    private boolean isOnlyShow;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setIsOnlyShow(boolean isOnlyShow) {
        this.isOnlyShow = isOnlyShow;
    }

    /**
     * The list is kept as given, not copied; the caller refreshes the grid afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    /**
     * The add cell sits after the pictures while there is room for more.
     */
    private boolean isShowAddItem(int position) {
        return !isOnlyShow && list.size() < selectMax && position == list.size();
    }

    @Override
    public int getItemCount() {
        if (!isOnlyShow && list.size() < selectMax) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivImage.setImageResource(R.drawable.ic_add_image);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImage.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        holder.ivDel.setVisibility(isOnlyShow ? View.GONE : View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                LocalMedia media = list.remove(index);
                // The whole grid is rebound, since removing from a full grid brings the add
                // cell back.
                notifyDataSetChanged();
                mOnAddPicClickListener.onDelPicClick(index, media);
            }
        });
        Glide.with(context).load(list.get(position).getPath()).into(holder.ivImage);
        holder.ivImage.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            ivDel = view.findViewById(R.id.ivDel);
        }
    }

    /**
     * 添加、删除图片回调
     */
    public interface onAddPicClickListener {
        void onAddPicClick();

        /**
         * Receives the removed picture and the position it had.
         */
        void onDelPicClick(int position, LocalMedia media);
    }

    /**
     * 图片点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
