/*
 * Tests of the ship owner's vessel management: adding a ship through the form, counting ships by
 * review status, the rejected list, resubmitting, the picture chooser, photo preview and the
 * signed declaration. `owner()` logs in a fresh account and loads the dictionaries the ship-type
 * picker reads. `applyShip` and `fileIds` create applications straight through the API with
 * uploaded files, and `backend.store` sets their review outcome. `ships` reads the applications
 * back by tab status. The picture helpers chain: `pick` taps a slot, `choose` taps a button in the
 * chooser fragment, `nextScreen` gives the selector intent, and `pictureResult` builds the result
 * that `receiveResult` feeds back. Uploads run asynchronously, so each step waits until the form
 * holds its file.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseSignatureActivity;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.jppt.ship.model.Ship;
import com.dorrotor.jppt.ship.ui.activity.AddShipActivity;
import com.dorrotor.jppt.ship.user.ui.activity.ShipManagerActivity;
import com.dorrotor.jppt.ship.user.ui.fragment.ShipListFragment;
import com.dorrotor.jpptbaselibrary.service.LoadConstantsService;

/** Ship management with the picture chooser, photo preview and signed declaration. */
public class ShipManagementTest extends AppTestBase {
    /**
     * Static, so every account in one run gets its own number; the "1381000" prefix keeps these
     * numbers apart from the ones the settings tests create.
     */
    private static int users;

    /** A new account logged in, with the dictionaries loaded as at start. */
    static Store.Account owner() {
        // The first call makes "13810000001" with password "Abc12345".
        Store.Account account = backend.store.createAccount("1381000" + String.format("%04d", ++users), "Abc12345");
        logIn(account, "Abc12345");
        // The service is run directly here rather than from the splash screen, and the wait ends
        // once the "VesselType" dictionary is present.
        Robolectric.buildService(LoadConstantsService.class).create().startCommand(0, 1);
        waitUntil("dictionaries", () -> DictHelper.getInstance().get("VesselType") != null);
        return account;
    }

    /** A ship application sent as the add-ship screen sends it, with uploaded certificates (two nationality ones). */
    static void applyShip(String name) {
        // Fills the same request object the add-ship screen sends, so the server stores an
        // application like a real one.
        com.dorrotor.jppt.ship.model.request.AddShipRequest r = new com.dorrotor.jppt.ship.model.request.AddShipRequest();
        r.setName(name);
        r.setVesselType("1");
        r.setLoadTon(800);
        // The vessel number comes from the name's hash, which may be negative, giving for example
        // "CN-" followed by digits.
        r.setVesselNo("CN" + name.hashCode());
        // Two nationality certificates; the preview and resubmit tests later count these two
        // photos.
        r.setNtltCertGidList(fileIds(2));
        r.setTransCertGidList(fileIds(1));
        r.setOwnershipCertGidList(fileIds(1));
        r.setAttachCertGidList(fileIds(1));
        // `blockingFirst` waits for the server's answer, so the application exists before the
        // caller goes on.
        ship.api.ShipApiHolder.getApi().addShipApply(r).blockingFirst();
    }

    static ArrayList<String> fileIds(int n) {
        ArrayList<String> ids = new ArrayList<>();
        // Each loop pass uploads a new three-byte "cert.jpg" and keeps the id the file host
        // returns.
        for (int i = 0; i < n; i++) ids.add(backend.store.putFile("cert.jpg", new byte[]{1, 2, 3}).get("id").getAsString());
        return ids;
    }

    /** The owner's ships of one status, as the server lists them. */
    static List<Ship> ships(int status) {
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 20);
        // Tab status as the tests use it: 1 lists ships pending review and 2 lists rejected ones.
        params.put("tabStatus", status);
        return ship.api.ShipApiHolder.getApi().searchOwnerVessels(params).blockingFirst().getData().getList();
    }

    /** A picture file as the gallery or camera would hand it back. */
    static Intent pictureResult() throws IOException {
        // `nanoTime` in the name keeps every call's file distinct within the app's cache
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Wraps the single picture in a result intent in the form the picture selector library
        // hands back to its caller.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    static DialogFragment chooser(FragmentActivity activity) {
        // The chooser is shown by a posted fragment transaction, so the looper is idled before the
        // tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChoosePictureDialogFragment");
    }

    static View rowShown(RecyclerView list, int position) {
        // Rows bind after layout and data loading, so the wait returns only once row `position`
        // exists.
        waitUntil("row " + position, () -> row(list, position) != null);
        return row(list, position);
    }

    /** Taps 拍照 (tvPhoto) or 相册 (tvChoose) in the chooser the activity shows. */
    static void choose(FragmentActivity activity, int buttonId) {
        // Called before the tap, since that tap opens the picture selector.
        allowPictureSelectorOpen();
        chooser(activity).getDialog().findViewById(buttonId).performClick();
    }

    /** Taps the slot, picks a picture from the gallery in the chooser and feeds the selector's result back. */
    static void pick(AddShipActivity add, int listId, int slot) throws Exception {
        rowShown(add.findViewById(listId), slot).performClick();
        choose(add, R.id.tvChoose);
        Intent selector = nextScreen(add);
        // The selector's result goes to the form's `onActivityResult`, which starts the upload;
        // callers wait for the uploaded id.
        shadowOf(add).receiveResult(selector, Activity.RESULT_OK, pictureResult());
    }

    static void chooseType(AddShipActivity add) {
        click(add, R.id.civShipType);
        // The latest dialog is the type sheet the tap just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Row 0 of the sheet is chosen; the added ship later reads back as "散货船".
        rowShown(sheet.findViewById(R.id.recyclerView), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AddShipActivity addShipFrom(ShipManagerActivity manager) {
        click(manager, R.id.tvSubmit);
        // The add-ship screen is opened from the intent the manager sent, so it starts with the
        // manager's extras.
        return open(AddShipActivity.class, nextScreen(manager));
    }

    @Test
    public void addedShipWaitsForReviewWithItsPhotos() throws Exception {
        owner();
        ShipManagerActivity manager = open(ShipManagerActivity.class);
        AddShipActivity add = addShipFrom(manager);
        add.civShipName.setText("长江001");
        chooseType(add);
        add.civShipWeight.setText("1200");
        add.civShipNumber.setText("CN0001");
        // Slot 0 of the nationality list; each slot is filled and uploaded before the next pick.
        pick(add, R.id.rvCountryOfCitizenship, 0);
        waitUntil("nationality cert uploaded", () -> add.nationalityCerts.get(0).getId() != null);
        pick(add, R.id.rvOperationLicense, 0);
        waitUntil("operation cert uploaded", () -> add.operationLicenses.get(0).getId() != null);
        // Slot 1 is filled, not 0: the ownership list's second slot is enough on its own.
        pick(add, R.id.rvOwnership, 1);
        waitUntil("ownership cert uploaded", () -> add.ownershipCerts.get(1).getId() != null);
        pick(add, R.id.rvProve, 0);
        // The proof slot sets `attachCert` once its upload is done.
        waitUntil("proof uploaded", () -> add.attachCert != null);
        click(add, R.id.tvSubmit);
        // The form finishes only after the server accepts the application.
        waitUntil("submitted", add::isFinishing);
        TabLayout tabs = manager.findViewById(R.id.tabLayout);
        // The manager reloads its lists after the form closes; tab 1 must count this one pending
        // ship.
        waitUntil("pending list reloaded", () -> String.valueOf(tabs.getTabAt(1).getText()).equals("待审核(1)"));
        Ship pending = ships(1).get(0);
        assertEquals("长江001", pending.getName());
        assertEquals("散货船", pending.getVesselType_());
        // Only the filled slot is sent, so one ownership certificate is stored even though slot 1
        // was used.
        assertEquals(1, pending.getOwnershipCertGidUrlList().size());
        // The first nationality certificate's url must resolve to a file held by the file host.
        assertNotNull(backend.store.file(pending.getNtltCertGidUrlList().get(0).getUrl()));
    }

    @Test
    public void tabsCountShipsByStatus() {
        owner();
        applyShip("汉江1");
        applyShip("汉江2");
        applyShip("汉江3");
        applyShip("汉江4");
        // Of four applications one is approved and one rejected, leaving two pending: the tabs
        // must read 1, 2 and 1.
        backend.store.approveShip("汉江1");
        backend.store.rejectShip("汉江2", "证书不清晰");
        ShipManagerActivity manager = open(ShipManagerActivity.class);
        TabLayout tabs = manager.findViewById(R.id.tabLayout);
        waitUntil("counts", () -> String.valueOf(tabs.getTabAt(0).getText()).equals("已通过(1)")
                && String.valueOf(tabs.getTabAt(1).getText()).equals("待审核(2)")
                && String.valueOf(tabs.getTabAt(2).getText()).equals("未通过(1)"));
    }

    /** The list of rejected ships: a row expands, a certificate opens in the preview, the row opens the resubmit form. */
    @Test
    public void rejectedShipRowExpandsPreviewsAndOpensResubmit() {
        owner();
        applyShip("珠江1");
        backend.store.rejectShip("珠江1", "证书过期");
        ShipManagerActivity manager = open(ShipManagerActivity.class);
        // Fragment 2 of the manager is the rejected list.
        ShipListFragment rejected = (ShipListFragment) manager.fragments.get(2);
        // The list's adapter is set once its data loads, so the wait needs both the adapter and
        // its single row.
        waitUntil("rejected list", () -> rejected.adapter != null && rejected.adapter.getData().size() == 1);
        RecyclerView list = rejected.recyclerView;
        View ship = rowShown(list, 0);
        assertEquals("珠江1", ((TextView) ship.findViewById(R.id.tvVesselNumber)).getText().toString());
        // Tapping the expand icon rebinds the row through posted work, so the looper is idled
        // before checking the extra section.
        ship.findViewById(R.id.ivPack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.llExtra).getVisibility());
        row(list, 0).findViewById(R.id.tvDetail).performClick();
        Intent preview = nextScreen(manager);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The certificate preview gets two photos, the two nationality certificates `applyShip`
        // uploaded.
        assertEquals(2, ((List<?>) preview.getSerializableExtra("extra_photos")).size());
        row(list, 0).performClick();
        Intent resubmit = nextScreen(manager);
        assertEquals(AddShipActivity.class.getName(), resubmit.getComponent().getClassName());
        // Tapping the row itself opens the add-ship form for resubmission, named by the "shipName"
        // extra.
        assertEquals("珠江1", resubmit.getStringExtra("shipName"));
    }

    @Test
    public void rejectedShipIsResubmittedFromItsLastApplication() {
        owner();
        applyShip("闽江1");
        backend.store.rejectShip("闽江1", "证书过期");
        // A non-empty "shipName" makes the form load that ship's last application.
        AddShipActivity add = open(AddShipActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddShipActivity.class).putExtra("shipName", "闽江1"));
        waitUntil("form prefilled", () -> "闽江1".equals(add.civShipName.getInputValue()));
        // The tip shows the rejection reason given to the backend.
        assertEquals("证书过期", add.tvTip.getText().toString());
        assertEquals("散货船", add.civShipType.getInputValue());
        add.civShipWeight.setText("900");
        click(add, R.id.tvSubmit);
        waitUntil("resubmitted", add::isFinishing);
        // After resubmitting, the rejected list is empty, and the pending application has the new
        // 900 t with both nationality certificates kept.
        assertEquals(0, ships(2).size());
        Ship pending = ships(1).get(0);
        assertEquals(900, pending.getLoadTon(), 0);
        assertEquals(2, pending.getNtltCertGidUrlList().size());
    }

    /** The chooser shows its example (tap: preview), and its camera path fills the optional ship photo. */
    @Test
    public void chooserCameraPhotoBecomesTheShipPhoto() throws Exception {
        owner();
        // An empty "shipName" opens a blank form for a new ship.
        AddShipActivity add = open(AddShipActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddShipActivity.class).putExtra("shipName", ""));
        rowShown(add.findViewById(R.id.rvShipPhoto), 0).performClick();
        Dialog dialog = chooser(add).getDialog();
        assertEquals("船舶照片（选填）", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        ViewPager2 examples = dialog.findViewById(R.id.viewPager);
        // Child 0 of a `ViewPager2` is its inner `RecyclerView`, whose first row is the example
        // picture.
        rowShown((RecyclerView) examples.getChildAt(0), 0).performClick();
        assertEquals(PreviewActivity.class.getName(), nextScreen(add).getComponent().getClassName());
        choose(add, R.id.tvPhoto);
        Intent camera = nextScreen(add);
        assertEquals("com.luck.picture.lib.PictureSelectorCameraEmptyActivity", camera.getComponent().getClassName());
        // The camera result is fed back like a gallery pick and uploaded as the ship photo.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, pictureResult());
        waitUntil("ship photo uploaded", () -> add.vesselFile != null);
        // The uploaded file is the one held in slot 0 of the ship photo list.
        assertEquals(add.vesselFile, add.shipPhotos.get(0));
        assertNotNull(backend.store.file(add.vesselFile.getUrl()));
    }

    /** A filled certificate slot opens the preview; deleting the photo there empties the slot. */
    @Test
    public void previewDeletesACertificatePhoto() {
        owner();
        applyShip("湘江1");
        backend.store.rejectShip("湘江1", "重新上传");
        AddShipActivity add = open(AddShipActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddShipActivity.class).putExtra("shipName", "湘江1"));
        // The wait ends once the second nationality slot holds the url loaded from the rejected
        // application.
        waitUntil("form prefilled", () -> add.nationalityCerts.get(1).getUrl() != null);
        rowShown(add.findViewById(R.id.rvCountryOfCitizenship), 1).performClick();
        Intent toPreview = nextScreen(add);
        PreviewActivity preview = open(PreviewActivity.class, toPreview);
        // Slot 1 was tapped, so the preview opens on photo 2 of 2.
        assertEquals("2/2", preview.toolbar.getTitleView().getText().toString());
        // The toolbar's right image deletes the photo shown in the preview.
        preview.toolbar.rightImage.performClick();
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        // The preview's result is handed back to the form by hand, as the system would deliver it.
        shadowOf(add).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertNotNull(add.nationalityCerts.get(0).getUrl());
        // Slot 1 is emptied and slot 0 is kept.
        assertEquals(null, add.nationalityCerts.get(1).getUrl());
    }

    /** The declaration is refused unsigned; signed, sign.jpg comes back and is uploaded as the ownership proof. */
    @Test
    public void signedDeclarationBecomesTheOwnershipProof() {
        owner();
        AddShipActivity add = open(AddShipActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddShipActivity.class).putExtra("shipName", ""));
        add.civShipName.setText("赣江1");
        // The declaration needs a ship name, so the name is filled first; without one a toast asks
        // for it.
        click(add, R.id.tvSignDeclaration);
        Intent toSign = nextScreen(add);
        HLBaseSignatureActivity sign = open(HLBaseSignatureActivity.class, toSign);
        // The declaration text is filled in with the ship name, which may arrive after the screen
        // opens.
        waitUntil("declaration", () -> sign.tvContent.getText().toString().contains("赣江1"));
        click(sign, R.id.tvSave);
        // Saving with an empty pad is refused with a toast asking for a signature.
        waitForToast("请先签名");
        View pad = sign.signatureView;
        // One stroke over 20 ms, pressed at (10, 10), moved to (40, 30), lifted there, which gives
        // the pad something to save.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 30, 0));
        // Robolectric's Bitmap.createBitmap(src) hands back the drawing cache itself (a device copies it), and turning
        // the cache off again would recycle it before it is saved: keep the cache on as a device's copy would be kept.
        sign.llSign.setDrawingCacheEnabled(true);
        click(sign, R.id.tvSave);
        waitUntil("signature saved", sign::isFinishing);
        // The signature screen answers with result code 211 and the saved image's path in
        // "signPath".
        assertEquals(211, shadowOf(sign).getResultCode());
        assertTrue(new File(shadowOf(sign).getResultIntent().getStringExtra("signPath")).length() > 0);
        // The same 211 result is passed to the form, which uploads the image as its proof.
        shadowOf(add).receiveResult(toSign, 211, shadowOf(sign).getResultIntent());
        waitUntil("proof uploaded", () -> add.attachCert != null);
        assertNotNull(backend.store.file(add.attachCert.getUrl()));
    }

    /** Each check of the add-ship form fires on its empty field, in order. */
    @Test
    public void addShipChecksEachField() {
        owner();
        AddShipActivity add = open(AddShipActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddShipActivity.class).putExtra("shipName", ""));
        click(add, R.id.tvSignDeclaration);
        // The sign tap is refused while the name is empty.
        waitForToast("请填写船名");
        // Each `refused` call taps submit and expects the toast for the first field still missing.
        refused(add, "请输入船名");
        add.civShipName.setText("淮河1");
        refused(add, "请选择船舶类型");
        chooseType(add);
        refused(add, "请输入载重吨位");
        add.civShipWeight.setText("50");
        refused(add, "请输入船舶识别号");
        add.civShipNumber.setText("CN9");
        refused(add, "请上传船舶国籍证书");
        // Only the third nationality slot is filled, and that alone lets the form move on to the
        // next check.
        add.nationalityCerts.set(2, new FileResult("1", "u1"));
        refused(add, "请上传船舶营运证");
        add.operationLicenses.set(0, new FileResult("2", "u2"));
        refused(add, "请上传船舶所有权证");
        add.ownershipCerts.set(0, new FileResult("3", "u3"));
        // Every other field is filled, so the missing ownership proof is the last check left.
        refused(add, "请上传或签订权属证明");
    }

    static void refused(AddShipActivity add, String message) {
        // Clearing the recorded toasts stops an earlier message from satisfying this wait.
        ShadowToast.reset();
        click(add, R.id.tvSubmit);
        waitForToast(message);
        // A refused submit leaves the form open.
        assertEquals(false, add.isFinishing());
    }
}
