/*
 * Uploads one file as the multipart part "file" through ApiServiceHolder's API, optionally with
 * extra form params and a progress dialog. The path and File overloads pass null params and end in
 * the two four-part methods. Requests run on the io scheduler and callbacks on the main thread. A
 * response counts as success only when codeSuccess() is true; otherwise an exception carrying the
 * server message is thrown inside onNext, which RxJava routes to the error consumer and so to
 * uploadFail. The subscriptions are not returned, so callers cannot cancel an upload.
 */
package com.dorrotor.hlbaselibrary.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;

import app.network.ApiServiceHolder;

import com.dorrotor.hlbaselibrary.model.result.FileResult;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadManager {

    /**
     * Both callbacks are delivered on the Android main thread because of observeOn(mainThread).
     */
    public interface UploadListener {

        void uploadSuccess(FileResult fileResult);

        void uploadFail(Throwable throwable);

    }

    public interface UploadProgressListener {

        /**
         * @param current    当前完成
         * @param total      总进度
         */
        void onLoading(long current, long total);

    }

    public static void startUpload(String filePath, UploadListener uploadListener) {
        // The path is only wrapped in a File. Whether it exists is not checked here, so any error
        // surfaces from the request body or the call.
        startUpload(new File(filePath), uploadListener);
    }

    public static void startUploadWithProgress(String filePath, UploadListener uploadListener, Context context) {
        startUploadWithProgress(new File(filePath), uploadListener, context);
    }

    @SuppressLint("CheckResult")
    public static void startUpload(File file, UploadListener uploadListener) {
        // Null params selects the plain uploadFile endpoint.
        startUpload(file, uploadListener, null);
    }


    @SuppressLint("CheckResult")
    public static void startUploadWithProgress(File file, UploadListener uploadListener, Context context) {
        startUploadWithProgress(file, uploadListener, null, context);
    }

    @SuppressLint("CheckResult")
    public static void startUpload(File file, UploadListener uploadListener, Map<String, Object> params) {
        // 创建文件描述实体
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        // 将文件与描述组合
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Any non-null map, even an empty one, sends the request through uploadFileWithParams.
        if (params != null) {
            ApiServiceHolder.getApi().uploadFileWithParams(multipartBody, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.codeSuccess()) {
                            uploadListener.uploadSuccess(response.getData());
                        } else {
                            // The exception thrown here is caught by RxJava's subscriber and
                            // passed to uploadFail, so a server-side failure code reaches the same
                            // callback as a network error.
                            throw new Exception(response.getErrorMessage());
                        }
                    }, uploadListener::uploadFail);
        } else {

            ApiServiceHolder.getApi().uploadFile(multipartBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.codeSuccess()) {
                            uploadListener.uploadSuccess(response.getData());
                        } else {
                            throw new Exception(response.getErrorMessage());
                        }
                    }, uploadListener::uploadFail);
        }
    }

    @SuppressLint("CheckResult")
    public static void startUploadWithProgress(File file, UploadListener uploadListener, Map<String, Object> params, Context context) {

        // The dialog comes from the given context and is closed on both the success and error
        // paths below.
        final ProgressDialog progressDialog = ProgressDialogHelper.newProgressDialog(context);

        RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
// 可以对上传过程中的进度状态进行监听
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileBody, new UploadProgressListener() {

            @Override
            public void onLoading(long current, long total) {
                // Dividing as doubles avoids integer truncation. For example, 256 of 1024 gives
                // 0.25 * 100 = 25; with long division the result would be 0 until completion.
                progressDialog.setProgress((int) ((((double)current / total) * 100)));
            }
        });
// 将body封装成MultipartBody
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);


        if (params != null) {
            ApiServiceHolder.getApi().uploadFileWithParams(multipartBody, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The dialog is closed before the response code is checked, so it
                        // disappears whether the upload succeeded or not.
                        ProgressDialogHelper.stopProgressBar(progressDialog);
                        if (response.codeSuccess()) {
                            uploadListener.uploadSuccess(response.getData());
                        } else {
                            throw new Exception(response.getErrorMessage());
                        }
                    }, throwable -> {
                        // This handler receives both network errors and the exception thrown for a
                        // failure code. The dialog is closed before the caller is notified.
                        ProgressDialogHelper.stopProgressBar(progressDialog);
                        uploadListener.uploadFail(throwable);
                    });
        } else {

            ApiServiceHolder.getApi().uploadFile(multipartBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        ProgressDialogHelper.stopProgressBar(progressDialog);
                        if (response.codeSuccess()) {
                            uploadListener.uploadSuccess(response.getData());
                        } else {
                            throw new Exception(response.getErrorMessage());
                        }
                    }, throwable -> {
                        ProgressDialogHelper.stopProgressBar(progressDialog);
                        uploadListener.uploadFail(throwable);
                    });
        }
    }


}
