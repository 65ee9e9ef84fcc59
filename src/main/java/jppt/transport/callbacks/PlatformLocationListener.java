/*
 * Reacts to a location lookup for the platform fragment. A successful lookup copies the province
 * and city into the start address and shows the city in the notice label. A failed lookup shows a
 * toast and labels the start as nationwide. Either way the empty view state is set to -1 and data
 * reloads with true.
 */
package jppt.transport.callbacks;

import com.amap.api.location.AMapLocation;
import com.dorrotor.hlbaselibrary.util.GDLocationUtil;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportPlatformFragment;

public class PlatformLocationListener implements GDLocationUtil.OnLocationChangedListener {
    public final TransportPlatformFragment fragment;

    public PlatformLocationListener(TransportPlatformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail() {
        TransportPlatformFragment.showToast(fragment, "定位失败");
        fragment.emptyView.setState(-1);
        fragment.sourceNoticeStartAddress.setText("全国");
        fragment.loadData(true);
    }

    @Override
    public void onSuccess(double lat, double lon, AMapLocation aMapLocation) {
        fragment.startAddress.getProvince().setName(aMapLocation.getProvince());
        fragment.startAddress.getCity().setName(aMapLocation.getCity());
        fragment.sourceNoticeStartAddress.setText(aMapLocation.getCity());
        fragment.emptyView.setState(-1);
        fragment.loadData(true);
    }
}
