/*
 * Wires an ImageView or a RecyclerView to the PictureSelector library, based on a Build
 * configuration. In single mode, a tap on the ImageView opens DialogPhotoSelect, and the camera or
 * gallery result goes straight to the caller's listener; nothing here updates the ImageView
 * itself. In multi mode, a four-column grid backed by GridImageAdapter opens the gallery from its
 * add button with the current items preselected. MyResultCallback then passes the result to the
 * listener and replaces the adapter's list with it. Tapping a grid item previews it according to
 * its MIME type. All wiring happens in the constructor, so create must be called with views that
 * already exist.
 */
package com.galvedex.mylibrary.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.adapter.GridImageAdapter;
import com.galvedex.mylibrary.dialog.DialogPhotoSelect;
import com.galvedex.mylibrary.weight.FullyGridLayoutManager;
import com.galvedex.mylibrary.weight.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SelectPhotoUtils6 implements View.OnClickListener {

    private OnResultCallbackListener listener;
    private Build build;
    private Activity ctx;
    private GridImageAdapter mAdapter;
    /**
     * Add-button handler handed to the adapter in selectMul. It reads mAdapter, which is assigned
     * just before the adapter can call back. Deletions are left to the adapter, since
     * onDelPicClick does nothing.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 多图
            PictureSelector.create(ctx)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(build.isSingle ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                    .maxSelectNum(build.maxSelect)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isCamera(true)
                    .isEnableCrop(false)
                    .selectionData(mAdapter.getData())
                    .isCompress(true)
                    .circleDimmedLayer(false)
                    .freeStyleCropEnabled(false)
                    .cutOutQuality(30)
                    .minimumCompressSize(30)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .scaleEnabled(false)
                    .forResult(new MyResultCallback(mAdapter));
        }

        @Override
        public void onDelPicClick(int Postion, LocalMedia localMedia) {

        }
    };


    /**
     * Validates in order: listener, then the view for the chosen mode. Any failure shows a toast
     * and returns without attaching listeners, so that instance does nothing.
     */
    private SelectPhotoUtils6(Build build, Activity ctx) {
        this.build = build;
        this.ctx = ctx;
        this.listener = build.listener;
        if (listener == null) {
            ToastUtils.showToast(ctx, "请初始化回调listener");
            return;
        }
        if (build.isSingle) {
            if (build.imageView == null) {
                ToastUtils.showToast(ctx, "请初始化ImageView");
                return;
            }
            selectSimple(build.imageView);
        } else {
            if (build.recyclerView == null || !(build.recyclerView instanceof RecyclerView)) {
                ToastUtils.showToast(ctx, "请初始化RecycleView");
                return;
            }
            selectMul(build.recyclerView);
        }
    }

    /**
     * Returns null in single mode, or when validation stopped before selectMul ran.
     */
    public GridImageAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * 单个图片
     *
     * @param imageView
     */
    public void selectSimple(ImageView imageView) {
        imageView.setOnClickListener(this);
    }


    /**
     * 多个图片
     *
     * @param recyclerView
     */
    public void selectMul(RecyclerView recyclerView) {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ctx, 4, GridLayoutManager.VERTICAL, false);
        // The spacing is 8dp converted to pixels for the device.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(ctx, 8)
                , true));
        recyclerView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(ctx, onAddPicClickListener);
        mAdapter.setSelectMax(build.maxSelect);
        mAdapter.setIsOnlyShow(build.isOnlyShow);
        if (build.pics != null) {
            mAdapter.setList(build.pics);
        }
        recyclerView.setAdapter(mAdapter);
        // A tap previews the item at its position. The size check avoids get on an empty list.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ctx).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ctx).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(ctx).themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                }
            }
        });

    }


    /**
     * Camera capture for single mode. Its result bypasses MyResultCallback and goes only to the
     * caller's listener.
     */
    private void doTakePhoto(Activity ctx) {
        PictureSelector.create(ctx)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(false)
                .isCompress(true)
                .isGif(false)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(false)
                .cutOutQuality(30)
                .minimumCompressSize(30)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(listener);
    }

    /**
     * Gallery pick for single mode. It is limited to one image and has the in-gallery camera
     * disabled, since the dialog already offers the camera.
     */
    private void doSelectPhoto(Activity ctx) {
        PictureSelector.create(ctx)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isGif(false)
                .isCamera(false)
                .isEnableCrop(false)
                .isCompress(true)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(false)
                .cutOutQuality(30)
                .minimumCompressSize(30)
                .showCropFrame(false)
                .showCropGrid(false)
                .scaleEnabled(false)
                .forResult(listener);
    }

    /**
     * Builds a new dialog on every tap of the single-mode ImageView. Its two choices map to the
     * camera and gallery paths above.
     */
    @Override
    public void onClick(View v) {
        DialogPhotoSelect dialogPhotoSelect = new DialogPhotoSelect(ctx);
        dialogPhotoSelect.show();
        dialogPhotoSelect.setOnSelectClickListener(new DialogPhotoSelect.onSelectClickListener() {
            @Override
            public void onTakePhoto() {
                doTakePhoto(ctx);
            }

            @Override
            public void onSelectPhoto() {
                doSelectPhoto(ctx);
            }
        });
    }

    /**
     * 回调结果
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // The caller is notified before the grid is updated. If the adapter has been
            // collected, only this notification happens.
            listener.onResult(result);
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        /**
         * Cancelling leaves both the grid and the listener untouched.
         */
        @Override
        public void onCancel() {

        }
    }


    /**
     * Fluent configuration read once by the constructor. isSingle defaults to false, so without it
     * a RecyclerView is required, and maxSelect stays 0 unless set.
     */
    public static class Build {
        private ImageView imageView;
        private RecyclerView recyclerView;

        private boolean isOnlyShow;
        private boolean isSingle;

        private List<LocalMedia> pics;
        private int maxSelect;
        private OnResultCallbackListener listener;

        public Build maxSelect(int maxSelect) {
            this.maxSelect = maxSelect;
            return this;
        }

        public Build isSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        public Build isOnlyShow(boolean isOnlyShow) {
            this.isOnlyShow = isOnlyShow;
            return this;
        }

        public Build imageview(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Build recycleview(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Build newPics(List<LocalMedia> newPics) {
            this.pics = newPics;
            return this;
        }

        public Build resultListener(OnResultCallbackListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Construction immediately attaches click handlers and adapters to the configured views.
         */
        public SelectPhotoUtils6 create(Activity ctx) {
            return new SelectPhotoUtils6(this, ctx);
        }
    }
}
