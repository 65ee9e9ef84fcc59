/*
 * Reacts to a location lookup for the combination fragment. On success, the located province and
 * city fill the start address and the city appears in the notice label. On failure, a toast is
 * shown and the label falls back to nationwide. Both paths set the empty view state to -1 and
 * reload data with true.
 */
package jppt.transport.callbacks;

import com.amap.api.location.AMapLocation;
import com.dorrotor.hlbaselibrary.util.GDLocationUtil;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportCombinationFragment;

public class CombinationLocationListener implements GDLocationUtil.OnLocationChangedListener {
    public final TransportCombinationFragment fragment;

    public CombinationLocationListener(TransportCombinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail() {
        TransportCombinationFragment.showToast(fragment, "定位失败");
        fragment.emptyView.setState(-1);
        fragment.sourceNoticeStartAddress.setText("全国");
        fragment.loadData(true);
    }

    @Override
    public void onSuccess(double lat, double lon, AMapLocation aMapLocation) {
        // The start address takes names only, and the lat and lon arguments are not stored.
        fragment.startAddress.getProvince().setName(aMapLocation.getProvince());
        fragment.startAddress.getCity().setName(aMapLocation.getCity());
        fragment.sourceNoticeStartAddress.setText(aMapLocation.getCity());
        fragment.emptyView.setState(-1);
        fragment.loadData(true);
    }
}
