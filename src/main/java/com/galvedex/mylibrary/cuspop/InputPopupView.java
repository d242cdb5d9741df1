/*
 * Centered dialog with a text field, a cancel button and a confirm button. Confirm hands the typed
 * text to the OnOkListener and closes, but refuses blank input with a toast; cancel only closes.
 */
package com.galvedex.mylibrary.cuspop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.utils.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.KeyboardUtils;

@SuppressLint("ViewConstructor")
public class InputPopupView extends CenterPopupView {

    private OnOkListener listener;
    private Context ctx;

    public InputPopupView(@NonNull Context context) {
        super(context);
        this.ctx = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.my_confim_popup_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        EditText input = findViewById(R.id.et_input);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView ok = findViewById(R.id.tv_confirm);

        //只有设置了监听时确认按钮才响应，输入为空时提示
        if (listener != null) {
            // The listener is checked once while the popup builds its content, so setOnOkListener
            // must be called before the popup is shown, or confirm does nothing.
            ok.setOnClickListener(v -> {
                // The blank test uses trimmed text; e.g. "   " is refused while " abc " passes.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    // The keyboard is hidden and the popup stays open for another try.
                    KeyboardUtils.hideSoftInput(ok);
                    ToastUtils.showToast(ctx, "请填写取消原因");
                    return;
                }
                // The untrimmed text is passed on, so " abc " arrives with its spaces.
                listener.okClick(input.getText().toString());
                dismiss();
            });
        }

        // Cancel works without a listener and never calls it.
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
    public InputPopupView setOnOkListener(OnOkListener listener) {
        this.listener = listener;
        return this;
    }

    /*
     * 确认输入监听回调
     * */
    public interface OnOkListener {
        void okClick(String content);
    }

}
