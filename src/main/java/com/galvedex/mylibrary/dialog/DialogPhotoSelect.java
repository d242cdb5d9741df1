/*
 * Dialog offering to take a photo or pick one from the gallery. Each choice closes the dialog and
 * then tells the listener; cancel only closes. The listener is read at tap time, so it may be set
 * after show.
 */
package com.galvedex.mylibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.galvedex.mylibrary.R;

public class DialogPhotoSelect extends Dialog {

    private onSelectClickListener listener;

    public DialogPhotoSelect(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_select);
        findViewById(R.id.tvTakePhoto).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onTakePhoto();
            }
        });
        findViewById(R.id.tvSelectPhoto).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSelectPhoto();
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }

    public void setOnSelectClickListener(onSelectClickListener listener) {
        this.listener = listener;
    }

    /*
     * 拍照、相册选择回调
     * */
    public interface onSelectClickListener {
        void onTakePhoto();

        void onSelectPhoto();
    }
}
