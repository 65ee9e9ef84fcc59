// Stand-in for AMapLocationClient of the AMap location SDK (com.amap.api.location, < 5.6), not the library:
// no AMap servers. startLocation() asks Android's LocationManager for fixes from the providers the option's
// mode names (GPS and/or network) that are enabled, on the main looper, and hands each fix on as an
// AMapLocation with error code 0; with needAddress, province / city / address come from android.location
// .Geocoder (empty when it has none). With the location cache enabled a last known fix is handed on at once.
// Once-location stops after the first fix; otherwise fixes come at most every interval ms until stopLocation().
// onDestroy() stops and drops the listener.
// No permission: error 12; no enabled provider: error 13. Under Robolectric a run gives a fix as a device would,
// through the location shadow (ShadowLocationManager.simulateLocation / setLastKnownLocation). The constructor
// does not throw.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(12);
            return;
        }
        try {
            List<String> enabled = new ArrayList<>();
            for (String provider : providers) {
                if (manager != null && manager.isProviderEnabled(provider)) {
                    enabled.add(provider);
                }
            }
            if (enabled.isEmpty()) {
                fail(13);
                return;
            }
            started = true;
            for (String provider : enabled) {
                manager.requestLocationUpdates(provider, option.isOnceLocation() ? 0 : option.getInterval(), 0,
                        androidListener, Looper.getMainLooper());
            }
            if (option.isLocationCacheEnable()) {
                for (String provider : enabled) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        handler.post(() -> deliver(last));
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            stopLocation();
            fail(12);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(androidListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(fix);
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.setProvince(a.getAdminArea() != null ? a.getAdminArea() : "");
                    location.setCity(a.getLocality() != null ? a.getLocality()
                            : a.getSubAdminArea() != null ? a.getSubAdminArea() : "");
                    location.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "");
                }
            } catch (Exception ignored) {
                // no address: the fields stay empty, as AMap leaves them when its lookup fails
            }
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private void fail(int code) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
