package com.dorrotor.jpptbaselibrary.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dorrotor.hlbaselibrary.mine.activity.AboutActivity;
import com.dorrotor.hlbaselibrary.mine.activity.SettingActivity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.ui.fragment.HLBaseFragment;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.header.MineFragmentHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the "mine" page: the user header, a slot for the role-specific rows a subclass adds
 * through setSpecialView, and the setting / about rows. Event 4 (role chosen) reaches
 * onMessageReceived while the view exists; a role already chosen is replayed when the view is built.
 */
public class JpptBaseMineFragment extends HLBaseFragment {
    @BindView(R2.id.mineHead)
    public MineFragmentHeader mineHead;
    @BindView(R2.id.llSpecial)
    public LinearLayout llSpecial;

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_fragment_mine;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        RolesAndInfoResult.UserRolesBean role = UserSession.getCurrentRole();
        if (role != null) {
            onMessageReceived(new MessageEvent(4, role));
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mineHead.compositeDisposable.clear();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        if (messageEvent.what == 4) {
            mineHead.refreshUserInfo();
        }
    }

    /**
     * Replaces the role-specific block with view, offsetDp dp below the header (negative overlaps it).
     */
    public void setSpecialView(View view, int offsetDp) {
        llSpecial.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(offsetDp);
        llSpecial.addView(view, params);
    }

    @OnClick({R2.id.mineSetting, R2.id.mineAbout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mineSetting) {
            ActivityUtils.startActivity(SettingActivity.class);
        } else if (id == R.id.mineAbout) {
            ActivityUtils.startActivity(AboutActivity.class);
        }
    }
}
