/*
 * Consumer for the roles-and-info response. On success with data, it caches the user roles in
 * UserSession and then calls syncLocationService on ShipMainActivity, unless userNature is -1.
 */
package ship.ui.listener;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;

import app.session.UserSession;
import io.reactivex.functions.Consumer;

public  class ShipRolesResponseHandler implements Consumer {

    public final ShipMainActivity activity;

    public ShipRolesResponseHandler(ShipMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        CommonResponse<RolesAndInfoResult> response = (CommonResponse<RolesAndInfoResult>) o;

        //会员类型为-1时不处理
        if (response.codeSuccess() && response.getData() != null) {
            // Only -1 skips both steps. Any other value, including 0, goes ahead.
            if (response.getData().getUserNature() != -1) {
                //缓存用户的角色
                UserSession.saveUserRoles(response.getData().getUserRoles());
                activity.syncLocationService();
            }
        }
    }
}
