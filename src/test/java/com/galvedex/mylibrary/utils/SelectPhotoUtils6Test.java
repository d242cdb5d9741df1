/*
 * Robolectric tests of the SelectPhotoUtils6 builder on a live activity. In single mode, a click
 * on the ImageView opens DialogPhotoSelect, whose two entries start the camera or gallery screen.
 * In multi mode, the builder fills a RecyclerView with a four-column grid of picture cells plus
 * one extra cell. Started activities are read, in order, from the shadow activity's queue of
 * started intents.
 */
package com.galvedex.mylibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.examine.ui.home.activity.ApplyDetailActivity;
import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.dialog.DialogPhotoSelect;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoUtils6Test {
    private final Activity activity = Robolectric.setupActivity(ApplyDetailActivity.class);
    /**
     * Does nothing; it only has to be non-null, because create() without a listener just shows the
     * toast checked in the first test.
     */
    private final OnResultCallbackListener<LocalMedia> listener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
        }

        @Override
        public void onCancel() {
        }
    };

    /** PictureSelector ignores a start within 800 ms (wall clock) of the last one, as a double tap. */
    private static void tapLater(View view) throws InterruptedException {
        // 850 ms clears the 800 ms window by 50 ms. Each call adds that much real time to the
        // test.
        Thread.sleep(850);
        view.performClick();
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts. A NullPointerException here means nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void singleModeOffersCameraOrGalleryThroughThePhotoDialog() throws Exception {
        ImageView image = new ImageView(activity);
        new SelectPhotoUtils6.Build().isSingle(true).imageview(image).create(activity);
        assertEquals("请初始化回调listener", ShadowToast.getTextOfLatestToast());

        new SelectPhotoUtils6.Build().isSingle(true).imageview(image).resultListener(listener).create(activity);
        image.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPhotoSelect);
        // The wait matters even for the first tap because the gap is measured from the last start
        // PictureSelector saw.
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto));
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), started());
        // A second click on the image opens a new dialog, which is again fetched as the latest
        // one.
        image.performClick();
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.tvSelectPhoto));
        assertEquals(PictureSelectorActivity.class.getName(), started());
    }

    @Test
    public void multiModeGridAddButtonOpensTheGallery() throws Exception {
        RecyclerView grid = new RecyclerView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(grid);
        new SelectPhotoUtils6.Build().maxSelect(3).recycleview(grid).resultListener(listener).create(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // With no pictures, the grid holds only one cell, and clicking its image opens the
        // gallery.
        assertEquals(1, grid.getChildCount());
        tapLater(grid.getChildAt(0).findViewById(R.id.ivImage));
        assertEquals(PictureSelectorActivity.class.getName(), started());

        RecyclerView filled = new RecyclerView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(filled);
        LocalMedia first = new LocalMedia();
        first.setPath("/sdcard/a.jpg");
        LocalMedia second = new LocalMedia();
        second.setPath("/sdcard/b.jpg");
        new SelectPhotoUtils6.Build().maxSelect(3).newPics(new ArrayList<>(Arrays.asList(first, second)))
                .recycleview(filled).resultListener(listener).create(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Two pictures with maxSelect 3 give three cells: two pictures and the extra cell.
        assertEquals(3, filled.getChildCount());
        // The picture cell at index 1 shows its delete icon, while the last cell at index 2 keeps
        // it hidden.
        assertEquals(View.VISIBLE, filled.getChildAt(1).findViewById(R.id.ivDel).getVisibility());
        assertEquals(View.GONE, filled.getChildAt(2).findViewById(R.id.ivDel).getVisibility());
    }
}
