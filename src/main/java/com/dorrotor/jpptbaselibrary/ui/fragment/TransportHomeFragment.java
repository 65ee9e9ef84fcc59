package com.dorrotor.jpptbaselibrary.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.flavor.ProductConfig;
import app.network.ApiServiceHolder;
import app.transport.api.ApiClient;
import jppt.transport.callbacks.HomeBannerConsumer;
import jppt.transport.callbacks.HomeErrorHandler;

import com.dorrotor.hlbaselibrary.ui.fragment.HLBaseFragment;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.message.JpptBaseMessageActivity;
import com.dorrotor.jpptbaselibrary.model.WaybillQueryPageRequest;
import com.dorrotor.jpptbaselibrary.ui.widget.JpptBaseHomeHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <p class="note">功能说明 : 主页</p>
 * Holds the home header (banner, shortcut grid, waybill counters). The banner list is requested
 * when the view is built, the counters and the message dot whenever home shows; HomeBannerConsumer
 * fills the banner and HomeErrorHandler reports a failure.
 */
public class TransportHomeFragment extends HLBaseFragment {

    public JpptBaseHomeHeader headerView;

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_fragment_home;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        headerView = new JpptBaseHomeHeader(context);
        LinearLayout container = rootView.findViewById(R.id.llHomeContainer);
        container.addView(headerView);
        loadBanner();
    }

    /** The header's counters and message dot follow the server each time home shows. */
    @Override
    public void onResume() {
        super.onResume();
        loadWaybillTotal("00", headerView::setRedDotInvoice);
        loadWaybillTotal("30", headerView::setRedDotReceipt);
        disposables.add(ApiClient.getApi().hasUnreadMessages(JpptBaseMessageActivity.unreadParams(headerView.dictItems))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response.codeSuccess() && response.getData() != null)
                .subscribe(response -> headerView.setMessageRedDot(response.getData().containsValue(true)),
                        new HomeErrorHandler(this)));
    }

    /** The number of the user's waybills in that state, with the type and role the ship app's waybill lists pass. */
    public void loadWaybillTotal(String waybillStatus, Consumer<Integer> show) {
        disposables.add(ApiClient.getApi().queryWaybills(new WaybillQueryPageRequest(1, 1, waybillStatus, "2", "4"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response.codeSuccess())
                .subscribe(response -> show.accept(response.getData().getPaginator().getTotalCount()),
                        new HomeErrorHandler(this)));
    }

    public void loadBanner() {
        Map<String, String> request = new HashMap<>();
        request.put("app", ProductConfig.getProductName());
        request.put("scope", "2");
        request.put("system", "1");
        request.put("type", "b");
        request.put("usable", "1");
        disposables.add(ApiServiceHolder.getApi().queryActivityOpen(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeBannerConsumer(this), new HomeErrorHandler(this)));
    }
}
