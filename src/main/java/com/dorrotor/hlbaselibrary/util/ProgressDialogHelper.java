/*
 * newProgressDialog returns a dialog that is already showing; the caller feeds it with setProgress
 * in percent and later hands it to stopProgressBar.
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A horizontal 0-100 progress dialog for uploads.
 */
public class ProgressDialogHelper {

    public static ProgressDialog newProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("上传中...");
        progressDialog.setMax(100);
        // Back press cannot close it; only stopProgressBar or a direct dismiss does.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void stopProgressBar(ProgressDialog progressDialog) {
        // A null or already hidden dialog is ignored, so stopping twice does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
