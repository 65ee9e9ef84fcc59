/*
 * Receives an image upload result from the driver certification screen and routes it by the
 * activity's currentPhotoIndex. Index 0 stores the file as the driver license photo, sends it for
 * recognition, and keeps the progress bar running. Index 1 stores it as the qualification
 * certificate and shows it in the first slot of qualifyPhotos. Any other index discards the file
 * and leaves the progress bar unchanged. A failure stops the progress bar and shows a toast.
 */
package app.certification.listener;

import app.network.ApiService;
import app.network.ApiServiceHolder;

import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;

import app.session.UserSession;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 图片上传
 */
public class CertificationUploadListener implements UploadManager.UploadListener {

    public final DriverCertificationActivity activity;

    public CertificationUploadListener(DriverCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uploadSuccess(FileResult fileResult) {
        int currentPhotoIndex = activity.currentPhotoIndex;
        // Index 0 is the driver license, which is sent for recognition. Results go to
        // onDriverInfoLoaded and errors go to onDriverInfoError.
        if (currentPhotoIndex == 0) {
            activity.driverLicensePhoto = fileResult;
            // If the upload reports success with no file, nothing is sent, and the progress bar is
            // not stopped here.
            if (activity.driverLicensePhoto != null) {
                ApiService api = ApiServiceHolder.getApi();
                String id = activity.driverLicensePhoto.getId();
                UserSession.isLoggedIn();
                // The subscription is added to the activity's rxDisposable, so the recognition
                // request is tracked with the screen's other requests.
                activity.rxDisposable.add(
                        api.identifyDriverLicense(id, "multimodal-transport")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(activity::onDriverInfoLoaded,
                                        activity::onDriverInfoError));
            }
        } else if (currentPhotoIndex == 1) {
            ProgressDialogManager.stopProgressBar();
            activity.qualifyCertPhoto = fileResult;
            // set(0, ...) needs qualifyPhotos to already hold one element; an empty list throws
            // IndexOutOfBoundsException.
            activity.qualifyPhotos.set(0, activity.qualifyCertPhoto);
            activity.qualifyPhotoAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void uploadFail(Throwable throwable) {
        ProgressDialogManager.stopProgressBar();
        DriverCertificationActivity.showToastMessage(activity, "图片上传失败");
    }
}
