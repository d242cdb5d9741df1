/*
 * PictureSelector image engine that loads every picture with Glide into the view it is given.
 * One shared instance serves all selectors.
 */
package com.galvedex.mylibrary.weight;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine {

    /**
     * Created lazily by createGlideEngine and then shared by every caller.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The inner null test under the class lock stops two first callers from each creating an
     * instance.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide.with(context) ties the request to the lifecycle of that context when it is an
        // Activity, so loads stop with the screen.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览大图,只加载到imageView,不使用longImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The callback is never invoked here, and the picture is loaded the same way as in the
        // three-argument loadImage.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载相册目录封面
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Same plain load as loadImage, with no size, placeholder or transformation, so the view's
        // scale type alone decides how the cover looks.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片列表
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Same plain load as loadImage, with no size, placeholder or transformation, so each grid
        // cell shows the image as its view's scale type lays it out.
        Glide.with(context).load(url).into(imageView);
    }
}
