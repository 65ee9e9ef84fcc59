/*
 * Robolectric tests that put messages into the test backend's store and then drive the message
 * screens, checking both the views and the JsonObject that sendMessage returned. The backend
 * changes that same object as the app reads, approves, rejects or marks messages read, so each
 * check polls it with waitUntil instead of reading it once. The messages helper opens the
 * categories screen, taps a category row, opens the screen that tap started and waits for the
 * first page. confirmDialog taps a row and hands back the dialog it raised.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import backend.Store;

import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jpptbaselibrary.message.JpptBaseMessageActivity;
import com.dorrotor.jpptbaselibrary.message.JpptHistorySubMessageListActivity;
import com.dorrotor.jpptbaselibrary.message.JpptMessageDetailActivity;
import com.dorrotor.jpptbaselibrary.message.JpptSubMessageListActivity;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportHomeFragment;

/** Message categories, a category's messages (read, approve, reject, history) and a message's detail. */
public class MessagesTest extends AppTestBase {
    /**
     * Passed as the last argument of sendMessage for binding requests, which the tests send with
     * type "2" and which open an approve/reject dialog when tapped.
     */
    static final String BINDING = "11200";
    /** The category binding requests (11200 / 11201) are listed under. */
    static final String AUDIT = "MT00";

    /** Opens the categories with the intent JpptBaseMessageActivity.start builds, then a category's messages from its row. */
    static JpptSubMessageListActivity messages(String categoryId) {
        // Carrying the MtStationMsgSubType dictionary items as the data extra lets the test start
        // at the categories screen without going through the home grid.
        JpptBaseMessageActivity categories = open(JpptBaseMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                JpptBaseMessageActivity.class).putExtra("data", new java.util.ArrayList<>(DictHelper.getInstance().get("MtStationMsgSubType").getItems())));
        int position = MainScreenTest.indexOf(categories.dictItems, d -> d.getId(), categoryId);
        MainScreenTest.clickRow(categories.findViewById(R.id.recyclerView), position);
        // nextScreen gives the intent the row tap started, which is opened as the message list.
        JpptSubMessageListActivity list = open(JpptSubMessageListActivity.class, nextScreen(categories));
        // Treats nextPage moving past 1 as the sign that the first page has arrived; returning
        // earlier would let callers read an empty adapter.
        waitUntil("messages", () -> list.nextPage > 1);
        return list;
    }

    /**
     * Returns the most recent AlertDialog Robolectric recorded, so if the tap showed no dialog, a
     * dialog from an earlier tap would come back instead.
     */
    static AlertDialog confirmDialog(JpptSubMessageListActivity list, int position) {
        MainScreenTest.clickRow(list.recyclerView, position);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void homeCellOpensCategoriesWithRedDotOnUnread() {
        Store.Account account = MainScreenTest.user();
        // The message is sent before the main screen opens, so the first category load already
        // sees it as unread.
        backend.store.sendMessage(account, "绑定申请", "张三申请绑定您的船舶", "2", BINDING);
        ShipMainActivity main = open(ShipMainActivity.class);
        // Cell 7 of the home header grid is the one that leads to the message categories.
        MainScreenTest.clickRow(((TransportHomeFragment) main.tabFragments[0]).headerView.gridRecyclerView, 7);
        JpptBaseMessageActivity categories = open(JpptBaseMessageActivity.class, nextScreen(main));
        int position = MainScreenTest.indexOf(categories.dictItems, d -> d.getId(), AUDIT);
        // The red-dot flag is set only after unread counts come back, so it is polled rather than
        // read at once.
        waitUntil("red dot", () -> categories.dictItems.get(position).isRedRot());
        View row = row(categories.findViewById(R.id.recyclerView), position);
        assertEquals("认证审核", MainScreenTest.text(row, R.id.tvTitle));
        assertEquals(View.VISIBLE, row.findViewById(R.id.redDotWebSigning).getVisibility());
        // MT10 holds no message, which shows the red dot is per category and not global.
        assertFalse(categories.dictItems.get(MainScreenTest.indexOf(categories.dictItems, d -> d.getId(), "MT10")).isRedRot());
    }

    @Test
    public void bindingRequestIsApprovedOnceAndRejectedOnce() {
        Store.Account account = MainScreenTest.user();
        JsonObject first = backend.store.sendMessage(account, "绑定申请", "李四申请绑定", "2", BINDING);
        JsonObject second = backend.store.sendMessage(account, "绑定申请", "王五申请绑定", "2", BINDING);
        JpptSubMessageListActivity list = messages(AUDIT);
        assertEquals("认证审核", list.titleBar.titleView.getText().toString());
        assertEquals(2, list.adapter.getData().size());
        // Row 1 holds the first request sent, so the later one is on top. Approving it removes its
        // row, taking the list from 2 to 1.
        confirmDialog(list, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("first approved", () -> "2".equals(first.get("msgProcessStatus").getAsString()) && list.adapter.getData().size() == 1);
        assertTrue(first.get("approved").getAsBoolean());
        // Rejecting also sets msgProcessStatus to "2"; only the approved flag tells the two
        // outcomes apart.
        confirmDialog(list, 0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("second rejected", () -> "2".equals(second.get("msgProcessStatus").getAsString()) && list.adapter.getData().isEmpty());
        assertFalse(second.get("approved").getAsBoolean());
        list.onBackPressed();
        // Going back reports requestSuccess in the result intent after at least one decision went
        // through.
        assertTrue(shadowOf(list).getResultIntent().getBooleanExtra("requestSuccess", false));
    }

    @Test
    public void noticeOpensDetailAndIsMarkedRead() {
        Store.Account account = MainScreenTest.user();
        JsonObject notice = backend.store.sendMessage(account, "系统维护", "今晚22点系统维护", "1", "MT50");
        JpptSubMessageListActivity list = messages("MT50");
        // A notice row, sent with type "1", opens the detail screen instead of a decision dialog.
        MainScreenTest.clickRow(list.recyclerView, 0);
        JpptMessageDetailActivity detail = open(JpptMessageDetailActivity.class, nextScreen(list));
        assertEquals("系统维护", detail.tvTitle.getText().toString());
        assertEquals("今晚22点系统维护", detail.tvContent.getText().toString());
        // The read status changes on the backend after the detail opens, so it is polled.
        waitUntil("marked read", () -> "2".equals(notice.get("msgReadStatus").getAsString()));
    }

    @Test
    public void markAllReadEmptiesTheListAndHistoryKeepsIt() {
        Store.Account account = MainScreenTest.user();
        JsonObject notice = backend.store.sendMessage(account, "运单更新", "运单已签收", "1", "MT40");
        JpptSubMessageListActivity list = messages("MT40");
        assertEquals(1, list.adapter.getData().size());
        // The title bar's right text marks every unread message in the category read, which
        // empties this unread list.
        assertTrue(list.titleBar.rightTextView.performClick());
        waitUntil("all read", () -> list.adapter.getData().isEmpty());
        assertEquals("2", notice.get("msgReadStatus").getAsString());
        // tvSubmit leads to the history screen, which still lists messages that are already read.
        assertTrue(list.findViewById(R.id.tvSubmit).performClick());
        JpptHistorySubMessageListActivity history = open(JpptHistorySubMessageListActivity.class, nextScreen(list));
        waitUntil("history", () -> history.adapter.getData().size() == 1);
        click(history, R.id.tvDate);
        NumberPicker year = (NumberPicker) history.timePickerView.findViewById(com.bigkoo.pickerview.R.id.year);
        // Calls the listener directly because a value set in code does not fire a NumberPicker's
        // change listener; 1900 is a year with no messages.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), 1900);
        assertTrue(history.timePickerView.findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick());
        waitUntil("nothing in 1900", () -> history.adapter.getData().isEmpty());
        assertTrue(history.tvDate.getText().toString().startsWith("1900-"));
    }

    @Test
    public void handledMessageTellsSoAndARefusedDecisionKeepsTheList() {
        Store.Account account = MainScreenTest.user();
        JsonObject elsewhere = backend.store.sendMessage(account, "绑定申请", "孙七申请绑定", "2", BINDING);
        JsonObject handled = backend.store.sendMessage(account, "绑定申请", "赵六申请绑定", "2", BINDING);
        // Marked as handled in the store before the list loads. Being sent later, it is on top at
        // row 0.
        handled.addProperty("msgProcessStatus", "2");
        JpptSubMessageListActivity list = messages(AUDIT);
        // Tapping an already handled row gives a toast instead of a dialog.
        MainScreenTest.clickRow(list.recyclerView, 0);
        waitForToast("该消息已经处理");
        // Marked handled only after the list has loaded, so row 1 still looks pending when the
        // dialog opens and the decision is refused.
        elsewhere.addProperty("msgProcessStatus", "2");
        // Clears recorded toasts, so the next wait cannot match the toast from the first tap.
        org.robolectric.shadows.ShadowToast.reset();
        confirmDialog(list, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("该消息已经处理");
        // A refused decision neither removes a row nor sets requestSuccess.
        assertEquals(2, list.adapter.getData().size());
        assertFalse(list.requestSuccess);
    }
}
