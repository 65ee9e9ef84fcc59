/*
 * Receives a banner response for the home fragment. When the response's data list is non-empty, it
 * is handed to the header view and the banner is initialised.
 */
package jppt.transport.callbacks;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportHomeFragment;

import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.List;

public class HomeBannerConsumer implements Consumer {
    public final TransportHomeFragment fragment;

    public HomeBannerConsumer(TransportHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void accept(Object o) {
        CommonResponse result = (CommonResponse) o;
        // An empty list leaves the header's current banner data and banner untouched.
        if (!ListUtil.isEmpty((Collection) result.getData())) {
            fragment.headerView.setBannerDataList((List) result.getData());
            fragment.headerView.initBanner();
        }
    }
}
