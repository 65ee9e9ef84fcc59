/*
 * Shows a two-level picker of transport types (vehicle and/or vessel), with categories on the left
 * and their entries on the right. The intent extras choose the mode, and the mode decides where
 * the data comes from: vehicle types are fetched asynchronously by loadVehicleTypes, and vessel
 * types come from the cached "VesselType" dictionary through addVesselTypes. Both paths fill
 * leftItems and rightItems in place and then notify the adapters, which were built around those
 * same lists in initView. Taps on the tabs and on the list items are handed to listener objects
 * that receive this activity.
 */
package com.dorrotor.jpptbaselibrary.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.network.ApiServiceHolder;
import app.transport.select.listener.DictionaryItemClickListener;
import app.transport.select.listener.LeftTabClickListener;
import app.transport.select.listener.ResultItemClickListener;
import app.transport.select.listener.RightTabClickListener;

import com.dorrotor.hlbaselibrary.model.BaseDictionary;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.StumpListDictionaryResult;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.adapter.TransportTypeLeftListAdapter;
import com.dorrotor.jpptbaselibrary.adapter.TransportTypeRightListAdapter;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TransportTypeSelectActivity extends JpptBaseActivity {

    @BindView(R2.id.titleBar)
    public HLCommonToolbar titleBar;

    /**
     * Set only in "all" mode, when the custom title view is inflated; in the other modes they stay
     * null.
     */
    public TextView carTab;
    public TextView shipTab;
    @BindView(R2.id.rvLeft)
    public RecyclerView rvLeft;
    @BindView(R2.id.rvRight)
    public RecyclerView rvRight;

    public TransportTypeLeftListAdapter leftAdapter;
    public TransportTypeRightListAdapter rightAdapter;
    public boolean isActive = true;
    public int selectedPosition = 0;
    /**
     * Holds the fetched vehicle categories, with the synthetic "any vehicle type" entry first when
     * showUnlimited is true.
     */
    public List<StumpListDictionaryResult> stumpResults = new ArrayList<>();
    public List<DictionaryResult> vesselTypeResults = new ArrayList<>();

    /**
     * Passed to the adapters once and then filled in place, so data must be added to these lists
     * rather than to new ones.
     */
    public List<BaseDictionary> leftItems = new ArrayList<>();
    public List<BaseDictionary> rightItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_transport_type_select;
    }

    /**
     * Defaults to "all" with showUnlimited true whenever the "type" extra is missing or empty.
     */
    public String transportType = "all";
    public boolean showUnlimited = true;

    @Override
    public void initView() {

        if (getIntent() != null) {
            // showUnlimited is read only when a non-empty type is given; without one, a passed
            // "showUnlimited" extra is ignored.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {

                transportType = getIntent().getStringExtra("type");
                showUnlimited = getIntent().getBooleanExtra("showUnlimited", true);

            }
        }


        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        leftAdapter = new TransportTypeLeftListAdapter(leftItems);
        rvLeft.setAdapter(leftAdapter);

        rvRight.setLayoutManager(new LinearLayoutManager(mContext));
        rightAdapter = new TransportTypeRightListAdapter(rightItems);
        rvRight.setAdapter(rightAdapter);

        // "all" and "truck" are matched exactly, and any other non-empty type value falls through
        // to the vessel-only branch.
        if (transportType.equals("all")) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.jpptbase_view_platform_source_transtype, null);
            carTab = view.findViewById(R.id.tvCar);

            shipTab = view.findViewById(R.id.tvShip);
            titleBar.setCenterView(view);

            // A missing dictionary shows a "parameter retrieval error" toast and closes the
            // screen, returning before any click listeners are attached.
            DictionaryResult dictionaryResult = DictHelper.getInstance().get("VesselType");
            if (dictionaryResult == null) {
                showToast("参数获取异常");
                finish();
                return;
            }


            // In this mode vessel types are only collected; the left list is filled with vehicle
            // types once the request returns.
            addVesselTypes(dictionaryResult);
            loadVehicleTypes();

        } else if (transportType.equals("truck")) {
            titleBar.setTitle("车辆类型");
            loadVehicleTypes();
        } else {
            titleBar.setTitle("船舶类型");


            DictionaryResult dictionaryResult = DictHelper.getInstance().get("VesselType");
            if (dictionaryResult == null) {
                showToast("参数获取异常");
                finish();
                return;
            }


            addVesselTypes(dictionaryResult);
            // vesselTypeResults holds exactly the one dictionary added just above, so get(0) is
            // that dictionary and its entries fill the right list.
            leftItems.addAll(vesselTypeResults);
            leftAdapter.notifyDataSetChanged();

            rightItems.addAll(vesselTypeResults.get(0).getItems());
            rightAdapter.notifyDataSetChanged();
        }


        // The null checks keep the "truck" and vessel modes, which have no tabs, from failing
        // here.
        if (carTab != null) {
            carTab.setOnClickListener(new LeftTabClickListener(this));
        }

        if (shipTab != null) {
            shipTab.setOnClickListener(new RightTabClickListener(this));
        }

        leftAdapter.setOnItemClickListener(new DictionaryItemClickListener(this));
        rightAdapter.setOnItemClickListener(new ResultItemClickListener(this));


    }

    public final void loadVehicleTypes() {

        // The progress bar is stopped in both the success and the error consumer, so the request
        // path never leaves it running.
        ProgressDialogManager.startProgressBar(TransportTypeSelectActivity.this);
        Disposable disposable = ApiServiceHolder.getApi()
                .getStumpDictionaryTree("VehicleType")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse<List<StumpListDictionaryResult>>>() {
                    @Override
                    public void accept(CommonResponse<List<StumpListDictionaryResult>> response) throws Exception {

                        ProgressDialogManager.stopProgressBar();
                        // Throwing here routes a non-success code or an empty list to the error
                        // consumer below, which shows the toast and closes the screen.
                        if (response.codeSuccess() && !ListUtil.isEmpty(response.getData())) {

                            if (showUnlimited) {

                                // Leading "any vehicle type" entry
                                StumpListDictionaryResult allStumpDictionary = new StumpListDictionaryResult("", "车型不限", true);
                                List<StumpListDictionaryResult> dictionaryResults1 = new ArrayList<>();
                                dictionaryResults1.add(new StumpListDictionaryResult("", "车型不限", false));
                                allStumpDictionary.setItems(dictionaryResults1);
                                stumpResults.add(0, allStumpDictionary);
                            }

                            // For example, with three server categories and showUnlimited true,
                            // the left list gets four entries and the right list shows only the
                            // single "any vehicle type" child.
                            stumpResults.addAll(response.getData());
                            leftItems.addAll(stumpResults);
                            leftAdapter.notifyDataSetChanged();

                            // The cast holds because loadVehicleTypes is the only code that puts
                            // items into leftItems in the modes that call it.
                            rightItems.addAll(((StumpListDictionaryResult) leftItems.get(0)).getItems());
                            rightAdapter.notifyDataSetChanged();

                        } else {

                            throw new Exception(response.getErrorMessage());

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        ProgressDialogManager.stopProgressBar();

                        showToast("参数获取异常");
                        finish();

                    }
                });

        // Kept in the base activity's rxDisposable container together with its other
        // subscriptions.
        rxDisposable.add(disposable);

    }

    /**
     * Inserts "any vessel type" at index 0 of the dictionary's own item list before recording the
     * dictionary, so that option is listed first.
     */
    public final void addVesselTypes(DictionaryResult dictionaryResult) {
        if (showUnlimited) {
            dictionaryResult.getItems().add(0, new DictionaryResult.Dictionary("", "船型不限"));
        }
        vesselTypeResults.add(dictionaryResult);
    }


}
