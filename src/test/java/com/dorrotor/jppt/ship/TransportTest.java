/*
 * Runs a ship owner's transport flows end to end against the backend store. These flows are
 * bidding on and booking cargo sources with an approved ship, publishing and voiding capacity
 * forecasts, the source date filter, the transport type picker and the image viewer. Tests build
 * their state through static helpers. captain logs in a certified ship owner and sets its role,
 * ship applies for a ship through the app's ship API and has the store approve it, and
 * bookFromBiddingList opens the book screen for a named source. Dialogs are read through
 * latestDialog, and area choices are made through pickArea.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;

import app.session.UserSession;
import app.transport.api.ApiClient;
import backend.Store;
import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.jppt.ship.model.request.AddShipRequest;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.activity.TransportTypeSelectActivity;
import com.dorrotor.jpptbaselibrary.model.TransportType;
import com.dorrotor.jpptbaselibrary.service.LoadConstantsService;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBiddingSourceActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseDesignatedDelistActivity;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportDesignatedDelistFragment;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseImageActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseTransportForecastAddActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseTransportForecastListActivity;
import com.dorrotor.jpptbaselibrary.ui.dialog.ClaimDialog;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportPlatformFragment;

/** Transport: bidding and booking with a ship, capacity forecasts, filters, type picker, image. */
public class TransportTest extends AppTestBase {
    /**
     * Static counters that are never reset. users gives each captain its own phone suffix and
     * ships numbers the ships, both across the whole run.
     */
    private static int users, ships;

    /** A logged-in, certified ship owner who chose the ship-owner role (as the mine tab's role chooser stores it). */
    static Store.Account captain() {
        // String.format pads the counter to four digits, so the third captain gets phone
        // 13720000003.
        Store.Account a = backend.store.createAccount("1372000" + String.format("%04d", ++users), "Abc12345");
        backend.store.certifyPerson(a, "张船长", "420106198001010011");
        backend.store.makeVesselOwner(a);
        logIn(a, "Abc12345");
        // The current role is the first of userRoles in the member data the API returns. Without a
        // role, submitting on the book screen only shows a toast, as
        // bookChecksRoleVolumePriceAndShip shows.
        UserSession.setCurrentRole(ApiClient.getApi().getMember(UserSession.getUserId()).blockingFirst().getData().getUserRoles().get(0));
        return a;
    }

    /** A ship applied for through the app's ship call and approved by the backend's auditor. */
    static String ship() {
        // The name uses the current users count, so captain must be called first. For example, the
        // second ship while users is 3 is 长江3-2号.
        String name = "长江" + users + "-" + ++ships + "号";
        AddShipRequest r = new AddShipRequest();
        r.setName(name);
        r.setVesselType("1");
        r.setLoadTon(800);
        // The vessel number comes from the name's hash. A negative hashCode puts a minus sign
        // right after CN.
        r.setVesselNo("CN" + name.hashCode());
        // Each certificate list holds one freshly uploaded file id from file().
        r.setNtltCertGidList(file());
        r.setTransCertGidList(file());
        r.setOwnershipCertGidList(file());
        // blockingFirst waits until the apply call has answered, so the store can then approve the
        // ship by its name.
        ship.api.ShipApiHolder.getApi().addShipApply(r).blockingFirst();
        backend.store.approveShip(name);
        return name;
    }

    static ArrayList<String> file() {
        ArrayList<String> ids = new ArrayList<>();
        // The store answers an upload with JSON whose id field is the file id.
        ids.add(backend.store.putFile("cert.jpg", new byte[]{1, 2, 3}).get("id").getAsString());
        return ids;
    }

    /** The book screen as the bidding list opens it for the source of that name. */
    static JpptBaseBookActivity bookFromBiddingList(String cargoName) {
        JpptBaseBiddingSourceActivity list = open(JpptBaseBiddingSourceActivity.class);
        // The list loads asynchronously. Waiting for the named source first means the position
        // scan below finds it rather than running past the end.
        waitUntil("bidding source", () -> list.adapter.getData().stream().anyMatch(s -> cargoName.equals(s.getCargoName())));
        int position = 0;
        while (!cargoName.equals(list.adapter.getItem(position).getCargoName())) position++;
        row(list.recyclerView, position).performClick();
        // The row click started the book intent, and the book screen is built from that same
        // intent so it gets the source the list passed.
        JpptBaseBookActivity book = open(JpptBaseBookActivity.class, nextScreen(list));
        waitUntil("source detail", () -> book.sourceDetail != null);
        return book;
    }

    static void chooseShip(JpptBaseBookActivity book) {
        click(book, R.id.llShipCarrier);
        // The first row is taken. The callers that pick a ship have each registered one ship for
        // the current captain.
        waitUntil("ship sheet", () -> book.shipDialog.isShowing());
        row(book.shipDialog.recyclerView, 0).performClick();
    }

    static AlertDialog latestDialog() {
        // Idling first shows any dialog posted to the main looper. The list is scanned from newest
        // to oldest, and null means no AlertDialog has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i) instanceof AlertDialog) return (AlertDialog) shown.get(i);
        return null;
    }

    @Test
    public void bidWithShipFromBiddingListThenModifyThePrice() {
        Store.Account a = captain();
        String ship = ship();
        JsonObject source = backend.store.publishCargo("黄沙J42", "1", 1000, 50, "310115", "420103");
        JpptBaseBookActivity book = bookFromBiddingList("黄沙J42");
        // With an open round and no own bid the button offers a bid; after the first bid it offers
        // to modify it.
        assertEquals("我要竞价", book.submitBT.getText().toString());
        // the countdown runs on the app's clock (Robolectric's, which other tests may have moved on)
        waitUntil("round countdown", () -> book.tvCountDown.getText().toString().matches("(\\d+时)?(\\d+分)?\\d+秒|该轮竞价已经结束"));
        // The bid is a volume of 300 at a price of 48, and the price is later modified to 45.
        // Closing the round turns the bid into a waybill carrying the modified price, the chosen
        // ship and the captain's member id.
        book.cvCarrier.getInput().setText("300");
        book.cvCarrierPrice.getInput().setText("48");
        chooseShip(book);
        assertEquals(ship, book.tvShipSelector.getText().toString());
        click(book, R.id.submitBT);
        waitForToast("报价成功");
        waitUntil("own bid", () -> book.hasBid);
        assertEquals("修改竞价", book.submitBT.getText().toString());
        book.cvCarrierPrice.getInput().setText("45");
        click(book, R.id.submitBT);
        waitForToast("修改成功");
        JsonObject waybill = backend.store.closeBidRound(source.get("id").getAsString()).get(0);
        assertEquals(ship, waybill.get("carrierNo").getAsString());
        assertEquals(45, waybill.get("unitPrice").getAsDouble(), 0);
        assertEquals(a.memberId, waybill.get("carrierMemberId").getAsLong());
    }

    /** Leaving a bid screen stops its round countdown: no tick reaches the unbound screen. */
    @Test
    public void leftBidScreenStopsItsCountdown() {
        captain();
        backend.store.publishCargo("钢材J42", "1", 1000, 50, "310115", "420103");
        JpptBaseBookActivity book = bookFromBiddingList("钢材J42");
        // A second book screen from the same intent goes through its whole lifecycle. After
        // destroy, three seconds of main-looper time let any scheduled ticks run, and the test
        // passes when they run without an exception.
        ActivityController<JpptBaseBookActivity> again = Robolectric.buildActivity(JpptBaseBookActivity.class, book.getIntent()).setup();
        waitUntil("round countdown", () -> again.get().tvCountDown.getText().toString().endsWith("秒"));
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void bookFixedPriceSourceWithShipMakesWaybillToShip() {
        Store.Account a = captain();
        ship();
        // The source published with type "2" is designated to this captain, so it shows on the
        // designated delist list.
        backend.store.designate(backend.store.publishCargo("煤炭J43", "2", 500, 60, "320102", "420103"), a);
        JpptBaseDesignatedDelistActivity delist = open(JpptBaseDesignatedDelistActivity.class);
        TransportDesignatedDelistFragment designated = (TransportDesignatedDelistFragment)
                delist.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        waitUntil("designated source", () -> designated.adapter.getData().size() == 1);
        row(designated.recyclerView, 0).performClick();
        JpptBaseBookActivity book = open(JpptBaseBookActivity.class, nextScreen(delist));
        waitUntil("source detail", () -> book.sourceDetail != null);
        assertEquals("我要承运", book.submitBT.getText().toString());
        // The transport info row ends with the vessel type name.
        assertTrue(book.sourceView.transportInfo.rightText.getText().toString().endsWith(" 散货船"));
        book.cvCarrier.getInput().setText("200");
        // Total revenue is volume times unit price, 200 × 60 = 12000, and it is shown as soon as
        // the volume is typed.
        assertEquals("12000", book.cvTotalRevenue.getInputValue());
        chooseShip(book);
        android.text.Spanned letter = (android.text.Spanned) book.tvLetterOfCommitment.getText();
        // The first clickable span of the commitment letter starts a screen whose url extra points
        // at the letter page.
        letter.getSpans(0, letter.length(), android.text.style.ClickableSpan.class)[0].onClick(book.tvLetterOfCommitment);
        assertTrue(nextScreen(book).getStringExtra("url").endsWith("chengnuohan/chechuanlianshuiduinei.html"));
        click(book, R.id.submitBT);
        waitForToast("预订成功");
        assertTrue(book.isFinishing());
        // The booking leaves one waybill for the captain, with status "00" and the contracted
        // volume of 200.
        assertEquals("00", backend.store.waybills(a).get(0).get("waybillStatus").getAsString());
        assertEquals(200, backend.store.waybills(a).get(0).get("contractVolume").getAsDouble(), 0);
    }

    @Test
    public void bookChecksRoleVolumePriceAndShip() {
        captain();
        JsonObject source = backend.store.publishCargo("石子J43", "1", 1000, 50, "310115", "420103");
        JpptBaseBookActivity book = bookFromBiddingList("石子J43");
        // Submit checks run in order: volume, then price, then ship, with one toast each. This
        // captain registered no ship, so opening the ship chooser only shows the no-ship toast.
        click(book, R.id.submitBT);
        waitForToast("请输入承运量");
        book.cvCarrier.getInput().setText("100");
        click(book, R.id.submitBT);
        waitForToast("请输入承运价格");
        book.cvCarrierPrice.getInput().setText("40");
        click(book, R.id.submitBT);
        waitForToast("请选择承运船舶");
        click(book, R.id.llShipCarrier);
        waitForToast("没有可用船舶");
        // The new screen's fields are empty, yet the role toast shows, so the role check runs
        // before the volume check.
        UserSession.setCurrentRole(null);
        JpptBaseBookActivity noRole = bookFromBiddingList("石子J43");
        click(noRole, R.id.submitBT);
        waitForToast("请在个人中心选择身份");
        // After the backend closes the round, a refresh shows a dialog, and its positive button
        // finishes the screen.
        backend.store.closeBidRound(source.get("id").getAsString());
        noRole.findViewById(R.id.iconRefresh).performClick();
        waitUntil("round ended dialog", () -> latestDialog() != null && latestDialog().isShowing());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noRole.isFinishing());
    }

    @Test
    public void publishAndVoidCapacityForecast() {
        captain();
        loadAreas();
        JpptBaseTransportForecastListActivity list = open(JpptBaseTransportForecastListActivity.class);
        click(list, R.id.publish);
        Intent addIntent = nextScreen(list);
        JpptBaseTransportForecastAddActivity add = open(JpptBaseTransportForecastAddActivity.class, addIntent);
        // Submit checks start place, then end place, then maximum volume, with one toast each.
        // With all three set, it asks for confirmation in a dialog.
        click(add, R.id.submit);
        waitForToast("请选择始发地");
        click(add, R.id.startCity);
        pickArea(add, "湖北省", "武汉市", "江汉区");
        click(add, R.id.submit);
        waitForToast("请选择目的地");
        click(add, R.id.endCity);
        pickArea(add, "广东省", "深圳市", "南山区");
        click(add, R.id.submit);
        waitForToast("请输入最大承运量");
        add.maxLoadCIV.getInput().setText("800");
        click(add, R.id.submit);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("发布成功");
        assertTrue(add.isFinishing());
        // The add screen's result code is passed to the list with receiveResult, after which the
        // list reloads and shows the new row.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        waitUntil("forecast row", () -> list.adapter.getData().size() == 1);
        assertEquals("江汉区", list.adapter.getItem(0).getDeliveryCounty_());
        // A long click asks in a dialog whether to void the forecast, and confirming removes the
        // row.
        assertTrue(row(list.recyclerView, 0).performLongClick());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("作废成功");
        waitUntil("row removed", () -> list.adapter.getData().isEmpty());
    }

    static void pickArea(Activity from, String... names) {
        // Each name is looked up in the current level's list and clicked, province, city and then
        // district, and the picker finishes after the last one. A name not in the list makes the
        // scan run past the end and throw.
        AddressActivity picker = open(AddressActivity.class, nextScreen(from));
        waitUntil("provinces", () -> picker.downAdapter != null && !picker.downAdapter.getData().isEmpty());
        for (String name : names) {
            int i = 0;
            while (!name.equals(picker.downAdapter.getData().get(i).getName())) i++;
            assertTrue(row(picker.recyclerViewDown, i).performClick());
            // Idling lets the next level's list load before the next name is looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(picker.isFinishing());
    }

    @Test
    public void sourceDateFilterRefusesStartAfterEndAndFiltersTheList() {
        captain();
        // The constants service is started directly, and the test waits until the dictionary the
        // filter reads has items.
        Robolectric.buildService(LoadConstantsService.class).create().startCommand(0, 1);
        waitUntil("dictionaries", () -> !com.dorrotor.hlbaselibrary.util.ListUtil.isEmpty(DictHelper.getInstance().get("MtMatchShipType").getItems()));
        backend.store.publishCargo("玉米J54", "2", 300, 40, "320102", "420103");
        ShipMainActivity main = open(ShipMainActivity.class);
        TransportPlatformFragment sources = (TransportPlatformFragment) main.tabFragments[1];
        waitUntil("source", () -> sources.adapter.getData().stream().anyMatch(s -> "玉米J54".equals(s.getCargoName())));
        assertTrue(sources.getView().findViewById(R.id.sourceNoticeDate).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ClaimDialog filter = (ClaimDialog) main.getSupportFragmentManager().findFragmentByTag("ClaimDialog");
        // Dates count in days from now. End +3 and then start +4 is refused, and start +2 and then
        // end +1 is refused. The confirmed range is therefore +2 to +3 days, as the next asserts
        // show.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        filter.onEndTimeSelect(new java.util.Date(now + 3 * day), null);
        filter.onStartTimeSelect(new java.util.Date(now + 4 * day), null);
        waitForToast("开始时间必须小于结束时间");
        filter.onStartTimeSelect(new java.util.Date(now + 2 * day), null);
        filter.onEndTimeSelect(new java.util.Date(now + day), null);
        waitForToast("结束时间必须大于开始时间");
        assertTrue(filter.getView().findViewById(R.id.sure).performClick());
        assertEquals(now + 2 * day, sources.startDateMillis);
        assertEquals(now + 3 * day, sources.endDateMillis);
        // The published source falls outside the confirmed range, so the filtered reload drops it
        // from the list.
        waitUntil("source loading tomorrow filtered out", () -> sources.adapter.getData().stream().noneMatch(s -> "玉米J54".equals(s.getCargoName())));
    }

    @Test
    public void typePickerHandsBackVehicleOrShipType() {
        captain();
        Robolectric.buildService(LoadConstantsService.class).create().startCommand(0, 1);
        waitUntil("dictionaries", () -> !com.dorrotor.hlbaselibrary.util.ListUtil.isEmpty(DictHelper.getInstance().get("VesselType").getItems()));
        TransportTypeSelectActivity picker = open(TransportTypeSelectActivity.class);
        // More than one left entry means the vehicle dictionary has loaded. The first right row
        // under the default left entry hands back code "1" and the any-vehicle text.
        waitUntil("vehicle types", () -> picker.leftAdapter.getData().size() > 1);
        row(picker.rvRight, 0).performClick();
        TransportType any = (TransportType) shadowOf(picker).getResultIntent().getSerializableExtra("extra_result");
        assertEquals("1", any.getTransCode());
        assertEquals("车型不限", any.getCarText());
        TransportTypeSelectActivity carPicker = open(TransportTypeSelectActivity.class);
        waitUntil("vehicle types", () -> carPicker.leftAdapter.getData().size() > 1);
        // Left row 1 and then its first right row hand back that dictionary entry's name as the
        // car text.
        row(carPicker.rvLeft, 1).performClick();
        row(carPicker.rvRight, 0).performClick();
        TransportType car = (TransportType) shadowOf(carPicker).getResultIntent().getSerializableExtra("extra_result");
        assertEquals(((com.dorrotor.hlbaselibrary.model.result.StumpListDictionaryResult) carPicker.leftAdapter.getItem(1)).getItems().get(0).getDictName(), car.getCarText());
        TransportTypeSelectActivity shipPicker = open(TransportTypeSelectActivity.class);
        waitUntil("vehicle types", () -> shipPicker.leftAdapter.getData().size() > 1);
        // On the ship tab, right row 1 hands back the first VesselType item and code "2", so row 0
        // holds another entry.
        shipPicker.shipTab.performClick();
        row(shipPicker.rvRight, 1).performClick();
        TransportType vessel = (TransportType) shadowOf(shipPicker).getResultIntent().getSerializableExtra("extra_result");
        assertEquals("2", vessel.getTransCode());
        assertEquals(DictHelper.getInstance().get("VesselType").getItems().get(0).getText(), vessel.getShipText());
        assertEquals(Activity.RESULT_OK, shadowOf(shipPicker).getResultCode());
    }

    @Test
    public void imageViewerShowsTheImageOfTheUrl() throws java.io.IOException {
        captain();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4×3 PNG is encoded with the JVM's ImageIO and uploaded to the store. The viewer gets
        // its url and a title as extras and has loaded it once the image view holds a
        // BitmapDrawable.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        String url = backend.store.fileUrl(backend.store.putFile("paper.png", png.toByteArray()).get("id").getAsString());
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), JpptBaseImageActivity.class)
                .putExtra("url", url).putExtra("title", "纸质运单");
        JpptBaseImageActivity viewer = open(JpptBaseImageActivity.class, intent);
        assertEquals("纸质运单", viewer.toolbar.getTitleView().getText().toString());
        waitUntil("image loaded", () -> viewer.image.getDrawable() != null);
        assertTrue(viewer.image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
