/*
 * Robolectric tests for receiving addresses: the list and its choose mode, the add, edit and
 * delete form, and the AddressActivity region picker. Each test logs in through BankCardTest.login
 * and reads saved addresses back from the account's JSON records in the store. addAddress creates
 * an address straight through the API. pick taps picker rows by area name, and Events collects the
 * MessageEvents the screens post while it is registered.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiServiceHolder;
import backend.Store;
import com.blankj.utilcode.util.GsonUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.bankcard.activity.ReceivingAddressActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.ReceivingAddressListActivity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.ReceivingAddressRequest;
import com.dorrotor.hlbaselibrary.model.result.ReceivingAddressResult;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

/** Receiving addresses and the region picker. */
public class AddressTest extends AppTestBase {

    /** Collects the MessageEvents posted while registered. */
    public static class Events {
        /**
         * Filled in posting order; tests read index 0 as the first event.
         */
        final List<MessageEvent> got = new ArrayList<>();

        Events() {
            // Registers as soon as it is built; the test must unregister it before asserting, or
            // it keeps receiving later events.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(MessageEvent event) {
            got.add(event);
        }
    }

    static void addAddress(String name) {
        ReceivingAddressRequest request = new ReceivingAddressRequest();
        request.setName(name);
        request.setTel("13700000000");
        // Province, city and county are sent as area codes; the county code is what the edit test
        // later expects to be unchanged.
        request.setProvince("420000");
        request.setCity("420100");
        request.setCounty("420106");
        request.setAddress("中北路1号");
        // blockingFirst waits for the response, so the store holds the address before any screen
        // loads the list.
        ApiServiceHolder.getApi().addReceivingAddress(request).blockingFirst();
    }

    /** Taps the row with this name in the picker's lower grid. */
    static void pick(AddressActivity picker, String name) {
        RecyclerView rows = picker.recyclerViewDown;
        // Uses the name's index in currentBeans as the row position in the lower grid.
        for (int i = 0; i < picker.currentBeans.size(); i++) {
            if (name.equals(picker.currentBeans.get(i).getName())) {
                row(rows, i).performClick();
                return;
            }
        }
        // The message lists the names on show, so a wrong level or a misspelt name is visible in
        // the failure.
        throw new AssertionError("no row " + name + " in " + picker.currentBeans);
    }

    static AddressActivity openPicker(Activity from) {
        AddressActivity picker = open(AddressActivity.class, nextScreen(from));
        // The areas load after the screen opens, so picks must wait until the grid has rows.
        waitUntil("areas shown", () -> !picker.currentBeans.isEmpty());
        return picker;
    }

    static ReceivingAddressActivity openForm(ReceivingAddressResult result) {
        // The form gets an existing address through the "data" extra; tests pass null to open an
        // empty form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class).putExtra("data", result);
        return open(ReceivingAddressActivity.class, intent);
    }

    @Test
    public void addressListOpensAndChooses() {
        BankCardTest.login();
        addAddress("王五");
        ReceivingAddressListActivity list = open(ReceivingAddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The plain list opens the edit form for the tapped address.
        BankCardTest.dataRow(rows, 0).performClick();
        Intent edit = nextScreen(list);
        assertEquals("王五", ((ReceivingAddressResult) edit.getSerializableExtra("data")).getName());
        Events events = new Events();
        // With "choose" set, tapping a row posts the address as event code 50 and closes the list
        // instead of opening the form.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressListActivity.class).putExtra("choose", true);
        ReceivingAddressListActivity chooser = open(ReceivingAddressListActivity.class, choose);
        RecyclerView chooserRows = chooser.findViewById(R.id.recyclerView);
        BankCardTest.dataRow(chooserRows, 0).performClick();
        EventBus.getDefault().unregister(events);
        assertEquals(50, events.got.get(0).what);
        assertEquals("武昌区", ((ReceivingAddressResult) events.got.get(0).obj).getCounty_());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void addAddressWithRegion() {
        Store.Account account = BankCardTest.login();
        ReceivingAddressListActivity list = open(ReceivingAddressListActivity.class);
        // The toolbar's right text opens an empty form.
        list.toolbar.rightTextView.performClick();
        Intent start = nextScreen(list);
        ReceivingAddressActivity form = open(ReceivingAddressActivity.class, start);
        form.cvContact.setText("李四");
        form.cvContactPhone.setText("13700000001");
        click(form, R.id.cvAddress);
        AddressActivity picker = openPicker(form);
        // Picking a province, a city and then a county closes the picker and fills the form's
        // region text.
        pick(picker, "江苏省");
        pick(picker, "南京市");
        pick(picker, "玄武区");
        assertTrue(picker.isFinishing());
        assertEquals("江苏省南京市玄武区", form.cvAddress.getInputValue());
        form.cvDetailAddress.setText("中山路1号");
        click(form, R.id.tvSubmit);
        waitUntil("address saved", form::isFinishing);
        JsonObject saved = account.addresses.get(0);
        // The saved county is the code of the picked county, not its name.
        assertEquals("320102", saved.get("county").getAsString());
        assertEquals("中山路1号", saved.get("address").getAsString());
        // The form's result is handed back to the list by hand, because Robolectric does not
        // deliver it.
        shadowOf(list).receiveResult(start, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        BankCardTest.dataRow(list.findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void editThenDeleteAddress() {
        Store.Account account = BankCardTest.login();
        addAddress("赵六");
        // Built from the stored JSON, so the form edits the existing record instead of creating a
        // new one.
        ReceivingAddressResult result = GsonUtils.fromJson(account.addresses.get(0).toString(), ReceivingAddressResult.class);
        ReceivingAddressActivity form = openForm(result);
        form.cvContactPhone.setText("13700000002");
        click(form, R.id.tvSubmit);
        waitUntil("address changed", form::isFinishing);
        assertEquals("13700000002", account.addresses.get(0).get("tel").getAsString());
        // Only the phone changed; the region is sent back as stored.
        assertEquals("420106", account.addresses.get(0).get("county").getAsString());
        ReceivingAddressActivity again = openForm(result);
        again.toolbar.rightTextView.performClick();
        // Deleting asks for confirmation first; the address is removed only after the positive
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("address deleted", again::isFinishing);
        assertTrue(account.addresses.isEmpty());
    }

    @Test
    public void addressFormChecksEachField() {
        BankCardTest.login();
        ReceivingAddressActivity form = openForm(null);
        // Each submit shows the prompt for the first empty field, then the field is filled for the
        // next step.
        BankCardTest.submitShows(form, "请输入联系人");
        form.cvContact.setText("李四");
        BankCardTest.submitShows(form, "请输入联系人电话");
        form.cvContactPhone.setText("13700000001");
        BankCardTest.submitShows(form, "请选择省市区");
        form.cvAddress.setText("江苏省南京市玄武区");
        BankCardTest.submitShows(form, "请输入具体地址");
    }

    @Test
    public void singlePickKeepsThreeRecent() {
        Store.Account account = BankCardTest.login();
        List<Address> recent = new ArrayList<>();
        // Three recent picks are stored as JSON under the user id, newest first.
        for (String county : new String[]{"江汉区", "南山区", "越秀区"}) recent.add(new Address("省", "市", county));
        MMKVHelper.getInstance("addressModule").put(account.userId, GsonUtils.toJson(recent));
        ReceivingAddressActivity form = openForm(null);
        click(form, R.id.cvAddress);
        AddressActivity picker = openPicker(form);
        pick(picker, "上海市");
        // Shanghai is both the province and the city, so the same name is picked twice.
        pick(picker, "上海市");
        pick(picker, "浦东新区");
        List<Address> kept = GsonUtils.fromJson(MMKVHelper.getInstance("addressModule").getString(account.userId),
                GsonUtils.getListType(Address.class));
        // The new pick goes first and the list stays at three: [江汉区, 南山区, 越秀区] becomes [浦东新区, 江汉区,
        // 南山区], dropping the oldest.
        assertEquals(3, kept.size());
        assertEquals("浦东新区", kept.get(0).getCounty().getName());
        assertEquals("南山区", kept.get(2).getCounty().getName());
    }

    @Test
    public void pickerNeedsAreasRefusesRepeatsAndLimit() {
        BankCardTest.login();
        ReceivingAddressActivity from = openForm(null);
        // Without the cached area data under "address", the picker can show nothing, so it toasts
        // and finishes.
        MMKVHelper.getInstance("addressModule").remove("address");
        // The last argument comes back as the posted event's what (1875 below).
        AddressActivity.launch(from, "选择地址", 2, false, null, 1875);
        AddressActivity empty = open(AddressActivity.class, nextScreen(from));
        waitForToast("没有地址数据");
        assertTrue(empty.isFinishing());
        // Restores the area data so the second launch has rows.
        loadAreas();
        Events events = new Events();
        AddressActivity.launch(from, "选择地址", 2, false, null, 1875);
        AddressActivity picker = openPicker(from);
        pick(picker, "湖北省");
        pick(picker, "武汉市");
        pick(picker, "江汉区");
        // The same county a second time is refused with a toast.
        pick(picker, "江汉区");
        waitForToast("不能重复选择");
        pick(picker, "武昌区");
        click(picker, R.id.addressProvince); // back to the provinces: the picked ones still list their cities and counties
        pick(picker, "湖北省");
        pick(picker, "武汉市");
        assertTrue(picker.currentBeans.stream().anyMatch(county -> "武昌区".equals(county.getName())));
        // Once two counties are picked, the cover lies over the grid and any tap on it reports the
        // limit.
        assertEquals(View.VISIBLE, picker.addressSelectCover.getVisibility());
        picker.addressSelectCover.performClick();
        waitForToast("已达选择上限");
        // The picker's confirm button uses the hlBaseLoginBTSubmit id.
        click(picker, R.id.hlBaseLoginBTSubmit);
        EventBus.getDefault().unregister(events);
        assertEquals(1875, events.got.get(0).what);
        // The event carries the list of picked areas, here the two Wuhan counties.
        assertEquals(2, ((List<?>) events.got.get(0).obj).size());
    }
}
