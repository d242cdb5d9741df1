/*
 * Centered confirmation dialog that shows a given message and, on confirm, passes the shown text
 * to the listener before closing. Cancel only closes.
 */
package com.galvedex.mylibrary.cuspop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvedex.mylibrary.R;
import com.lxj.xpopup.core.CenterPopupView;

@SuppressLint("ViewConstructor")
public class TextPopupView extends CenterPopupView {

    private OnOkListener listener;
    private Context ctx;
    private String data;

    public TextPopupView(@NonNull Context context, String data) {
        super(context);
        this.data = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.my_confim_popup_unus;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_input = findViewById(R.id.tv_input);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView ok = findViewById(R.id.tv_confirm);
        // The string goes straight into the TextView, so a null string shows as empty text.
        tv_input.setText(data);
        //只有设置了监听时确认按钮才响应
        if (listener != null) {
            ok.setOnClickListener(v -> {
                // Returns the text as displayed, which is the constructor string unless something
                // else changed the view.
                listener.okClick(tv_input.getText().toString());
                dismiss();
            });
        }

        cancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    /**
     * 设置确认监听
     *
     * @param listener 选择监听
     * @return
     */
    public TextPopupView setOnOkListener(OnOkListener listener) {
        this.listener = listener;
        return this;
    }

    /*
     * 确认监听回调
     * */
    public interface OnOkListener {
        /**
         * Receives the displayed message.
         */
        void okClick(String content);
    }

}
