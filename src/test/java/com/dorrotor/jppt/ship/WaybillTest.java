/*
 * Tests the captain's waybill screens end to end: to-ship lists and delivery notes, to-receive
 * lists and receipts, completed waybills, freight totals and transport contracts. Static helpers
 * build waybills in the backend store at a chosen stage by calling the real API. delivered builds
 * on waybillToShip, and received builds on delivered. Tests then open the list screens and walk
 * through taps, toasts and next-screen intents. Uploads on the note and receipt screens finish
 * only once a simulated GPS fix arrives, so tests turn location on, tap upload, then call fix.
 * Assertions read waybillStatus and other fields from the JsonObject the store returned, which
 * shows the backend's updated state.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.session.UserSession;
import app.transport.api.ApiClient;
import backend.Store;
import com.dorrotor.jppt.ship.service.locationservice.LocationService;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.Waybill;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportHomeFragment;
import com.dorrotor.jpptbaselibrary.model.request.UploadInvoiceRequest;
import com.dorrotor.jpptbaselibrary.model.request.UploadReceiptRequest;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseCompletedListActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseFareListActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseInvoiceActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseInvoiceListActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseReceiptActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseReceiptListActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseSourceActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseSourceDetailForWaybillActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseTransportContractActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseTransportContractListActivity;

/** Waybills: to ship and delivery notes, to receive and receipts, completed, freight, contracts. */
public class WaybillTest extends AppTestBase {

    /** A waybill to ship (待发货) for the captain's ship, as booking a fixed-price source makes it; passwords 123456 / 654321. */
    static JsonObject waybillToShip(Store.Account a, String cargo, double volume) {
        // Publishes the cargo in the store and keeps its id. The remaining arguments are passed
        // unchanged to the store.
        String cargoId = backend.store.publishCargo(cargo, "2", 1000, 50, "310115", "420103").get("id").getAsString();
        // Takes the first vessel the API offers for this cargo. The list must not be empty, which
        // is why every test calls TransportTest.ship() before building waybills.
        String vesselId = ApiClient.getApi().listVesselSelectors(cargoId).blockingFirst().getData().get(0).getVesselId();
        // The 50 here is the freight rate. The contract screen shows it as 50.00 per unit, and
        // freight totals are volume times 50.
        return backend.store.createWaybill(a, cargoId, vesselId, volume, 50, "123456", "654321");
    }

    /** The waybill after the app's delivery-note call (待收货). */
    static JsonObject delivered(Store.Account a, String cargo, double volume) {
        JsonObject w = waybillToShip(a, cargo, volume);
        UploadInvoiceRequest r = new UploadInvoiceRequest();
        r.setWaybill(w.get("id").getAsString());
        // The invoice id comes from the waybill the store just created, so the note is matched to
        // that waybill.
        r.setInvoiceId(w.get("invoiceId").getAsString());
        r.setVolume(volume);
        // Must equal the delivery password given to createWaybill, or the call would not report
        // success.
        r.setDeliverPassword("123456");
        // Attaches the first file id from TransportTest.file() as the paper waybill.
        r.setWaybillFileId(TransportTest.file().get(0));
        assertTrue(ApiClient.getApi().postBackInvoice(r).blockingFirst().codeSuccess());
        return w;
    }

    /** The waybill after the app's receipt call (已完成). */
    static JsonObject received(Store.Account a, String cargo, double volume) {
        JsonObject w = delivered(a, cargo, volume);
        UploadReceiptRequest r = new UploadReceiptRequest();
        r.setWaybill(w.get("id").getAsString());
        // Uses the receipt id the store put on the waybill when it was created.
        r.setReceiptId(w.get("receiptId").getAsString());
        r.setVolume(volume);
        // Must equal the receiving password given to createWaybill.
        r.setReceivingPassword("654321");
        assertTrue(ApiClient.getApi().postBackReceipt(r).blockingFirst().codeSuccess());
        return w;
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Location permission granted and GPS on, as on a phone where the captain allowed location. */
    static void locationOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Both the location switch and each provider are turned on, because the screens check
        // providers as well as permission.
        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** The phone's GPS fixes the position (Wuhan port). */
    static void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.60);
        location.setLongitude(114.27);
        // Stamped with the current time so the fix is not treated as stale.
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(location);
        // Delivers the simulated fix to listeners on the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the paper slot, chooses the gallery in the picture chooser and hands back a photo as the gallery would. */
    static void pickPaper(FragmentActivity screen, RecyclerView paper) throws IOException {
        TransportTest.row(paper, 0).performClick();
        // Lets the tap's fragment transaction run, so the chooser dialog fragment can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment chooser = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("ChoosePictureDialogFragment");
        allowPictureSelectorOpen();
        // Choosing the gallery starts the picture selector. nextScreen then yields the intent to
        // answer.
        chooser.getDialog().findViewById(R.id.tvChoose).performClick();
        Intent selector = nextScreen(screen);
        // A name from nanoTime keeps repeated picks in one test from writing the same cache file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "paper" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Returns the single photo as the selector's result, so the screen uploads it and fills
        // the slot's URL.
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    static View child(RecyclerView list, int position, int id) {
        // Rows bind asynchronously, so this waits for the row before looking up a view inside it.
        waitUntil("row " + position, () -> row(list, position) != null);
        return row(list, position).findViewById(id);
    }

    @Test
    public void deliveryNoteFromToShipListMovesWaybillToReceive() throws IOException {
        Store.Account a = TransportTest.captain();
        TransportTest.ship();
        JsonObject w = waybillToShip(a, "钢材J45", 300);
        locationOn();
        ShipMainActivity main = open(ShipMainActivity.class);
        // Enters through the home tab's to-be-delivered header, as a user would, instead of
        // opening the list directly.
        assertTrue(((TransportHomeFragment) main.tabFragments[0]).headerView.findViewById(R.id.llToBeDelivered).performClick());
        JpptBaseInvoiceListActivity toShip = open(JpptBaseInvoiceListActivity.class, nextScreen(main));
        waitUntil("waybill to ship", () -> toShip.adapter.getData().size() == 1);
        assertTrue(child(toShip.recyclerView, 0, R.id.tvStartShipping).performClick());
        JpptBaseInvoiceActivity note = open(JpptBaseInvoiceActivity.class, nextScreen(toShip));
        note.etQuantity.setText("300");
        pickPaper(note, note.rvPaperWaybill);
        waitUntil("paper uploaded", () -> note.paperWaybillAdapter.getItem(0).getUrl() != null);
        note.etPostPassword.setText("123456");
        // The upload waits for a location fix, which fix then provides; the success toast comes
        // after it.
        click(note, R.id.btUpload);
        fix();
        waitForToast("发货单回传成功");
        assertTrue(note.isFinishing());
        // Status moves from "00" for a waybill to ship to "30" once the note is accepted.
        assertEquals("30", w.get("waybillStatus").getAsString());
        waitUntil("to-ship list reloaded on event 19", () -> toShip.adapter.getData().isEmpty());
        Intent tracking;
        // Drains the started-service queue until the location service turns up. If none was
        // started, tracking ends null and the next line fails.
        do {
            tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (tracking != null && !LocationService.class.getName().equals(tracking.getComponent().getClassName()));
        // The tracking service receives the waybill it tracks as its "data" extra.
        assertEquals(w.get("id").getAsString(), ((Waybill) tracking.getSerializableExtra("data")).getId());
    }

    @Test
    public void deliveryNoteChecksQuantityPaperPasswordAndLocation() throws IOException {
        Store.Account a = TransportTest.captain();
        TransportTest.ship();
        JsonObject w = waybillToShip(a, "钢材J45查", 300);
        JpptBaseInvoiceListActivity toShip = open(JpptBaseInvoiceListActivity.class);
        waitUntil("waybill to ship", () -> toShip.adapter.getData().size() == 1);
        assertTrue(child(toShip.recyclerView, 0, R.id.tvStartShipping).performClick());
        JpptBaseInvoiceActivity note = open(JpptBaseInvoiceActivity.class, nextScreen(toShip));
        click(note, R.id.tvReviewContract);
        // Reviewing the contract passes the waybill's carrier contract id to the next screen.
        assertEquals(w.get("carrierContractId").getAsString(), nextScreen(note).getStringExtra("data"));
        note.etQuantity.setText("");
        click(note, R.id.btUpload);
        waitForToast("请输入发货量");
        note.etQuantity.setText("300");
        click(note, R.id.btUpload);
        waitForToast("请上传纸质运单");
        pickPaper(note, note.rvPaperWaybill);
        waitUntil("paper uploaded", () -> note.paperWaybillAdapter.getItem(0).getUrl() != null);
        click(note, R.id.btUpload);
        waitForToast("请输入发货密码");
        // A wrong password is set here, so the later location-enabled upload reaches the server
        // and is rejected.
        note.etPostPassword.setText("111111");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // With permission granted but both providers off, upload shows a location-failure dialog
        // instead of uploading.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(note, R.id.btUpload);
        waitUntil("location dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog settings = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("定位失败", shadowOf(settings).getTitle());
        settings.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button opens the system location-source settings.
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextScreen(note).getAction());
        locationOn();
        click(note, R.id.btUpload);
        fix();
        waitForToast("发货密码错误");
        // A rejected password leaves the waybill at its to-ship status.
        assertEquals("00", w.get("waybillStatus").getAsString());
    }

    @Test
    public void receiptFromToReceiveListCompletesWaybill() throws IOException {
        Store.Account a = TransportTest.captain();
        TransportTest.ship();
        JsonObject w = delivered(a, "玉米J52", 300);
        w.addProperty("chargingBasis", "2"); // charged by the other basis: the receipt then needs the paper waybill
        locationOn();
        JpptBaseReceiptListActivity toReceive = open(JpptBaseReceiptListActivity.class);
        waitUntil("waybill to receive", () -> toReceive.adapter.getData().size() == 1);
        assertTrue(child(toReceive.recyclerView, 0, R.id.tvStartReceiving).performClick());
        JpptBaseReceiptActivity receipt = open(JpptBaseReceiptActivity.class, nextScreen(toReceive));
        receipt.etQuantity.setText("");
        click(receipt, R.id.btUpload);
        waitForToast("请输入收货量");
        // Receives 298 against the 300 delivered. The receipt stores this quantity rather than the
        // delivered one.
        receipt.etQuantity.setText("298");
        click(receipt, R.id.btUpload);
        waitForToast("请上传纸质运单");
        pickPaper(receipt, receipt.rvPaperWaybill);
        waitUntil("paper uploaded", () -> receipt.paperWaybillAdapter.getItem(0).getUrl() != null);
        click(receipt, R.id.btUpload);
        waitForToast("请输入收货密码");
        receipt.etReceivePassword.setText("654321");
        click(receipt, R.id.btUpload);
        fix();
        waitForToast("收货单回传成功");
        assertEquals("99", w.get("waybillStatus").getAsString());
        assertEquals(298, w.get("receiptVolume").getAsDouble(), 0);
        // A successful receipt must empty the to-receive list once it reloads.
        waitUntil("to-receive list reloaded on event 20", () -> toReceive.adapter.getData().isEmpty());
    }

    @Test
    public void sentDeliveryNoteAndReceiptAreModified() throws IOException {
        Store.Account a = TransportTest.captain();
        TransportTest.ship();
        delivered(a, "化肥J45改", 300);
        locationOn();
        JpptBaseReceiptListActivity toReceive = open(JpptBaseReceiptListActivity.class);
        waitUntil("waybill to receive", () -> toReceive.adapter.getData().size() == 1);
        // In a to-receive row, tvStartShipping reopens the delivery note already sent, in edit
        // mode.
        assertTrue(child(toReceive.recyclerView, 0, R.id.tvStartShipping).performClick());
        JpptBaseInvoiceActivity note = open(JpptBaseInvoiceActivity.class, nextScreen(toReceive));
        waitUntil("sent note", () -> note.invoice != null);
        // An edited note keeps its quantity locked at the sent value, and the button reads as
        // modify.
        assertFalse(note.etQuantity.isEnabled());
        assertEquals("300", note.etQuantity.getText().toString());
        assertEquals("修改", note.btUpload.getText().toString());
        note.etPostPassword.setText("123456");
        click(note, R.id.btUpload);
        fix();
        waitForToast("发货单修改成功");
        TransportTest.ship();
        JsonObject done = received(a, "化肥J52改", 200);
        JpptBaseCompletedListActivity completed = open(JpptBaseCompletedListActivity.class);
        waitUntil("completed", () -> completed.adapter.getData().size() == 1);
        // In a completed row, tvStartReceiving reopens the receipt already sent for editing.
        assertTrue(child(completed.recyclerView, 0, R.id.tvStartReceiving).performClick());
        JpptBaseReceiptActivity receipt = open(JpptBaseReceiptActivity.class, nextScreen(completed));
        waitUntil("sent receipt", () -> receipt.receipt != null);
        pickPaper(receipt, receipt.rvPaperWaybill);
        waitUntil("paper uploaded", () -> receipt.paperWaybillAdapter.getItem(0).getUrl() != null);
        receipt.etReceivePassword.setText("654321");
        click(receipt, R.id.btUpload);
        fix();
        waitForToast("收货单修改成功");
        // Modifying a sent receipt leaves the waybill completed.
        assertEquals("99", done.get("waybillStatus").getAsString());
    }

    @Test
    public void completedListOpensWaybillDetailAndDialsContacts() {
        Store.Account a = TransportTest.captain();
        TransportTest.ship();
        received(a, "大豆J47", 100);
        JpptBaseCompletedListActivity completed = open(JpptBaseCompletedListActivity.class);
        waitUntil("completed", () -> completed.adapter.getData().size() == 1);
        row(completed.recyclerView, 0).performClick();
        JpptBaseSourceDetailForWaybillActivity detail = open(JpptBaseSourceDetailForWaybillActivity.class, nextScreen(completed));
        waitUntil("source", () -> detail.source != null);
        assertEquals("大豆J47", detail.source.getCargoName());
        // A completed waybill's detail hides the submit button, while the to-ship detail below
        // shows it.
        assertEquals(View.GONE, detail.submit.getVisibility());
        assertEquals("发货员", detail.tvShippingContactName.getText().toString());
        click(detail, R.id.ivShippingContactTel);
        Intent dial = nextScreen(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the shipping contact's number as a tel: URI without calling it.
        assertEquals("tel:13800000001", dial.getDataString());
        click(detail, R.id.ivUnloadContactTel);
        assertEquals("tel:13800000002", nextScreen(detail).getDataString());
        waybillToShip(a, "大豆J44", 50);
        JpptBaseInvoiceListActivity toShip = open(JpptBaseInvoiceListActivity.class);
        waitUntil("waybill to ship", () -> toShip.adapter.getData().size() == 1);
        row(toShip.recyclerView, 0).performClick();
        JpptBaseSourceDetailForWaybillActivity shipDetail = open(JpptBaseSourceDetailForWaybillActivity.class, nextScreen(toShip));
        // For a to-ship waybill the detail's submit leads to the delivery note screen.
        assertEquals("回传发货单", shipDetail.submit.getText().toString());
        click(shipDetail, R.id.submit);
        assertEquals(JpptBaseInvoiceActivity.class.getName(), nextScreen(shipDetail).getComponent().getClassName());
    }

    @Test
    public void freightListSumsSettledAndUnsettledIncome() {
        Store.Account a = TransportTest.captain();
        TransportTest.ship();
        JsonObject paid = received(a, "煤炭J50", 100);
        received(a, "黄沙J50", 40);
        // Settles only the first waybill, so the totals split by volume times rate: 100 × 50 =
        // 5000 settled and 40 × 50 = 2000 unsettled.
        backend.store.settleFreight(paid.get("id").getAsString());
        JpptBaseFareListActivity fares = open(JpptBaseFareListActivity.class);
        waitUntil("freight rows", () -> fares.adapter.getData().size() == 2);
        assertEquals("5000元", fares.tvSettled.getText().toString());
        assertEquals("2000元", fares.tvUnsettlement.getText().toString());
        // Row order is not fixed, so this finds the settled waybill's row by its code and uses the
        // other index for the unsettled one.
        int settled = fares.adapter.getItem(0).getWaybillCode().equals(paid.get("waybillCode").getAsString()) ? 0 : 1;
        View row = row(fares.recyclerView, settled);
        assertEquals("已结算", ((android.widget.TextView) row.findViewById(R.id.tvBillingStatus)).getText().toString());
        // Only a settled row shows tvTime.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvTime).getVisibility());
        assertEquals(View.GONE, row(fares.recyclerView, 1 - settled).findViewById(R.id.tvTime).getVisibility());
    }

    @Test
    public void contractListOpensContractAndSourceAndNeedsARole() {
        Store.Account a = TransportTest.captain();
        TransportTest.ship();
        JsonObject w = waybillToShip(a, "钢管J51", 120);
        JpptBaseTransportContractListActivity contracts = open(JpptBaseTransportContractListActivity.class);
        waitUntil("contract", () -> contracts.adapter.getData().size() == 1);
        assertTrue(child(contracts.recyclerView, 0, R.id.tvContract).performClick());
        JpptBaseTransportContractActivity contract = open(JpptBaseTransportContractActivity.class, nextScreen(contracts));
        waitUntil("contract detail", () -> "钢管J51".equals(contract.TVCargoName.getText().toString()));
        assertEquals(w.get("carrierNo").getAsString(), contract.TVPlate.getText().toString());
        // Income is the rate with two decimals followed by the waybill's volume unit.
        assertEquals("50.00元/" + w.get("volumeUnit_").getAsString(), contract.TVTransportIncome.getText().toString());
        backend.store.faults.put("mt/mtDispatch/getCarrierContractById", 500); // a failed load closes its loading dialog
        assertTrue(child(contracts.recyclerView, 0, R.id.tvContract).performClick());
        // The load fails with 500, so its error toast must appear and its loading dialog must be
        // closed again.
        open(JpptBaseTransportContractActivity.class, nextScreen(contracts));
        waitForToast("服务器异常，请稍后重试(500)");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Tapping the row outside the contract button opens the cargo source instead.
        row(contracts.recyclerView, 0).performClick();
        JpptBaseSourceActivity source = open(JpptBaseSourceActivity.class, nextScreen(contracts));
        waitUntil("source", () -> source.source != null && "钢管J51".equals(source.source.getCargoName()));
        // With no current role, the contract list shows a toast asking to choose one and finishes
        // instead of loading.
        UserSession.setCurrentRole(null);
        JpptBaseTransportContractListActivity noRole = open(JpptBaseTransportContractListActivity.class);
        waitForToast("请在个人中心选择身份");
        assertTrue(noRole.isFinishing());
    }
}
