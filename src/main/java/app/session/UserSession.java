/*
 * Keeps the logged-in user's login info, role list and chosen role in memory, backed by JSON in
 * the MMKV store "userModule". Each getter reads its field and, while the field is null, loads and
 * parses the stored JSON, so a fresh process gets the session back on first use. Each setter
 * writes the field and the store together so the two stay in step, and clear() resets both. The
 * class also holds the shared confirm and message dialogs used for phone calls, and the debug
 * server-host picker.
 */
package app.session;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.dialog.ListBottomDialogX;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.user.model.LoginInfo;
import com.dorrotor.hlbaselibrary.user.model.UserInfo;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.common.ListItem;
import app.dialog.DialogDismissListener;
import app.flavor.ProductConfig;
import app.network.ServerConfig;
import ocr.callback.OcrCallback;

/**
 * The logged-in user's session. The login info and the roles are kept in MMKV "userModule"
 * and read back lazily on first use.
 */
public class UserSession {

    /**
     * Backing store of the login info; null until loaded or after a clear.
     */
    public static LoginInfo loginInfo;
    /**
     * Not assigned anywhere in this class.
     */
    public static ProductConfig customConstant;
    public static OcrCallback ocrCallback;

    /**
     * Cache of the stored role list; null until first read or after clear().
     */
    private static List<RolesAndInfoResult.UserRolesBean> userRoles;
    /**
     * Cache of the stored chosen role; null until first read or after clear().
     */
    private static RolesAndInfoResult.UserRolesBean currentRole;

    /**
     * Every session key (loginInfo, userName, password, loginMode, userRoles, currentRole) lives
     * in this one named store.
     */
    private static MMKVHelper userModule() {
        return MMKVHelper.getInstance("userModule");
    }

    public static LoginInfo getLoginInfo() {
        // A missing or empty stored value leaves loginInfo null, so each later call checks the
        // store again.
        if (loginInfo == null) {
            String json = userModule().getString("loginInfo");
            if (!TextUtils.isEmpty(json)) {
                loginInfo = GsonUtils.fromJson(json, LoginInfo.class);
            }
        }
        return loginInfo;
    }

    public static boolean isLoggedIn() {
        // Only checks that login info exists in memory or in the store; nothing here checks
        // whether the token is still valid.
        return getLoginInfo() != null;
    }

    public static void saveLoginInfo(LoginInfo info) {
        // The memory copy and the stored JSON are written together, so the lazy getter and the
        // store give the same answer.
        loginInfo = info;
        userModule().put("loginInfo", GsonUtils.toJson(info));
    }

    /** Keeps the user name for the next login form; the password is not kept (one kept earlier is dropped). */
    public static void saveLoginInfo(LoginInfo info, String userName) {
        saveLoginInfo(info);
        userModule().put("userName", userName);
        userModule().remove("password");
    }

    public static void saveUserInfo(UserInfo userInfo) {
        // Does nothing when no one is logged in; otherwise the nested user info is replaced and
        // the whole login info is saved again.
        LoginInfo info = getLoginInfo();
        if (info != null) {
            info.setUserInfo(userInfo);
            saveLoginInfo(info);
        }
    }

    public static void clearLoginInfo() {
        // Only the login info is dropped; roles and the chosen role stay until clear() runs.
        loginInfo = null;
        userModule().remove("loginInfo");
    }

    /**
     * Ends the session: the login info, the roles and the chosen role.
     */
    public static void clear() {
        clearLoginInfo();
        // The memory caches and the stored keys must both be cleared: a stale cache would still be
        // returned, and a leftover key would be loaded again by the lazy getters.
        userRoles = null;
        currentRole = null;
        userModule().remove("userRoles");
        userModule().remove("currentRole");
    }

    /**
     * The login info carries the Authorization header value (getCommitValue()).
     */
    public static LoginInfo getToken() {
        // Returns the same object as getLoginInfo(), so it is null when logged out.
        return getLoginInfo();
    }

    /**
     * 0 = phone + SMS code, otherwise user name + password.
     */
    public static int getLoginMode() {
        // Gives 0 when no mode has ever been saved.
        return userModule().getInt("loginMode", 0);
    }

    public static void saveLoginMode(int loginMode) {
        userModule().put("loginMode", loginMode);
    }

    public static String getUserId() {
        LoginInfo info = getLoginInfo();
        // Null when logged out.
        return info == null ? null : info.getUserId();
    }

    public static void saveUserRoles(List<RolesAndInfoResult.UserRolesBean> roles) {
        userRoles = roles;
        userModule().put("userRoles", GsonUtils.toJson(roles));
    }

    public static List<RolesAndInfoResult.UserRolesBean> getUserRoles() {
        // Parsed as a list of UserRolesBean; a missing value leaves the result null, not an empty
        // list.
        if (userRoles == null) {
            String json = userModule().getString("userRoles");
            if (!TextUtils.isEmpty(json)) {
                userRoles = GsonUtils.fromJson(json, GsonUtils.getListType(RolesAndInfoResult.UserRolesBean.class));
            }
        }
        return userRoles;
    }

    public static RolesAndInfoResult.UserRolesBean getCurrentRole() {
        if (currentRole == null) {
            String json = userModule().getString("currentRole");
            if (!TextUtils.isEmpty(json)) {
                currentRole = GsonUtils.fromJson(json, RolesAndInfoResult.UserRolesBean.class);
            }
        }
        return currentRole;
    }

    public static void setCurrentRole(RolesAndInfoResult.UserRolesBean role) {
        currentRole = role;
        userModule().put("currentRole", GsonUtils.toJson(role));
    }

    private static boolean isRole(int code) {
        RolesAndInfoResult.UserRolesBean role = getCurrentRole();
        // False when no role has been chosen, so none of the isRole checks below hold for a
        // logged-out user.
        return role != null && role.getCode() == code;
    }

    public static boolean isRoleOne() {
        return isRole(1);
    }

    public static boolean isRoleTwo() {
        return isRole(2);
    }

    public static boolean isRoleThree() {
        return isRole(3);
    }

    /**
     * 提示弹窗: one OK button.
     */
    public static void showMessageDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        // setCancelable(false) means back and outside touches do not close it, so the button is
        // the only way out; a null listener falls back to DialogDismissListener.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", listener != null ? listener : new DialogDismissListener())
                .show();
    }

    /**
     * 选择弹窗: a positive and a negative button with the given texts.
     */
    public static void showConfirmDialog(Context context, String title, String msg,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener,
                                         String positiveText, String negativeText) {
        // Both buttons fall back to DialogDismissListener when their listener is null; the dialog
        // cannot be cancelled, so one of the buttons must be pressed.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(positiveText, positiveListener != null ? positiveListener : new DialogDismissListener())
                .setNegativeButton(negativeText, negativeListener != null ? negativeListener : new DialogDismissListener())
                .show();
    }

    /**
     * 联系货主: shows the route and cargo, then dials the contact number.
     */
    public static void callPhone(Context context, String from, String to, String cargo, String tel) {
        // One labelled line each for origin, destination, cargo and phone number.
        String msg = "起运地：" + from + "\n目的地：" + to + "\n货物：" + cargo + "\n联系电话：" + tel;
        showConfirmDialog(context, "联系货主", msg, (dialog, which) -> {
            // The dialog is closed before PhoneUtils.dial opens the dialer with the number.
            dialog.dismiss();
            PhoneUtils.dial(tel);
        }, new DialogDismissListener(), "拨打", "取消");
    }

    /**
     * 联系客服: dials the customer-service number.
     */
    public static void contactCustomerService(Context context) {
        // The same resource string is used both as the dialog message and as the number that is
        // dialled.
        String phone = StringUtils.getString(R.string.phone);
        showConfirmDialog(context, "联系客服", phone, (dialog, which) -> {
            dialog.dismiss();
            PhoneUtils.dial(phone);
        }, new DialogDismissListener(), "拨打", "取消");
    }

    /**
     * Debug only: picks the server host, stores it in MMKV "api"/"host", applies it and tells the
     * API holders (event 37) to rebuild their clients.
     */
    public static void showEnvironmentSelector(List<ListItem> items, View view) {
        ListBottomDialogX<ListItem> dialog = new ListBottomDialogX<>(view.getContext());
        String host = MMKVHelper.getInstance("api").getString("host");
        // Pre-selects the item whose subtitle equals the stored host; when several match, the last
        // one wins, and nothing is pre-selected when no host is stored.
        for (ListItem item : items) {
            if (item.subtitle != null && item.subtitle.equals(host)) {
                dialog.selectedItem = item;
            }
        }
        dialog.setItems(items);
        dialog.itemListener = (d, position, item) -> {
            // The new host is stored first, so ServerConfig.selectHost() and the event both run
            // after the store already holds it.
            MMKVHelper.getInstance("api").put("host", ((ListItem) item).subtitle);
            ServerConfig.selectHost();
            EventBus.getDefault().post(new MessageEvent(37));
        };
        dialog.show();
    }
}
