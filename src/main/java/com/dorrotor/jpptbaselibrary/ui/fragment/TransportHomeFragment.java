package com.dorrotor.jpptbaselibrary.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.flavor.ProductConfig;
import app.network.ApiServiceHolder;
import jppt.transport.callbacks.HomeBannerConsumer;
import jppt.transport.callbacks.HomeErrorHandler;

import com.dorrotor.hlbaselibrary.ui.fragment.HLBaseFragment;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.ui.widget.JpptBaseHomeHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <p class="note">功能说明 : 主页</p>
 * Holds the home header (banner, shortcut grid, waybill counters). The banner list is requested
 * when the view is built; HomeBannerConsumer fills it and HomeErrorHandler reports a failure.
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
