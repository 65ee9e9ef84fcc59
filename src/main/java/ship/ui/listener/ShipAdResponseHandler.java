/*
 * Consumer for a list of ActivityResult. On a successful, non-empty response, it writes the first
 * item as JSON under key "ad" in the MMKV store "common". It then has Glide fetch that item's
 * picture as a Bitmap into ShipLogoTarget, which saves it as a JPEG. A failed or empty response
 * leaves the stored entry untouched.
 */
package ship.ui.listener;

import com.blankj.utilcode.util.GsonUtils;
import com.dorrotor.hlbaselibrary.model.result.ActivityResult;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;

import com.bumptech.glide.Glide;
import io.reactivex.functions.Consumer;

import java.util.List;

public  class ShipAdResponseHandler implements Consumer{

    public final ShipMainActivity activity;

    public ShipAdResponseHandler(ShipMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        CommonResponse<List<ActivityResult>> response = (CommonResponse<List<ActivityResult>>) o;
        if (response.codeSuccess() && !ListUtil.isEmpty(response.getData())) {
            //保存到本地
            MMKVHelper.getInstance("common").put("ad", GsonUtils.toJson(response.getData().get(0)));
            // Glide.with(activity) ties the download to the activity's lifecycle, so the request
            // is cancelled if the activity is destroyed first.
            Glide.with(activity)
                    .asBitmap().load(response.getData().get(0).getPictureUrl())
                    .into(new ShipLogoTarget(this));
        }

    }
}
