/*
 * Handles a failed network call on the company certification screen: it reports the error through
 * the activity, stops the progress bar, then drops the pending business license file and hides its
 * section.
 */
package certification.listeners;

import android.view.View;

import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class CompanyCertErrorConsumer implements Consumer {
    public final CompanyCertificationActivity activity;

    public CompanyCertErrorConsumer(CompanyCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The emitted object must be a Throwable; anything else fails this cast with a
        // ClassCastException.
        Throwable throwable = (Throwable) o;
        CompanyCertificationActivity.handleActivityNetworkError(activity, throwable);
        ProgressDialogManager.stopProgressBar();
        activity.businessLicenseFile = null;
        activity.llBusinessLicense.setVisibility(View.GONE);
    }
}
