/*
 * Receives the outcome of the billing screen's evidence-image upload. Both outcomes stop the
 * progress bar. Success stores the file as evidenceFile and shows it in the first picture slot;
 * failure shows a toast.
 */
package app.bankcard.listener;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBillingInfoActivity;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;

/**
 * 图片上传
 */
public class BillingInfoUploadListener implements UploadManager.UploadListener {

    public final AddBillingInfoActivity activity;

    public BillingInfoUploadListener(AddBillingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uploadSuccess(FileResult fileResult) {
        ProgressDialogManager.stopProgressBar();
        activity.evidenceFile = fileResult;
        // set(0, ...) needs pictureList to already hold one element; an empty list throws
        // IndexOutOfBoundsException.
        activity.pictureList.set(0, activity.evidenceFile);
        activity.picAdapter.notifyItemChanged(0);
    }

    @Override
    public void uploadFail(Throwable throwable) {
        ProgressDialogManager.stopProgressBar();
        AddBillingInfoActivity.showMessage(activity, "图片上传失败");
    }
}
