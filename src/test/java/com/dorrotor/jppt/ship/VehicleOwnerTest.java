/*
 * Drives the vehicle-owner and driver screens end to end against the in-memory backend, and checks
 * the toasts, dialogs and next-screen intents each step produces. Each test starts from a fresh
 * certifying account made by certifyingUser. Photos are never taken. Instead, photograph hands a
 * canned JSON recognition result to an image slot, and the test waits until the screen has filled
 * its fields from it. The owner flow runs from phone check, to owner info, to the add-car screen.
 * Submit-order tests clear or fill one field at a time, so each submit is stopped by the next
 * check in line.
 */
package com.dorrotor.jppt.ship;

import static com.dorrotor.jppt.ship.CertificationTest.ID_NO;
import static com.dorrotor.jppt.ship.CertificationTest.certifyingUser;
import static com.dorrotor.jppt.ship.CertificationTest.photograph;
import static com.dorrotor.jppt.ship.CertificationTest.pickRegion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.network.ApiServiceHolder;
import backend.Store;
import com.dorrotor.hlbaselibrary.certification.model.request.IdCardInfoBean;
import com.dorrotor.hlbaselibrary.model.request.AddBankCardRequest;
import com.dorrotor.hlbaselibrary.model.request.RegisterCarOwnerRequest;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.bankcard.activity.AccountOpeningBranchActivity;
import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerPhoneActivity;
import com.dorrotor.hlbaselibrary.util.TimePickerBuilderHelper;

/** The vehicle owner's and driver's screens: owner phone, owner info, driver certification. */
public class VehicleOwnerTest extends AppTestBase {
    /**
     * Canned recognition result for the ID card's portrait side, reused by every owner-info test.
     * It carries the same ID_NO that the driver tests put in the licence, so one identity is
     * shared across the checks.
     */
    static final String FRONT = "{\"name\":\"张三\",\"idNumber\":\"" + ID_NO + "\",\"nationality\":\"汉族\",\"village\":\"世纪大道1号\"}";
    /**
     * Canned back-side result. signDate and expireDate are millisecond timestamps, which the
     * screen turns into the document validity period.
     */
    static final String BACK = "{\"signGov\":\"上海市公安局浦东分局\",\"signDate\":1420070400000,\"expireDate\":1735603200000}";

    @Test
    public void ownerPhoneIsCheckedWithAnSmsCodeThenOwnerInfoOpens() throws Exception {
        // No real name is given, unlike the driver tests, which pass one. The account's mobile is
        // where the backend records the SMS code.
        Store.Account account = certifyingUser("13700000011", null);
        CarOwnerPhoneActivity screen = open(CarOwnerPhoneActivity.class);
        // A seven-digit number must be refused before any code field appears.
        screen.cvPhone.setText("1391234");
        click(screen, R.id.tvSubmit);
        waitForToast("请输入正确的手机号");

        screen.cvPhone.setText("13912340001");
        click(screen, R.id.tvSubmit);
        // Only a well-formed number reveals the code row. The second submit later sends the code.
        waitUntil("code field", () -> screen.llCode.getVisibility() == View.VISIBLE);
        click(screen, R.id.tvCode);
        // The code request is gated behind a captcha, so the SMS is only stored after it is
        // passed.
        PayTest.passCaptcha(screen);
        waitUntil("code sent", () -> backend.store.lastSmsCode(account.mobile) != null);
        // Picks a code that is sure to differ from the one sent. If the backend sent "000000" the
        // test types "111111", otherwise "000000", so the wrong-code toast is always reached.
        screen.edCode.setText("000000".equals(backend.store.lastSmsCode(account.mobile)) ? "111111" : "000000");
        click(screen, R.id.tvSubmit);
        waitForToast("验证码错误或已失效");
        screen.edCode.setText(backend.store.lastSmsCode(account.mobile));
        click(screen, R.id.tvSubmit);

        // A correct code moves on to owner info, carrying the checked phone and status 0 for an
        // owner not yet added.
        Intent info = nextScreen(screen);
        assertEquals(CarOwnerInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("13912340001", info.getStringExtra("phone"));
        assertEquals(0, info.getIntExtra("status", -1));
    }

    @Test
    public void ownerPhoneScreenOffersToGoOnWhenAnOwnerWasAlreadyAdded() {
        certifyingUser("13700000014", null);
        IdCardInfoBean card = new IdCardInfoBean();
        card.setName("张三");
        card.setIdNo(ID_NO);
        // Uploads two one-byte files so the ID card request can point at real file ids in the
        // store.
        card.setFrontImgId(backend.store.putFile("front.jpg", new byte[]{1}).get("id").getAsString());
        card.setBackImgId(backend.store.putFile("back.jpg", new byte[]{2}).get("id").getAsString());
        AddBankCardRequest bank = new AddBankCardRequest();
        bank.setAcctNo("6222021234567890123");
        RegisterCarOwnerRequest.RegFormBean form = new RegisterCarOwnerRequest.RegFormBean();
        form.setMobile("13912340003");
        form.setIdCardInfo(card);
        form.setBankAcctList(new ArrayList<>(Collections.singletonList(bank)));
        RegisterCarOwnerRequest request = new RegisterCarOwnerRequest();
        request.setRegForm(form);
        // Registers the owner directly through the API, blocking on the first response, so the
        // phone screen finds this owner already present on open.
        assertTrue(ApiServiceHolder.getApi().registerVehicleOwner(request).blockingFirst().codeSuccess());

        CarOwnerPhoneActivity screen = open(CarOwnerPhoneActivity.class);
        // No phone is typed. The already-added dialog is expected straight from opening the
        // screen.
        waitUntil("already added", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent info = nextScreen(screen);
        assertEquals(CarOwnerInfoActivity.class.getName(), info.getComponent().getClassName());
        // Going on from the dialog passes status 1, not the 0 of a fresh owner, and the phone
        // screen closes itself.
        assertEquals(1, info.getIntExtra("status", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ownerInfoFromIdAndBankCardPhotosRegistersTheOwner() throws Exception {
        certifyingUser("13700000012", null);
        // The photo slots need camera permission before photograph can feed them a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarOwnerInfoActivity.class)
                .putExtra("phone", "13912340002").putExtra("status", 0);
        CarOwnerInfoActivity info = open(CarOwnerInfoActivity.class, intent);
        waitUntil("a new owner", () -> info.status == 0);
        info.cvPhone.setText("13912340002");
        pickRegion(info, R.id.cvAddress, 1); // 江苏省: the card's region then replaces the picked one
        photograph(info, info.idCardRecyclerView, 0, FRONT);
        waitUntil("front recognised", () -> ID_NO.equals(info.cvIDCard.getInputValue()));
        // After the front photo is recognised, the county code holds the card's region and not the
        // one picked above.
        assertEquals("310115", info.address.getCounty().getCode());
        photograph(info, info.idCardRecyclerView, 1, BACK);
        waitUntil("back recognised", () -> !info.cvIssuingAuthority.isInputEmpty());
        photograph(info, info.rvBankCard, 0, "{\"cardNumber\":\"6222021234567890123\"}");
        // The bank name is filled from recognition of the card number alone; no bank is chosen by
        // hand.
        waitUntil("bank card recognised", () -> "中国工商银行".equals(info.cvAccountBankCard.getInputValue()));
        click(info, R.id.cvAccountBranch);
        // The branch picker is a separate activity. Tapping its first row and submitting returns
        // the branch to the info screen.
        AccountOpeningBranchActivity branches = open(AccountOpeningBranchActivity.class, nextScreen(info));
        waitUntil("branches", () -> row(branches.recyclerView, 0) != null);
        assertTrue(row(branches.recyclerView, 0).performClick());
        click(branches, R.id.tvSubmit);
        info.cvAccountIDCard.setText(ID_NO);
        info.cvAccountName.setText("李四");
        click(info, R.id.tvSubmit);
        // The account holder name must equal the name read from the ID card. Only after correcting
        // it does submit open the next screen.
        waitForToast("姓名和开户名不一致");
        info.cvAccountName.setText("张三");
        click(info, R.id.tvSubmit);

        Intent next = nextScreen(info);
        // The next screen is matched by its class name string rather than a class literal.
        assertEquals("com.dorrotor.jppt.vehicle.mine.activity.AddCarInfoActivity", next.getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void driverLicencePhotoIsRecognisedAndTheDriverApplies() throws Exception {
        certifyingUser("13700000013", "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DriverCertificationActivity driver = open(DriverCertificationActivity.class);
        // Submitting with no licence photo is refused first.
        click(driver, R.id.tvSubmit);
        waitForToast("请上传驾驶证");

        photograph(driver, driver.rvDriver, 0, "{\"name\":\"张三\",\"sex\":\"男\",\"licenseNumber\":\"" + ID_NO + "\",\"level\":\"C1\","
                + "\"provinceCode\":\"310000\",\"startDate\":1420070400000,\"vaildYear\":1893456000000}");
        // Waits on the vehicle class field, filled from the licence's level, as proof that
        // recognition finished.
        waitUntil("licence recognised", () -> "C1".equals(driver.cvDrivingModels.getInputValue()));
        click(driver, R.id.tvSubmit);

        // After a good submit a dialog asks about a bank card. The negative button declines it.
        waitUntil("bank card prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the queued main-looper work so the dialog's click handling has finished the screen
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(driver.isFinishing());
    }
    @Test
    public void ownerInfoChecksItsFieldsInOrder() throws Exception {
        certifyingUser("13700000015", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CarOwnerInfoActivity info = open(CarOwnerInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CarOwnerInfoActivity.class)
                .putExtra("phone", "13912340004").putExtra("status", 0));
        waitUntil("a new owner", () -> info.status == 0);
        submitShows(info, "请上传身份证（人像）");
        photograph(info, info.idCardRecyclerView, 0, FRONT);
        waitUntil("front recognised", () -> ID_NO.equals(info.cvIDCard.getInputValue()));
        // This back side has only the issuing authority and no dates, so the validity period stays
        // empty and becomes the next check.
        photograph(info, info.idCardRecyclerView, 1, "{\"signGov\":\"上海市公安局浦东分局\"}");
        waitUntil("back recognised", () -> !info.cvIssuingAuthority.isInputEmpty());
        submitShows(info, "请选择证件有效期");
        click(info, R.id.tvDocumentStartTime);
        // Confirms the start-date picker with whatever date it shows.
        assertTrue(TimePickerBuilderHelper.getInstance().timePickerView.findViewById(R.id.btnSubmit).performClick());
        click(info, R.id.tvDocumentEndTime);
        // Sets the end date through the custom picker's tvLong view, which clears the validity
        // check.
        assertTrue(TimePickerBuilderHelper.getInstance().customizePickerView.findViewById(R.id.tvLong).performClick());
        submitShows(info, "请上传银行卡");
        photograph(info, info.rvBankCard, 0, "{\"cardNumber\":\"6222021234567890123\"}");
        waitUntil("bank card recognised", () -> !info.cvAccountBankCard.isInputEmpty());
        submitShows(info, "请选择开户支行／分理处");
        click(info, R.id.cvAccountBranch);
        AccountOpeningBranchActivity branches = open(AccountOpeningBranchActivity.class, nextScreen(info));
        waitUntil("branches", () -> row(branches.recyclerView, 0) != null);
        assertTrue(row(branches.recyclerView, 0).performClick());
        click(branches, R.id.tvSubmit);
        // Clears the account number so that its own check is reached after the branch is set.
        info.cvAccountNumber.setText("");
        submitShows(info, "请输入银行账号");
        info.cvAccountNumber.setText("6222021234567890123");
        submitShows(info, "请输入开户名");
        info.cvAccountName.setText("张三");
        submitShows(info, "请输入证件号码");
    }

    @Test
    public void driverNamedOtherThanTheRealNameIsRefused() throws Exception {
        certifyingUser("13700000016", "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DriverCertificationActivity driver = open(DriverCertificationActivity.class);
        // The licence name differs from the account's real name, so recognition alone raises the
        // mismatch toast.
        photograph(driver, driver.rvDriver, 0, "{\"name\":\"李四\",\"sex\":\"男\",\"licenseNumber\":\"" + ID_NO + "\",\"level\":\"C1\","
                + "\"provinceCode\":\"310000\",\"startDate\":1420070400000,\"vaildYear\":1893456000000}");
        waitForToast("驾驶员姓名与实名信息不一致，请重新填写");
        // Field checks run before the name check: an empty number and an empty vehicle class are
        // each reported first.
        driver.cvCreditCode.setText("");
        submitShows(driver, "请输入证号");
        driver.cvCreditCode.setText(ID_NO);
        driver.cvDrivingModels.setText("");
        submitShows(driver, "请选择准驾车型");
        driver.cvDrivingModels.setText("C1");
        // Clears the recorded toasts, because the same mismatch text was already shown after the
        // photo. Only a toast from this submit can then satisfy the wait.
        ShadowToast.reset();
        submitShows(driver, "驾驶员姓名与实名信息不一致，请重新填写");
        // The refused submit must not have started any activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Taps the screen's tvSubmit, then waits for the given toast text. The R here must supply that
     * id for every screen it is used on.
     */
    private static void submitShows(android.app.Activity form, String message) {
        click(form, R.id.tvSubmit);
        waitForToast(message);
    }
}
