/*
 * Upload callback for the invoice screen. Both outcomes stop the progress bar. A failure toasts
 * the error message, and a success stores the file result in one of two photo adapters, chosen by
 * the activity's pendingPhotoIndex.
 */
package app.trade.callback;

import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseInvoiceActivity;

/**
 * 上传图片后按位置更新对应的图片列表
 */
public class InvoiceUploadListener implements UploadManager.UploadListener {
    public final JpptBaseInvoiceActivity activity;

    public InvoiceUploadListener(JpptBaseInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uploadFail(Throwable e) {
        ProgressDialogManager.stopProgressBar();
        activity.showToastOnActivity(activity, e.getMessage());
    }

    @Override
    public void uploadSuccess(FileResult result) {
        ProgressDialogManager.stopProgressBar();

        // Indices 1 to 3 map to scene photo slots 0 to 2, and 4 to 6 map to paper waybill slots 0
        // to 2; index 5, for example, fills waybill slot 1. Any other index drops the result.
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
