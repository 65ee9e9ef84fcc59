/*
 * Shows the details of one cargo source, identified by the cargoId passed to start. initView reads
 * that extra, shows a progress bar and fetches the record on the io scheduler, handling the reply
 * on the main thread. On success the record is handed to sourceView and rendered.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import app.transport.api.ApiClient;

import com.dorrotor.hlbaselibrary.model.request.IdRequest;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;
import com.dorrotor.jpptbaselibrary.model.PlatformSource;
import com.dorrotor.jpptbaselibrary.ui.widget.SourceDetailView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class JpptBaseSourceActivity extends JpptBaseActivity {

    public PlatformSource source;
    public String cargoId;
    @BindView(R2.id.sourceView)
    public SourceDetailView sourceView;

    public static void start(Context context, String cargoId) {
        Intent intent = new Intent(context, JpptBaseSourceActivity.class);
        intent.putExtra("cargoId", cargoId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_source_detail;
    }

    @Override
    public void initView() {
        cargoId = getIntent().getStringExtra("cargoId");
        // The progress bar is stopped in the response callback before the result is checked, so it
        // ends on both success and server error codes.
        ProgressDialogManager.startProgressBar(mContext);
        // The subscription is added to rxDisposable, held by the base activity.
        rxDisposable.add(ApiClient.getApi().getCargoRelease(new IdRequest(cargoId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ProgressDialogManager.stopProgressBar();
                    if (response.codeSuccess()) {
                        source = response.getData();
                        // A successful reply with no data leaves the view unchanged.
                        if (source != null) {
                            sourceView.setSource(source);
                            sourceView.refreshViews();
                        }
                    } else {
                        showToast(response.getErrorMessage());
                    }
                }, this::handleRequestError));
    }

}
