/*
 * Handles a dialog choice on the driver certification screen. It posts MessageEvent 18, dismisses
 * the dialog, and then either loads the owner's member list or closes the screen. When
 * isFirstAuthenticateCarOwner is true, it shows the progress bar and requests page 1 on an IO
 * thread. The result goes to onVehicleListLoaded, or errors to handleRequestError, on the main
 * thread; otherwise the screen just finishes.
 */
package app.certification.listener;

import android.content.DialogInterface;

import app.network.ApiServiceHolder;

import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CertificationRetryListener implements DialogInterface.OnClickListener {

    public final DriverCertificationActivity activity;

    public CertificationRetryListener(DriverCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new MessageEvent(18));
        dialog.dismiss();

        //非首次进入，则直接退出
        if (activity.isFirstAuthenticateCarOwner) {
            ProgressDialogManager.startProgressBar(activity);
            // The raw HashMap query asks for page 1, 20 rows per page, and tabStatus 0.
            HashMap map = new HashMap();
            map.put("page", 1);
            map.put("pageSize", 20);
            map.put("tabStatus", 0);
            // In this branch the screen is not finished; what follows is left to the two handlers.
            activity.rxDisposable.add(
                    ApiServiceHolder.getApi().searchMemberByOwner(map).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(activity::onVehicleListLoaded,
                                    activity::handleRequestError));
        } else {
            activity.finish();
        }
    }
}
