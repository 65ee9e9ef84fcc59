/*
 * Lists published sources filtered by a start region, an end region and a delivery-date window,
 * loaded a page at a time by the base list fragment. Loading waits for the location lookup started
 * in setupViews. After that, each filter change sets the shared fields and calls loadData(true):
 * an address picked in AddressActivity comes back as an EventBus message, and a date range comes
 * from the dialog's callback. createRequest rebuilds the query map from these fields on every
 * load, so they are the only state carried between loads.
 */
package com.dorrotor.jpptbaselibrary.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import jppt.transport.callbacks.PlatformLocationListener;

import app.transport.api.ApiClient;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.ui.fragment.HlBaseListFragment;
import com.dorrotor.hlbaselibrary.util.GDLocationUtil;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.model.PlatformSource;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;
import com.dorrotor.jpptbaselibrary.ui.adapter.JPBaseSourceOfPlatformAdapter;
import com.dorrotor.jpptbaselibrary.ui.dialog.ClaimDialog;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p class="note">功能说明 : 货源公告</p>
 * Published platform sources near the located (or picked) start region, on the layout of
 * TransportCombinationFragment. A row opens the booking screen; event 38 reloads.
 */
public class TransportPlatformFragment extends HlBaseListFragment<PlatformSource> {

    @BindView(R2.id.sourceNoticeStartAddress)
    public TextView sourceNoticeStartAddress;
    @BindView(R2.id.sourceNoticeEndAddress)
    public TextView sourceNoticeEndAddress;

    public ClaimDialog dateDialog;

    /**
     * createRequest calls getProvince() and getCity() on both addresses, so these fields must
     * never be null; they start as an Address built from three empty strings.
     */
    public Address startAddress = new Address("", "", "");
    public Address endAddress = new Address("", "", "");

    /**
     * 0 means no bound: createRequest then sends an empty string instead of the number.
     */
    public long startDateMillis = 0;
    public long endDateMillis = 0;

    @Override
    public boolean isAutoLoad() {
        // The first load comes from PlatformLocationListener once the location is known.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_fragment_source_combination;
    }

    @Override
    public BaseQuickAdapter<PlatformSource, BaseViewHolder> createAdapter() {
        return new JPBaseSourceOfPlatformAdapter(new ArrayList<>());
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // The booking screen gets the tapped row's PlatformSource object itself.
        adapter.setOnItemClickListener((adapter1, view, position) -> JpptBaseBookActivity
                .startBookActivity(getContext(), adapter.getItem(position)));
        emptyView.setState(2);
        // The fragment is handed over so the listener can reach its fields; with auto-load off,
        // nothing else starts the first load.
        GDLocationUtil.newInstance().getLocation(new PlatformLocationListener(TransportPlatformFragment.this));
    }

    @Override
    public Flowable<CommonResponse<CommonList<PlatformSource>>> createRequest() {
        Map<String, Object> params = new HashMap<>();
        // For each start part, a name with no code sends the name key, e.g. a city known only by
        // name goes as deliveryCityName. Otherwise the code key goes, even when empty, so a part
        // with neither a code nor a name sends an empty deliveryProvince or deliveryCity.
        if (TextUtils.isEmpty(startAddress.getProvince().getCode())
                && !TextUtils.isEmpty(startAddress.getProvince().getName())) {
            params.put("deliveryProvinceName", startAddress.getProvince().getName());
        } else {
            params.put("deliveryProvince", startAddress.getProvince().getCode());
        }
        if (TextUtils.isEmpty(startAddress.getCity().getCode())
                && !TextUtils.isEmpty(startAddress.getCity().getName())) {
            params.put("deliveryCityName", startAddress.getCity().getName());
        } else {
            params.put("deliveryCity", startAddress.getCity().getCode());
        }
        // The end region has no name fallback: only codes go, and they are empty strings until an
        // address is picked.
        params.put("receivingProvince", endAddress.getProvince().getCode());
        params.put("receivingCity", endAddress.getCity().getCode());
        // The type follows the installed package: the ship package asks for "2", and any other
        // package asks for "1".
        if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            params.put("transportType", "2");
        } else {
            params.put("transportType", "1");
        }
        // e.g. startDateMillis 0 sends "", while a picked time sends the long itself; the
        // Object-valued map allows both.
        params.put("deliveryStartDateStart", startDateMillis == 0 ? "" : startDateMillis);
        params.put("deliveryStartDateEnd", endDateMillis == 0 ? "" : endDateMillis);
        // currentPage comes from the base list fragment; the page size is fixed at 20 here.
        params.put("page", currentPage);
        params.put("pageSize", 20);
        return ApiClient.getApi().queryPublicRelease(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties event delivery, address picks
        // included, to the fragment's own lifetime rather than to its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent event) {
        switch (event.what) {
            // Reloads with the current filters left unchanged.
            case 38:
                loadData(true);
                break;
            // 4374 and 4375 are the request codes given to AddressActivity.launch below.
            case 4374:
                // Stores the picked Address and shows its display name in one step, then reloads.
                // event.obj must be an Address, or the cast throws.
                sourceNoticeStartAddress.setText((startAddress = (Address) event.obj).getAddressToShow().getName());
                loadData(true);
                break;
            case 4375:
                sourceNoticeEndAddress.setText((endAddress = (Address) event.obj).getAddressToShow().getName());
                loadData(true);
                break;
        }
    }

    public static void showToast(TransportPlatformFragment fragment, String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R2.id.sourceNoticeStartAddress, R2.id.sourceNoticeEndAddress, R2.id.sourceNoticeDate})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both address rows open the same picker and differ only in the request code. That code
        // returns as event.what and decides which address onMessageReceived replaces.
        if (id == R.id.sourceNoticeStartAddress) {
            AddressActivity.launch(getContext(), "选择地址", 1, true, null, 4374);
        } else if (id == R.id.sourceNoticeEndAddress) {
            AddressActivity.launch(getContext(), "选择地址", 1, true, null, 4375);
        } else if (id == R.id.sourceNoticeDate) {
            // Built on first tap and reused after that. Its listener takes only the two dates from
            // the callback, writes both bounds and reloads.
            if (dateDialog == null) {
                dateDialog = new ClaimDialog(true, true, false, 0f);
                dateDialog.listener = (claimTypes, vehicleTypes, hangCarTypes, beginDate, endDate) -> {
                    startDateMillis = beginDate;
                    endDateMillis = endDate;
                    loadData(true);
                };
            }
            dateDialog.show(getFragmentManager(), "ClaimDialog");
        }
    }
}
