/*
 * Upload callback for AddShipActivity. On success it puts the returned file into whichever adapter
 * the last click listener stored in signAdapter. On failure it toasts the error message. Both
 * paths stop the progress bar.
 */
package ship.ui.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.adapter.UploadPicAdapter;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.jppt.ship.ui.activity.AddShipActivity;

public  class ShipUploadListener implements UploadManager.UploadListener {

    public final AddShipActivity activity;

    public ShipUploadListener(AddShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uploadFail(Throwable throwable) {
        ToastUtils.showShort(throwable.getMessage());
        ProgressDialogManager.stopProgressBar();
    }

    @Override
    public void uploadSuccess(FileResult value) {
        BaseQuickAdapter shipPhotoAdapter = activity.shipPhotoAdapter;
        UploadPicAdapter signAdapter = activity.signAdapter;
        // The branches compare references with ==, since signAdapter holds the very adapter object
        // a click listener assigned. The first match wins. If signAdapter matches none of them,
        // the file is dropped but the bar is still stopped.
        if (shipPhotoAdapter == signAdapter) {
            // The single-slot adapters (ship photo, proof) always use slot 0 and ignore
            // selectedTypeIndex.
            activity.vesselFile = value;
            shipPhotoAdapter.setData(0, value);
        } else if (activity.nationalityAdapter == signAdapter) {
            // selectedTypeIndex comes from the certificate click listeners. For example, a tap at
            // position 1 in the nationality grid replaces nationalityCerts[1] and adapter slot 1.
            // List.set needs that index to exist, or it throws IndexOutOfBoundsException.
            activity.nationalityCerts.set(activity.selectedTypeIndex, value);
            activity.nationalityAdapter.setData(activity.selectedTypeIndex, value);
        } else if (activity.operationLicenseAdapter == signAdapter) {
            activity.operationLicenses.set(activity.selectedTypeIndex, value);
            activity.operationLicenseAdapter.setData(activity.selectedTypeIndex, value);
        } else if (activity.ownershipAdapter == signAdapter) {
            activity.ownershipCerts.set(activity.selectedTypeIndex, value);
            activity.ownershipAdapter.setData(activity.selectedTypeIndex, value);
        } else if (activity.proveAdapter == signAdapter) {
            activity.attachCert = value;
            activity.proveAdapter.setData(0, value);
        }
        ProgressDialogManager.stopProgressBar();
    }
}
