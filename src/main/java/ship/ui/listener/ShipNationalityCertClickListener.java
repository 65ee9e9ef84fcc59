/*
 * Item click handler for the nationality certificate grid. It records nationalityAdapter as
 * signAdapter and the clicked position as selectedTypeIndex, which ShipUploadListener later reads
 * to place an uploaded file. If a file with a URL exists at that position, it opens the preview
 * with request code 17. Otherwise it opens the picture picker.
 */
package ship.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.jppt.ship.ui.activity.AddShipActivity;

import app.network.ServerConfig;

public class ShipNationalityCertClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AddShipActivity activity;

    public ShipNationalityCertClickListener(AddShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        activity.signAdapter = activity.nationalityAdapter;
        activity.selectedTypeIndex = position;
        // The emptiness check does not bound position: get(position) still needs the list to hold
        // at least position+1 entries.
        if (!ListUtil.isEmpty(activity.nationalityCerts)
                && !TextUtils.isEmpty(activity.nationalityCerts.get(position).getUrl())) {
            PreviewActivity.jump(activity.mActivity, activity.nationalityCerts, 17, position);
        } else {
            // The picker gets a title and an image URL joined from fileHost and
            // shipLicenseImageUrl.
            ChoosePictureDialogFragment.newInstance("船舶国籍证书", ServerConfig.fileHost + ServerConfig.shipLicenseImageUrl)
                    .showDialog(activity.mActivity, activity.getSupportFragmentManager());
        }

    }
}
