/*
 * Lets the user book or bid on a cargo source passed in as an intent extra. initView sets the
 * screen up for the vehicle app or the ship app, and for bid or non-bid sources. It then fetches
 * the cargo detail whose oil and gas ratios drive the fuel fields. For bid sources, loadBidDetail
 * reads the current round, sets hasBid and bidDetailId, starts the countdown and fills the bidding
 * list, and updateBidState switches the form between new-bid and modify-bid mode. The submit click
 * validates the form, then either modifies the existing bid or posts a trade built from the
 * selections; selector dialogs are filled from list endpoints on each tap.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import app.transport.api.ApiClient;
import app.trade.callback.BookAgreementSpan;
import app.trade.callback.BookResultCallback;
import app.trade.callback.BookSuccessCallback;
import app.trade.callback.FullRevenueWatcher;
import app.trade.callback.OilGasWatcher;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dorrotor.baselibrary.utils.CountDownHelper;
import com.dorrotor.baselibrary.utils.EditHelper;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.dialog.ListBottomDialogX;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.IdRequest;
import com.dorrotor.hlbaselibrary.model.result.BasicMember;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.util.JumpCertificationUtil;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;
import com.dorrotor.jpptbaselibrary.model.BidDetailInfo;
import com.dorrotor.jpptbaselibrary.model.CarAvailable;
import com.dorrotor.jpptbaselibrary.model.PlatformSource;
import com.dorrotor.jpptbaselibrary.model.ShipAvailable;
import com.dorrotor.jpptbaselibrary.model.request.ModifyBiddingRequest;
import com.dorrotor.jpptbaselibrary.ui.adapter.JpptBaseBiddingVehicleAdapter;
import com.dorrotor.jpptbaselibrary.ui.widget.SourceDetailView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class JpptBaseBookActivity extends JpptBaseActivity implements CountDownHelper.CountDownListener {
    /**
     * Intent extra key shared by startBookActivity, which stores the PlatformSource, and initView,
     * which reads it back; both must use the same key.
     */
    private static final String KEY_DATA = "data";
    @BindView(R.id.cvBiddingVehicle)
    public CardView cvBiddingVehicle;
    @BindView(R.id.tvAuctionVehicle)
    public TextView tvAuctionVehicle;
    @BindView(R.id.tvCarType)
    public TextView tvCarType;
    //竞价车辆适配器
    public JpptBaseBiddingVehicleAdapter biddingAdapter;
    //车权人车辆选择器
    public ListBottomDialogX<CarAvailable> carrierDialog;
    //司机选择器
    public ListBottomDialogX<BasicMember> driverDialog;
    //船权人
    public ListBottomDialogX<ShipAvailable> shipDialog;
    //竞价车辆
    @BindView(R.id.rvBiddingVehicle)
    public RecyclerView biddingRecyclerView;
    @BindView(R.id.cvCarrier)
    public CommonInputView cvCarrier;
    @BindView(R.id.cvCarrierPrice)
    public CommonInputView cvCarrierPrice;

    //选择承运车辆
    @BindView(R.id.tvCarrierSelector)
    public TextView tvCarrierSelector;
    //选择承运船舶
    @BindView(R.id.tvShipSelector)
    public TextView tvShipSelector;
    //司机选择器
    @BindView(R.id.tvDriverSelector)
    public TextView tvDriverSelector;
    //选择承运车辆相关
    @BindView(R.id.llCarrier)
    public LinearLayout llCarrier;
    @BindView(R.id.llShipCarrier)
    public LinearLayout llShipCarrier;
    @BindView(R.id.llDriver)
    public LinearLayout llDriver;
    @BindView(R.id.cvTotalRevenue)
    public CommonInputView cvTotalRevenue;
    //承诺函
    @BindView(R.id.tvLetterOfCommitment)
    public TextView tvLetterOfCommitment;

    @BindView(R.id.sourceView)
    public SourceDetailView sourceView;
    @BindView(R.id.submitBT)
    public TextView submitBT;

    @BindView(R.id.tvShipAllTransport)
    public TextView tvShipAllTransport;

    /**
     * Kept in a field so initView can detach the previous watcher before attaching a new one;
     * without that, each rerun through onMessageReceived would stack another listener on the
     * volume input.
     */
    private FullRevenueWatcher fullRevenueWatcher;
    /**
     * Attached to the price input only for bid sources; it is nulled after removal so that a rerun
     * for a non-bid source leaves no watcher attached.
     */
    private OilGasWatcher oilGasWatcher;

    /**
     * Created only in initView's bid branch, so it stays null for other sources; onDestroy and the
     * refresh click check for null before stopping it.
     */
    public CountDownHelper countDownHelper;


    //货源信息
    public PlatformSource platformSource;
    //货源详情
    public PlatformSource sourceDetail;
    //承运车辆
    public CarAvailable selectedCarrier;
    //司机
    public BasicMember selectedDriver;
    //船舶
    public ShipAvailable selectedShip;

    @BindView(R.id.tvCountDown)
    public TextView tvCountDown;
    @BindView(R.id.cvGas)
    public CommonInputView cvGas;
    @BindView(R.id.cvOil)
    public CommonInputView cvOil;

    //当前用户 车人司机都算
    public long userId;
    /**
     * Id of this user's own participant row, found by loadBidDetail and sent by the modify-bid
     * request.
     */
    public String bidDetailId;
    /**
     * True once loadBidDetail finds a row belonging to userId; submit then modifies that bid
     * instead of booking anew and skips the vehicle, driver and ship checks.
     */
    public boolean hasBid = false;
    /**
     * Set in initView by comparing the running app's package name; it chooses between the
     * vehicle/driver selectors and the ship selector, both on screen and in the submit parameters.
     */
    public boolean isVehicleApp = false;


    //当前身份是否为司机
    public boolean isDriver = false;

    //当前身份信息
    public BasicMember currentMember;

    /**
     * These static helpers let code that only holds a JpptBaseBookActivity reach its context and
     * showToast; the three toast variants all call showToast the same way.
     */
    public static Context getActivityContext(JpptBaseBookActivity activity) {
        return activity.mContext;
    }

    public static void toastFromActivity(JpptBaseBookActivity activity, String text) {
        activity.showToast(text);
    }

    public static void toastText(JpptBaseBookActivity activity, String text) {
        activity.showToast(text);
    }

    public static void toastHint(JpptBaseBookActivity activity, String text) {
        activity.showToast(text);
    }

    /**
     * initView reads the source back with getSerializableExtra and requireNonNull, so starting
     * without a source makes initView throw.
     */
    public static void startBookActivity(Context context, PlatformSource source) {
        Intent intent = new Intent(context, JpptBaseBookActivity.class);
        intent.putExtra(KEY_DATA, source);
        context.startActivity(intent);
    }

    @Override
    public void countFinished() {
        // Called by CountDownHelper when the round's end date is reached; it only changes the
        // label, so the form stays usable.
        tvCountDown.setText("该轮竞价已经结束");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Needs platformSource, countDownHelper and biddingAdapter, which initView creates only for
     * bid sources. It fetches the participants of the source's round and drives the bid state, the
     * countdown and the bidding list from that one response.
     */
    public final void loadBidDetail() {
        ProgressDialogManager.startProgressBar(mContext);
        rxDisposable.add(ApiClient.getApi().getBidRoundParticipantInfo(platformSource.getRountId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(hlResponse -> {
            ProgressDialogManager.stopProgressBar();
            if (hlResponse.codeSuccess()) {
                //处理竞价结果
                boolean hasBid = false;
                // The user matches a row as either its carrier member or its driver. The first
                // match stops the scan, copies that row's freight volume into the volume input and
                // keeps its id for a later modification.
                for (BidDetailInfo data : hlResponse.getData().getDtos()) {
                    if (data.getCarrierMemberId() == userId || data.getDriverId() == userId) {
                        hasBid = true;
                        cvCarrier.setText(NumberUtil.formatInteger(data.getFreightVolume()));
                        bidDetailId = data.getId();
                        break;
                    }
                }
                // A local flag is written back so that a reload with no matching row resets hasBid
                // to false and restores the new-bid form.
                this.hasBid = hasBid;
                updateBidState(this.hasBid);

                //开始倒计时
                countDownHelper.startCounting(hlResponse.getData().getEndDate());
                //竞价列表管理
                if (hlResponse.getData().isInRound()) {
                    cvBiddingVehicle.setVisibility(View.VISIBLE);
                    if (!ListUtil.isEmpty(hlResponse.getData().getDtos())) {
                        // The label counts every participant, but the list holds at most the first
                        // five, e.g. 8 rows show a count of 8 and 5 list items, while 3 rows show
                        // all 3; the adapter's own list is cleared before refilling.
                        tvAuctionVehicle.setText(getString(R.string.auction_vehicle, hlResponse.getData().getDtos().size()));

                        // 处理数据
                        biddingAdapter.getData().clear();
                        biddingAdapter.getData().addAll(hlResponse.getData().getDtos().subList(0, Math.min(hlResponse.getData().getDtos().size(), 5)));
                        biddingAdapter.notifyDataSetChanged();
                    } else {
                        tvAuctionVehicle.setText("竞价中车辆 (0)");
                    }
                } else {
                    //本轮竞价已结束
                    cvBiddingVehicle.setVisibility(View.GONE);
                    // The round is over: a non-cancelable dialog whose only button closes the
                    // activity, so the user cannot stay on an ended round.
                    new AlertDialog.Builder(mActivity)
                            .setTitle("提示")
                            .setMessage("该轮竞价已经结束")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            })
                            .setCancelable(false)
                            .show();

                }
            } else {
                // An unsuccessful response also returns the form to new-bid mode, while a network
                // error below leaves hasBid and the form as they were.
                this.hasBid = false;
                updateBidState(false);
                showToast(hlResponse.getErrorMessage());
            }
        }, throwable -> {
            ProgressDialogManager.stopProgressBar();
            showToast("网络异常");
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_book;
    }

    /**
     * Built to run more than once, because onMessageReceived calls it again: the countdown and
     * text watchers are removed before being recreated, and the dialogs and adapter are rebuilt.
     */
    @Override
    public void initView() {
        //承诺函
        SpanUtils.with(tvLetterOfCommitment).append("摘牌即认可并自觉遵守")
                .append("《车船会员兜底运输承诺函》").setForegroundColor(ContextCompat.getColor(mContext,
                com.dorrotor.hlbaselibrary.R.color.colorPrimary)).setClickSpan(new BookAgreementSpan(this)).create();

        // userId stays 0 when no role or role data is present, so no participant row can match in
        // loadBidDetail.
        if (UserSession.getCurrentRole() != null && UserSession.getCurrentRole().getData() != null) {
            userId = UserSession.getCurrentRole().getData().getId();
        }
        RolesAndInfoResult.UserRolesBean userRolesBean = UserSession.getCurrentRole();
        // With no role the user is sent to certification and currentMember stays null, which makes
        // submit refuse with the identity prompt.
        if (userRolesBean == null) {
            JumpCertificationUtil.jump();
        } else {
            currentMember = userRolesBean.getData();
            // For role two the driver is fixed to the current member, and the driver selector
            // click is rejected later on through isDriver.
            if (UserSession.isRoleTwo()) {
                //当前用户是司机
                selectedDriver = userRolesBean.getData();
                tvDriverSelector.setText(selectedDriver.getName());
                isDriver = true;
            } else {
                isDriver = false;
            }
        }
        //判断车船
        if ((isVehicleApp = AppUtils.getAppPackageName().equals("com.dorrotor.jppt.vehicle"))) {
            //车老板&司机
            llCarrier.setVisibility(View.VISIBLE);
            llShipCarrier.setVisibility(View.GONE);
            llDriver.setVisibility(View.VISIBLE);
        } else {
            //船老板
            llCarrier.setVisibility(View.GONE);
            llShipCarrier.setVisibility(View.VISIBLE);
            llDriver.setVisibility(View.GONE);
        }
        //司机
        driverDialog = new ListBottomDialogX<>(mContext);
        // Each dialog hands back a generic item that is cast to its concrete type before being
        // stored as the current selection.
        driverDialog.itemListener = (dialog, position, item) -> {
            selectedDriver = (BasicMember) item;
            tvDriverSelector.setText(item.getTitle());
        };

        //车老板类车辆
        carrierDialog = new ListBottomDialogX<>(mContext);
        carrierDialog.itemListener = (dialog, position, item) -> {
            selectedCarrier = (CarAvailable) item;
            tvCarrierSelector.setText(selectedCarrier.getTitle());
            // Fuel type "1" shows the oil field and "2" shows the gas field, each only when the
            // cargo detail has loaded with a positive ratio for that fuel; otherwise both are
            // hidden. For example, a gas vehicle with a gas ratio of 0, or a pick made before
            // sourceDetail arrives, hides both.
            if ("1".equals(selectedCarrier.getFuelType()) && sourceDetail != null && sourceDetail.getOilRatio() > 0) {
                //耗油品
                cvOil.setVisibility(View.VISIBLE);
                cvGas.setVisibility(View.GONE);
            } else if ("2".equals(selectedCarrier.getFuelType()) && sourceDetail != null && sourceDetail.getGasRatio() > 0) {
                //天然气
                cvOil.setVisibility(View.GONE);
                cvGas.setVisibility(View.VISIBLE);
            } else {
                cvOil.setVisibility(View.GONE);
                cvGas.setVisibility(View.GONE);
            }
        };

        shipDialog = new ListBottomDialogX<>(mContext);
        shipDialog.itemListener = (dialog, position, item) -> {
            selectedShip = (ShipAvailable) item;
            tvShipSelector.setText(selectedShip.getTitle());
        };

        //解析数据 竞价&承运
        platformSource = (PlatformSource) Objects.requireNonNull(getIntent().getSerializableExtra(KEY_DATA));
        PlatformSource model = platformSource;
        cvCarrier.getInput().setFilters(new InputFilter[]{new EditHelper.DecimalInputFilter(6)});
        cvCarrier.setSuffixText(model.getVolumeUnit_());
        cvCarrierPrice.setSuffixText(new StringBuilder().append("元/").append(model.getVolumeUnit_()).toString());
        cvCarrier.setInputType(InputType.TYPE_CLASS_NUMBER);
        cvCarrierPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Any earlier timer is stopped before being replaced on a rerun, so the old one does not
        // keep ticking into the same label.
        if (model.isBidSource()) {
            if (countDownHelper != null) {
                countDownHelper.stopCounting();
            }
            countDownHelper = new CountDownHelper(this);
            biddingAdapter = new JpptBaseBiddingVehicleAdapter(new ArrayList<>(), model.getVolumeUnit_());
            biddingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            biddingRecyclerView.setAdapter(biddingAdapter);
            submitBT.setText("我要竞价");
            cvTotalRevenue.setVisibility(View.GONE);
            cvCarrierPrice.setVisibility(View.VISIBLE);
            // The bid branch assigns the source field directly and the other branch calls
            // setSource; refreshViews below runs for both.
            sourceView.source = model;
            loadBidDetail();
        } else {
            sourceView.setSource(model);
            submitBT.setText("我要承运");
            cvTotalRevenue.setVisibility(View.VISIBLE);
            cvCarrierPrice.setVisibility(View.GONE);
        }
        sourceView.setTotalIncomeShow(View.VISIBLE);
        sourceView.refreshViews();

        cvOil.setInputASuffixTextColor(ContextCompat.getColor(this, R.color.choose_member_tip));
        cvGas.setInputASuffixTextColor(ContextCompat.getColor(this, R.color.choose_member_tip));
        cvTotalRevenue.setInputASuffixTextColor(ContextCompat.getColor(this, R.color.choose_member_tip));

        // A failed response or a network error here closes the activity, because the oil and gas
        // fields depend on this cargo detail.
        ProgressDialogManager.startProgressBar(mContext);
        rxDisposable.add(ApiClient.getApi().getCargoRelease(new IdRequest(platformSource.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hlResponse -> {
                    ProgressDialogManager.stopProgressBar();
                    if (hlResponse.codeSuccess() && hlResponse.getData() != null) {
                        sourceDetail = hlResponse.getData();
                        // The ratios alone decide visibility here, overriding whatever the vehicle
                        // selection listener last set.
                        cvOil.setVisibility(hlResponse.getData().getOilRatio() > 0 ? View.VISIBLE : View.GONE);
                        cvGas.setVisibility(hlResponse.getData().getGasRatio() > 0 ? View.VISIBLE : View.GONE);
                        if (platformSource.isAllTransport()) {
                            // For whole-load sources each fuel amount is volume × unit price ×
                            // ratio, truncated to an int; e.g. 30 × 205 × 0.15 = 922.5 shows 922.
                            cvOil.setText((int) (platformSource.getFreightVolume() * platformSource.getCarrierUnitPrice() * hlResponse.getData().getOilRatio()));
                            cvGas.setText((int) (platformSource.getFreightVolume() * platformSource.getCarrierUnitPrice() * hlResponse.getData().getGasRatio()));
                        }
                    } else {
                        showToast(hlResponse.getErrorMessage());
                        finish();
                    }
                }, throwable -> {
                    ProgressDialogManager.stopProgressBar();
                    showToast("网络异常");
                    finish();
                }));

        // The old watcher is detached so that repeated initView calls leave exactly one revenue
        // watcher on the volume input.
        if (fullRevenueWatcher != null) {
            cvCarrier.getInput().removeTextChangedListener(fullRevenueWatcher);
        }
        fullRevenueWatcher = new FullRevenueWatcher(this);
        cvCarrier.getInput().addTextChangedListener(fullRevenueWatcher);
        if (oilGasWatcher != null) {
            cvCarrierPrice.getInput().removeTextChangedListener(oilGasWatcher);
            oilGasWatcher = null;
        }
        if (model.isBidSource()) {
            oilGasWatcher = new OilGasWatcher(this);
            cvCarrierPrice.getInput().addTextChangedListener(oilGasWatcher);
        }
        // A whole load fixes the volume to the full freight volume in mode 2 and precomputes the
        // total revenue to two decimals, e.g. 30 × 205 gives 6150.00. Other loads use mode 3,
        // which submit checks to require a typed volume.
        if (model.isAllTransport()) {
            if (isVehicleApp) {
                tvCarType.setVisibility(View.VISIBLE);
            } else {
                tvShipAllTransport.setVisibility(View.VISIBLE);
            }
            cvCarrier.setMode(2);
            cvCarrier.setText(NumberUtil.formatInteger(model.getFreightVolume()));
            cvTotalRevenue.setText(NumberUtil.format2f(model.getFreightVolume() * model.getCarrierUnitPrice()));
        } else {
            tvCarType.setVisibility(View.GONE);
            tvShipAllTransport.setVisibility(View.GONE);
            cvCarrier.setMode(3);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so MAIN-thread events reach
        // onMessageReceived only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopped on destroy so the timer no longer calls onTicking or countFinished on a finished
        // activity.
        if (countDownHelper != null) {
            countDownHelper.stopCounting();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent event) {
        //收到类型为4的消息时重新初始化
        if (event.what == 4) {
            initView();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTicking(long hours, long minutes, long seconds) {
        // Both hours and minutes negative show only seconds; negative hours with positive minutes
        // show minutes and seconds. Every other combination shows all three, e.g. 0, 5, 9 gives
        // 0时5分9秒.
        if (hours < 0 && minutes < 0) {
            tvCountDown.setText(seconds + "秒");
        } else if (hours < 0 && minutes > 0) {
            tvCountDown.setText(minutes + "分" + seconds + "秒");
        } else {
            tvCountDown.setText(hours + "时" + minutes + "分" + seconds + "秒");
        }
    }

    @OnClick({R.id.submitBT, R.id.llCarrier, R.id.llShipCarrier, R.id.llDriver, R.id.iconRefresh})
    public void onViewClicked(View v) {
        int i = v.getId();
        // Checks run in order and the first failure is shown; the vehicle, driver and ship checks
        // apply only when no bid exists, because modifying a bid sends only the price.
        if (i == R.id.submitBT) {
            //承运
            String errorInfo = null;
            if (currentMember == null) {
                errorInfo = "请在个人中心选择身份";
            } else if (cvCarrier.getMode() == 3
                    && TextUtils.isEmpty(cvCarrier.getInput().getText())) {
                errorInfo = "请输入承运量";
            } else if (platformSource.isBidSource()
                    && TextUtils.isEmpty(cvCarrierPrice.getInput().getText())) {
                errorInfo = "请输入承运价格";
            } else if (!hasBid && isVehicleApp && selectedCarrier == null) {
                errorInfo = "请选择承运车辆";
            } else if (!hasBid && isVehicleApp && selectedDriver == null) {
                errorInfo = "请选择驾驶员";
            } else if (!hasBid && !isVehicleApp && selectedShip == null) {
                errorInfo = "请选择承运船舶";
            }

            if (!TextUtils.isEmpty(errorInfo)) {
                showToast(errorInfo);
                return;
            }

            // Modifying sends only the price input and bidDetailId; the response goes to
            // BookSuccessCallback.
            if (hasBid) {
                //修改报价
                ProgressDialogManager.startProgressBar(this);
                rxDisposable.add(ApiClient.getApi()
                        .modifyBidding(new ModifyBiddingRequest(cvCarrierPrice.getInputValue(), bidDetailId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BookSuccessCallback(this), throwable -> {
                            ProgressDialogManager.stopProgressBar();
                            showToast("网络异常");
                        }));
            } else {
                //我要承运或者是竞价
                ProgressDialogManager.startProgressBar(mContext);
                // The volume is parsed from the input text as a double; its key and the cargo id
                // are present in both the vehicle and the ship requests.
                HashMap<String, Object> params = new HashMap<>();
                params.put("bookNum", Double.parseDouble(cvCarrier.getInputValue()));
                params.put("cargoUuid", platformSource.getId());
                //车老板参数
                if (isVehicleApp) {
                    params.put("carrierId", selectedCarrier.getVehicleId());
                    params.put("carrierNo", selectedCarrier.getPlateNumber());
                    params.put("driverId", selectedDriver.getId());
                    params.put("driver", selectedDriver.getName());
                    params.put("subjectId", selectedCarrier.getSubjectId());
                    params.put("subjectType", selectedCarrier.getSubjectType());
                } else {
                    //船老板参数
                    params.put("carrierId", selectedShip.getVesselId());
                    params.put("carrierNo", selectedShip.getName());
                }
                // A bid source sends the typed price; any other source sends the source's own
                // carrier unit price. roundId is added in both cases.
                if (platformSource.isBidSource()) {
                    params.put("bookUnitAmt", Double.parseDouble(cvCarrierPrice.getInputValue()));
                } else {
                    params.put("bookUnitAmt", platformSource.getCarrierUnitPrice());
                }
                params.put("roundId", platformSource.getRountId());

                rxDisposable.add(ApiClient.getApi()
                        .fixTrade(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BookResultCallback(this), throwable -> {
                            ProgressDialogManager.stopProgressBar();
                            showToast("网络异常");
                        }));
            }
        } else if (i == R.id.iconRefresh) {
            // Stops the running timer before reloading, since loadBidDetail starts a new one.
            if (countDownHelper != null) {
                countDownHelper.stopCounting();
            }
            loadBidDetail();
        } else if (i == R.id.llCarrier) {
            // The vehicle list is fetched on every tap, so the dialog always reflects the server's
            // current availability; an empty list shows a toast instead of the dialog.
            ProgressDialogManager.startProgressBar(mContext);
            rxDisposable.add(ApiClient.getApi().listVehicleSelectors(platformSource.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(hlResponse -> {
                        ProgressDialogManager.stopProgressBar();
                        if (hlResponse.codeSuccess()) {
                            if (ListUtil.isEmpty(hlResponse.getData())) {
                                showToast("没有可用车辆");
                            } else {
                                carrierDialog.setItems(hlResponse.getData());
                                carrierDialog.show();
                            }
                        } else {
                            showToast(hlResponse.getErrorMessage());
                        }
                    }, throwable -> {
                        ProgressDialogManager.stopProgressBar();
                        showToast("网络异常");
                    }));
        } else if (i == R.id.llShipCarrier) {
            // Same flow as the vehicle selector, using the source's vessel list.
            ProgressDialogManager.startProgressBar(mContext);
            rxDisposable.add(ApiClient.getApi().listVesselSelectors(platformSource.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(hlResponse -> {
                        ProgressDialogManager.stopProgressBar();
                        if (hlResponse.codeSuccess()) {
                            if (ListUtil.isEmpty(hlResponse.getData())) {
                                showToast("没有可用船舶");
                            } else {
                                shipDialog.setItems(hlResponse.getData());
                                shipDialog.show();
                            }
                        } else {
                            showToast(hlResponse.getErrorMessage());
                        }
                    }, throwable -> {
                        ProgressDialogManager.stopProgressBar();
                        showToast("网络异常");
                    }));
        } else if (i == R.id.llDriver) {
            // A driver may only book as themself, and the driver list is queried by the selected
            // vehicle's id, so a vehicle must be chosen first.
            if (isDriver) {
                showToast("当前身份为驾驶员，只能选择自己");
                return;
            }
            if (selectedCarrier == null) {
                showToast("请先选择承运车辆");
                return;
            }
            ProgressDialogManager.startProgressBar(mContext);
            rxDisposable.add(ApiClient.getApi().getDriverSelector(platformSource.getId(), String.valueOf(selectedCarrier.getVehicleId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(hlResponse -> {
                        ProgressDialogManager.stopProgressBar();
                        if (hlResponse.codeSuccess()) {
                            if (ListUtil.isEmpty(hlResponse.getData())) {
                                showToast("没有可用驾驶员");
                            } else {
                                driverDialog.setItems(hlResponse.getData());
                                driverDialog.show();
                            }
                        } else {
                            showToast(hlResponse.getErrorMessage());
                        }
                    }, throwable -> {
                        ProgressDialogManager.stopProgressBar();
                        showToast("网络异常");
                    }));
        }
    }

    /**
     * Bid mode hides every selector and locks the volume to mode 2, so only the price can change.
     * Otherwise the selectors for the current app are shown and the button text follows the source
     * type.
     */
    public void updateBidState(boolean currentStateHasBid) {
        if (currentStateHasBid) {
            llShipCarrier.setVisibility(View.GONE);
            llCarrier.setVisibility(View.GONE);
            llDriver.setVisibility(View.GONE);
            cvCarrier.setMode(2);
            submitBT.setText("修改竞价");
        } else {
            if (isVehicleApp) {
                llCarrier.setVisibility(View.VISIBLE);
                llDriver.setVisibility(View.VISIBLE);
            } else {
                llShipCarrier.setVisibility(View.VISIBLE);
            }
            if (platformSource.isBidSource()) {
                submitBT.setText("我要竞价");
            } else {
                submitBT.setText("我要承运");
            }
        }
    }
}
