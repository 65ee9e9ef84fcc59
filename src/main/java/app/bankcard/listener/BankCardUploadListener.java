/*
 * Receives the result of an image upload from the bank-card screen and writes it into that
 * screen's state. When the activity's type is 0, the file id is sent for bank-card recognition on
 * an IO thread, and the result or error is delivered to the activity's handlers on the main
 * thread. For any other type, the file replaces the first picture slot. On failure, the progress
 * bar is stopped and a toast is shown.
 */
package app.bankcard.listener;

import app.network.ApiService;
import app.network.ApiServiceHolder;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;

import app.session.UserSession;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 图片上传
 */
public class BankCardUploadListener implements UploadManager.UploadListener {

    public final AddBankCardActivity activity;

    public BankCardUploadListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uploadSuccess(FileResult fileResult) {
        activity.currentFile = fileResult;
        if (activity.type == 0) {
            // If the upload reports success with no file, nothing is sent, and the progress bar is
            // not stopped here.
            if (activity.currentFile != null) {
                ApiService api = ApiServiceHolder.getApi();
                String id = activity.currentFile.getId();
                UserSession.isLoggedIn();
                // The subscription is added to the activity's rxDisposable, so the request is
                // tracked with the screen's other requests.
                activity.rxDisposable.add(
                        api.identifyBankCard(id,
                                "multimodal-transport").subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(activity::onBankCardResponse,
                                        activity::onBankCardError));
            }
        } else {
            ProgressDialogManager.stopProgressBar();
            // set(0, ...) needs fileResults to already hold one element; an empty list throws
            // IndexOutOfBoundsException.
            activity.fileResults.set(0, activity.currentFile);
            activity.picAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void uploadFail(Throwable throwable) {
        ProgressDialogManager.stopProgressBar();
        AddBankCardActivity.showActivityToast(activity, "图片上传失败");
    }
}
