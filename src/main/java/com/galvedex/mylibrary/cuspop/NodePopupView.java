/*
 * Centered dialog that lets the user tick nodes from a JSON list of NodeBean and returns the
 * result as JSON. The constructor parses the string once. onCreate binds the list and toggles a
 * node's select flag on tap when its state allows. On confirm it checks that at least one node is
 * ticked before sending the whole list back. Both state and select are string flags compared with
 * "0" and "1".
 */
package com.galvedex.mylibrary.cuspop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.adapter.NodeAdapter;
import com.galvedex.mylibrary.bean.NodeBean;
import com.galvedex.mylibrary.net.JsonUtils;
import com.galvedex.mylibrary.utils.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class NodePopupView extends CenterPopupView {

    private OnOkListener listener;
    /**
     * Parsed nodes, edited in place by taps and serialized again on confirm.
     */
    private List<NodeBean> data;
    private Context context;

    public NodePopupView(@NonNull Context context, String data) {
        super(context);
        this.context = context;
        // Parsing happens here, once, before any view exists; onCreate and the click handlers all
        // work on this one list.
        this.data = JsonUtils.getInstance().jsonToList(data, NodeBean.class);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_node;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView nodeInfo = findViewById(R.id.tvTitle);
        ImageView close = findViewById(R.id.ivCha);
        LinearLayout llCha = findViewById(R.id.llCha);
        Button btnOk = findViewById(R.id.btnOK);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        NodeAdapter adapter = new NodeAdapter(-1, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NodeBean bean = data.get(position);
                String state = bean.getState();
                // Only nodes whose state is "0" can be toggled; any other value, null included,
                // shows a toast and leaves the node unchanged.
                if (!"0".equals(state)) {
                    ToastUtils.showToast(context, "该节点不可操作");
                    return;
                }
                // Any value other than "1", null included, becomes "1", and "1" becomes "0", so
                // the first tap on an unset node ticks it.
                String select = !"1".equals(bean.isSelect()) ? "1" : "0";
                bean.setSelect(select);
                // Only the tapped row is rebound, since only its flag changed.
                adapter.notifyItemChanged(position);
            }
        });

        btnOk.setOnClickListener(v -> {
            // Without a listener the confirm button does nothing and the popup stays open.
            if (listener != null) {
                // This list is built only to count ticked nodes; it is not what gets sent.
                List<NodeBean> nodeBeans = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    NodeBean nodeBean = data.get(i);
                    if ("1".equals(nodeBean.isSelect())) {
                        nodeBeans.add(nodeBean);
                    }
                }
                if (nodeBeans.size() > 0) {
                    // The whole list goes back, ticked and unticked alike, each node carrying its
                    // select flag; e.g. three nodes with one ticked send all three, one of them
                    // with select "1".
                    listener.okClick(JsonUtils.getInstance().toJson(data));
                    dismiss();
                } else {
                    // With no node ticked, a toast shows and the popup stays open.
                    ToastUtils.showToast(context, "至少存在一个节点");
                }
            }
        });
        // The dismiss handler is set on the llCha row, not on the ImageView.
        llCha.setOnClickListener(v -> dismiss());
    }


    /**
     * 设置确认监听
     *
     * @param listener 选择监听
     * @return
     */
    public NodePopupView setOnOkListener(OnOkListener listener) {
        this.listener = listener;
        return this;
    }

    /*
     * 节点确认监听回调
     * */
    public interface OnOkListener {
        void okClick(String content);
    }

}
