/*
 * Click handler for the single ship photo slot. It marks shipPhotoAdapter as signAdapter but
 * ignores position and leaves selectedTypeIndex unchanged, since uploads for this adapter always
 * go to slot 0. An existing vesselFile with a URL opens the one-file preview with request code 16.
 * Otherwise the picker opens, titled as optional.
 */
package ship.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.jppt.ship.ui.activity.AddShipActivity;

import app.network.ServerConfig;

public class ShipPhotoClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AddShipActivity activity;

    public ShipPhotoClickListener(AddShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        activity.signAdapter = activity.shipPhotoAdapter;
        if (activity.vesselFile != null && !TextUtils.isEmpty(activity.vesselFile.getUrl())) {
            PreviewActivity.jump(activity.mActivity, activity.vesselFile, 16);
        } else {
            // The picker's image URL is fileHost joined with shipCertificateImageUrl.
            ChoosePictureDialogFragment.newInstance("船舶照片（选填）", ServerConfig.fileHost + ServerConfig.shipCertificateImageUrl)
                    .showDialog(activity.mActivity, activity.getSupportFragmentManager());
        }

    }
}
