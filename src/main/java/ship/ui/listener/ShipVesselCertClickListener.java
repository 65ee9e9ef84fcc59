/*
 * Click handler for the single proof attachment slot. It sets signAdapter to proveAdapter and
 * ignores position. If attachCert has a URL, it opens the preview with request code 20. Otherwise
 * it opens a picker built with the no-argument newInstance, so no title or image URL is given.
 * That picker is shown through mFragmentManager rather than getSupportFragmentManager.
 */
package ship.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.jppt.ship.ui.activity.AddShipActivity;

public  class ShipVesselCertClickListener implements BaseQuickAdapter.OnItemClickListener  {


    public final AddShipActivity activity;

    public ShipVesselCertClickListener(AddShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        activity.signAdapter = activity.proveAdapter;
        if (activity.attachCert != null && !TextUtils.isEmpty(activity.attachCert.getUrl())) {
            PreviewActivity.jump(activity.mActivity, activity.attachCert, 20);
        } else {
            ChoosePictureDialogFragment.newInstance()
                    .showDialog(activity.mActivity, activity.mFragmentManager);
        }

    }
}
