/*
 * Drives the certification screens under Robolectric against the in-process backend.store, acting
 * on them only through clicks, typed text and replayed activity results. Each test first calls
 * certifyingUser with its own mobile number, then opens the member-type, personal, company or
 * face-check screen. photograph and pickFromGallery feed picture files to a form by taking the
 * intent it started for a result and answering it. pickRegion walks the three levels of the region
 * picker. Assertions read the next started intent, the latest toast or alert dialog, account
 * fields in backend.store, or the member roles fetched through ApiClient.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;

import app.session.UserSession;
import app.storage.AppPaths;
import app.transport.api.ApiClient;
import backend.Store;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;
import com.dorrotor.hlbaselibrary.certification.activity.IndividualCertificationActivity;
import com.dorrotor.hlbaselibrary.certification.model.request.IdCardInfoBean;
import com.dorrotor.hlbaselibrary.certification.model.request.IndividualCertificationRequest;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.JumpCertificationUtil;
import com.dorrotor.hlbaselibrary.util.TimePickerBuilderHelper;
import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jpptbaselibrary.service.LoadConstantsService;

/** Certification: member type, personal and company real-name, face check. */
public class CertificationTest extends AppTestBase {
    /**
     * ID number used both when certifyingUser certifies a person and inside the recognised photo
     * texts, so assertions can compare it directly with form fields and the built request.
     */
    static final String ID_NO = "310115199003071239";

    /** A new account (certified as the person when realName is given), logged in, with the regions the app start
     * and the dictionaries the login load (their services). */
    static Store.Account certifyingUser(String mobile, String realName) {
        // The password here must match the one passed to logIn two lines down.
        Store.Account account = backend.store.createAccount(mobile, "abc123456");
        // A null realName leaves the account uncertified, and then both member types become
        // clickable. With a name, only the personal type is clickable (see
        // certifiedPersonJoinsAsShipOwnerAndIsAskedForABankCard).
        if (realName != null) backend.store.certifyPerson(account, realName, ID_NO);
        logIn(account, "abc123456");
        loadAreas();
        // Robolectric records started services without running them, so the constants service is
        // created and given a start command by hand.
        Robolectric.buildService(LoadConstantsService.class).create().startCommand(0, 1);
        // Polls until the Gender dictionary has items, so the forms find their dictionary data
        // before any photo is recognised.
        waitUntil("dictionaries", () -> DictHelper.getInstance().get("Gender").getItems() != null);
        return account;
    }

    /** Taps an ID slot, chooses 拍照 and hands the camera stand-in's picture (bytes = text) back to the form. */
    static void photograph(FragmentActivity form, RecyclerView slots, int position, String text) throws Exception {
        // The picture file holds only the given text as UTF-8, and its path is published through
        // the system property for the CameraActivity setup below.
        File picture = File.createTempFile("card", ".jpg");
        Files.write(picture.toPath(), text.getBytes(StandardCharsets.UTF_8));
        System.setProperty(CameraActivity.PICTURE_PROPERTY, picture.getPath());
        // Position 0 is the portrait side and 1 the emblem side, as the toasts in
        // personalFormChecksItsFieldsInOrder show. The slot must be laid out, or the view holder
        // lookup returns null.
        assertTrue(slots.findViewHolderForAdapterPosition(position).itemView.performClick());
        // Idling lets the chooser dialog fragment commit before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ChoosePictureDialogFragment chooser = (ChoosePictureDialogFragment) form.getSupportFragmentManager()
                .findFragmentByTag("ChoosePictureDialogFragment");
        assertTrue(chooser.requireDialog().findViewById(R.id.tvPhoto).performClick());
        // Takes the camera request and clears the queue, so a later nextScreen does not return it.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Runs the camera screen on the very intent the form sent; its result code and data are
        // relayed below.
        ActivityController<CameraActivity> shot = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup();
        // Cleared right after setup, so a later photograph call cannot pick up this picture.
        System.clearProperty(CameraActivity.PICTURE_PROPERTY);
        // AppPaths fixed its cache dir in the first test's sandbox (static state): the picture goes where the form reads it
        File read = new File(AppPaths.cacheDir, "pic.jpg");
        read.getParentFile().mkdirs();
        // REPLACE_EXISTING is needed because both ID sides land in the same pic.jpg, and the
        // second photograph overwrites the first.
        Files.copy(new File(camera.intent.getStringExtra("outputFilePath")).toPath(), read.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Answers with the original intent, so the form sees its own request code together with
        // the camera screen's result.
        shadowOf(form).receiveResult(camera.intent, shadowOf(shot.get()).getResultCode(), shadowOf(shot.get()).getResultIntent());
    }

    /** Taps the licence slot, chooses 相册 and hands the picture chooser's pick (a file holding text) back to the form. */
    private static void pickFromGallery(FragmentActivity form, RecyclerView slots, String text) throws Exception {
        // Like photograph, the picked "image" is a temp file holding the text that recognition
        // reads.
        File picture = File.createTempFile("licence", ".jpg");
        Files.write(picture.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // The licence list has a single slot, so position 0 is always tapped.
        assertTrue(slots.findViewHolderForAdapterPosition(0).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ChoosePictureDialogFragment chooser = (ChoosePictureDialogFragment) form.getSupportFragmentManager()
                .findFragmentByTag("ChoosePictureDialogFragment");
        allowPictureSelectorOpen();
        assertTrue(chooser.requireDialog().findViewById(R.id.tvChoose).performClick());
        // The started chooser intent is only consumed and cleared; the result is built directly
        // instead of running a picker screen.
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Returns RESULT_OK with a one-item list whose LocalMedia path points at the text file.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Opens the region picker from the field and picks the first province, city and county. */
    private static void pickFirstRegion(Activity form, int field) {
        pickRegion(form, field, 0);
    }

    /** Opens the region picker from the field and picks the province in that row, then its first city and county. */
    static void pickRegion(Activity form, int field, int province) {
        click(form, field);
        AddressActivity picker = open(AddressActivity.class, nextScreen(form));
        for (int level = 0; level < 3; level++) {
            // A fresh effectively final local per level lets the lambda below capture it.
            int pick = level == 0 ? province : 0;
            // Each level's rows arrive asynchronously after the previous tap, so every level waits
            // for the row first.
            waitUntil("regions", () -> row(picker.recyclerViewDown, pick) != null);
            assertTrue(row(picker.recyclerViewDown, pick).performClick());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Presses a button on the most recent alert dialog in the application and idles, so whatever
     * the click posts has run before the test goes on.
     */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.getButton(button).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RolesAndInfoResult roles() {
        // Reads the member record straight through the API with blockingFirst, bypassing every
        // screen, to check what the backend stored.
        return ApiClient.getApi().getMember(UserSession.getUserId()).blockingFirst().getData();
    }

    @Test
    public void mineEntryOffersMemberTypesAndAgreementLeadsToPersonalForm() {
        certifyingUser("13700000001", null);
        // A plain Activity gives nextScreen a screen from which to read the start made by
        // JumpCertificationUtil.jump().
        Activity top = open(Activity.class);
        JumpCertificationUtil.jump();
        ShipMemberTypeActivity types = open(ShipMemberTypeActivity.class, nextScreen(top));
        waitUntil("member types enabled", () -> types.identities.get(0).isCanClick() && types.identities.get(1).isCanClick());

        // Row 0 is the personal type; the positive answer accepts the dialog the tap shows.
        assertTrue(types.rvMember.findViewHolderForAdapterPosition(0).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        answer(DialogInterface.BUTTON_POSITIVE);

        Intent form = nextScreen(types);
        assertEquals(IndividualCertificationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(4, form.getIntExtra("userType", 0));
        assertTrue(form.getBooleanExtra("verified", false));
        assertTrue(form.getBooleanExtra("authenticateIdentity", false));
    }

    @Test
    public void personalFormIsFilledFromIdPhotosAndGoesToFaceCheck() throws Exception {
        certifyingUser("13700000002", null);
        // faceSwitch true is what routes the submit to FaceIdentifyActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndividualCertificationActivity.class)
                .putExtra("userType", 4).putExtra("verified", true).putExtra("authenticateIdentity", true).putExtra("faceSwitch", true);
        IndividualCertificationActivity form = open(IndividualCertificationActivity.class, intent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pickRegion(form, R.id.cvAddress, 1); // 江苏省: the card's region then replaces the picked one

        photograph(form, form.idCardRecyclerView, 0, "{\"name\":\"张三\",\"idNumber\":\"" + ID_NO + "\",\"nationality\":\"汉族\",\"village\":\"世纪大道1号\"}");
        waitUntil("front recognised", () -> "张三".equals(form.cvName.getInputValue()));
        photograph(form, form.idCardRecyclerView, 1, "{\"signGov\":\"上海市公安局浦东分局\",\"signDate\":1420070400000,\"expireDate\":1735603200000}");
        waitUntil("back recognised", () -> "上海市公安局浦东分局".equals(form.cvIssuingAuthority.getInputValue()));
        click(form, R.id.tvSubmit);

        Intent face = nextScreen(form);
        assertEquals(FaceIdentifyActivity.class.getName(), face.getComponent().getClassName());
        // Converting the ID card bean to a Gson tree lets the checks read fields by their JSON
        // names.
        JsonObject card = new Gson().toJsonTree(((IndividualCertificationRequest) face.getSerializableExtra("data")).getIdCardInfo()).getAsJsonObject();
        assertEquals(ID_NO, card.get("idNo").getAsString());
        assertEquals(1, card.get("gender").getAsInt());
        assertEquals("01", card.get("nation").getAsString());
        // The expected county equals the first six characters of ID_NO and not a county of the
        // picked province, as the comment on the region pick says.
        assertEquals("310115", card.get("county").getAsString());
        assertEquals(1735603200000L, card.get("expiredDate").getAsLong());
        // The front image id must be the one the form got back when it uploaded the portrait
        // photo.
        assertEquals(form.frontResult.getId(), card.get("frontImgId").getAsString());
    }

    @Test
    public void passedFaceCheckCertifiesThePersonAsShipOwner() {
        Store.Account account = certifyingUser("13700000003", null);
        IdCardInfoBean card = new IdCardInfoBean();
        card.setName("李四");
        card.setIdNo("420106198505120023");
        // The image ids are real ids from files put into the store, not invented strings.
        card.setFrontImgId(backend.store.putFile("front.jpg", new byte[]{1}).get("id").getAsString());
        card.setBackImgId(backend.store.putFile("back.jpg", new byte[]{2}).get("id").getAsString());
        IndividualCertificationRequest request = new IndividualCertificationRequest();
        request.setIdCardInfo(card);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceIdentifyActivity.class).putExtra("data", request)
                .putExtra("verified", true).putExtra("authenticateIdentity", true).putExtra("faceSwitch", true).putExtra("userType", 4);
        FaceIdentifyActivity face = open(FaceIdentifyActivity.class, intent);

        waitUntil("bank card prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button declines the bank card prompt, after which the face screen finishes.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(face.isFinishing());
        assertEquals(1, account.faceVerified);
        assertEquals(1, UserSession.getLoginInfo().getUserInfo().getVerified());
        // The main screen is opened so it loads roles into UserSession; the first role must be
        // authorised and read 船东.
        open(ShipMainActivity.class);
        waitUntil("the main screen's roles", () -> UserSession.getUserRoles() != null && !UserSession.getUserRoles().isEmpty());
        assertTrue(UserSession.getUserRoles().get(0).isIsAuth());
        assertEquals("船东", UserSession.getUserRoles().get(0).getText());
    }

    @Test
    public void certifiedPersonJoinsAsShipOwnerAndIsAskedForABankCard() {
        certifyingUser("13700000006", "赵六");
        ShipMemberTypeActivity types = open(ShipMemberTypeActivity.class);
        waitUntil("personal type enabled", () -> types.identities.get(0).isCanClick());
        // Only the personal type is clickable for a person who is already certified.
        assertFalse(types.identities.get(1).isCanClick());
        assertTrue(types.rvMember.findViewHolderForAdapterPosition(0).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        answer(DialogInterface.BUTTON_POSITIVE);

        // Matching the title matters: the agreement dialog answered above stays the latest dialog
        // until the bank card prompt replaces it.
        waitUntil("bank card prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "银行卡绑定".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent card = nextScreen(types);
        assertEquals("com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity", card.getComponent().getClassName());
        assertTrue(card.getBooleanExtra("fromCertification", false));
        assertTrue(types.isFinishing());
        // The backend now lists 船东 first among the authorised roles.
        assertEquals("船东", roles().getAuthRolesTextArray()[0]);
    }

    @Test
    public void personalFormChecksItsFieldsInOrder() throws Exception {
        certifyingUser("13700000007", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndividualCertificationActivity.class)
                .putExtra("userType", 4).putExtra("verified", true).putExtra("authenticateIdentity", true).putExtra("faceSwitch", false);
        IndividualCertificationActivity form = open(IndividualCertificationActivity.class, intent);
        // With faceSwitch false the button reads 提交, yet a complete form still leads to
        // FaceIdentifyActivity.
        assertEquals("提交", form.tvSubmit.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Each submitShows step expects the toast for the first field still missing, so the order
        // of these steps follows the order of the form's checks.
        submitShows(form, "请上传身份证（人像）");
        photograph(form, form.idCardRecyclerView, 0, "{\"name\":\"王五\"}");
        waitUntil("front recognised", () -> "王五".equals(form.cvName.getInputValue()));
        submitShows(form, "请上传身份证（国徽）");
        photograph(form, form.idCardRecyclerView, 1, "{\"signGov\":\"武汉市公安局江汉分局\"}");
        waitUntil("back recognised", () -> !form.cvIssuingAuthority.isEmpty());
        // The front photo filled in the name, so it is cleared to reach that check; the other
        // fields are then filled by hand one at a time.
        form.cvName.setText("");
        submitShows(form, "请输入姓名");
        form.cvName.setText("王五");
        submitShows(form, "请输入身份证号");
        form.cvIDCard.setText("420106198505120023");
        submitShows(form, "请选择性别");
        form.cvGender.setText("女");
        submitShows(form, "请选择民族");
        form.cvNation.setText("汉族");
        form.cvBirthday.setText("");
        submitShows(form, "请选择出生年月");
        click(form, R.id.cvBirthday);
        // Confirms the time picker at its initial value, which is enough to fill the birthday.
        assertTrue(TimePickerBuilderHelper.getInstance().timePickerView.findViewById(R.id.btnSubmit).performClick());
        submitShows(form, "请选择地址");
        pickFirstRegion(form, R.id.cvAddress);
        submitShows(form, "请输入详细地址");
        form.cvDetailAddress.setText("江汉路1号");
        form.cvIssuingAuthority.setText("");
        submitShows(form, "请输入签发机关");
        form.cvIssuingAuthority.setText("武汉市公安局江汉分局");
        click(form, R.id.tvDocumentStartTime);
        assertTrue(TimePickerBuilderHelper.getInstance().timePickerView.findViewById(R.id.btnSubmit).performClick());
        submitShows(form, "请选择证件有效期");
        click(form, R.id.tvDocumentEndTime);
        // tvLong sets the end of validity to 长期 instead of a date.
        assertTrue(TimePickerBuilderHelper.getInstance().customizePickerView.findViewById(R.id.tvLong).performClick());
        assertEquals("长期", form.tvDocumentEndTime.getText().toString());
        click(form, R.id.tvSubmit);
        assertEquals(FaceIdentifyActivity.class.getName(), nextScreen(form).getComponent().getClassName());
    }

    @Test
    public void companyFormChecksItsFieldsInOrder() throws Exception {
        certifyingUser("13700000008", null);
        CompanyCertificationActivity form = open(CompanyCertificationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CompanyCertificationActivity.class).putExtra("userType", 4).putExtra("verified", true).putExtra("authenticateIdentity", true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        submitShows(form, "请上传营业执照");
        pickFromGallery(form, form.rvLlBusinessLicense, "{\"companyName\":\"江汉航运有限公司\"}");
        waitUntil("licence recognised", () -> !form.cvCompanyName.isEmpty());
        submitShows(form, "请上传身份证（人像）");
        photograph(form, form.idCardRecyclerView, 0, "{\"name\":\"王五\",\"idNumber\":\"420106198505120023\",\"nationality\":\"汉族\",\"village\":\"江汉路1号\"}");
        waitUntil("front recognised", () -> !form.cvIDCard.isEmpty());
        submitShows(form, "请上传身份证（国徽）");
        photograph(form, form.idCardRecyclerView, 1, "{\"signGov\":\"武汉市公安局江汉分局\",\"signDate\":1420070400000,\"expireDate\":1735603200000}");
        waitUntil("back recognised", () -> !form.cvIssuingAuthority.isEmpty());
        // The licence text filled in the company name, so it is cleared to make its check fire.
        form.cvCompanyName.setText("");
        submitShows(form, "请输入公司名称");
        form.cvCompanyName.setText("江汉航运有限公司");
        submitShows(form, "请输入统一社会信用代码");
        form.cvCreditCode.setText("91420103MA4K2XYZ0B");
        submitShows(form, "请选择公司类型");
        form.cvCompanyType.setText("有限责任公司");
        submitShows(form, "请选择公司地址");
        pickFirstRegion(form, R.id.cvCompanyAddress);
        submitShows(form, "请输入详细地址");
        form.cvCompanyDetailAddress.setText("沿江大道1号");
        submitShows(form, "请输入法人");
        form.cvLegalPerson.setText("王五");
        submitShows(form, "请选择营业有效期");
        click(form, R.id.tvCompanyStartTime);
        assertTrue(TimePickerBuilderHelper.getInstance().timePickerView.findViewById(R.id.btnSubmit).performClick());
        click(form, R.id.tvCompanyEndTime);
        assertTrue(TimePickerBuilderHelper.getInstance().customizePickerView.findViewById(R.id.tvLong).performClick());
        submitShows(form, "请输入注册资本");
        form.cvCapital.setText("1000");
        submitShows(form, "请选择成立日期");
        click(form, R.id.cvEstablishTime);
        assertTrue(TimePickerBuilderHelper.getInstance().timePickerView.findViewById(R.id.btnSubmit).performClick());
        submitShows(form, "请选择实际经营地址");
        pickFirstRegion(form, R.id.cvActualAddress);
        // The test stops at the last check it reaches and submits nothing.
        submitShows(form, "请输入实际经营详细地址");
    }

    @Test
    public void realNamedPersonWithoutFaceCheckIsSentToItAndThenJoins() {
        Store.Account account = certifyingUser("13700000009", "孙七");
        // Certified by name but with the face check reset, so the member-type tap must send the
        // user to the face check.
        account.faceVerified = 0;
        ShipMemberTypeActivity types = open(ShipMemberTypeActivity.class);
        waitUntil("personal type enabled", () -> types.identities.get(0).isCanClick());
        assertTrue(types.rvMember.findViewHolderForAdapterPosition(0).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent intent = nextScreen(types);
        // The default of true makes this assertion fail if the extra is absent.
        assertFalse(intent.getBooleanExtra("verified", true));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(FaceIdentifyActivity.class, intent);
        waitUntil("bank card prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "银行卡绑定".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals(1, account.faceVerified);
        assertTrue(account.vesselOwner);
    }

    /**
     * Taps submit and waits for a toast with exactly this message.
     */
    private static void submitShows(Activity form, String message) {
        click(form, R.id.tvSubmit);
        waitForToast(message);
    }

    @Test
    public void companyFormFromLicenceAndIdPhotosPassesFaceCheckToShipOwner() throws Exception {
        Store.Account account = certifyingUser("13700000004", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyCertificationActivity.class)
                .putExtra("userType", 4).putExtra("verified", true).putExtra("authenticateIdentity", true).putExtra("faceSwitch", true);
        CompanyCertificationActivity form = open(CompanyCertificationActivity.class, intent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // The licence text fills every company field, so only the actual business address and its
        // detail are left to enter by hand.
        pickFromGallery(form, form.rvLlBusinessLicense, "{\"companyName\":\"上海浦江航运有限公司\",\"scnShow\":\"91310115MA1H7XYZ0A\","
                + "\"legalName\":\"张三\",\"village\":\"浦东大道100号\",\"registCapital\":\"500\",\"type\":\"有限责任公司\","
                + "\"startDate\":1420070400000,\"validDate\":1893456000000,\"province\":\"上海市\",\"provinceCode\":\"310000\","
                + "\"city\":\"上海市\",\"cityCode\":\"310100\",\"county\":\"浦东新区\",\"countyCode\":\"310115\"}");
        waitUntil("licence recognised", () -> "91310115MA1H7XYZ0A".equals(form.cvCreditCode.getInputValue()));
        photograph(form, form.idCardRecyclerView, 0, "{\"name\":\"张三\",\"idNumber\":\"" + ID_NO + "\",\"nationality\":\"汉族\",\"village\":\"世纪大道1号\"}");
        waitUntil("front recognised", () -> ID_NO.equals(form.cvIDCard.getInputValue()));
        photograph(form, form.idCardRecyclerView, 1, "{\"signGov\":\"上海市公安局浦东分局\",\"signDate\":1420070400000,\"expireDate\":1735603200000}");
        waitUntil("back recognised", () -> !form.cvIssuingAuthority.isEmpty());
        pickFirstRegion(form, R.id.cvActualAddress);
        form.cvActualDetailAddress.setText("张杨路500号");
        click(form, R.id.tvSubmit);

        FaceIdentifyActivity face = open(FaceIdentifyActivity.class, nextScreen(form));
        waitUntil("bank account prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Declining the bank account prompt ends the face screen; the company name and user nature
        // 1 are then read back from the store.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(face.isFinishing());
        assertEquals("上海浦江航运有限公司", account.bizName);
        RolesAndInfoResult roles = roles();
        assertEquals(1, roles.getUserNature());
        assertEquals("船东", roles.getAuthRolesTextArray()[0]);
    }

    @Test
    public void failedFaceCheckShowsItsSimilarityAndCertifiesNothing() {
        Store.Account account = certifyingUser("13700000005", null);
        IdCardInfoBean card = new IdCardInfoBean();
        card.setName("王五");
        // This ID number differs from the one the backend certified, and the face check fails with
        // a similarity shown as 0.
        card.setIdNo("420106198505120024");
        IndividualCertificationRequest request = new IndividualCertificationRequest();
        request.setIdCardInfo(card);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceIdentifyActivity.class).putExtra("data", request)
                .putExtra("verified", true).putExtra("authenticateIdentity", true).putExtra("faceSwitch", true).putExtra("userType", 4);
        FaceIdentifyActivity face = open(FaceIdentifyActivity.class, intent);

        waitForToast("人脸验证失败相似度为0");
        assertTrue(face.isFinishing());
        // Nothing is certified: the account's verified flag stays 0.
        assertEquals(0, account.verified);
    }
}
