/*
 * Tests that run the app's background services from the intents the app itself sends. A screen or
 * the application start queues a service intent, `startedService` takes that intent from
 * Robolectric's record of started services, and the test then builds and runs the service from it,
 * since Robolectric records service starts without running them. `forgetLoadedData` clears the
 * stored bank dictionary and area data first, so a value left by an earlier test cannot satisfy
 * the waits. `waybillInTransport` and `simulateFix` set up the backend waybill and a GPS fix for
 * the location report. The retry test swaps RxJava's computation scheduler for a `TestScheduler`
 * and puts the default back in `finally`.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Store;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import ship.api.ShipApiHolder;

import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.service.LoadAddressService;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.jppt.ship.service.locationservice.LocationService;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jppt.ship.ui.activity.ShipSplashActivity;
import com.dorrotor.jpptbaselibrary.model.Waybill;
import com.dorrotor.jpptbaselibrary.service.LoadConstantsService;

/** Dictionaries, areas, location reporting: each service as the app starts it, run from its started intent. */
public class ServicesTest extends AppTestBase {
    /**
     * Backend path of the dictionary request, used as a key in `backend.store.faults` to make that
     * request answer with an HTTP error status.
     */
    private static final String DICT_PATH = "baseserve/open/dict/item/valid/options/get";
    /**
     * Backend path of the area request, used the same way as `DICT_PATH` in the retry test.
     */
    private static final String AREA_PATH = "baseserve/open/area/selector/data/load";

    /** The next service the app started of this type (others started meanwhile are skipped). */
    static Intent startedService(Class<?> type) {
        // Service starts are recorded on the application object, so every lookup goes through its
        // shadow.
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, because the lambda below cannot assign a local variable but can
        // fill an array slot.
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            // `getNextStartedService` removes each intent it returns, so intents of other types
            // drained here are gone for any later call.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                // The assignment stores the match, and the comparison is true because `i` is
                // non-null, which ends the wait.
                if (type.getName().equals(i.getComponent().getClassName())) return (found[0] = i) != null;
            }
            return false;
        });
        return found[0];
    }

    static void forgetLoadedData() {
        // Removing the stored bank dictionary lets the later lookup of "ICBC" come back empty
        // until the service has loaded the dictionaries again.
        MMKVHelper.getInstance("dictModule").remove(DictHelper.BANK);
        // Removing the stored "address" string makes the area waits depend on a fresh load.
        MMKVHelper.getInstance("addressModule").remove("address");
    }

    @Test
    public void splashStartsConstantsServiceWhoseDictionariesDictHelperReads() {
        forgetLoadedData();
        open(ShipSplashActivity.class);
        Intent started = startedService(LoadConstantsService.class);
        // Built from the intent the splash screen sent, then given one start command (flags 0,
        // start id 1), as the system would deliver it.
        LoadConstantsService service = Robolectric.buildService(LoadConstantsService.class, started).create().startCommand(0, 1).get();
        // The dictionaries arrive asynchronously, so the test waits until the bank lookup is
        // non-empty before it asserts.
        waitUntil("dictionaries", () -> !DictHelper.getInstance().getValueByCode(DictHelper.BANK, "ICBC").isEmpty());
        waitUntil("service stopped", () -> shadowOf(service).isStoppedBySelf());
        assertEquals("中国工商银行", DictHelper.getInstance().getValueByCode(DictHelper.BANK, "ICBC"));
        assertEquals("女", DictHelper.getInstance().getValueByCode(DictHelper.GENDER, "2"));
    }

    @Test
    public void applicationStartsAddressServiceWhoseAreasThePickerShows() {
        forgetLoadedData();
        // No screen is opened here: the intent comes from the application object set up for the
        // test.
        Intent started = startedService(LoadAddressService.class);
        // Only `create()` is called, with no start command; the waits below still expect the areas
        // to be loaded and stored.
        LoadAddressService service = Robolectric.buildService(LoadAddressService.class, started).create().get();
        waitUntil("areas", () -> !MMKVHelper.getInstance("addressModule").getString("address").isEmpty());
        waitUntil("service stopped", () -> shadowOf(service).isStoppedBySelf());
        AddressActivity picker = open(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        // The picker fills `currentBeans` asynchronously from the stored areas, so the test waits
        // for it before searching for a province.
        waitUntil("provinces shown", () -> !picker.currentBeans.isEmpty());
        assertTrue(picker.currentBeans.stream().anyMatch(a -> "上海市".equals(a.getName())));
    }

    /** A failed first load (HTTP 500) is retried 3 s later (scheduler driven): both services then store their data. */
    @Test
    public void constantsAndAddressServicesRetryAFailedLoad() {
        forgetLoadedData();
        TestScheduler clock = new TestScheduler();
        // Every RxJava use of the computation scheduler now runs on this clock, so a delayed retry
        // fires only when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            // The backend answers both load requests with status 500, so each service's first
            // attempt fails.
            backend.store.faults.put(DICT_PATH, 500);
            backend.store.faults.put(AREA_PATH, 500);
            LoadConstantsService constants = Robolectric.buildService(LoadConstantsService.class).create().startCommand(0, 1).get();
            LoadAddressService areas = Robolectric.buildService(LoadAddressService.class).create().get();
            // Two disposables in each service is the sign the test uses that the failed load is
            // followed by a scheduled retry; advancing the clock before that point would fire
            // nothing.
            waitUntil("retries scheduled", () -> constants.disposables.size() == 2 && areas.disposables.size() == 2);
            // Moving the test clock by 3 s runs the delayed retries; no real time passes.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            waitUntil("dictionaries and areas stored", () -> !DictHelper.getInstance().getValueByCode(DictHelper.BANK, "ICBC").isEmpty()
                    && !MMKVHelper.getInstance("addressModule").getString("address").isEmpty());
        } finally {
            // A null handler restores the default scheduler, so later tests do not hang on a clock
            // that nobody advances.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** A certified ship owner with a waybill in transport ("30", after the delivery note); location allowed. */
    static JsonObject waybillInTransport() {
        Store.Account captain = TransportTest.captain();
        TransportTest.ship();
        Map<String, Object> query = new HashMap<>();
        query.put("tabStatus", 0);
        query.put("page", 1);
        query.put("pageSize", 20);
        // Tab status 0, page 1, 20 per page: the first vessel the new owner has in that list
        // carries the waybill.
        String vesselId = ShipApiHolder.getApi().searchOwnerVessels(query).blockingFirst().getData().getList().get(0).getVesselId();
        // Publishes cargo for the waybill to draw from (the 300 taken on the next line comes out
        // of the 1000 published).
        JsonObject source = backend.store.publishCargo("煤炭J68", "2", 1000, 50, "310115", "420103");
        JsonObject waybill = backend.store.createWaybill(captain, source.get("id").getAsString(), vesselId, 300, 50, null, null);
        waybill.addProperty("waybillStatus", "30");
        // Without fine location permission granted, the report would have no location updates to
        // send.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        return waybill;
    }

    static void simulateFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Both the wall time and the elapsed-realtime time are set, so the fix carries a current
        // timestamp of each kind.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow `LocationManager` passes the fix to the listeners registered with it, which
        // is how the running location service receives it.
        shadowOf(manager).simulateLocation(fix);
    }

    @Test
    public void mainScreenStartsLocationReportingForTheWaybillEvent20StopsIt() {
        JsonObject waybill = waybillInTransport();
        String waybillId = waybill.get("id").getAsString();
        open(ShipMainActivity.class);
        Intent started = startedService(LocationService.class);
        // The service intent carries the waybill as the serializable extra "data", and its id must
        // match the waybill set up above.
        assertEquals(waybillId, ((Waybill) started.getSerializableExtra("data")).getId());
        // The controller is kept so that `get()` gives the running service instance for the
        // notification check.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        // A foreground notification must already be posted when the start command returns.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        simulateFix(30.55, 114.30);
        // Reporting goes through the network, so the test waits until the backend's trajectory for
        // this waybill has a point.
        waitUntil("position reported", () -> !backend.store.trajectory(waybillId).isEmpty());
        JsonObject reported = backend.store.trajectory(waybillId).get(0);
        assertEquals(30.55, reported.get("lat").getAsDouble(), 1e-9);
        assertEquals(waybill.get("carrierNo").getAsString(), reported.get("carrierNo").getAsString());

        // Lists the started location service as running in the shadow `ActivityManager`, as a
        // device would show it after the start above.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        // The stop is checked on the very next line, so posting event 20 on the default bus must
        // stop the service before `post` returns.
        EventBus.getDefault().post(new MessageEvent(20));
        assertEquals(LocationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /** A report still running while the role has no waybill in transport is stopped when the main screen opens. */
    @Test
    public void mainScreenStopsLocationReportingWithNoWaybillInTransport() {
        // Status "40" is set on the object the setup returned, so the role no longer has a waybill
        // in transport when the main screen loads.
        waybillInTransport().addProperty("waybillStatus", "40");
        // A location service is listed as running without ever being started, which is the
        // leftover report the main screen must stop.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        open(ShipMainActivity.class);
        // Any stopped-service record counts, because the main screen's check runs asynchronously
        // after it opens.
        waitUntil("report stopped", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
    }
}
