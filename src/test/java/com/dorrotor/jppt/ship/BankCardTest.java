package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.ApiServiceHolder;
import app.storage.AppPaths;
import backend.Store;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.bankcard.activity.AccountOpeningBranchActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.AddBillingInfoActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.BankCardListActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.BillingInfoDetailActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.BillingInfoListActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.ChooseBankCardActivity;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.model.request.AddBankCardRequest;
import com.dorrotor.hlbaselibrary.model.request.AddBillingInfoRequest;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jpptbaselibrary.service.LoadConstantsService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

/** Bank cards and accounts, opening bank and branch, billing infos. */
public class BankCardTest extends AppTestBase {
    /**
     * Incremented by each login() before use, so every account in a run gets its own phone number.
     */
    private static int users;

    /** A new certified account logged in, with the dictionaries and areas the services load at start. */
    static Store.Account login() {
        // With users at 0 the first call gives "1390000" + "0001" = "13900000001", an 11-digit
        // number.
        String phone = "1390000" + String.format("%04d", ++users);
        Store.Account account = backend.store.createAccount(phone, "Abc12345");
        // Certifies the account as this person, so later forms find a name and ID number;
        // addBillingInfoWithEvidence expects this name as the saved billing name.
        backend.store.certifyPerson(account, "张三", "110101199003071234");
        logIn(account, "Abc12345");
        // Created and sent one start command so the constants load as at app start; the BankType
        // wait below tells when that load has finished.
        Robolectric.buildService(LoadConstantsService.class).create().startCommand(0, 1);
        loadAreas();
        // Lists and forms read the bank types from the dictionaries, so a test must not open a
        // screen before this dictionary has items.
        waitUntil("dictionaries", () -> DictHelper.getInstance().get("BankType").getItems() != null);
        return account;
    }

    /**
     * Clicks the first picture slot, runs the main looper so the dialog fragment is committed,
     * then finds it by tag; the caller taps a choice on it.
     */
    static ChoosePictureDialogFragment choosePicture(FragmentActivity form, RecyclerView slots) {
        row(slots, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ChoosePictureDialogFragment) form.getSupportFragmentManager().findFragmentByTag("ChoosePictureDialogFragment");
    }

    /** Taps the picture slot, chooses 拍照 and hands back what the camera stand-in shot (a file holding the text). */
    static void photograph(FragmentActivity form, RecyclerView slots, String text) throws Exception {
        // Grants the camera permission before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File picture = File.createTempFile("card", ".jpg");
        Files.write(picture.toPath(), text.getBytes(StandardCharsets.UTF_8));
        System.setProperty(CameraActivity.PICTURE_PROPERTY, picture.getPath());
        assertTrue(choosePicture(form, slots).requireDialog().findViewById(R.id.tvPhoto).performClick());
        // Takes the for-result intent the form started and runs CameraActivity with it, so the
        // form's request code and extras reach the camera unchanged.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        // Cleared right after the camera has been set up, so no later test inherits this picture.
        System.clearProperty(CameraActivity.PICTURE_PROPERTY);
        // AppPaths.cacheDir was fixed in the first test's sandbox: the picture goes where the form reads it
        File read = new File(AppPaths.cacheDir, "pic.jpg");
        read.getParentFile().mkdirs();
        // The camera wrote its shot to the intent's outputFilePath; copying it to cacheDir/pic.jpg
        // puts it where the form looks. An earlier picture there is replaced.
        Files.copy(new File(camera.intent.getStringExtra("outputFilePath")).toPath(), read.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Hands the camera's own result code and intent back to the form, matched to its request
        // by the original intent.
        shadowOf(form).receiveResult(camera.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
    }

    /** Taps the picture slot, chooses 相册 and hands back the picked file. */
    static void pickFromGallery(FragmentActivity form, RecyclerView slots, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        // An earlier choosePicture or photograph in the same test may have opened PictureSelector
        // moments ago, and its 800 ms guard would swallow this open.
        allowPictureSelectorOpen();
        assertTrue(choosePicture(form, slots).requireDialog().findViewById(R.id.tvChoose).performClick());
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        // Answers the gallery request as PictureSelector itself would: RESULT_OK with a one-item
        // list whose path is the file written above.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** As the mine tab's BankCardListActivity.launch builds it: 0 bank cards, 1 accounts. */
    static Intent listIntent(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), BankCardListActivity.class).putExtra("type", type);
    }

    static Intent addCardIntent(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class).putExtra("type", type);
    }

    /**
     * Adds the card through the API rather than the form; blockingFirst waits for the reply, so
     * the card exists before a list screen loads.
     */
    static void addCard(String acctNo) {
        AddBankCardRequest request = new AddBankCardRequest();
        request.setAcctNo(acctNo);
        request.setAcctName("张三");
        request.setBankType("ICBC");
        request.setOpenBankBranch("中国工商银行南京支行");
        ApiServiceHolder.getApi().addBankCard(request).blockingFirst();
    }

    static void addBilling(String name) {
        AddBillingInfoRequest request = new AddBillingInfoRequest();
        request.setName(name);
        // The tax number varies only with the name's length: "甲公司" has 3 characters, giving
        // "91320100MA13".
        request.setTaxNo("91320100MA1" + name.length());
        request.setBankName("中国银行");
        request.setBankAcctNo("6216610000000001");
        request.setTel("13800000000");
        request.setAddress("南京市玄武区1号");
        request.setEvidenceFileId("1");
        ApiServiceHolder.getApi().addBillingInfo(request).blockingFirst();
    }

    /** Waits for the list's data to reach the position and answers its row (not the empty view shown meanwhile). */
    static View dataRow(RecyclerView rows, int position) {
        // A list shows its empty view while loading, so this waits until the adapter holds at
        // least position + 1 items; position 1 needs two.
        waitUntil("row " + position, () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > position);
        return row(rows, position);
    }

    /**
     * The default checkbox of a data row; clicking it asks the server to move or keep the default.
     */
    static CheckBox defaultBox(RecyclerView rows, int position) {
        return dataRow(rows, position).findViewById(R.id.cbDefault);
    }

    /** Picks the bank by search on ChooseBankCardActivity and the first branch on AccountOpeningBranchActivity. */
    static void chooseBankAndBranch(AddBankCardActivity add, String search) {
        // The branch is chosen only after the bank: tapping the branch field first shows
        // "请先选择开户银行", as addCardFormChecksEachField checks.
        click(add, R.id.cvAccountBankCard);
        ChooseBankCardActivity banks = open(ChooseBankCardActivity.class, nextScreen(add));
        type(banks, R.id.etSearch, search);
        // tvRight runs the search typed into etSearch; the first matching bank row is then
        // selected and submitted.
        click(banks, R.id.tvRight);
        row(banks.findViewById(R.id.recyclerView), 0).performClick();
        click(banks, R.id.tvSubmit);
        click(add, R.id.cvAccountBranch);
        AccountOpeningBranchActivity branches = open(AccountOpeningBranchActivity.class, nextScreen(add));
        RecyclerView rows = branches.findViewById(R.id.recyclerView);
        // Branches come from the backend for the chosen bank, so this waits for the first row to
        // load before picking it.
        dataRow(rows, 0).performClick();
        click(branches, R.id.tvSubmit);
        // The chosen branch reaches the add form when the branch screen returns, so the looper
        // must run until the field fills.
        waitUntil("branch chosen", () -> !add.cvAccountBranch.isEmpty());
    }

    /**
     * Taps submit and waits for the message; waitForToast also matches a toast shown earlier in
     * the test with the same text.
     */
    static void submitShows(Activity activity, String message) {
        click(activity, R.id.tvSubmit);
        waitForToast(message);
    }

    @Test
    public void cardListSetsAnotherDefault() {
        Store.Account account = login();
        addCard("6222020000000001");
        addCard("6222020000000002");
        BankCardListActivity list = open(BankCardListActivity.class, listIntent(0));
        // Row 1 is the second card added; checking its box should clear the default on row 0.
        defaultBox(list.findViewById(R.id.recyclerView), 1).performClick();
        waitUntil("second card default", () -> account.bankCards.get(1).get("defaultFlag").getAsInt() == 1);
        assertEquals(0, account.bankCards.get(0).get("defaultFlag").getAsInt());
    }

    @Test
    public void listsKeepOneDefault() {
        login();
        addCard("6222020000000003");
        addBilling("甲公司");
        BankCardListActivity cards = open(BankCardListActivity.class, listIntent(1));
        CheckBox card = defaultBox(cards.findViewById(R.id.recyclerView), 0);
        // With a single item, unchecking its default must be refused with a toast and the box must
        // stay checked.
        card.performClick();
        waitForToast("必须设有一个默认的");
        assertTrue(defaultBox(cards.findViewById(R.id.recyclerView), 0).isChecked());
        BillingInfoListActivity billing = open(BillingInfoListActivity.class);
        CheckBox bill = defaultBox(billing.findViewById(R.id.recyclerView), 0);
        // Cleared because the same message was already shown above; without this the second wait
        // would pass on the first toast.
        ShadowToast.reset();
        bill.performClick();
        waitForToast("必须设有一个默认的");
        assertTrue(defaultBox(billing.findViewById(R.id.recyclerView), 0).isChecked());
    }

    @Test
    public void addBankCardFromPhoto() throws Exception {
        Store.Account account = login();
        BankCardListActivity list = open(BankCardListActivity.class, listIntent(0));
        click(list, R.id.tvSubmit);
        AddBankCardActivity add = open(AddBankCardActivity.class, nextScreen(list));
        // The shot's text is the recognition result the form reads: card number and bank name.
        photograph(add, add.rvBankCard, "{\"cardNumber\":\"6222021234567890\",\"bankName\":\"中国工商银行\"}");
        waitUntil("card recognised", () -> "6222021234567890".equals(add.cvAccountNumber.getInputValue()));
        assertEquals("中国工商银行", add.cvAccountBankCard.getInputValue());
        chooseBankAndBranch(add, "工商");
        click(add, R.id.tvSubmit);
        waitUntil("card saved", add::isFinishing);
        assertEquals("6222021234567890", account.bankCards.get(0).get("acctNo").getAsString());
        assertEquals("中国工商银行上海支行", account.bankCards.get(0).get("openBankBranch").getAsString());
        // After the form finishes, the list must show the new card as a data row.
        dataRow(list.findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void addAccountInCertificationOffersBilling() throws Exception {
        Store.Account account = login();
        // Account type 1 opened from certification; after saving, the form offers to go on to
        // billing info.
        AddBankCardActivity add = open(AddBankCardActivity.class, addCardIntent(1).putExtra("fromCertification", true));
        pickFromGallery(add, add.rvBankCard, "permit.jpg");
        waitUntil("permit uploaded", () -> add.currentFile != null);
        chooseBankAndBranch(add, "招商");
        add.cvAccountNumber.setText("1109012345678");
        click(add, R.id.tvSubmit);
        waitUntil("billing offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the offer must start AddBillingInfoActivity with fromCertification still set.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextScreen(add);
        assertEquals(AddBillingInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromCertification", false));
        // The search "招商" is stored as bank type CMB, and the intent's type 1 as acctType.
        assertEquals("CMB", account.bankCards.get(0).get("bankType").getAsString());
        assertEquals(1, account.bankCards.get(0).get("acctType").getAsInt());
    }

    @Test
    public void chooseBankBySearch() {
        login();
        AddBankCardActivity add = open(AddBankCardActivity.class, addCardIntent(0));
        click(add, R.id.cvAccountBankCard);
        ChooseBankCardActivity banks = open(ChooseBankCardActivity.class, nextScreen(add));
        // Submitting before any bank is selected must be refused.
        submitShows(banks, "请选择开户银行");
        type(banks, R.id.etSearch, "建设");
        click(banks, R.id.tvRight);
        RecyclerView rows = banks.findViewById(R.id.recyclerView);
        // The search "建设" leaves exactly one bank in the list.
        assertEquals(1, rows.getAdapter().getItemCount());
        row(rows, 0).performClick();
        click(banks, R.id.tvSubmit);
        assertTrue(banks.isFinishing());
        assertEquals("中国建设银行", add.cvAccountBankCard.getInputValue());
    }

    /** Collects the subscriber exceptions EventBus swallows while registered. */
    public static class Faults {
        final List<SubscriberExceptionEvent> got = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent fault) {
            got.add(fault);
        }
    }

    @Test
    public void mainScreenDoesNotTakeABankForAWaybill() {
        login();
        // The main screen is opened first and stays open, so its subscribers are registered while
        // the bank screen submits.
        open(ShipMainActivity.class);
        Faults faults = new Faults();
        EventBus.getDefault().register(faults);
        // A plain intent without extras, unlike the one the add-card form starts.
        ChooseBankCardActivity banks = open(ChooseBankCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseBankCardActivity.class));
        row(banks.findViewById(R.id.recyclerView), 0).performClick();
        click(banks, R.id.tvSubmit);
        EventBus.getDefault().unregister(faults);
        assertTrue(banks.isFinishing());
        // No subscriber may have thrown while the bank choice was submitted.
        assertEquals(0, faults.got.size());
    }

    @Test
    public void addCardFormChecksEachField() {
        login();
        AddBankCardActivity add = open(AddBankCardActivity.class, addCardIntent(0));
        submitShows(add, "请上传银行卡");
        // Sets the uploaded file directly, skipping the upload, so the next check is reached.
        add.currentFile = new FileResult("1", backend.url() + "files/1");
        submitShows(add, "请选择开户银行");
        click(add, R.id.cvAccountBranch);
        waitForToast("请先选择开户银行");
        add.cvAccountBankCard.setText("中国工商银行");
        submitShows(add, "请选择开户支行／分理处");
        add.cvAccountBranch.setText("中国工商银行玄武支行");
        submitShows(add, "请输入银行卡号");
        add.cvAccountNumber.setText("6222020000000009");
        // Name and ID are emptied here to reach their checks; they are not empty at this point.
        add.cvAccountName.setText("");
        submitShows(add, "请输入开户名");
        add.cvAccountName.setText("张三");
        add.cvAccountIDCard.setText("");
        submitShows(add, "请输入证件号码");
        // The account form (type 1) asks for a permit instead of a card picture and for an account
        // number instead of a card number.
        AddBankCardActivity account = open(AddBankCardActivity.class, addCardIntent(1));
        submitShows(account, "请上传开户许可证");
        account.currentFile = add.currentFile;
        account.cvAccountBankCard.setText("中国工商银行");
        account.cvAccountBranch.setText("中国工商银行玄武支行");
        submitShows(account, "请输入银行账号");
    }

    @Test
    public void billingListSetsAnotherDefault() {
        Store.Account account = login();
        addBilling("甲公司");
        addBilling("乙公司");
        BillingInfoListActivity list = open(BillingInfoListActivity.class);
        defaultBox(list.findViewById(R.id.recyclerView), 1).performClick();
        // Row 1 is 乙公司; the store must move the default flag from 甲公司 to it.
        waitUntil("second billing info default", () -> account.billingInfos.get(1).get("defaultFlag").getAsInt() == 1);
        assertEquals(0, account.billingInfos.get(0).get("defaultFlag").getAsInt());
    }

    @Test
    public void addBillingInfoWithEvidence() throws Exception {
        Store.Account account = login();
        BillingInfoListActivity list = open(BillingInfoListActivity.class);
        click(list, R.id.tvSubmit);
        AddBillingInfoActivity add = open(AddBillingInfoActivity.class, nextScreen(list));
        pickFromGallery(add, add.rvBillingInfo, "evidence.jpg");
        waitUntil("evidence uploaded", () -> add.evidenceFile != null);
        add.cvAccountBankCard.setText("中国银行南京分行");
        add.cvAccountNumber.setText("6216610000000002");
        add.cvPhone.setText("025-84567890");
        add.cvAddress.setText("南京市玄武区2号");
        click(add, R.id.tvSubmit);
        waitUntil("billing info saved", add::isFinishing);
        // The form was not given a name; the saved name is the certified person's from login().
        assertEquals("张三", account.billingInfos.get(0).get("name").getAsString());
        // The saved record must point at the evidence file uploaded from the gallery.
        assertEquals(add.evidenceFile.getId(), account.billingInfos.get(0).get("evidenceFileId").getAsString());
        dataRow(list.findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void addBillingFormChecksEachField() {
        login();
        AddBillingInfoActivity add = open(AddBillingInfoActivity.class);
        submitShows(add, "请上传开票凭证");
        add.evidenceFile = new FileResult("1", backend.url() + "files/1");
        submitShows(add, "请输入开户银行");
        add.cvAccountBankCard.setText("中国银行南京分行");
        submitShows(add, "请输入银行账号");
        add.cvAccountNumber.setText("6216610000000002");
        submitShows(add, "请输入联系电话");
        // Five digits fail the format check; the 11-digit mobile number below passes it.
        add.cvPhone.setText("12345");
        submitShows(add, "请输入正确格式的联系电话");
        add.cvPhone.setText("13800000000");
        submitShows(add, "请输入地址");
    }

    @Test
    public void billingDetailShowsTheDefault() {
        Store.Account account = login();
        addBilling("丙公司");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingInfoDetailActivity.class)
                .putExtra("uid", account.userId);
        // The detail screen is opened by the user's uid and shows that user's default billing
        // info, here the only one, added above.
        BillingInfoDetailActivity detail = open(BillingInfoDetailActivity.class, intent);
        waitUntil("detail", () -> !detail.cvDraweeName.isEmpty());
        assertEquals("丙公司", detail.cvDraweeName.getInputValue());
        assertEquals("6216610000000001", detail.cvAccountNumber.getInputValue());
        assertEquals("南京市玄武区1号", detail.cvAddress.getInputValue());
    }
}
