/*
 * Runs a face-liveness capture, uploads the best frame, compares it with an identity record
 * through a police verification call, and then drives a chain of certification and follow-up
 * binding requests. The base liveness screen hands base64 frames to saveImage. The frame is saved
 * as a PNG, uploaded, and its file id is passed to verifyFaceResult. If the similarity is above
 * 85, either the certification request carried in the launching intent is submitted with the face
 * id attached, or the id alone is posted through submitFaceIds. Each success then branches on
 * userType and needsAuthentication into role registration and then bank, invoice, vehicle or
 * driver checks, which end in cancelAndFinish, a dialog or another screen. The fields set in
 * onCreate from intent extras are shared state for every later step, and a single progress bar is
 * started and stopped across these asynchronous calls, whose results are observed on the main
 * thread.
 */
package com.dorrotor.hlbaselibrary.certification.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.network.ApiServiceHolder;

import events.EventSender;

import app.session.UserSession;

import certification.listeners.FaceIdentifyAddBankCardListener;
import certification.listeners.FaceIdentifyAddCarInfoListener;
import certification.listeners.FaceIdentifyAddDebitCardListener;
import certification.listeners.FaceIdentifyBillingInfoListener;
import certification.listeners.FaceIdentifyCloseListener;
import certification.listeners.FaceIdentifyDismissListener;
import certification.listeners.FaceIdentifyDriverCertListener;
import certification.listeners.FaceIdentifyFinishListener;
import certification.listeners.FaceIdentifyPackageDispatchListener;
import certification.listeners.FaceIdentifyRetryListener;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.hlbaselibrary.bankcard.activity.AddBillingInfoActivity;
import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;
import com.dorrotor.hlbaselibrary.certification.model.request.CompanyCertificationRequest;
import com.dorrotor.hlbaselibrary.certification.model.request.IndividualCertificationRequest;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.OwnerRequest;
import com.dorrotor.hlbaselibrary.model.request.PoliceVerifyRequest;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.LogoutUtil;
import com.dorrotor.hlbaselibrary.util.NetworkErrorHandler;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Subclasses the library liveness screen to override saveImage and onLivenessCompletion. The
 * public field values below are defaults only; onCreate overwrites them from intent extras before
 * any request is made.
 */
public class FaceIdentifyActivity extends FaceLivenessActivity {

    //是否需要认证身份
    public boolean needsAuthentication = true;
    //需要认证的类型
    public int userType = -1;
    //为true时直接提交认证请求
    public boolean isVerified = false;
    //是否开启人脸采集
    public boolean isFaceSwitch = true;
    //个人认证的data
    public IndividualCertificationRequest individualRequest;
    //企业认证的data
    public CompanyCertificationRequest companyRequest;
    /**
     * Filled by verifyFaceResult just before the police comparison. Each keeps the value from the
     * branch that set it and stays null if no branch supplies one.
     */
    public String idNumber;
    public String userName;

    /**
     * 请求公安比对接口，相似度大于85则继续提交
     */
    @SuppressLint("CheckResult")
    public final void verifyFaceResult(FileResult fileResult) {
        //ID 姓名
        if (individualRequest != null && individualRequest.getIdCardInfo() != null) {
            // Identity source precedence: an individual request with ID card info comes first,
            // then a company request with business ID card info, then the logged-in session.
            idNumber = individualRequest.getIdCardInfo().getIdNo();
            userName = individualRequest.getIdCardInfo().getName();
        } else if (companyRequest != null && companyRequest.getBizIdCardInfo() != null) {
            idNumber = companyRequest.getBizIdCardInfo().getIdNo();
            userName = companyRequest.getBizIdCardInfo().getName();
        } else if (UserSession.getLoginInfo().getUserInfo() != null && 1 == UserSession.getLoginInfo().getUserInfo().getUserClassify()) {
            userName = UserSession.getLoginInfo().getUserInfo().getBizName();
            if (UserSession.getLoginInfo().getEntExtInfo() != null && UserSession.getLoginInfo().getEntExtInfo().getBizIdCardInfo() != null) {
                idNumber = UserSession.getLoginInfo().getEntExtInfo().getBizIdCardInfo().getIdNo();
            }
        } else {
            // Fallback for any other classify value or for missing user info. The real name is
            // always taken, but idNumber is left untouched when user info is null.
            userName = UserSession.getLoginInfo().getRealname();
            if (UserSession.getLoginInfo().getUserInfo() != null) {
                idNumber = UserSession.getLoginInfo().getUserInfo().getCertNo();
            }
        }

        // A null fileResult means no face image was uploaded. onCreate passes null when faceSwitch
        // is false, so a stored request can still be submitted without a comparison.
        if (fileResult != null) {
            // Sends the ID number, the uploaded file id and the name. The response data is read as
            // a numeric similarity score.
            ApiServiceHolder.getApi().verifyPolice(new PoliceVerifyRequest(idNumber, fileResult.getId(), userName))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Needs both a success code and a score strictly above 85. A score of
                        // exactly 85, or a failure code with any score, takes the else branch: it
                        // shows the score, stops the progress bar and closes the screen.
                        if (response.codeSuccess()
                                && response.getData() > 85) {
                            ToastUtils.showShort(new StringBuilder("验证成功 相似度为").append(response.getData()).toString());
                            // The single uploaded file id is wrapped in a list because both the
                            // certification requests and submitFaceIds take a list of face ids.
                            ArrayList<String> list = new ArrayList<>();
                            list.add(fileResult.getId());
                            // With isVerified, the face id is stored on the pending request's ID
                            // card info and the full certification is submitted, checking the
                            // company request before the individual one. Without it, only the face
                            // id list is posted.
                            if (isVerified) {
                                if (companyRequest != null) {
                                    companyRequest.getBizIdCardInfo().setFaceVerifiedGidList(list);
                                    submitCompanyCertification(companyRequest);
                                } else if (individualRequest != null) {
                                    individualRequest.getIdCardInfo().setFaceVerifiedGidList(list);
                                    submitIndividualCertification(individualRequest);
                                }
                            } else {
                                submitFaceIds(list);
                            }
                        } else {
                            ToastUtils.showShort(new StringBuilder("人脸验证失败相似度为").append(response.getData()).toString());
                            ProgressDialogManager.stopProgressBar();
                            finish();
                        }
                    }, throwable -> {
                        // A network error ends the screen just like a low score, after logging the
                        // message and passing the throwable to the shared handler.
                        ProgressDialogManager.stopProgressBar();
                        finish();
                        LogUtils.e(new StringBuilder("faceIdentify---验证失败t").append(throwable.getMessage()).toString());
                        NetworkErrorHandler.handleThrowable(throwable);
                    });
        } else {
            // Without an image, only an isVerified launch can go on. The stored request is
            // submitted unchanged, so it carries no face id. Other launches only get a toast, and
            // the screen stays open.
            if (isVerified) {
                if (companyRequest != null) {
                    submitCompanyCertification(companyRequest);
                } else if (individualRequest != null) {
                    submitIndividualCertification(individualRequest);
                }
            } else {
                ToastUtils.showShort("未知流程");
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait orientation is requested before the base class runs its own onCreate setup.
        ScreenUtils.setPortrait(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The "data" extra selects the flow: a company request, an individual request, or anything
        // else, including null. In the last case both stay null and verifyFaceResult falls back to
        // session data.
        Serializable data = intent.getSerializableExtra("data");
        if (data instanceof CompanyCertificationRequest) {
            companyRequest = (CompanyCertificationRequest) data;
        } else if (data instanceof IndividualCertificationRequest) {
            individualRequest = (IndividualCertificationRequest) data;
        }

        // Defaults when an extra is absent: verified false, authenticateIdentity true, userType
        // -1, faceSwitch true. No branch of the later userType switches matches -1, so a
        // successful submission with it starts no follow-up step.
        isVerified = intent.getBooleanExtra("verified", false);
        needsAuthentication = intent.getBooleanExtra("authenticateIdentity", true);
        userType = intent.getIntExtra("userType", -1);
        isFaceSwitch = intent.getBooleanExtra("faceSwitch", true);

        // With capture on, the title is hidden and camera permission is requested. Granting needs
        // no extra action here; denying shows a toast and closes the screen.
        if (isFaceSwitch) {
            tvTitle.setVisibility(View.GONE);
            PermissionUtils.permission(PermissionConstants.CAMERA)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("缺少相机权限");
                            finish();
                        }
                    }).request();
        } else {
            // With capture off, sound is disabled, verifyFaceResult(null) runs at once and the
            // title is shown. Whether anything is submitted then depends on isVerified and on a
            // request extra being present.
            mIsEnableSound = false;
            verifyFaceResult(null);
            tvTitle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Any of these three timeout statuses shows a toast, but only when capture is enabled.
        // Other statuses add nothing beyond the base class handling.
        if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            if (isFaceSwitch) {
                ToastUtils.showShort("活体检测采集超时");
            }
        }
    }

    @Override
    public void saveImage(HashMap<String, String> base64ImageMap) {
        // A null map is ignored. Only the "bestImage0" entry is used: it is decoded from base64
        // into a bitmap and written as a PNG in the app cache dir, named by the current
        // millisecond time.
        if (base64ImageMap != null) {
            byte[] decode = EncodeUtils.base64Decode(base64ImageMap.get("bestImage0"));
            Bitmap bitmap = ImageUtils.bytes2Bitmap(decode);
            File file = new File(getApplicationContext().getCacheDir(), System.currentTimeMillis() + ".png");
            // The progress bar starts only after a successful save. It stays up through the
            // upload, the police call and the submission, and a later step in the chain stops it.
            // If the save fails, only a toast is shown.
            if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG, false)) {
                ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
                UploadManager.startUpload(file, new UploadManager.UploadListener() {
                    @Override
                    public void uploadSuccess(FileResult fileResult) {
                        LogUtils.e("faceIdentify---上传成功");
                        // Routes the uploaded file result into verifyFaceResult through the static
                        // helper while the progress bar is still showing.
                        FaceIdentifyActivity.deliverFaceResult(FaceIdentifyActivity.this, fileResult);
                    }

                    @Override
                    public void uploadFail(Throwable throwable) {
                        // On upload failure the screen stays open, the progress bar is stopped,
                        // and the error is logged and passed to the handler.
                        ProgressDialogManager.stopProgressBar();
                        LogUtils.e(new StringBuilder("faceIdentify---上传失败").append(throwable.getMessage()).toString());
                        NetworkErrorHandler.handleThrowable(throwable);
                    }
                });
            } else {
                ToastUtils.showShort("图片保存失败");
            }

        }
    }

    /**
     * Company certification. A success code refreshes the cached user info, posts code 16 and then
     * branches on userType. A failure code shows the message and closes. A network error only
     * stops the progress bar and reports, which leaves the screen open.
     */
    @SuppressLint("CheckResult")
    public final void submitCompanyCertification(CompanyCertificationRequest request) {
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        ApiServiceHolder.getApi().submitEnterpriseRealname(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        // refreshUserInfo is asynchronous and not awaited, so the next step below
                        // starts at once, alongside it.
                        refreshUserInfo();
                        EventSender.post(16, EventBus.getDefault());
                        //只是单纯的验证
                        if (!needsAuthentication) {
                            // Verification only: 3 goes straight to invoice checks, 2 and 4 to
                            // bank checks with next=1, and 6 closes the screen. Any other value
                            // does nothing further.
                            switch (userType) {
                                case 3:
                                    checkInvoiceBinding();
                                    break;
                                case 2:
                                case 4:
                                    checkBankBinding(1);
                                    break;
                                case 6:
                                    cancelAndFinish();
                                    break;
                            }
                        } else {
                            //后续还有网络访问
                            if (userType == 3) {
                                // With authentication, userTypes 3, 2 and 4 first register a
                                // further role, and each registration continues to its own binding
                                // check on success.
                                submitTruckOwnerCertification();
                            } else if (userType == 2) {
                                submitOwnerVerification();
                            } else if (userType == 4) {
                                submitShipOwnerBank();
                            }
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMessage());
                        finish();
                    }
                }, throwable -> {
                    ProgressDialogManager.stopProgressBar();
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }

    /**
     * Individual certification, with the same success, failure and error handling as the company
     * flow but a different userType mapping.
     */
    @SuppressLint("CheckResult")
    public final void submitIndividualCertification(IndividualCertificationRequest request) {
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        ApiServiceHolder.getApi().submitPersonalRealname(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        refreshUserInfo();
                        EventSender.post(16, EventBus.getDefault());
                        //只是单纯的验证
                        if (!needsAuthentication) {
                            // Verification only: 0 checks the driver role, and 1, 3 and 4 all
                            // check bank binding with next=0, which shows the bank-card dialog.
                            switch (userType) {
                                case 0:
                                    checkDriverRole();
                                    break;
                                case 3:
                                    checkBankBinding(0);
                                    break;
                                case 1:
                                case 4:
                                    checkBankBinding(0);
                                    break;
                            }
                        } else {
                            // With authentication, 1 opens driver certification, posts code 17 and
                            // closes. 0, 3 and 4 register a role, and 5 runs the logout path. The
                            // same three steps for 1 also appear in submitFaceIds.
                            if (userType == 1) {
                                startActivity(new Intent(FaceIdentifyActivity.this, DriverCertificationActivity.class));
                                EventBus.getDefault().post(new MessageEvent(17));
                                finish();
                            } else if (userType == 0) {
                                submitOwnerCertification();
                            } else if (userType == 3) {
                                submitCargoOwnerCertification();
                            } else if (userType == 4) {
                                submitCargoOwnerBank();
                            } else if (userType == 5) {
                                cancelAndFinishWithLogout();
                            }
                        }
                    } else {
                        finish();
                        ToastUtils.showShort(result.getErrorMessage());
                    }
                }, throwable -> {
                    ProgressDialogManager.stopProgressBar();
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }

    //注销行为结束返回登录页面
    @SuppressLint("CheckResult")
    public final void cancelAndFinishWithLogout() {
        // Sends the session's user id, phone (under "account") and real name. A success code
        // clears the session and navigates through LogoutUtil; a failure code or a network error
        // falls back to cancelAndFinish.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", UserSession.getLoginInfo().getUserId());
        params.put("account", UserSession.getLoginInfo().getPhone());
        params.put("realname", UserSession.getLoginInfo().getRealname());
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        ApiServiceHolder.getApi().addBdPersonalAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        LogoutUtil logoutUtil = new LogoutUtil(this);
                        // The session is cleared before the navigation call is made.
                        UserSession.clear();
                        logoutUtil.toLoginActivity().onDestroy();
                    } else {
                        cancelAndFinish();
                    }
                }, throwable -> {
                    cancelAndFinish();
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }

    @SuppressLint("CheckResult")
    public final void submitOwnerCertification() {
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        // The second OwnerRequest argument is 0 here and 1 in submitOwnerVerification. On success
        // the chain continues to checkDriverRole, whose handler stops the progress bar.
        OwnerRequest request = new OwnerRequest(UserSession.getLoginInfo().getUserId(), 0);
        ApiServiceHolder.getApi().registerPersonalOwner(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        checkDriverRole();
                    } else {
                        cancelAndFinish();
                    }
                }, throwable -> {
                    cancelAndFinish();
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }

    @SuppressLint("CheckResult")
    public final void submitOwnerVerification() {
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        // On success the chain continues to bank binding with next=1, which shows the bank-account
        // dialog. Any failure closes via cancelAndFinish.
        OwnerRequest ownerRequest = new OwnerRequest(UserSession.getLoginInfo().getUserId(), 1);
        ApiServiceHolder.getApi().registerEntOwner(ownerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        checkBankBinding(1);
                    } else {
                        cancelAndFinish();
                    }
                }, throwable -> {
                    cancelAndFinish();
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }

    @SuppressLint("CheckResult")
    public final void submitTruckOwnerCertification() {
        // Only the user id is sent, under "uid". Success leads directly to invoice checks; a
        // failure code or an error closes the screen.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserSession.getLoginInfo().getUserId());
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        ApiServiceHolder.getApi().registerJpConsignor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        checkInvoiceBinding();
                    } else {
                        cancelAndFinish();
                    }
                }, throwable -> {
                    cancelAndFinish();
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }


    @SuppressLint("CheckResult")
    public final void submitShipOwnerBank() {
        // Posts the user id under "uid". On success the chain continues to bank binding with
        // next=1; on any failure it closes via cancelAndFinish.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserSession.getLoginInfo().getUserId());

        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        ApiServiceHolder.getApi().registerVesselOwner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        checkBankBinding(1);
                    } else {
                        cancelAndFinish();
                    }
                }, throwable -> {
                    cancelAndFinish();
                    NetworkErrorHandler.handleThrowable(throwable);
                });

    }

    @SuppressLint("CheckResult")
    public final void submitCargoOwnerBank() {
        // Same endpoint and parameters as submitShipOwnerBank. The only difference is next=0 on
        // success, which shows the bank-card dialog and continues to vehicle checks instead of
        // invoice checks.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserSession.getLoginInfo().getUserId());

        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        ApiServiceHolder.getApi().registerVesselOwner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        checkBankBinding(0);
                    } else {
                        cancelAndFinish();
                    }
                }, throwable -> {
                    cancelAndFinish();
                    NetworkErrorHandler.handleThrowable(throwable);
                });

    }


    @SuppressLint("CheckResult")
    public final void submitCargoOwnerCertification() {
        // Same endpoint and parameters as submitTruckOwnerCertification, but success leads to bank
        // binding with next=0 instead of invoice checks.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserSession.getLoginInfo().getUserId());
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        ApiServiceHolder.getApi().registerJpConsignor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        checkBankBinding(0);
                    } else {
                        cancelAndFinish();
                    }
                }, throwable -> {
                    cancelAndFinish();
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }

    @SuppressLint("CheckResult")
    public final void submitFaceIds(List<String> faceIds) {
        //提交数据到人脸认证接口
        HashMap<String, Object> params = new HashMap<>();
        // Posts the user id together with the face id list. A failure code or a network error
        // opens the retry dialog with the same list, so the identical ids can be sent again.
        params.put("userId", UserSession.getLoginInfo().getUserId());
        params.put("faceVerifiedGidList", faceIds);
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        ApiServiceHolder.getApi().submitFaceVerifyImprove(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess()) {
                        //只是单纯的验证
                        if (!needsAuthentication) {
                            // Verification only ends the flow here, whatever the userType.
                            cancelAndFinish();
                        } else {
                            //后续还有网络访问
                            switch (userType) {
                                case 0:
                                    submitOwnerCertification();
                                    break;
                                case 2:
                                    submitOwnerVerification();
                                    break;
                                case 1:
                                    startActivity(new Intent(FaceIdentifyActivity.this, DriverCertificationActivity.class));
                                    EventBus.getDefault().post(new MessageEvent(17));
                                    finish();
                                    break;
                                case 3:
                                    // userType 3 chooses by session classify: 0 runs
                                    // submitCargoOwnerCertification and 1 runs
                                    // submitTruckOwnerCertification. Missing user info or any
                                    // other classify only shows a toast, and the progress bar is
                                    // already stopped.
                                    if (UserSession.getLoginInfo().getUserInfo() != null) {
                                        if (UserSession.getLoginInfo().getUserInfo().getUserClassify() == 0) {
                                            submitCargoOwnerCertification();
                                        } else if (UserSession.getLoginInfo().getUserInfo().getUserClassify() == 1) {
                                            submitTruckOwnerCertification();
                                        } else {
                                            ToastUtils.showShort("用户未实名，无法认证货方");
                                        }
                                    } else {
                                        ToastUtils.showShort("用户未实名，无法认证货方");
                                    }
                                    break;
                                case 4:
                                    // userType 4 follows the same rule: classify 0 runs
                                    // submitCargoOwnerBank and 1 runs submitShipOwnerBank.
                                    // Otherwise only a toast is shown.
                                    if (UserSession.getLoginInfo().getUserInfo() != null) {
                                        if (UserSession.getLoginInfo().getUserInfo().getUserClassify() == 0) {
                                            submitCargoOwnerBank();
                                        } else if (UserSession.getLoginInfo().getUserInfo().getUserClassify() == 1) {
                                            submitShipOwnerBank();
                                        } else {
                                            ToastUtils.showShort("用户未实名，无法认证船方");
                                        }
                                    } else {
                                        ToastUtils.showShort("用户未实名，无法认证船方");
                                    }
                                    break;
                                case 5:
                                    // userType 5 proceeds to the logout path only for classify 0.
                                    // Classify 1 and missing or other values each show a different
                                    // toast and stay on this screen.
                                    if (UserSession.getLoginInfo().getUserInfo() != null) {
                                        if (UserSession.getLoginInfo().getUserInfo().getUserClassify() == 0) {
                                            cancelAndFinishWithLogout();
                                        } else if (UserSession.getLoginInfo().getUserInfo().getUserClassify() == 1) {
                                            ToastUtils.showShort("无法认证北斗公司用户");
                                        } else {
                                            ToastUtils.showShort("用户未实名，无法认证北斗用户");
                                        }
                                    } else {
                                        ToastUtils.showShort("用户未实名，无法认证北斗用户");
                                    }
                                    break;
                                case 6:
                                    cancelAndFinish();
                                    break;
                            }


                        }
                    } else {
                        showRetryDialog(faceIds);
                    }
                }, throwable -> {
                    showRetryDialog(faceIds);
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }


    /**
     * Non-cancelable, so the user must pick one of the two buttons. Each retry that fails opens a
     * new instance of this dialog, so retries can repeat any number of times.
     */
    public final void showRetryDialog(List<String> faceIds) {
        //照片没有提交成功，重新提交
        new AlertDialog.Builder(FaceIdentifyActivity.this)
                .setTitle("提示")
                .setMessage("人脸提交失败是否重新提交")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses before resubmitting so the dialog does not remain on screen
                        // behind the progress bar that submitFaceIds starts.
                        dialog.dismiss();
                        //重新提交
                        deliverRetry(FaceIdentifyActivity.this, faceIds);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //结束认证
                        deliverCancel(FaceIdentifyActivity.this);
                    }
                })
                .show();
    }


    /**
     * 发送事件并结束当前界面
     */
    public final void cancelAndFinish() {
        // Posts code 18 and then finishes. Most failure paths of the role registrations and the
        // binding checks end here.
        EventBus.getDefault().post(new MessageEvent(18));
        finish();
    }

    @SuppressLint("CheckResult")
    public final void checkBankBinding(int next) {
        // Requests the first page of up to 20 bank cards. next selects the prompt and the route: 0
        // gives the bank-card dialog and the vehicle route, and any other value gives the
        // bank-account dialog and the invoice route.
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 20);
        ApiServiceHolder.getApi().searchBankCards(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    // Only a success code together with an empty list prompts for binding. Because
                    // of short-circuit evaluation, the list is read only after codeSuccess passes.
                    if (result.codeSuccess() && ListUtil.isEmpty(result.getData().getList())) {
                        if (next == 0) {
                            // For next 0, skipping goes to FaceIdentifyPackageDispatchListener;
                            // for any other next, skipping goes to FaceIdentifyFinishListener.
                            // Both dialogs are non-cancelable.
                            new AlertDialog.Builder(FaceIdentifyActivity.this)
                                    .setTitle("银行卡绑定")
                                    .setMessage("立即绑定银行卡")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new FaceIdentifyAddBankCardListener(this))
                                    .setNegativeButton("跳过", new FaceIdentifyPackageDispatchListener(this))
                                    .show();
                        } else {
                            new AlertDialog.Builder(FaceIdentifyActivity.this)
                                    .setTitle("银行账户绑定")
                                    .setMessage("立即绑定银行账户")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new FaceIdentifyAddDebitCardListener(this))
                                    .setNegativeButton("跳过", new FaceIdentifyFinishListener(this))
                                    .show();
                        }
                    } else {
                        //银行卡已经绑定或者检查失败无视即可
                        if (next == 0) {
                            // A non-empty list or a failure code moves on. With next 0, only the
                            // app whose package name equals this literal goes to
                            // checkVehicleBinding; other apps close.
                            if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
                                checkVehicleBinding();
                            } else {
                                cancelAndFinish();
                            }
                        } else {
                            checkInvoiceBinding();
                        }
                    }
                }, throwable -> {
                    //无视失败
                    if (next == 0) {
                        // A network error follows the same routing as a non-empty list, so a
                        // failed lookup does not stop the flow.
                        if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
                            checkVehicleBinding();
                        } else {
                            cancelAndFinish();
                        }
                    } else {
                        checkInvoiceBinding();
                    }
                    NetworkErrorHandler.handleThrowable(throwable);
                });

    }

    @SuppressLint("CheckResult")
    public final void checkInvoiceBinding() {
        // The same first-page query, for billing info. Any outcome other than a success code with
        // an empty list closes via cancelAndFinish.
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 20);
        ApiServiceHolder.getApi().searchBillingInfoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess() && ListUtil.isEmpty(result.getData().getList())) {
                        // In the app whose package name equals this literal, an empty list opens
                        // AddBillingInfoActivity with fromCertification=true and closes this
                        // screen. Other apps get a prompt dialog instead.
                        if ("com.dorrotor.jppt.cargo".equals(AppUtils.getAppPackageName())) {
                            Intent intent = new Intent(FaceIdentifyActivity.this, AddBillingInfoActivity.class);
                            intent.putExtra("fromCertification", true);
                            startActivity(intent);
                            finish();
                        } else {
                            // Unlike the bank dialogs, this one stays cancelable, so dismissing it
                            // with back runs neither listener.
                            new AlertDialog.Builder(FaceIdentifyActivity.this)
                                    .setTitle("开票信息绑定")
                                    .setMessage("立即绑定开票信息")
                                    .setPositiveButton("确定", new FaceIdentifyBillingInfoListener(this))
                                    .setNegativeButton("跳过", new FaceIdentifyDismissListener(this))
                                    .show();
                        }
                    } else {
                        cancelAndFinish();
                    }
                }, throwable -> {
                    //无视失败
                    cancelAndFinish();
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }

    @SuppressLint("CheckResult")
    public final void checkVehicleBinding() {
        // Queries the first page of members with tabStatus 0. Only an empty list on a success code
        // asks the user to add a vehicle; any other outcome closes.
        ProgressDialogManager.startProgressBar(FaceIdentifyActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 20);
        params.put("tabStatus", 0);
        ApiServiceHolder.getApi().searchMemberByOwner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(result.getErrorMessage());
                    if (result.codeSuccess() && ListUtil.isEmpty(result.getData().getList())) {
                        // This dialog is also cancelable. Dismissing it without a button leaves
                        // the screen open with the progress bar already stopped.
                        new AlertDialog.Builder(FaceIdentifyActivity.this)
                                .setTitle("提示")
                                .setMessage("你还没有添加车辆，不添加车辆可能会影响后续流程")
                                .setPositiveButton("添加", new FaceIdentifyAddCarInfoListener(this))
                                .setNegativeButton("跳过", new FaceIdentifyCloseListener(this))
                                .show();
                    } else {
                        //直接跳过
                        cancelAndFinish();
                    }
                }, throwable -> {
                    //直接跳过
                    cancelAndFinish();
                    NetworkErrorHandler.handleThrowable(throwable);
                });
    }

    @SuppressLint("CheckResult")
    public final void refreshUserInfo() {
        // Starts no progress bar of its own, but its handler stops the shared one, which at that
        // moment may belong to a step started after this call. Data that arrives with a success
        // code is saved to UserSession; otherwise only the message is shown.
        ApiServiceHolder.getApi().getCurrentUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ProgressDialogManager.stopProgressBar();
                    if (result.codeSuccess() && result.getData() != null) {
                        UserSession.saveUserInfo(result.getData());
                    } else {
                        ToastUtils.showShort(result.getErrorMessage());
                    }
                }, throwable -> NetworkErrorHandler.handleThrowable(throwable));
    }

    @SuppressLint("CheckResult")
    public final void checkDriverRole() {
        //先判断是否需要认证
        ApiServiceHolder.getApi().getMemberRolesAndInfo("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyResultCallback(this) {
                    @Override
                    public void accept(Object o) {
                        CommonResponse result = (CommonResponse) o;
                        ProgressDialogManager.stopProgressBar();
                        if (result.codeSuccess() && result.getData() != null) {
                            List<RolesAndInfoResult.UserRolesBean> userRolesBeans = ((RolesAndInfoResult) result.getData()).getUserRoles();
                            for (RolesAndInfoResult.UserRolesBean userRole : userRolesBeans) {
                                if (userRole.getCode() == 2 && !userRole.isIsAuth()) {
                                    new AlertDialog.Builder(FaceIdentifyActivity.this)
                                            .setTitle("提示")
                                            .setMessage("确定要继续验证驾驶员吗？")
                                            .setCancelable(false)
                                            .setPositiveButton("确定", new FaceIdentifyDriverCertListener(this))
                                            .setNegativeButton("跳过", new FaceIdentifyRetryListener(this))
                                            .show();
                                }
                            }
                        }
                    }
                }, throwable -> NetworkErrorHandler.handleThrowable(throwable));
    }


    /**
     * These static helpers give listeners that hold only an activity reference a way to call the
     * instance steps. This one feeds an upload result into verifyFaceResult.
     */
    public static void deliverFaceResult(FaceIdentifyActivity activity, FileResult fileResult) {
        activity.verifyFaceResult(fileResult);
    }


    public static void deliverCancel(FaceIdentifyActivity activity) {
        activity.cancelAndFinish();
    }

    /**
     * Resubmits the same face id list, which re-enters submitFaceIds with its full success routing
     * and retry handling.
     */
    public static void deliverRetry(FaceIdentifyActivity activity, List<String> pics) {
        activity.submitFaceIds(pics);
    }

    /**
     * from is passed on as next: 0 leads to the bank-card prompt and vehicle route, and any other
     * value leads to the bank-account prompt and invoice route.
     */
    public static void deliverBankCheck(FaceIdentifyActivity activity, int from) {
        activity.checkBankBinding(from);
    }

    public static void deliverVehicleCheck(FaceIdentifyActivity activity) {
        activity.checkVehicleBinding();
    }

    /**
     * The role-check callback of checkDriverRole; its dialog listeners reach the activity through it.
     */
    public abstract static class VerifyResultCallback implements Consumer {
        /**
         * Consumer is used as a raw type, so accept receives Object and each subclass must cast.
         * The activity reference is final and set once in the constructor.
         */
        public final FaceIdentifyActivity activity;

        public VerifyResultCallback(FaceIdentifyActivity activity) {
            this.activity = activity;
        }
    }

}
