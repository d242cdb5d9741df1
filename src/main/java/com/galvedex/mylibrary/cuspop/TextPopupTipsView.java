/*
 * Centered confirmation dialog whose title and message come from a TipsBean. Confirm notifies the
 * listener and closes; cancel only closes.
 */
package com.galvedex.mylibrary.cuspop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.bean.TipsBean;
import com.lxj.xpopup.core.CenterPopupView;

@SuppressLint("ViewConstructor")
public class TextPopupTipsView extends CenterPopupView {

    private OnOkListener listener;
    private Context ctx;
    private TipsBean data;

    public TextPopupTipsView(@NonNull Context context, TipsBean data) {
        super(context);
        // data must not be null, because onCreate reads its title and content.
        this.data = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.my_confim_popup_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_input = findViewById(R.id.tv_input);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView ok = findViewById(R.id.tv_confirm);
        // The title and content are copied into the views once, when the popup builds its content.
        tv_title.setText(data.getTitle());
        tv_input.setText(data.getContent());
        //只有设置了监听时确认按钮才响应
        if (listener != null) {
            ok.setOnClickListener(v -> {
                listener.okClick();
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
    public TextPopupTipsView setOnOkListener(OnOkListener listener) {
        this.listener = listener;
        return this;
    }

    /*
     * 确认监听回调
     * */
    public interface OnOkListener {
        /**
         * Carries no data; it only signals that confirm was pressed.
         */
        void okClick();
    }

}
