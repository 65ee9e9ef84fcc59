// Stand-in for AMapLocationListener of the AMap location SDK (com.amap.api.location, < 5.6), not the library.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
