/*
 * Robolectric tests of the payment screens against the test backend: setting and resetting the pay
 * password, paying at the cashier, the pay-password dialog and the identity check. The helpers
 * build on each other: keyIn taps the virtual keypad, fillIn uses it on one page of the
 * set-password screen, setPayPassword fills both pages, openCashier waits for the order and
 * accounts to load, and askPassword opens the password dialog. Results are checked on the store's
 * account objects, such as payPassword as an md5 hash and the balance of the first pay account.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.dialog.CaptchaSeekBarListener;
import app.dialog.CommonDialog;
import app.dialog.EditTextDialog;
import backend.Store;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.dialog.EnterPayPasswordDialog;
import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.pay.ui.activity.PaySuccessActivity;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SettlementCashierActivity;
import com.dorrotor.hlbaselibrary.pay.ui.activity.VerifyIdentidyActivity;
import com.dorrotor.hlbaselibrary.pay.ui.fragment.FillInPayPasswordFragment;
import com.dorrotor.hlbaselibrary.widget.VirtualKeyboardView;

/** Cashier, pay-password dialog, identity check, set/reset pay password, pay success. */
public class PayTest extends AppTestBase {

    /** Taps the digits on the virtual keypad (keys 1–9 at positions 0–8, 0 at 10). */
    static void keyIn(VirtualKeyboardView keyboard, String digits) {
        // Position is c - '1' for digits 1 to 9, so '5' taps position 4, and '0' taps position 10;
        // position 11 deletes the last digit, as payPasswordDialogDeletesAndForgets shows.
        for (char c : digits.toCharArray()) row(keyboard.recyclerView, c == '0' ? 10 : c - '1').performClick();
    }

    /** Keys the password on one page of SetPayPasswordActivity and taps its button. */
    static void fillIn(SetPayPasswordActivity set, int page, String digits) {
        View root = set.getWindow().getDecorView();
        // Robolectric does not draw the window, so the decor view is measured and laid out by hand
        // at a fixed 1080x1920 before the page is used.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Page 0 takes the new password and page 1 its repeat.
        FillInPayPasswordFragment fragment = (FillInPayPasswordFragment) set.fragments.get(page);
        // payView is set only after the page fragment has built its view, so it is waited for.
        waitUntil("page " + page, () -> fragment.payView != null);
        keyIn(fragment.payView.keyboardView, digits);
        fragment.payView.nextStepButton.performClick();
    }

    static void setPayPassword(String digits) {
        SetPayPasswordActivity set = open(SetPayPasswordActivity.class);
        fillIn(set, 0, digits);
        fillIn(set, 1, digits);
        // The screen finishes only once both pages agree and the backend has accepted the
        // password.
        waitUntil("pay password set", set::isFinishing);
    }

    static SettlementCashierActivity openCashier(String orderId, int cashierType) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(orderId);
        // Passes one order id; the pay tests use cashierType 1 and the amount-edit test uses 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementCashierActivity.class)
                .putStringArrayListExtra("orderIdList", ids).putExtra("cashierType", cashierType);
        SettlementCashierActivity cashier = open(SettlementCashierActivity.class, intent);
        waitUntil("cashier loaded", () -> cashier.cashierResult != null && !cashier.payAccounts.isEmpty());
        return cashier;
    }

    static EnterPayPasswordDialog askPassword(SettlementCashierActivity cashier) {
        click(cashier, R.id.tvSubmit);
        // Both the dialog and its keypad must exist before digits can be tapped.
        waitUntil("pay password dialog", () -> cashier.passwordDialog != null && cashier.passwordDialog.keyboardView != null);
        return cashier.passwordDialog;
    }

    /** Drags the slider captcha of the shown GraphicVerificationDialog to the hole the backend made. */
    static void passCaptcha(FragmentActivity activity) throws Exception {
        // One-element arrays let the polling lambda hand back the dialog and listener it finds.
        GraphicVerificationDialog[] dialog = new GraphicVerificationDialog[1];
        CaptchaSeekBarListener[] listener = new CaptchaSeekBarListener[1];
        // SeekBar keeps its change listener in a private framework field, read here by reflection
        // to reach the CaptchaSeekBarListener and its request id.
        Field field = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        field.setAccessible(true);
        waitUntil("captcha", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof GraphicVerificationDialog) dialog[0] = (GraphicVerificationDialog) f;
            }
            try {
                // The assignment inside the condition stores the listener; polling stops once it
                // is non-null.
                return dialog[0] != null && (listener[0] = (CaptchaSeekBarListener) field.get(dialog[0].mSeekBar)) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        GraphicVerificationDialog d = dialog[0];
        // The width is 0 until the dialog has been laid out, so 600 is used to measure the captcha
        // view with a nonzero width.
        if (d.captchaImageWidth == 0) d.captchaImageWidth = 600;
        d.swipeCaptchaView.measure(View.MeasureSpec.makeMeasureSpec(d.captchaImageWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // The range is set to 10000 before the store's value for this request id is applied, so
        // that value is read on that scale.
        d.mSeekBar.setMax(10000);
        d.mSeekBar.setProgress(backend.store.captchaX(listener[0].result.getRequestId()));
        // Calling onStopTrackingTouch does what releasing the slider would: it submits the chosen
        // position.
        listener[0].onStopTrackingTouch(d.mSeekBar);
    }

    @Test
    public void setPayPasswordTwice() {
        Store.Account account = BankCardTest.login();
        setPayPassword("135790");
        // The store keeps the md5 hash of the digits.
        assertEquals(Store.md5("135790"), account.payPassword);
    }

    @Test
    public void setPayPasswordNeedsTheSameTwice() {
        Store.Account account = BankCardTest.login();
        SetPayPasswordActivity set = open(SetPayPasswordActivity.class);
        fillIn(set, 0, "135790");
        fillIn(set, 1, "135791");
        waitForToast("确认两次密码输入一样");
        // A fresh account has no pay password, so it stays null when the two entries differ.
        assertEquals(null, account.payPassword);
    }

    @Test
    public void cashierPaysOrderWithPayPassword() {
        Store.Account account = BankCardTest.login();
        setPayPassword("246810");
        backend.store.deposit(account, 100);
        String order = backend.store.createPayOrder(account, 30);
        SettlementCashierActivity cashier = openCashier(order, 1);
        // 30 is shown as the double 30.0.
        assertEquals("30.0", cashier.tvMoney.getText().toString());
        // The sixth digit submits the payment; no button is tapped.
        keyIn(askPassword(cashier).keyboardView, "246810");
        Intent next = nextScreen(cashier);
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.store.isPaid(order));
        // 100 deposited minus the 30 order leaves 70 on the first pay account.
        assertEquals(70.0, account.payAccounts.get(0).get("availBalance").getAsDouble(), 0.001);
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        Store.Account account = BankCardTest.login();
        // The password hash is set straight into the store to skip the set-password screens.
        account.payPassword = Store.md5("246810");
        backend.store.deposit(account, 100);
        String order = backend.store.createPayOrder(account, 30);
        SettlementCashierActivity cashier = openCashier(order, 1);
        keyIn(askPassword(cashier).keyboardView, "111111");
        waitUntil("failure dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals("支付密码错误", ((CommonDialog) ShadowDialog.getLatestDialog()).contentView.getText().toString());
        assertFalse(backend.store.isPaid(order));
        // A wrong password shows a CommonDialog and leaves the cashier open and the order unpaid.
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void cashierAsksForPayPasswordAndAmount() {
        Store.Account account = BankCardTest.login();
        SettlementCashierActivity cashier = openCashier(backend.store.createPayOrder(account, 12.5), 3);
        click(cashier, R.id.tvSubmit);
        // With no pay password set, submitting leads to SetPayPasswordActivity instead of the
        // password dialog.
        assertEquals(SetPayPasswordActivity.class.getName(), nextScreen(cashier).getComponent().getClassName());
        click(cashier, R.id.ivEdit);
        EditTextDialog amount = (EditTextDialog) ShadowDialog.getLatestDialog();
        amount.editText.setText("");
        // cancelView is the button that applies the amount: with empty text it shows a toast, and
        // with 8.5 it updates tvMoney.
        amount.cancelView.performClick();
        waitForToast("请输入金额");
        amount.editText.setText("8.5");
        amount.cancelView.performClick();
        assertEquals("8.5", cashier.tvMoney.getText().toString());
    }

    @Test
    public void payPasswordDialogDeletesAndForgets() {
        Store.Account account = BankCardTest.login();
        account.payPassword = Store.md5("246810");
        EnterPayPasswordDialog dialog = askPassword(openCashier(backend.store.createPayOrder(account, 5), 1));
        keyIn(dialog.keyboardView, "24");
        // Position 11 removes the last digit, turning "24" into "2".
        row(dialog.keyboardView.recyclerView, 11).performClick();
        assertEquals("2", dialog.passViews[0].getText().toString());
        assertEquals("", dialog.passViews[1].getText().toString());
        dialog.forgetPasswordButton.performClick();
        // The forget button starts the identity check from the dialog's host activity.
        assertEquals(VerifyIdentidyActivity.class.getName(), nextScreen(dialog.getActivity()).getComponent().getClassName());
    }

    @Test
    public void verifyIdentityThenResetPayPassword() throws Exception {
        Store.Account account = BankCardTest.login();
        account.payPassword = Store.md5("246810");
        VerifyIdentidyActivity verify = open(VerifyIdentidyActivity.class);
        // Submitting before a code has been entered only shows a toast.
        BankCardTest.submitShows(verify, "请输入验证码");
        click(verify, R.id.tvCode);
        passCaptcha(verify);
        // The code button turns disabled once the backend has sent a code.
        waitUntil("code sent", () -> !verify.tvCode.isEnabled());
        type(verify, R.id.edCode, backend.store.lastSmsCode(account.mobile));
        click(verify, R.id.tvSubmit);
        Intent next = nextScreen(verify);
        assertEquals(SetPayPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The reset reuses SetPayPasswordActivity with the intent the identity check started.
        SetPayPasswordActivity reset = open(SetPayPasswordActivity.class, next);
        fillIn(reset, 0, "975310");
        fillIn(reset, 1, "975310");
        waitUntil("pay password reset", reset::isFinishing);
        assertEquals(Store.md5("975310"), account.payPassword);
    }

    @Test
    public void paySuccessGoesBack() {
        // Opened with no extras, the screen still shows its success text, and its button finishes
        // it.
        PaySuccessActivity success = open(PaySuccessActivity.class);
        assertEquals("订单支付成功", success.tvInfo.getText().toString());
        click(success, R.id.tvSubmit);
        assertTrue(success.isFinishing());
    }
}
