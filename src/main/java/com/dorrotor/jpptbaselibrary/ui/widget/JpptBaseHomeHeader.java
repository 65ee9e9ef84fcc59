/*
 * Builds the home-screen header: a banner carousel, an eight-cell icon grid laid out in four
 * columns, and a row of order shortcuts with count badges. The one-argument constructor inflates
 * and binds the layout, then picks the vehicle or the default icon and title arrays by the app
 * package name. It builds the grid items and attaches the adapter and its click listener. Callers
 * supply banner data with setBannerDataList and then call initBanner. The red-dot setters update
 * grid cells at fixed positions or the badge TextViews. The two XML constructors only call super,
 * so none of that setup runs for them.
 */
package com.dorrotor.jpptbaselibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.model.result.ActivityResult;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseTabActivity;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.web.ui.WebActivity;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.model.HomeHeaderItem;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseCompletedListActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseInvoiceListActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseReceiptListActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseTransportContractListActivity;
import com.dorrotor.jpptbaselibrary.ui.adapter.JpptBaseHomeHeaderAdapter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jppt.home.header.HomeHeaderItemListener;

public class JpptBaseHomeHeader extends FrameLayout {
    @BindView(R2.id.banner)
    public Banner banner;
    @BindView(R2.id.gridRecyclerView)
    public RecyclerView gridRecyclerView;
    @BindView(R2.id.redDotToBeDelivered)
    public TextView redDotToBeDelivered;
    @BindView(R2.id.redDotToBeServed)
    public TextView redDotToBeServed;

    /**
     * Built once in the constructor from headerItems, and later reached through getData() by the
     * position-based red-dot setters.
     */
    public JpptBaseHomeHeaderAdapter adapter;
    public List<HomeHeaderItem> headerItems;
    // 首页宫格图标
    public int[] iconResIds = {
            R.mipmap.source_announcement,
            R.mipmap.price_delisting,
            R.mipmap.bidding_source,
            R.mipmap.matching_source,
            R.mipmap.capacity_forecast,
            R.mipmap.concession,
            R.mipmap.freight_budget,
            R.mipmap.icon_message
    };

    /**
     * titleResIds[i] labels iconResIds[i]. Index 7, the last entry, is the message cell that
     * setMessageRedDot and setRedDotMessage address.
     */
    public int[] titleResIds = {
            R.string.source_announcement,
            R.string.price_delisting,
            R.string.bidding_source,
            R.string.matching_source,
            R.string.capacity_forecast,
            R.string.concession,
            R.string.fare_detail,
            R.string.home_header_message
    };


    /**
     * Matches titleResIds except at index 7, which holds the truck-loan title in the vehicle
     * build.
     */
    public int[] vehicleTitleResIds = {
            R.string.source_announcement,
            R.string.price_delisting,
            R.string.bidding_source,
            R.string.matching_source,
            R.string.capacity_forecast,
            R.string.concession,
            R.string.fare_detail,
            R.string.truck_loan
    };
    /**
     * The build loops count up to iconResIds.length, so this array must have at least that many
     * entries.
     */
    public int[] vehicleIconResIds = {
            R.mipmap.source_announcement,
            R.mipmap.price_delisting,
            R.mipmap.bidding_source,
            R.mipmap.matching_source,
            R.mipmap.capacity_forecast,
            R.mipmap.concession,
            R.mipmap.freight_budget,
            R.mipmap.icon_truck_loan
    };


    /**
     * Starts empty in the constructor. setBannerDataList replaces the whole list reference.
     */
    public List<ActivityResult> bannerDataList;// Banner数据集合
    /**
     * Copied from the "MtStationMsgSubType" dictionary entry when that entry exists and has items;
     * otherwise it stays empty.
     */
    public List<DictionaryResult.Dictionary> dictItems;
    /**
     * Kept so that initBanner can create the CircleIndicator.
     */
    public Context context;

    public JpptBaseHomeHeader(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.jpptbase_header_home, this);
        ButterKnife.bind(this, this);

        bannerDataList = new ArrayList<>();
        dictItems = new ArrayList<>();
        // The null check must run before getItems() is called. Otherwise a missing dictionary
        // entry would throw.
        if (DictHelper.getInstance().get("MtStationMsgSubType") != null && !ListUtil.isEmpty(DictHelper.getInstance().get("MtStationMsgSubType").getItems()))
            dictItems.addAll(DictHelper.getInstance().get("MtStationMsgSubType").getItems());
        headerItems = new ArrayList<>();
        // The package name chooses the vehicle arrays. Both branches build eight items, with every
        // red dot starting off.
        if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
            for (int i = 0; i < iconResIds.length; i++) {
                HomeHeaderItem iconItem = new HomeHeaderItem();
                iconItem.setImgRes(vehicleIconResIds[i]);
                iconItem.setTextRes(vehicleTitleResIds[i]);
                iconItem.setShowRedDot(false);
                headerItems.add(iconItem);
            }
        } else {
            for (int i = 0; i < iconResIds.length; i++) {
                HomeHeaderItem iconItem = new HomeHeaderItem();
                iconItem.setImgRes(iconResIds[i]);
                iconItem.setTextRes(titleResIds[i]);
                iconItem.setShowRedDot(false);
                headerItems.add(iconItem);
            }
        }
        adapter = new JpptBaseHomeHeaderAdapter(headerItems);
        // With four columns, the eight items fill two rows.
        gridRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        gridRecyclerView.setAdapter(adapter);
        // Zero durations, together with disabling change animations below, let badge updates from
        // notifyItemChanged redraw in place without animating.
        gridRecyclerView.getItemAnimator().setAddDuration(0);
        gridRecyclerView.getItemAnimator().setChangeDuration(0);
        gridRecyclerView.getItemAnimator().setMoveDuration(0);
        gridRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) gridRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The listener is given this header, so it can call back into it, for example through
        // selectActivityPage.
        adapter.setOnItemClickListener(new HomeHeaderItemListener(this));

        // bannerDataList was only just created empty. The banner is therefore normally set up by a
        // later setBannerDataList followed by initBanner.
        if (!ListUtil.isEmpty(bannerDataList)) {
            initBanner();
        }
    }

    /**
     * Neither XML constructor inflates or binds anything, so the views, adapter and lists stay
     * null.
     */
    public JpptBaseHomeHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JpptBaseHomeHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lets code outside this class reach the private tab switch.
     */
    public static void selectActivityPage(JpptBaseHomeHeader header, int position) {
        header.setActivityPage(position);
    }

    // 切换主页面的指定界面
    private void setActivityPage(int position) {
        // This does nothing unless the view's context is an HLBaseTabActivity.
        if (getContext()instanceof HLBaseTabActivity){
            // Throws NullPointerException if no tab exists at that position.
            Objects.requireNonNull(((HLBaseTabActivity) getContext()).mainTabLayout.getTabAt(position)).select();
        }

    }

    /** 初始化轮播图View */
    public void initBanner() {
        // URLs are kept in list order, so banner position i matches bannerDataList.get(i) in the
        // click handler below.
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < bannerDataList.size(); i++) {
            dataList.add(bannerDataList.get(i).getPictureUrl());
        }
        banner.setAdapter(new BannerImageAdapter<String>(dataList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView).load(data).into(holder.imageView);
            }
        });
        banner.setIndicator(new CircleIndicator(context));
        banner.setIndicatorGravity(1);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.setIndicatorSelectedColorRes(R.color.colorPrimary);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position indexes bannerDataList directly. Only items whose canRedirect() is
                // true open WebActivity, which receives the redirect URL and the name.
                if (bannerDataList.get(position).canRedirect()) {
                    WebActivity.start(getContext(), bannerDataList.get(position).getRedirectUrl(), bannerDataList.get(position).getName());
                }
            }
        });

    }




    @OnClick({R2.id.tvOrder, R2.id.llToBeDelivered, R2.id.llToBeServed, R2.id.llContract, R2.id.llOrderCompleted})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvOrder) {
            // 点击运单不做处理
        } else if (id == R.id.llToBeDelivered) {
            ActivityUtils.startActivity(JpptBaseInvoiceListActivity.class);
        } else if (id == R.id.llContract) {
            ActivityUtils.startActivity(JpptBaseTransportContractListActivity.class);
        } else if (id == R.id.llToBeServed) {
            ActivityUtils.startActivity(JpptBaseReceiptListActivity.class);
        } else if (id == R.id.llOrderCompleted) {
            ActivityUtils.startActivity(JpptBaseCompletedListActivity.class);
        }
    }

    /** 设置Data数据集合 */
    public void setBannerDataList(List<ActivityResult> dataList) {
        // Stores the list but does not redraw the banner; call initBanner afterwards.
        bannerDataList = dataList;
    }

    /** 消息中心红点 */
    public void setMessageRedDot(boolean bool) {
        if (!ListUtil.isEmpty(headerItems)) {
            // iconResIds.length - 1 is index 7, the message cell. notifyDataSetChanged rebinds
            // every cell, not just that one.
            headerItems.get(iconResIds.length - 1).setShowRedDot(bool);
            adapter.notifyDataSetChanged();
        }
    }

    /** 摘牌红点 */
    public void setRedDotDelisting(boolean bool) {
        // Position 1 is the price-delisting cell in both the vehicle and the default builds.
        adapter.getData().get(1).setShowRedDot(bool);
        adapter.notifyItemChanged(1);
    }

    /** 待交单红点 */
    public void setRedDotInvoice(int size) {
        // A size of 0 or less hides the badge. The text is set anyway, so a size of 3 shows "3".
        redDotToBeDelivered.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        redDotToBeDelivered.setText(String.valueOf(size));
    }

    /** 消息红点 */
    public void setRedDotMessage(boolean bool) {
        if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
            // In the vehicle build, slot 7 is the truck-loan cell. It is marked as new, and its
            // red dot is cleared whatever bool is.
            adapter.getData().get(7).setNew(true);
            adapter.getData().get(7).setShowRedDot(false);
        } else {
            adapter.getData().get(7).setShowRedDot(bool);
        }
        // Only cell 7 is refreshed. Because change animations are off, the cell redraws without
        // flicker.
        adapter.notifyItemChanged(7);
    }

    /** 待服务红点 */
    public void setRedDotReceipt(int size) {
        // Follows the same rule as setRedDotInvoice: a positive size shows the count, and anything
        // else hides the badge.
        redDotToBeServed.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        redDotToBeServed.setText(String.valueOf(size));
    }

    /** 竞价红点 */
    public void setRedRotBid(boolean bool) {
        // Position 2 is the bidding-source cell in both builds.
        adapter.getData().get(2).setShowRedDot(bool);
        adapter.notifyItemChanged(2);
    }


}
