/*
 * Shows a paged list of combination cargo sources, filtered by start and end address, a delivery
 * date range, and a vehicle or ship type chosen by the app's package name. The filters are fields.
 * Address picks return through EventBus messages 4372 and 4373, and the ClaimDialog callback sets
 * the dates and types. Each path updates the fields and then calls loadData(true), which rebuilds
 * the query through createRequest. Item taps act only on entries whose match status is "10"; any
 * other status shows a toast.
 */
package com.dorrotor.jpptbaselibrary.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import jppt.transport.callbacks.CombinationLocationListener;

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
import com.dorrotor.jpptbaselibrary.model.CombinationSource;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseTransportCombinationDetailActivity;
import com.dorrotor.jpptbaselibrary.ui.adapter.JPBaseSourceOfCombinationAdapter;
import com.dorrotor.jpptbaselibrary.ui.dialog.ClaimDialog;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p class="note">功能说明 : 聚合货源</p>
 */
public class TransportCombinationFragment extends HlBaseListFragment<CombinationSource> {

    /**
     * Bound by TransportCombinationFragment_ViewBinding; the text shows the name of the chosen
     * start or end address.
     */
    @BindView(R2.id.sourceNoticeStartAddress)
    public TextView sourceNoticeStartAddress;
    @BindView(R2.id.sourceNoticeEndAddress)
    public TextView sourceNoticeEndAddress;

    /**
     * Created on the first date click and then reused, so its listener is attached only once.
     */
    public ClaimDialog dateDialog;

    //车型
    public String vehicleType;
    //车长
    public String vehicleLengthType;
    //船型
    public String shipType;

    /**
     * Replaced by the address events and read by createRequest for the province and city filters.
     */
    public Address startAddress = new Address("", "", "");
    public Address endAddress = new Address("", "", "");

    /**
     * Zero means no bound; createRequest sends an empty string instead of 0.
     */
    public long startDateMillis = 0;
    public long endDateMillis = 0;

    /**
     * Nothing loads on setup by itself. Loads come from loadData(true) in the event and dialog
     * handlers.
     */
    @Override
    public boolean isAutoLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_fragment_source_combination;
    }

    @Override
    public BaseQuickAdapter<CombinationSource, BaseViewHolder> createAdapter() {
        return new JPBaseSourceOfCombinationAdapter(new ArrayList<>());
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        adapter.setOnItemChildClickListener(this::onSourceChildClick);
        adapter.setOnItemClickListener(this::onSourceItemClick);
        emptyView.setState(2);
        // Starts a location lookup and passes this fragment to the listener so the result can be
        // applied to it.
        GDLocationUtil.newInstance().getLocation(new CombinationLocationListener(TransportCombinationFragment.this));
    }


    @Override
    public Flowable<CommonResponse<CommonList<CombinationSource>>> createRequest() {
        Map<String, Object> params = new HashMap<>();
        // At each start level, the name is sent only when the code is empty and the name is not.
        // Otherwise the code is sent, even if empty. For example, code "" and name "X" gives
        // deliveryProvinceName=X, while code "11" gives deliveryProvince=11.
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
        // Destination filters always send codes, never names.
        params.put("receivingProvince", endAddress.getProvince().getCode());
        params.put("receivingCity", endAddress.getCity().getCode());
        // transportType is "1" for the vehicle package, "2" for the ship package, and left out for
        // any other package.
        if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.vehicle")) {
            params.put("transportType", "1");
        } else if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.ship")) {
            params.put("transportType", "2");
        }
        // currentPage comes from the base list fragment; each page asks for 20 rows.
        params.put("page", currentPage);
        params.put("pageSize", 20);
        //发货起始时间
        params.put("deliveryStartDateStart", startDateMillis == 0 ? "" : startDateMillis);
        params.put("deliveryStartDateEnd", endDateMillis == 0 ? "" : endDateMillis);
        // 车型
        if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.vehicle")) {
            params.put("vehicleType", vehicleType);
            // 车长
            params.put("vehicleLengthType", vehicleLengthType);
        } else if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.ship")) {
            // 船型
            params.put("shipType", shipType);
        }
        return ApiClient.getApi().queryCombinationPlatformPage(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregistering in onDestroy, so events reach this
        // fragment only during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent event) {
        // Code 39 reloads. Codes 4372 and 4373 match the request codes passed to
        // AddressActivity.launch: the chosen address is stored, its name shown, and the list
        // reloaded.
        switch (event.what) {
            case 39:
                loadData(true);
                break;
            case 4372:
				sourceNoticeStartAddress.setText((startAddress = (Address) event.obj).getAddressToShow().getName());
				loadData(true);
				break;
            case 4373:
				sourceNoticeEndAddress.setText((endAddress = (Address) event.obj).getAddressToShow().getName());
                loadData(true);
                break;
        }
    }

    /**
     * The fragment argument is ignored; only the text is shown as a short toast.
     */
    public static void showToast(TransportCombinationFragment transportCombinationFragment, String str) {
        ToastUtils.showShort(str);
    }

    @OnClick({R2.id.sourceNoticeStartAddress, R2.id.sourceNoticeEndAddress, R2.id.sourceNoticeDate})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.sourceNoticeStartAddress) {
            // Request code 4372 routes the chosen address back to the start-address case of
            // onMessageReceived; 4373 below routes to the end-address case.
            AddressActivity.launch(getContext(),
                    "选择地址",
                    1,
                    true,
                    null,
                    4372);
        } else if (id == R.id.sourceNoticeEndAddress) {
            AddressActivity.launch(getContext(),
                    "选择地址",
                    1,
                    true,
                    null,
                    4373);
        } else if (id == R.id.sourceNoticeDate) {
            if (dateDialog == null) {
                dateDialog = new ClaimDialog(true, true, false, 0f);
                // Stores the chosen date bounds and takes the first element of each list, so the
                // lists must be non-empty or get(0) throws. Then reloads.
                dateDialog.listener = (claimTypes, vehicleTypes, hangCarTypes, beginDate, endDate) -> {
                    startDateMillis = beginDate;
                    endDateMillis = endDate;
                    if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.vehicle")) {
                        vehicleType = vehicleTypes.get(0).getId();
                        vehicleLengthType = hangCarTypes.get(0).getId();
                    } else {
                        shipType = vehicleTypes.get(0).getId();
                    }
                    loadData(true);
                };
            }
            dateDialog.show(getFragmentManager(), "ClaimDialog");
        }
    }

    public void onSourceChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // requireNonNull throws if the position has no item. Only status "10" allows the phone
        // action; other statuses show the revoked-or-expired toast.
        if (("10").equals(Objects.requireNonNull(this.adapter.getItem(i)).getCargoMatchStatus())) {
            if (view.getId() == R.id.iconPhone) {
                CombinationSource item = this.adapter.getItem(i);
                // Route and cargo texts are built by joining province, city and county names, and
                // cargo name, volume and unit, with no separators.
                UserSession.callPhone(context,
						item.getDeliveryProvinceName() + item.getDeliveryCityName() + item.getDeliveryCountyName(),
						item.getReceivingProvinceName() + item.getReceivingCityName() + item.getReceivingCountyName(),
						item.getCargoName() + item.getFreightVolume() + item.getVolumeUnitText(),
						item.getDeliveryContactsTel()
				);
            }
        } else {
            ToastUtils.showShort("此货源已撤销或过期，请查看其它货源");
        }
    }

    public void onSourceItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (("10").equals(Objects.requireNonNull(this.adapter.getItem(i)).getCargoMatchStatus())) {
            CombinationSource item = this.adapter.getItem(i);
            // Opens the detail screen keyed by the item's id and cargo source.
            JpptBaseTransportCombinationDetailActivity.start(context, Objects.requireNonNull(item).getId(), item.getCargoSource());
        } else {
            ToastUtils.showShort("此货源已撤销或过期，请查看其它货源");
        }
    }
}
