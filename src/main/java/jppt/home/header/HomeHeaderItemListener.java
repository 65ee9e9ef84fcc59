/*
 * Handles taps on the home header's item grid by position. Some positions switch the header to
 * another page and others open fixed activities. Position 7 acts differently depending on the
 * running app's package.
 */
package jppt.home.header;

import android.view.View;

import app.session.UserSession;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.jpptbaselibrary.message.JpptBaseMessageActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBiddingSourceActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseDesignatedDelistActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseFareListActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseTransportForecastListActivity;
import com.dorrotor.jpptbaselibrary.ui.widget.JpptBaseHomeHeader;

public class HomeHeaderItemListener implements BaseQuickAdapter.OnItemClickListener {
    public final JpptBaseHomeHeader header;

    public HomeHeaderItemListener(JpptBaseHomeHeader header) {
        this.header = header;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 0 and 3 select header pages 1 and 2 rather than opening screens. Positions
        // outside 0 to 7 fall to the default branch and do nothing.
        switch (position) {
            case 0:
                JpptBaseHomeHeader.selectActivityPage(header, 1);
                break;
            case 1:
                ActivityUtils.startActivity(JpptBaseDesignatedDelistActivity.class);
                break;
            case 2:
                ActivityUtils.startActivity(JpptBaseBiddingSourceActivity.class);
                break;
            case 3:
                JpptBaseHomeHeader.selectActivityPage(header, 2);
                break;
            case 4:
                ActivityUtils.startActivity(JpptBaseTransportForecastListActivity.class);
                break;
            case 5:
                // Position 5 only shows a short toast and opens no screen.
                ToastUtils.showShort("敬请期待");
                break;
            case 6:
                ActivityUtils.startActivity(JpptBaseFareListActivity.class);
                break;
            case 7:
                // When the running app's package equals this constant, position 7 opens
                // HLLoanActivity by class name. It does so only for a logged-in user whose info
                // exists and whose classify value is 0. A missing login, missing user info or any
                // other value instead shows a toast saying only personal accounts are supported.
                // The return keeps the message screen from opening in that app.
                if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
                    if (UserSession.getLoginInfo() == null
                            || UserSession.getLoginInfo().getUserInfo() == null
                            || UserSession.getLoginInfo().getUserInfo().getUserClassify() != 0) {
                        ToastUtils.showShort("目前仅支持个人账户办理");
                    } else {
                        ActivityUtils.startActivity(AppUtils.getAppPackageName(),
                                "com.dorrotor.jppt.vehicle.ui.activity.HLLoanActivity");
                    }
                    return;
                }
                // In every other app, position 7 opens the message screen with the header's
                // context and dictItems.
                JpptBaseMessageActivity.start(this.header.context, this.header.dictItems);
                break;
            default:
                break;
        }
    }

}
