/*
 * Robolectric tests that show each custom popup on a real ApplyDetailActivity and drive it through
 * clicks. show() builds the popup through XPopup and drains the main looper before any view is
 * looked up. row() and tap() reach list rows through the RecyclerView's bound view holders. Every
 * listener appends to the shared got list, so each test's final assertion checks both the values
 * handed back and their order. A null getParent() is taken as "the popup closed".
 */
package com.galvedex.mylibrary.cuspop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.examine.ui.home.activity.ApplyDetailActivity;
import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.bean.StateBean;
import com.galvedex.mylibrary.bean.TipsBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity and an
     * empty got list.
     */
    private final ApplyDetailActivity activity = Robolectric.setupActivity(ApplyDetailActivity.class);
    /**
     * Values passed to popup listeners, in call order; several popups in one test append to it in
     * turn.
     */
    private final List<String> got = new ArrayList<>();

    /**
     * Draining the looper runs the show work the popup posted, so its views exist when the caller
     * looks them up. It also lets a dismissed popup be passed in again and re-shown, as the list
     * test does.
     */
    private <T extends BasePopupView> T show(T popup) {
        new XPopup.Builder(activity).asCustom(popup).show();
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static TextView view(BasePopupView popup, int id) {
        return popup.findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * throws unless the popup has been shown and idled first.
     */
    private static View row(BasePopupView popup, int position) {
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling after the click lets posted work, such as a dismiss or listener call, finish before
     * the caller asserts.
     */
    private void tap(BasePopupView popup, int position) {
        row(popup, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row drawn in the selected (white on primary) colour. */
    private int selected(BasePopupView popup, int rows) {
        for (int i = 0; i < rows; i++) {
            if (((TextView) row(popup, i)).getCurrentTextColor() == activity.getColor(R.color.white)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void confirmPopupsHandBackTextAndCancelOnlyCloses() {
        TextPopupView text = show(new TextPopupView(activity, "确认提交?").setOnOkListener(got::add));
        view(text, R.id.tv_confirm).performClick();
        TextPopupView cancelled = show(new TextPopupView(activity, "另一条").setOnOkListener(got::add));
        // Cancel must not call the listener, which is why got still holds only the first confirmed
        // text.
        view(cancelled, R.id.tv_cancel).performClick();
        assertEquals(Arrays.asList("确认提交?"), got);
        assertNull(text.getParent());
        assertNull(cancelled.getParent());

        TextPopupTipsView tips = show(new TextPopupTipsView(activity, new TipsBean("提示", "确定退出?")));
        assertEquals("提示", view(tips, R.id.tv_title).getText().toString());
        assertEquals("确定退出?", view(tips, R.id.tv_input).getText().toString());

        InputPopupView input = show(new InputPopupView(activity).setOnOkListener(got::add));
        EditText field = input.findViewById(R.id.et_input);
        // Whitespace only counts as empty: a toast is shown and the popup stays attached.
        field.setText("   ");
        view(input, R.id.tv_confirm).performClick();
        assertEquals("请填写取消原因", ShadowToast.getTextOfLatestToast());
        assertNotNull(input.getParent());
        field.setText(" 材料不全 ");
        view(input, R.id.tv_confirm).performClick();
        // Index 1, because the first confirm filled index 0. The reason comes back untrimmed,
        // surrounding spaces included.
        assertEquals(" 材料不全 ", got.get(1));
        assertNull(input.getParent());
    }

    @Test
    public void nodePopupTicksOpenNodesAndHandsBackTheList() {
        NodePopupView node = show(new NodePopupView(activity,
                "[{\"name\":\"初审\",\"state\":\"0\"},{\"name\":\"复审\",\"state\":\"1\"}]").setOnOkListener(got::add));
        tap(node, 0);
        assertTrue(((CheckBox) row(node, 0).findViewById(R.id.cbSelect)).isChecked());
        // The second tap unticks node 0, so OK with nothing ticked is refused and the popup stays
        // open.
        tap(node, 0);
        node.findViewById(R.id.btnOK).performClick();
        assertEquals("至少存在一个节点", ShadowToast.getTextOfLatestToast());
        assertNotNull(node.getParent());
        // The node with state "1" refuses a tick and only shows a toast.
        tap(node, 1);
        assertEquals("该节点不可操作", ShadowToast.getTextOfLatestToast());
        tap(node, 0);
        node.findViewById(R.id.btnOK).performClick();
        // Only the ticked node gains "select":"1"; the other node comes back unchanged.
        assertEquals(Arrays.asList("[{\"name\":\"初审\",\"state\":\"0\",\"select\":\"1\"},{\"name\":\"复审\",\"state\":\"1\"}]"), got);
        assertNull(node.getParent());
    }

    @Test
    public void listPopupsReportTheTapMoveTheSelectionAndClose() {
        StateBean pass = new StateBean(), reject = new StateBean();
        pass.setName("通过");
        reject.setName("驳回");
        // The constructor's 1 is the initially highlighted row, as the next assertion checks.
        CustomDicPopView dic = show(new CustomDicPopView(activity, Arrays.asList(pass, reject), 1)
                .setOnSelectChangeListener((item, pos) -> got.add(item.getName() + pos)));
        assertEquals(1, selected(dic, 2));
        tap(dic, 0);
        assertNull(dic.getParent());
        // After re-showing, row 0 is highlighted, so the popup keeps the tapped position across
        // dismiss and show.
        assertEquals(0, selected(show(dic), 2));

        // Here the selection is given by value: "三" sits at position 2 of the five items.
        CustomPartShadowPopupView grid = show(new CustomPartShadowPopupView(activity,
                Arrays.asList("一", "二", "三", "四", "五"), "三").setOnSelectChangeListener((item, pos) -> got.add(item + pos)));
        RecyclerView cells = grid.findViewById(R.id.recyclerView);
        assertEquals(4, ((GridLayoutManager) cells.getLayoutManager()).getSpanCount());
        assertEquals(2, selected(grid, 5));
        tap(grid, 4);
        assertNull(grid.getParent());
        assertEquals(4, selected(show(grid), 5));
        // The dic tap at 0 gives "通过0" and the grid tap at 4 gives "五4"; no other listener calls
        // happened in this test.
        assertEquals(Arrays.asList("通过0", "五4"), got);
    }
}
