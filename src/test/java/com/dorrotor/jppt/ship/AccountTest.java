/*
 * Robolectric tests that drive the account screens by typing into fields and clicking, then check
 * toasts, the intent each screen starts, the UserSession and the account records held in
 * backend.store. Every test starts from an empty "userModule" store, because firstLogin clears its
 * keys before each one. Accounts come from account(), which gives each one a new phone number from
 * a static counter and the password "abc123". The slider captcha is passed by waiting for the
 * dialog to load its images, asking the store where it cut the hole for the dialog's request id,
 * and converting that image x into seek bar progress.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.session.UserSession;
import backend.Store;
import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.dialog.RolesChooseDialog;
import com.dorrotor.hlbaselibrary.mine.activity.ChangePasswordActivity;
import com.dorrotor.hlbaselibrary.mine.activity.SettingActivity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.user.ui.activity.HLBaseChangePasswordActivity;
import com.dorrotor.hlbaselibrary.user.ui.activity.HLBaseRegisterActivity;
import com.dorrotor.hlbaselibrary.user.ui.activity.HLBaseResetPasswordActivity;
import com.dorrotor.hlbaselibrary.user.ui.activity.HlBaseBindPhoneActivity;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jppt.ship.ui.fragment.ShipMineFragment;
import com.dorrotor.jppt.ship.user.ui.activity.ShipLoginActivity;

/** Log in, register, reset and change passwords, bind a phone, the role chooser and the slider captcha. */
@Config(qualifiers = "xxhdpi") // the captcha maps the drag from screen pixels back to image pixels
public class AccountTest extends AppTestBase {
    /**
     * Shared by every test in the JVM and never reset, so numbers already registered with the
     * backend are not handed out again.
     */
    private static int users;

    /** A new phone number for this sandbox (the backend's accounts outlive a test). */
    private static String phone() {
        // Appends the counter, zero-padded to four digits, to a fixed seven-digit prefix, so the
        // third call ends in 0003 and gives an eleven-digit number.
        return "1390800" + String.format("%04d", ++users);
    }

    /** The "userModule" store outlives a test (static MMKVHelper instances): start as a first login would. */
    @Before
    public void firstLogin() {
        // These are the login keys the password test reads back; removing them stops a saved user
        // name or mode from one test filling the next test's form.
        for (String key : new String[]{"loginMode", "userName", "password", "userPhone"}) {
            MMKVHelper.getInstance("userModule").remove(key);
        }
    }

    private static Store.Account account() {
        // Every test that logs in through account() uses this password.
        return backend.store.createAccount(phone(), "abc123");
    }

    /** The slider captcha the screen opened, once its images came from the backend. */
    private static GraphicVerificationDialog captcha(FragmentActivity activity) {
        // A one-element array lets the lambda record the dialog it found, since a lambda may only
        // capture effectively final locals.
        GraphicVerificationDialog[] dialog = new GraphicVerificationDialog[1];
        waitUntil("captcha images", () -> {
            // Scans every attached fragment; if several captcha dialogs are attached, the last one
            // in the list is kept.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof GraphicVerificationDialog) dialog[0] = (GraphicVerificationDialog) f;
            }
            // Both widths must be known because drag builds its scale from them; before the images
            // arrive or the view is measured, either one is still zero.
            return dialog[0] != null && dialog[0].captchaImageWidth > 0 && dialog[0].swipeCaptchaView.getMeasuredWidth() > 0;
        });
        return dialog[0];
    }

    /** Drags the piece by `x` image pixels as a finger would: touch, move, let go. */
    private static void drag(GraphicVerificationDialog dialog, int x) {
        SeekBar bar = dialog.mSeekBar;
        // Robolectric's shadow exposes the listener the dialog installed, so the touch callbacks
        // can be called directly.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // A programmatic setProgress does not fire the tracking callbacks, so start and stop are
        // called by hand around it to look like a finger drag.
        listener.onStartTrackingTouch(bar);
        // Screen pixels per image pixel: a view measured at 900 px over a 300 px image gives 3.0,
        // so dragging 50 image pixels sets progress 150.
        double ratio = dialog.swipeCaptchaView.getMeasuredWidth() * 1.0 / dialog.captchaImageWidth;
        // Rounds up a fractional result, e.g. 51 × 2.5 = 127.5 becomes 128.
        bar.setProgress((int) Math.ceil(x * ratio));
        listener.onStopTrackingTouch(bar);
        // Runs whatever the release posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Passes the captcha the screen opened by dragging the piece onto the hole the backend cut. */
    private static void passCaptcha(FragmentActivity activity) {
        GraphicVerificationDialog dialog = captcha(activity);
        // The store knows the hole's x for each request id, which is read from the listener's
        // current result.
        drag(dialog, backend.store.captchaX(requestId(dialog)));
    }

    @Test
    public void logInWithPasswordOpensMain() {
        Store.Account account = account();
        ShipLoginActivity login = open(ShipLoginActivity.class);
        // The form starts in SMS-code mode (the code test types the phone without switching), so
        // this switches to the user name and password fields.
        click(login, R.id.hlBaseLoginTVSwitch);
        type(login, R.id.hlBaseLoginETUserName, account.mobile);
        type(login, R.id.hlBaseLoginETPassword, "abc123");
        click(login, R.id.hlBaseLoginBTSubmit);
        assertEquals(ShipMainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals(account.userId, UserSession.getUserId());
        // Login mode 1 is what a password login leaves in the session.
        assertEquals(1, UserSession.getLoginMode());
        assertEquals(account.mobile, MMKVHelper.getInstance("userModule").getString("userName")); // the next form has the name
        assertEquals("", MMKVHelper.getInstance("userModule").getString("password")); // but not the password
    }

    @Test
    public void logInWithSmsCodeAfterTheSliderCaptchaOpensMain() {
        Store.Account account = account();
        ShipLoginActivity login = open(ShipLoginActivity.class);
        type(login, R.id.hlBaseLoginETPhone, account.mobile);
        click(login, R.id.hlBaseLoginTVGetCode);
        passCaptcha(login);
        // The store has a code for the phone only after the send succeeded, so the test waits for
        // this toast before reading it.
        waitForToast("验证码已发送");
        type(login, R.id.hlBaseLoginETCode, backend.store.lastSmsCode(account.mobile));
        click(login, R.id.hlBaseLoginBTSubmit);
        assertEquals(ShipMainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals(account.userId, UserSession.getUserId());
    }

    @Test
    public void loginChecksEachFieldAndShowsTheServersRefusals() {
        Store.Account account = account();
        ShipLoginActivity login = open(ShipLoginActivity.class);
        // Every step below keeps the field values from the step before, so each click shows the
        // first check the current form still fails; reordering the steps changes which toast
        // appears.
        click(login, R.id.hlBaseLoginBTSubmit);
        waitForToast("请输入手机号码");
        // Seven digits is too short to pass the phone format check.
        type(login, R.id.hlBaseLoginETPhone, "1390800");
        click(login, R.id.hlBaseLoginTVGetCode);
        waitForToast("请输入正确的手机号");
        click(login, R.id.hlBaseLoginBTSubmit);
        waitForToast("请输入验证码");
        click(login, R.id.hlBaseLoginTVSwitch);
        click(login, R.id.hlBaseLoginBTSubmit);
        waitForToast("请输入用户名/手机号码");
        type(login, R.id.hlBaseLoginETUserName, account.mobile);
        click(login, R.id.hlBaseLoginBTSubmit);
        waitForToast("请输入密码");
        type(login, R.id.hlBaseLoginETPassword, "abc124");
        click(login, R.id.hlBaseLoginBTSubmit);
        waitForToast("用户名或密码错误");
        // Changing the stored account directly makes the backend refuse the correct password that
        // follows.
        account.userType = 2; // not a ship owner's account
        type(login, R.id.hlBaseLoginETPassword, "abc123");
        click(login, R.id.hlBaseLoginBTSubmit);
        waitForToast("暂不对非授权用户开放");
        backend.store.faults.put("auth/login", 500); // a failure the login's subscribe leaves to RxJava's error handler
        click(login, R.id.hlBaseLoginBTSubmit);
        waitForToast("服务器异常，请稍后重试(500)");
        // None of the refused attempts may leave a logged-in session.
        assertFalse(UserSession.isLoggedIn());
    }

    /** Taps the link span of a text view (立即注册). */
    private static void clickSpan(TextView view) {
        // Uses the first clickable span in the text and calls its onClick directly instead of
        // touching a screen position.
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone, asks for the code (passing the captcha) and types the code the backend sent. */
    private static void getCode(FragmentActivity screen, String phone) {
        // Runs the whole code flow on any screen that uses edPhone, tvCode and edCode: register,
        // reset and bind phone.
        type(screen, R.id.edPhone, phone);
        click(screen, R.id.tvCode);
        passCaptcha(screen);
        waitForToast("验证码已发送");
        type(screen, R.id.edCode, backend.store.lastSmsCode(phone));
    }

    private static void typePasswords(FragmentActivity screen, String password, String again) {
        type(screen, R.id.edPassWord, password);
        type(screen, R.id.edMakeSurePassword, again);
    }

    @Test
    public void registerWithSmsCodeHandsThePhoneBackToLogin() {
        ShipLoginActivity login = open(ShipLoginActivity.class);
        // The register link is a span inside the login text, so a plain view click would not reach
        // it.
        clickSpan(login.hlBaseLoginTVGoRegister);
        Intent intent = nextScreen(login);
        HLBaseRegisterActivity register = open(HLBaseRegisterActivity.class, intent);
        String phone = phone();
        getCode(register, phone);
        typePasswords(register, "abc123", "abc123");
        click(register, R.id.tvSubmit);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // The store keeps passwords as Store.md5 of the plain text.
        assertEquals(Store.md5("abc123"), backend.store.accountByMobile(phone).password);
        // Robolectric does not deliver results between activities opened this way, so the register
        // screen's result is handed to the login screen by hand.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(phone, login.hlBaseLoginETPhone.getText().toString());
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() {
        Store.Account account = account();
        ShipLoginActivity login = open(ShipLoginActivity.class);
        click(login, R.id.hlBaseLoginTVForgetPassword);
        Intent intent = nextScreen(login);
        HLBaseResetPasswordActivity reset = open(HLBaseResetPasswordActivity.class, intent);
        getCode(reset, account.mobile);
        typePasswords(reset, "xyz789", "xyz789");
        click(reset, R.id.tvSubmit);
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());
        assertEquals(Store.md5("xyz789"), account.password);
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        // After a reset the phone lands in the password-mode user name field, not in the SMS phone
        // field.
        assertEquals(account.mobile, login.hlBaseLoginETUserName.getText().toString());
    }

    @Test
    public void codeScreensCheckPhoneCodeAndPasswordsAndShowTheServersRefusal() {
        HLBaseRegisterActivity register = open(HLBaseRegisterActivity.class);
        type(register, R.id.edPhone, "1390800");
        click(register, R.id.tvCode);
        waitForToast("请输入正确的手机号");
        type(register, R.id.edPhone, phone());
        click(register, R.id.tvSubmit);
        waitForToast("请输入验证码");
        // The store sent no code for this phone, so once the client checks pass, the last submit
        // is refused by the backend.
        type(register, R.id.edCode, "000000");
        typePasswords(register, "abc123", "abc124");
        click(register, R.id.tvSubmit);
        waitForToast("两次输入的密码不一致");
        // Letters only, so it fails the two-character-kinds rule in RULE.
        typePasswords(register, "abcdefg", "abcdefg");
        click(register, R.id.tvSubmit);
        waitForToast(RULE);
        typePasswords(register, "abc123", "abc123");
        click(register, R.id.tvSubmit);
        waitForToast("验证码错误或已失效");

        // The bind screen needs a logged-in user; submitting with a phone but no code must stop at
        // the code prompt.
        logIn(account(), "abc123");
        HlBaseBindPhoneActivity bind = open(HlBaseBindPhoneActivity.class);
        type(bind, R.id.edPhone, phone());
        click(bind, R.id.tvSubmit);
        waitForToast("请输入验证码");
    }

    /**
     * Compared as an exact string, including the line breaks, by the register and both
     * password-change tests.
     */
    private static final String RULE = "确认新密码为6-20个字符\n仅支持字母、数字及标点符号（不含空格）\n字母、数字和标点符号至少包含2种";

    /** Logs in with the password through the login screen and answers the screen it opens. */
    private static Intent logInOnScreen(String user, String password) {
        ShipLoginActivity login = open(ShipLoginActivity.class);
        click(login, R.id.hlBaseLoginTVSwitch);
        type(login, R.id.hlBaseLoginETUserName, user);
        type(login, R.id.hlBaseLoginETPassword, password);
        click(login, R.id.hlBaseLoginBTSubmit);
        // Returns the intent the login screen started, which a test either checks or opens.
        return nextScreen(login);
    }

    @Test
    public void accountWithoutPhoneBindsOneAfterLoginThenOpensMain() {
        Store.Account account = account();
        // Gives the account a user name and clears its phone, so the login must go through the
        // bind-phone screen.
        account.username = "u" + account.mobile;
        account.mobile = null;
        Intent intent = logInOnScreen(account.username, "abc123");
        HlBaseBindPhoneActivity bind = open(HlBaseBindPhoneActivity.class, intent);
        String phone = phone();
        getCode(bind, phone);
        click(bind, R.id.tvSubmit);
        assertEquals(ShipMainActivity.class.getName(), nextScreen(bind).getComponent().getClassName());
        // The bind writes the new phone into the same store record.
        assertEquals(phone, account.mobile);
        assertEquals(account.userId, UserSession.getUserId());
    }

    @Test
    public void expiredPasswordIsChangedOnTheForcedChangeScreen() {
        Store.Account account = account();
        backend.store.requirePasswordChange(account);
        Intent intent = logInOnScreen(account.mobile, "abc123");
        // The expired password still logs in, but the server's answer sends the user to the forced
        // change screen.
        waitForToast("密码已过期，请修改密码");
        HLBaseChangePasswordActivity change = open(HLBaseChangePasswordActivity.class, intent);
        typePasswords(change, "new456", "new456");
        click(change, R.id.tvSubmit);
        waitForToast("密码修改成功");
        assertTrue(change.isFinishing());
        assertEquals(Store.md5("new456"), account.password);
    }

    @Test
    public void changeLoginPasswordFromSettings() {
        Store.Account account = account();
        logIn(account, "abc123");
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.changePassword);
        ChangePasswordActivity change = open(ChangePasswordActivity.class, nextScreen(settings));
        // Typing through the test helper also goes through the field's space filter.
        type(change, R.id.changePasswordNewPasswordET, "def 456"); // a space typed or pasted is dropped
        assertEquals("def456", change.changePasswordNewPasswordET.getText().toString());
        changePassword(change, "abc123", "def456", "def456");
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals(Store.md5("def456"), account.password);
    }

    @Test
    public void changePayPasswordFromSettingsTakesSixDigits() {
        Store.Account account = account();
        account.payPassword = Store.md5("123456");
        logIn(account, "abc123");
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.changePayPassword);
        ChangePasswordActivity change = open(ChangePasswordActivity.class, nextScreen(settings));
        // The pay-password mode is recognisable only by the toolbar title on the shared change
        // screen.
        assertEquals("修改支付密码", change.toolbar.getTitleView().getText().toString());
        // Seven digits are typed, but the stored hash is of "654321", so the field keeps only six
        // digits.
        changePassword(change, "123456", "6543210", "6543210");
        waitForToast("修改成功");
        assertEquals(Store.md5("654321"), account.payPassword);
    }

    private static void changePassword(ChangePasswordActivity change, String old, String password, String again) {
        type(change, R.id.changePasswordOldPasswordET, old);
        type(change, R.id.changePasswordNewPasswordET, password);
        type(change, R.id.changePasswordNewPasswordRepeatET, again);
        click(change, R.id.tvSubmit);
    }

    @Test
    public void passwordChangesCheckEmptyFieldsMismatchRuleAndOldPassword() {
        HLBaseChangePasswordActivity forced = open(HLBaseChangePasswordActivity.class);
        // The forced change screen needs no login; its client checks run before any request.
        typePasswords(forced, "new456", "new457");
        click(forced, R.id.tvSubmit);
        waitForToast("两次输入的密码不一致");
        // Digits only, so it fails the two-kinds rule.
        typePasswords(forced, "123456", "123456");
        click(forced, R.id.tvSubmit);
        waitForToast(RULE);

        logIn(account(), "abc123");
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        // Each call retypes all three fields, and the toasts come in the order old, new, repeat,
        // mismatch, rule, then the server's old-password check.
        changePassword(change, "", "", "");
        waitForToast("请输入旧密码");
        changePassword(change, "abc123", "", "");
        waitForToast("请输入新密码");
        changePassword(change, "abc123", "def456", "");
        waitForToast("请再次输入新密码");
        changePassword(change, "abc123", "def456", "def457");
        waitForToast("两次输入的新密码不一致");
        changePassword(change, "abc123", "defghi", "defghi");
        waitForToast(RULE);
        changePassword(change, "abc124", "def456", "def456");
        waitForToast("原密码错误");
        // A refused change keeps the screen open.
        assertFalse(change.isFinishing());
    }

    @Test
    public void sliderCaptchaMissShowsFailureAndLoadsANewOne() {
        ShipLoginActivity login = open(ShipLoginActivity.class);
        type(login, R.id.hlBaseLoginETPhone, account().mobile);
        click(login, R.id.hlBaseLoginTVGetCode);
        GraphicVerificationDialog dialog = captcha(login);
        String first = requestId(dialog);
        // Dropping the piece 30 image pixels right of the hole must fail.
        drag(dialog, backend.store.captchaX(first) + 30);
        waitForToast("验证失败");
        // A new request id shows that the dialog fetched a new captcha after the miss.
        waitUntil("a new captcha", () -> !first.equals(requestId(dialog)));
        // The same dialog stays open for the retry.
        assertTrue(dialog.isAdded());
        passCaptcha(login);
        waitForToast("验证码已发送");
        // The dialog is dismissed only after a successful drag.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void chosenRoleBecomesCurrentAndIsAnnounced() {
        Store.Account account = account();
        // Certification plus vessel ownership gives the account a role to choose; without them the
        // next test gets the certify prompt instead.
        backend.store.certifyPerson(account, "赵船东", "310115199003071239");
        backend.store.makeVesselOwner(account);
        logIn(account, "abc123");
        ShipMainActivity main = open(ShipMainActivity.class);
        // The fourth tab holds the "mine" fragment with the roles row.
        ShipMineFragment mine = (ShipMineFragment) main.tabFragments[3];
        RoleEvents events = new RoleEvents();
        // Registered on the default bus; the finally block unregisters it so a failed assertion
        // does not leave it receiving other tests' events.
        EventBus.getDefault().register(events);
        try {
            assertTrue(mine.getView().findViewById(R.id.llRoles).performClick());
            // The role chooser is shown under the empty tag.
            waitUntil("role chooser", () -> main.getSupportFragmentManager().findFragmentByTag("") instanceof RolesChooseDialog);
            RolesChooseDialog chooser = (RolesChooseDialog) main.getSupportFragmentManager().findFragmentByTag("");
            assertTrue(row(chooser.rvRecyclerView, 0).performClick());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Choosing a role posts event code 4.
        assertEquals(4, events.what);
        assertEquals("船东", UserSession.getCurrentRole().getText());
        assertEquals("船东", mine.mineHead.getTvRoles().getText().toString());
    }

    /** Receives the app's events (MessageEvent.what). */
    public static class RoleEvents {
        /**
         * Stays at -1 when no event arrives, so the assertion fails instead of matching a default.
         */
        int what = -1;

        @Subscribe
        public void on(MessageEvent event) {
            what = event.what;
        }
    }

    @Test
    public void uncertifiedUserIsAskedToCertifyInsteadOfChoosingARole() {
        logIn(account(), "abc123");
        ShipMainActivity main = open(ShipMainActivity.class);
        ShipMineFragment mine = (ShipMineFragment) main.tabFragments[3];
        assertTrue(mine.getView().findViewById(R.id.llRoles).performClick());
        waitUntil("certify prompt", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您未进行任何认证，是否去认证？", ((android.widget.TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the prompt opens the certification screen, checked by its class name.
        assertEquals("com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity", nextScreen(main).getComponent().getClassName());
    }

    private static String requestId(GraphicVerificationDialog dialog) {
        // The request id lives in the result held by the seek bar's listener, so it changes
        // whenever the dialog loads a new captcha.
        return ((app.dialog.CaptchaSeekBarListener) shadowOf(dialog.mSeekBar).getOnSeekBarChangeListener()).result.getRequestId();
    }
}
