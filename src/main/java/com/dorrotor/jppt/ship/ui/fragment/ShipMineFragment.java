/*
 * Builds the owner's "mine" page on top of JpptBaseMineFragment, adding a debug shortcut and menu
 * blocks that depend on the user's role. When a role event (what 4) arrives on the main thread,
 * onMessageReceived shows the role text. For user classify 0 or 1 it also inflates the personal or
 * company layout, registers this fragment as click listener on its rows and passes it to
 * setSpecialView. onClick then sends each row id to the screen it opens, and
 * ShipMineFragment_ViewBinding attaches the avatar long-press handler.
 */
package com.dorrotor.jppt.ship.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnLongClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.bankcard.activity.BankCardListActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.BillingInfoListActivity;
import com.dorrotor.hlbaselibrary.debug.ui.DebugActivity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.jppt.ship.R;
import com.dorrotor.jppt.ship.user.ui.activity.ShipManagerActivity;
import com.dorrotor.jpptbaselibrary.mine.JpptBaseMineFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipMineFragment extends JpptBaseMineFragment implements View.OnClickListener {

    /**
     * Opens the debug screen only in a debug build of the app; in a release build a long press on
     * the portrait does nothing.
     */
    @OnLongClick(R.id.iv_portrait)
    public void onLongClickAvatar(){
        if(AppUtils.isAppDebug()){
            ActivityUtils.startActivity(DebugActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        // The personal and company bank card rows open the same list and differ only in the second
        // argument: 0 from the personal layout, 1 from the company layout. Both ship-manage ids
        // lead to ShipManagerActivity, and any other id is ignored.
        if(v.getId() == R.id.minePersonalBankCard){
            BankCardListActivity.launch(context,0);
        }else if(v.getId() == R.id.mineCompanyShipManage || v.getId() == R.id.minePersonalShipManage){
            ActivityUtils.startActivity(ShipManagerActivity.class);
        }else if(v.getId() == R.id.mineCompanyBankCard){
            BankCardListActivity.launch(context,1);
        }else if(v.getId() == R.id.mineCompanyBillingInfo){
            ActivityUtils.startActivity(BillingInfoListActivity.class);
        }
    }

    /**
     * 重写的消息处理, 更新用户角色
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        // The base handler runs first, so it handles the event before any role-specific view is
        // added.
        super.onMessageReceived(messageEvent);
        if (messageEvent.what == 4) {
            // For what 4 the payload in obj must be a UserRolesBean; any other type makes this
            // cast throw.
            RolesAndInfoResult.UserRolesBean roles = (RolesAndInfoResult.UserRolesBean) messageEvent.obj;

            mineHead.getTvRoles().setText(roles.getText());

            int userClassify = roles.getData().getUserClassify();
            // Values other than 0 and 1 only update the role text and add no extra view.
            if(userClassify == 0){
                View ll = LayoutInflater.from(context).inflate(R.layout.ship_layout_mine_personal,null);
                LinearLayout bankCardView = ll.findViewById(R.id.minePersonalBankCard);
                LinearLayout shipManageView = ll.findViewById(R.id.minePersonalShipManage);
                bankCardView.setOnClickListener(this);
                shipManageView.setOnClickListener(this);
                setSpecialView(ll,-15);
            }else if(userClassify == 1){
                View ll = LayoutInflater.from(context).inflate(R.layout.ship_layout_mine_company,null);
                LinearLayout billingInfoView = ll.findViewById(R.id.mineCompanyBillingInfo);
                LinearLayout bankCardView = ll.findViewById(R.id.mineCompanyBankCard);
                LinearLayout shipManageView = ll.findViewById(R.id.mineCompanyShipManage);
                shipManageView.setOnClickListener(this);
                billingInfoView.setOnClickListener(this);
                bankCardView.setOnClickListener(this);
                setSpecialView(ll,-15);
            }
        }
    }

}
