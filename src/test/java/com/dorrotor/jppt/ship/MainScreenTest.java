/*
 * Drives ShipMainActivity, its four tab fragments and the screens they open under Robolectric
 * against backend.store. Each user() call logs in a new account whose phone number comes from a
 * static counter. Tests seed the store with cargo, combinations, activities, releases or messages,
 * then open screens and poll adapters and views with waitUntil. The small static helpers read list
 * rows, press rows, dialogs and pickers, and several are reused by other test classes.
 * PlaceGeocoder makes every location resolve to the one address a test sets, and the ad and update
 * test puts the store back in its finally block.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.Function;

import app.session.UserSession;
import backend.Store;

import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.dialog.RolesChooseDialog;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.jppt.ship.service.locationservice.LocationService;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jppt.ship.ui.fragment.ShipMineFragment;
import com.dorrotor.jpptbaselibrary.model.Waybill;
import com.dorrotor.jpptbaselibrary.service.LoadConstantsService;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseDesignatedDelistActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseTransportCombinationDetailActivity;
import com.dorrotor.jpptbaselibrary.ui.dialog.ClaimDialog;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportCombinationFragment;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportDesignatedDelistFragment;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportHomeFragment;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportPlatformFragment;
import com.dorrotor.jpptbaselibrary.ui.widget.JpptBaseHomeHeader;

/** The main screen with its four tabs, home header, cargo sources, matched cargo and the mine tab. */
public class MainScreenTest extends AppTestBase {
    /**
     * Counts user() calls across all tests run in this class loader, so each account gets its own
     * phone number.
     */
    private static int users;

    /** A new account logged in through the app's login call, with the dictionaries and areas the start loads. */
    static Store.Account user() {
        // The counter fills the last four digits: the third call gives 13707000003.
        String phone = "1370700" + String.format("%04d", ++users);
        Store.Account account = backend.store.createAccount(phone, "Abc12345");
        logIn(account, "Abc12345");
        // Services only run when started by hand, so the constants service is driven here, and the
        // wait below checks one of the dictionaries it loads.
        Robolectric.buildService(LoadConstantsService.class).create().startCommand(0, 1);
        loadAreas();
        waitUntil("dictionaries", () -> DictHelper.getInstance().get("MtStationMsgSubType").getItems() != null);
        return account;
    }

    /**
     * Linear scan; value must be non-null, and a row whose field is null never matches.
     */
    static <T> boolean has(List<T> rows, Function<T, String> field, String value) {
        for (T row : rows) if (value.equals(field.apply(row))) return true;
        return false;
    }

    /**
     * Returns the index of the first row whose field equals value, or -1 if none does; choose
     * relies on -1 to fail.
     */
    static <T> int indexOf(List<T> rows, Function<T, String> field, String value) {
        for (int i = 0; i < rows.size(); i++) if (value.equals(field.apply(rows.get(i)))) return i;
        return -1;
    }

    static String text(View root, int id) {
        // Casts to TextView, so the id must exist in root and be a text view.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    static void clickRow(RecyclerView list, int position) {
        // The click must be handled; idling then runs the work it posts.
        assertTrue(row(list, position).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        // Idles first so that a dialog posted by the last click is already shown when it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Taps the named row at each picker level in turn, so choose(picker, "上海市", "上海市") picks a
     * province and then its city.
     */
    static void choose(AddressActivity picker, String... names) {
        for (String name : names) {
            int i = indexOf(picker.downAdapter.getData(), b -> b.getName(), name);
            // The missing name is used as the assertion message.
            assertTrue(name, i >= 0);
            clickRow(picker.recyclerViewDown, i);
        }
    }

    @Test
    public void mainShowsFourTabsReloadsOnSwitchAndExitsOnSecondBack() {
        user();
        ShipMainActivity main = open(ShipMainActivity.class);
        TransportCombinationFragment matched = (TransportCombinationFragment) main.tabFragments[2];
        // Waits for the first load before publishing, so the new combination can only appear
        // through the reload that selecting the tab triggers.
        waitUntil("first matched load", () -> matched.currentPage > 1);
        backend.store.publishCombination("铁矿石J13", "320102", "420103", 100, 5000);
        assertEquals(4, main.mainTabLayout.getTabCount());
        assertEquals("撮合货源", text(main.mainTabLayout.getTabAt(2).getCustomView(), R.id.tab_text));
        main.mainTabLayout.getTabAt(2).select();
        assertEquals(2, main.hlBaseTabVP.getCurrentItem());
        waitUntil("matched cargo reloaded", () -> has(matched.adapter.getData(), s -> s.getCargoName(), "铁矿石J13"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast; the second one finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        waitForToast("再按一次退出程序");
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainStoresAdOffersUpdateCachesRolesAndTracksWaybills() throws Exception {
        Store.Account account = user();
        backend.store.certifyPerson(account, "李船东", "310115199003071239");
        backend.store.makeVesselOwner(account);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 8x8 PNG, so that the stored picture file has a nonzero length.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        JsonObject ad = backend.store.addActivity("a", "开屏J14", backend.store.putFile("ad.png", png.toByteArray()).get("url").getAsString(), 3, null);
        backend.store.publishRelease("99.0.0", "修复问题", "1", backend.url() + "files/none.apk");
        java.io.File picture = new java.io.File(app.flavor.ProductConfig.adImagePath);
        try {
            ShipMainActivity main = open(ShipMainActivity.class);
            waitUntil("ad and its picture stored", () -> MMKVHelper.getInstance("common").getString("ad", "").contains("开屏J14")
                    && picture.length() > 0);
            waitUntil("update offered", () -> main.getSupportFragmentManager()
                    .findFragmentByTag(com.dorrotor.hlbaselibrary.dialog.AppUpDateDialog.class.getName()) != null);
            waitUntil("roles cached", () -> UserSession.getUserRoles() != null);
            assertTrue(UserSession.getUserRoles().get(0).isIsAuth());
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ; // the start's services
            // An event with code 19 carrying a Waybill must start LocationService.
            EventBus.getDefault().post(new MessageEvent(19, new Waybill()));
            Intent tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(LocationService.class.getName(), tracking.getComponent().getClassName());
        } finally { // later launches in this run show no splash ad and no update
            ad.addProperty("pictureUrl", "");
            picture.delete();
            backend.store.publishRelease("0.0.1", "", "1", "");
        }
    }

    @Test
    public void homeHeaderOpensBannerPageCellsAndCounters() {
        user();
        backend.store.addActivity("b", "横幅J15", "", 3, "https://example.com/j15");
        ShipMainActivity main = open(ShipMainActivity.class);
        JpptBaseHomeHeader header = ((TransportHomeFragment) main.tabFragments[0]).headerView;
        waitUntil("banner", () -> has(header.bannerDataList, b -> b.getName(), "横幅J15"));
        RecyclerView pages = (RecyclerView) header.banner.getViewPager2().getChildAt(0);
        int position = indexOf(header.bannerDataList, b -> b.getName(), "横幅J15");
        // Rows in the banner's internal RecyclerView are paged as well as indexed, so the banner
        // is first moved to that page.
        position += pages.getAdapter().getItemCount() > header.bannerDataList.size() ? 1 : 0; // the looping banner's first page
        header.banner.setCurrentItem(position, false);
        clickRow(pages, position);
        Intent web = nextScreen(main);
        assertEquals("https://example.com/j15", web.getStringExtra("url"));
        // Grid cell 1 opens the designated-source list, while cell 0 only switches the pager to
        // tab 1.
        clickRow(header.gridRecyclerView, 1);
        assertEquals(JpptBaseDesignatedDelistActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        clickRow(header.gridRecyclerView, 0);
        assertEquals(1, main.hlBaseTabVP.getCurrentItem());
        assertTrue(header.findViewById(R.id.llToBeDelivered).performClick());
        assertEquals("com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseInvoiceListActivity",
                nextScreen(main).getComponent().getClassName());
    }

    /** The header counts waybills to ship and to receive and dots 消息中心 while a message is unread, again when home shows. */
    @Test
    public void homeHeaderCountsWaybillsAndDotsUnreadMessages() {
        Store.Account captain = TransportTest.captain();
        // Three ships are registered, and two waybills are created to ship below, so the to-ship
        // badge should read 2.
        for (int ships = 0; ships < 3; ships++) TransportTest.ship(); // one a waybill
        Robolectric.buildService(LoadConstantsService.class).create().startCommand(0, 1);
        waitUntil("dictionaries", () -> DictHelper.getInstance().get("MtStationMsgSubType").getItems() != null);
        WaybillTest.waybillToShip(captain, "钢材J15", 100);
        WaybillTest.waybillToShip(captain, "煤炭J15", 100);
        backend.store.sendMessage(captain, "绑定申请", "张三申请绑定您的船舶", "2", MessagesTest.BINDING);
        ShipMainActivity main = open(ShipMainActivity.class);
        JpptBaseHomeHeader header = ((TransportHomeFragment) main.tabFragments[0]).headerView;
        waitUntil("2 to ship and the message dot", () -> header.redDotToBeDelivered.getVisibility() == View.VISIBLE
                && "2".equals(header.redDotToBeDelivered.getText().toString()) && header.headerItems.get(7).isShowRedDot());
        assertEquals(View.GONE, header.redDotToBeServed.getVisibility());
        WaybillTest.delivered(captain, "黄沙J15", 100);
        // Leaving home and returning makes the header reload its counters, which is how the
        // delivered waybill reaches the to-receive badge.
        main.mainTabLayout.getTabAt(3).select();
        main.mainTabLayout.getTabAt(0).select();
        waitUntil("1 to receive", () -> header.redDotToBeServed.getVisibility() == View.VISIBLE
                && "1".equals(header.redDotToBeServed.getText().toString()));
    }

    @Test
    public void designatedAndAnnouncedSourcesListAndOpenBooking() {
        Store.Account account = user();
        backend.store.makeVesselOwner(account);
        // A source designated to this vessel owner appears only in the designated list; the
        // announced one appears only on the platform tab.
        backend.store.designate(backend.store.publishCargo("煤炭J16指定", "2", 500, 60, "320102", "420103"), account);
        backend.store.publishCargo("黄沙J16公告", "2", 300, 40, "320102", "420103");
        JpptBaseDesignatedDelistActivity delist = open(JpptBaseDesignatedDelistActivity.class);
        TransportDesignatedDelistFragment designated = (TransportDesignatedDelistFragment)
                delist.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        waitUntil("designated source", () -> designated.adapter.getData().size() == 1);
        assertEquals("煤炭J16指定", designated.adapter.getItem(0).getCargoName());
        clickRow(designated.recyclerView, 0);
        assertEquals("com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity",
                nextScreen(delist).getComponent().getClassName());
        ShipMainActivity main = open(ShipMainActivity.class);
        TransportPlatformFragment announced = (TransportPlatformFragment) main.tabFragments[1];
        waitUntil("announced source", () -> has(announced.adapter.getData(), s -> s.getCargoName(), "黄沙J16公告"));
        assertFalse(has(announced.adapter.getData(), s -> s.getCargoName(), "煤炭J16指定"));
    }

    /** Geocoder answering one place for every fix (Robolectric's own keeps addresses per Geocoder instance). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * One static address shared by every Geocoder; tests set its area and locality before a
         * fix arrives.
         */
        static final android.location.Address place = new android.location.Address(java.util.Locale.CHINA);

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            return java.util.Collections.singletonList(place);
        }
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void matchedCargoFollowsTheFixThePickedRegionAndTheShipType() {
        user();
        backend.store.publishCombination("钢材J17", "320102", "440305", 80, 6000);
        backend.store.publishCombination("玉米J17", "310115", "440305", 80, 6000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix below is resolved to 南京市, whatever its coordinates.
        PlaceGeocoder.place.setAdminArea("江苏省");
        PlaceGeocoder.place.setLocality("南京市");
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShipMainActivity main = open(ShipMainActivity.class);
        TransportCombinationFragment matched = (TransportCombinationFragment) main.tabFragments[2];
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.06);
        fix.setLongitude(118.80);
        shadowOf(locations).simulateLocation(fix);
        // The Nanjing fix keeps the source starting at 320102 and drops the one starting at
        // 310115.
        waitUntil("Nanjing sources", () -> has(matched.adapter.getData(), s -> s.getCargoName(), "钢材J17"));
        assertFalse(has(matched.adapter.getData(), s -> s.getCargoName(), "玉米J17"));
        assertEquals("南京市", text(matched.getView(), R.id.sourceNoticeStartAddress));
        assertTrue(matched.getView().findViewById(R.id.sourceNoticeStartAddress).performClick());
        AddressActivity picker = open(AddressActivity.class, nextScreen(main));
        waitUntil("provinces", () -> picker.downAdapter != null && !picker.downAdapter.getData().isEmpty());
        // Picking 上海市 twice selects that province and then its city, which flips the list to the
        // other source.
        choose(picker, "上海市", "上海市");
        waitUntil("Shanghai only", () -> has(matched.adapter.getData(), s -> s.getCargoName(), "玉米J17")
                && !has(matched.adapter.getData(), s -> s.getCargoName(), "钢材J17"));
        assertTrue(matched.getView().findViewById(R.id.sourceNoticeDate).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ClaimDialog filter = (ClaimDialog) main.getSupportFragmentManager().findFragmentByTag("ClaimDialog");
        // Row 2 of the ship-type filter sets shipType to "2", and the list then becomes empty.
        clickRow(filter.getView().findViewById(R.id.carTypeRecycler), 2);
        assertTrue(filter.getView().findViewById(R.id.sure).performClick());
        assertEquals("2", matched.shipType);
        waitUntil("no container ship source", () -> matched.adapter.getData().isEmpty());
    }

    @Test
    public void matchedCargoPhoneIconAndDetailContactTheShipper() {
        user();
        // Published with 0 as its last figure, this source's detail shows 议价 for the freight.
        backend.store.publishCombination("化肥J18", "320508", "420106", 60, 0);
        ShipMainActivity main = open(ShipMainActivity.class);
        TransportCombinationFragment matched = (TransportCombinationFragment) main.tabFragments[2];
        waitUntil("source", () -> has(matched.adapter.getData(), s -> s.getCargoName(), "化肥J18"));
        int position = indexOf(matched.adapter.getData(), s -> s.getCargoName(), "化肥J18");
        assertTrue(row(matched.recyclerView, position).findViewById(R.id.iconPhone).performClick());
        // The phone icon shows the 联系货主 dialog, which is dismissed before the row is opened.
        assertEquals("联系货主", shadowOf(latestDialog()).getTitle());
        latestDialog().dismiss();
        clickRow(matched.recyclerView, position);
        JpptBaseTransportCombinationDetailActivity detail = open(JpptBaseTransportCombinationDetailActivity.class, nextScreen(main));
        waitUntil("detail", () -> "化肥J18".equals(detail.goodsName.getText().toString()));
        assertEquals("议价", detail.freightTotal.rightText.getText().toString());
        assertTrue(detail.submitBT.performClick());
        // Confirming the detail's dial dialog starts an ACTION_DIAL intent with the shipper's
        // number.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = nextScreen(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void mineTabChoosesRoleAndShowsPersonalRows() {
        Store.Account account = user();
        backend.store.certifyPerson(account, "王船东", "310115199003071239");
        backend.store.makeVesselOwner(account);
        ShipMainActivity main = open(ShipMainActivity.class);
        ShipMineFragment mine = (ShipMineFragment) main.tabFragments[3];
        assertTrue(mine.getView().findViewById(R.id.llRoles).performClick());
        // The role chooser is added with an empty tag, so it is found by that tag and checked by
        // type.
        waitUntil("role chooser", () -> main.getSupportFragmentManager().findFragmentByTag("") instanceof RolesChooseDialog);
        RolesChooseDialog chooser = (RolesChooseDialog) main.getSupportFragmentManager().findFragmentByTag("");
        clickRow(chooser.rvRecyclerView, 0);
        assertEquals("船东", mine.mineHead.getTvRoles().getText().toString());
        assertTrue(mine.llSpecial.findViewById(R.id.minePersonalBankCard).performClick());
        assertEquals("com.dorrotor.hlbaselibrary.bankcard.activity.BankCardListActivity",
                nextScreen(main).getComponent().getClassName());
        assertTrue(mine.getView().findViewById(R.id.mineSetting).performClick());
        assertEquals("com.dorrotor.hlbaselibrary.mine.activity.SettingActivity",
                nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void mineTabShowsCompanyRowsForTheChosenCompanyRole() {
        Store.Account account = user();
        // Fields set directly on the account make it a company whose roles the chooser will list.
        account.verified = 1; // an enterprise the stand-in has certified
        account.userClassify = 1;
        account.bizName = "长江航运有限公司";
        backend.store.makeVesselOwner(account);
        ShipMainActivity main = open(ShipMainActivity.class);
        ShipMineFragment mine = (ShipMineFragment) main.tabFragments[3];
        assertTrue(mine.getView().findViewById(R.id.llRoles).performClick());
        waitUntil("role chooser", () -> main.getSupportFragmentManager().findFragmentByTag("") instanceof RolesChooseDialog);
        clickRow(((RolesChooseDialog) main.getSupportFragmentManager().findFragmentByTag("")).rvRecyclerView, 0);
        assertTrue(mine.llSpecial.findViewById(R.id.mineCompanyBillingInfo).performClick());
        assertEquals("com.dorrotor.hlbaselibrary.bankcard.activity.BillingInfoListActivity",
                nextScreen(main).getComponent().getClassName());
        assertTrue(mine.llSpecial.findViewById(R.id.mineCompanyBankCard).performClick());
        Intent accounts = nextScreen(main);
        assertEquals("com.dorrotor.hlbaselibrary.bankcard.activity.BankCardListActivity", accounts.getComponent().getClassName());
        // Company bank accounts are opened with type 1.
        assertEquals(1, accounts.getIntExtra("type", -1));
        assertTrue(mine.llSpecial.findViewById(R.id.mineCompanyShipManage).performClick());
        assertEquals("com.dorrotor.jppt.ship.user.ui.activity.ShipManagerActivity", nextScreen(main).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- error paths the jobs rest on

    @Test
    public void withoutLocationBothSourceTabsLoadNationwide() {
        // No location permission is granted, so the fix fails with 定位失败, and both source tabs load
        // with 全国 as their start.
        user();
        ShipMainActivity main = open(ShipMainActivity.class);
        waitForToast("定位失败");
        TransportCombinationFragment matched = (TransportCombinationFragment) main.tabFragments[2];
        TransportPlatformFragment announced = (TransportPlatformFragment) main.tabFragments[1];
        waitUntil("both loaded", () -> matched.currentPage > 1 && announced.currentPage > 1);
        assertEquals("全国", text(matched.getView(), R.id.sourceNoticeStartAddress));
        assertEquals("全国", text(announced.getView(), R.id.sourceNoticeStartAddress));
    }

    @Test
    public void withdrawnMatchedSourceIsRefusedInListAndDetail() {
        user();
        JsonObject withdrawn = backend.store.publishCombination("木材J17撤销", "440104", "420103", 30, 900);
        // The stored source is changed after publishing, so the app receives it with match status
        // "20" and refuses it.
        withdrawn.addProperty("cargoMatchStatus", "20");
        ShipMainActivity main = open(ShipMainActivity.class);
        TransportCombinationFragment matched = (TransportCombinationFragment) main.tabFragments[2];
        waitUntil("source", () -> has(matched.adapter.getData(), s -> s.getCargoName(), "木材J17撤销"));
        int position = indexOf(matched.adapter.getData(), s -> s.getCargoName(), "木材J17撤销");
        assertTrue(row(matched.recyclerView, position).findViewById(R.id.iconPhone).performClick());
        waitForToast("此货源已撤销或过期，请查看其它货源");
        clickRow(matched.recyclerView, position);
        // Tapping the withdrawn row starts no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), JpptBaseTransportCombinationDetailActivity.class)
                .putExtra("id", "0").putExtra("cargoSource", "1");
        // Clears toasts, so the same message seen above cannot satisfy the wait for the detail
        // screen's toast.
        org.robolectric.shadows.ShadowToast.reset();
        JpptBaseTransportCombinationDetailActivity detail = open(JpptBaseTransportCombinationDetailActivity.class, gone);
        waitForToast("此货源已撤销或过期，请查看其它货源");
        // The detail for id "0" shows the toast and leaves the goods name empty.
        assertEquals("", detail.goodsName.getText().toString());
    }

    @Test
    public void dateFilterRefusesAStartAfterTheEnd() {
        user();
        ShipMainActivity main = open(ShipMainActivity.class);
        TransportCombinationFragment matched = (TransportCombinationFragment) main.tabFragments[2];
        assertTrue(matched.getView().findViewById(R.id.sourceNoticeDate).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        View filter = ((ClaimDialog) main.getSupportFragmentManager().findFragmentByTag("ClaimDialog")).getView();
        assertTrue(filter.findViewById(R.id.dateTo).performClick());
        // The end date is confirmed at its initial value, and then the start is moved to the last
        // year, so the start falls after the end.
        pickDate(0);
        assertTrue(filter.findViewById(R.id.dateFrom).performClick());
        pickDate(1);
        waitForToast("开始时间必须小于结束时间");
        // The refused start keeps its 不限 label.
        assertEquals("不限", text(filter, R.id.dateFrom));
    }

    /** Confirms the date picker shown last, its year wheel moved to the end (1) or left as it is (0). */
    static void pickDate(int yearsToEnd) {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = picker.findViewById(com.bigkoo.pickerview.R.id.year);
        // The change listener is called by hand with the year wheel's maximum, because the pickers
        // react only to that listener.
        if (yearsToEnd > 0) shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getMaxValue());
        assertTrue(picker.findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyDesignatedListShowsItsEmptyView() {
        // A new user with no designated sources gets the empty view with 没有数据.
        user();
        JpptBaseDesignatedDelistActivity delist = open(JpptBaseDesignatedDelistActivity.class);
        TransportDesignatedDelistFragment designated = (TransportDesignatedDelistFragment)
                delist.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        waitUntil("empty view", () -> "没有数据".equals(designated.emptyView.stateText.getText().toString()));
        assertEquals(View.VISIBLE, designated.emptyView.stateText.getVisibility());
    }
}
