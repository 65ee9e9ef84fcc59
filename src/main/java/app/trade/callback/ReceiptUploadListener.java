/*
 * Handles the outcome of a receipt photo upload for a receipt activity. The progress dialog closes
 * on both failure and success. On success, the returned file goes into one of two photo adapters,
 * chosen by the activity's pending photo index.
 */
package app.trade.callback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseReceiptActivity;

public class ReceiptUploadListener implements UploadManager.UploadListener {
    public final JpptBaseReceiptActivity activity;

    public ReceiptUploadListener(JpptBaseReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uploadFail(Throwable throwable) {
        ProgressDialogManager.stopProgressBar();
        // The failure's message is shown as a toast, and no adapter is changed.
        JpptBaseReceiptActivity.showActivityToast(activity, throwable.getMessage());
    }

    @Override
    public void uploadSuccess(FileResult result) {
        ProgressDialogManager.stopProgressBar();
        // Indexes 1 to 3 map to scene photo slots 0 to 2, and indexes 4 to 6 map to paper waybill
        // slots 0 to 2. For example, index 5 sets waybill slot 1. Any other index stores nothing.
        switch (activity.pendingPhotoIndex) {
            case 1:
            case 2:
            case 3:
                activity.scenePhotoAdapter.setData(activity.pendingPhotoIndex - 1, result);
                break;
            case 4:
            case 5:
            case 6:
                activity.paperWaybillAdapter.setData(activity.pendingPhotoIndex - 4, result);
                break;
        }
    }
}
