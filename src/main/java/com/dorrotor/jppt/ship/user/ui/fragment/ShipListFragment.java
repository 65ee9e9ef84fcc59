/*
 * Shows one status tab of the owner's ship list, loaded 20 at a time from searchOwnerVessels. The
 * "state" argument becomes tabStatus, which both filters the request and decides whether tapping a
 * row opens AddShipActivity. Tapping a child view of a row copies that ship's certificate or photo
 * files into a FileResult list and opens PreviewActivity. The pack icon instead toggles the row's
 * expand flag. While the view exists the fragment listens on EventBus and reloads when an event
 * with what 34 arrives.
 */
package com.dorrotor.jppt.ship.user.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.ui.fragment.HlBaseListFragment;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.jppt.ship.R;
import com.dorrotor.jppt.ship.adapter.ShipManagerAdapter;
import com.dorrotor.jppt.ship.model.Ship;
import com.dorrotor.jppt.ship.ui.activity.AddShipActivity;

import ship.api.ShipApiHolder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipListFragment extends HlBaseListFragment<Ship> {

    /**
     * Stays -1 when the fragment has no arguments, and is then sent to the server unchanged.
     */
    public int tabStatus = -1;


    @Override
    public void setupViews(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView. Both run once per view
        // lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // getInt returns 0 when the bundle lacks "state", so a bundle without the key behaves
            // like tab 0.
            tabStatus = getArguments().getInt("state");
        }
        // tabStatus is read before super.setupViews so it is already set if the base class issues
        // the first request during setup. The listeners below are attached only after this call,
        // and they use the base class's adapter.
        super.setupViews(savedInstanceState);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivPack: {
                        // The cast holds because createAdapter always returns a
                        // ShipManagerAdapter.
                        ShipManagerAdapter shipAdapter = (ShipManagerAdapter) ShipListFragment.this.adapter;
                        // Flips the ship's expand flag and redraws only that row; for example, a
                        // collapsed row at position 3 becomes expanded and only item 3 is rebound.
                        boolean expand = !ShipListFragment.this.adapter.getData().get(position).isExpand();
                        shipAdapter.getData().get(position).setExpand(expand);
                        shipAdapter.notifyItemChanged(position);
                        break;
                    }
                    case R.id.tvDetail:
                        // If ListUtil.isEmpty reports the list as empty, the handler returns
                        // without opening a preview.
                        if(ListUtil.isEmpty(ShipListFragment.this.adapter.getData().get(position).getNtltCertGidUrlList())) {
                            return;
                        }
                        // Copies every file id and url from the list in order, so three
                        // certificate files give a three-entry list.
                        ArrayList<FileResult> fileResults = new ArrayList<>();
                        for (int i = 0; i < ShipListFragment.this.adapter.getData().get(position).getNtltCertGidUrlList().size(); i++) {
                            fileResults.add(
                                    new FileResult(ShipListFragment.this.adapter.getData().get(position).getNtltCertGidUrlList().get(i).getId(),
                                            ShipListFragment.this.adapter.getData().get(position).getNtltCertGidUrlList().get(i).getUrl()));
                        }
                        PreviewActivity.jump(ShipListFragment.this.activity, fileResults, true);
                        break;
                    // Only the first vessel photo is previewed, even when the list holds more.
                    case R.id.iv_image:
                        if(ListUtil.isEmpty(ShipListFragment.this.adapter.getData().get(position).getVsFileGidUrlList())) {
                            return;
                        }
                        ArrayList<FileResult> vesselPhotos = new ArrayList<>();
                        vesselPhotos.add(
                                new FileResult(ShipListFragment.this.adapter.getData().get(position).getVsFileGidUrlList().get(0).getId(),
                                        ShipListFragment.this.adapter.getData().get(position).getVsFileGidUrlList().get(0).getUrl()));

                        PreviewActivity.jump(ShipListFragment.this.activity, vesselPhotos, true);
                        break;
                    // tvRemove and tvBind each copy a whole list, the transport and the ownership
                    // certificates, as tvDetail does.
                    case R.id.tvRemove:
                        if(ListUtil.isEmpty(ShipListFragment.this.adapter.getData().get(position).getTransCertGidUrlList())) {
                            return;
                        }
                        ArrayList<FileResult> transportCerts = new ArrayList<>();
                        for (int i = 0; i < ShipListFragment.this.adapter.getData().get(position).getTransCertGidUrlList().size(); i++) {
                            transportCerts.add(
                                    new FileResult(ShipListFragment.this.adapter.getData().get(position).getTransCertGidUrlList().get(i).getId(),
                                            ShipListFragment.this.adapter.getData().get(position).getTransCertGidUrlList().get(i).getUrl()));

                        }
                        PreviewActivity.jump(ShipListFragment.this.activity, transportCerts, true);
                        break;
                    case R.id.tvBind:
                        if(ListUtil.isEmpty(ShipListFragment.this.adapter.getData().get(position).getOwnershipCertGidUrlList())) {
                            return;
                        }
                        ArrayList<FileResult> ownershipCerts = new ArrayList<>();
                        for (int i = 0; i < ShipListFragment.this.adapter.getData().get(position).getOwnershipCertGidUrlList().size(); i++) {
                            ownershipCerts.add(
                                    new FileResult(ShipListFragment.this.adapter.getData().get(position).getOwnershipCertGidUrlList().get(i).getId(),
                                            ShipListFragment.this.adapter.getData().get(position).getOwnershipCertGidUrlList().get(i).getUrl()));

                        }
                        PreviewActivity.jump(ShipListFragment.this.activity, ownershipCerts, true);
                        break;
                    // As with the photo, only the first attached certificate goes to the preview.
                    case R.id.tvVessel:
                        if(ListUtil.isEmpty(ShipListFragment.this.adapter.getData().get(position).getAttachCertGidUrlList())) {
                            return;
                        }
                        ArrayList<FileResult> attachedCerts = new ArrayList<>();
                        attachedCerts.add(new FileResult(ShipListFragment.this.adapter.getData().get(position).getAttachCertGidUrlList().get(0).getId(),
                                ShipListFragment.this.adapter.getData().get(position).getAttachCertGidUrlList().get(0).getUrl()));

                        PreviewActivity.jump(ShipListFragment.this.activity, attachedCerts, true);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows open AddShipActivity with the ship's name only for tabStatus 2 or 0;
                // tapping a row in another tab, including 1 and the default -1, does nothing.
                if (tabStatus == 2|| tabStatus == 0) {
                    AddShipActivity.launch(context, ShipListFragment.this.adapter.getData().get(position).getName());
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter<Ship, BaseViewHolder> createAdapter() {
        // Starts with an empty list; the base list logic fills in the data.
        return new ShipManagerAdapter(new ArrayList<Ship>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<Ship>>> createRequest() {
        // A new map is built for each request, so page holds currentPage at the time of the call,
        // while pageSize stays fixed at 20.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("pageSize", 20);
        params.put("tabStatus", tabStatus);
        return ShipApiHolder.getApi().searchOwnerVessels(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in setupViews, so a recreated view can register
        // again without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {

        // Other event codes are ignored; what 34 calls loadData(true) on the main thread.
        if (messageEvent.what == 34) {
            loadData(true);
        }
    }


}
