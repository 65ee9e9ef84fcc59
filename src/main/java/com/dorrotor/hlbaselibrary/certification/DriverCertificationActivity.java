/*
 * Collects a driver's license and an optional qualification certificate, prefills them from
 * earlier data, from license recognition or from a credit query, and submits them. initView builds
 * two photo grids, each backed by a one-element list whose slot 0 is replaced as photos arrive. It
 * then asks the server for existing data, choosing the request by whether the logged-in user type
 * is 5. Chosen pictures go to UploadManager through CertificationUploadListener, and a successful
 * recognition fills the form through onDriverInfoLoaded and fillIdentifyResult. On submit,
 * validation runs and then authzDriver or registerDriver is called; afterwards the code confirms
 * the vehicle and shows a protocol dialog, or checks bank-card binding. Dates are shared as Long
 * millisecond tags on their TextViews, and photos as the driverLicensePhoto and qualifyCertPhoto
 * fields.
 */
package com.dorrotor.hlbaselibrary.certification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.ApiServiceHolder;
import app.network.ServerConfig;
import app.certification.listener.CertificationCameraPermissionListener;
import app.certification.listener.CertificationDetailCallback;
import app.certification.listener.CertificationDismissListener;
import app.certification.listener.CertificationLatestDriverCallback;
import app.certification.listener.CertificationLogoutListener;
import app.certification.listener.CertificationRetryListener;
import app.certification.listener.CertificationToBankCardListener;
import app.certification.listener.CertificationToCarInfoListener;
import app.certification.listener.CertificationUploadListener;
import app.storage.AppPaths;
import app.session.UserSession;

import com.bigkoo.pickerview.view.TimePickerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.adapter.UploadPicAdapter;
import com.dorrotor.hlbaselibrary.dialog.DictListBottomDialog;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.DriverRequest;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.DriverIdentifyResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.model.result.LatestDriverResult;
import com.dorrotor.hlbaselibrary.model.result.PersonCreditResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.TimePickerBuilderHelper;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class DriverCertificationActivity extends HLBaseActivity {

    /**
     * Driver name input; both fillIdentifyResult and the submit check compare its value with the
     * real name of the logged-in user.
     */
    @BindView(2216)
    public CommonInputView cvName;
    @BindView(2207)
    public CommonInputView cvCreditCode;
    @BindView(2212)
    public CommonInputView cvGender;
    @BindView(2210)
    public CommonInputView cvDrivingModels;
    /**
     * Hidden unless fillLatestDriverInfo sees apply status 2, in which case it shows the audit
     * memo.
     */
    @BindView(2692)
    public TextView tvTip;
    /**
     * Shows the formatted license start date; its tag holds the same instant as a Long, and the
     * submit path casts that tag to Long, so every setter must store a Long.
     */
    @BindView(2659)
    public TextView tvDocumentStartTime;
    /**
     * License end date, kept like the start date; the "长期" option stores a fixed Long tag in place
     * of a picked date.
     */
    @BindView(2658)
    public TextView tvDocumentEndTime;
    @BindView(2220)
    public CommonInputView cvQualificationNumber;
    @BindView(2520)
    public RecyclerView rvDriver;
    @BindView(2526)
    public RecyclerView rvWarrant;
    @BindView(2690)
    public TextView tvSubmit;
    /**
     * Optional qualification start date; a null tag means no date is sent on submit.
     */
    @BindView(2685)
    public TextView tvQualificationStartTime;
    @BindView(2684)
    public TextView tvQualificationEndTime;

    @BindView(2619)
    public HLCommonToolbar toolbar;

    /**
     * Every path shown here sets this section to GONE.
     */
    @BindView(2402)
    public LinearLayout llQualification;
    /**
     * Made visible after a successful recognition or when earlier data is prefilled; hidden again
     * when recognition fails.
     */
    @BindView(2392)
    public LinearLayout llDriver;
    /**
     * Backed by driverPhotos, which always holds exactly one element, so only position 0 is ever
     * updated.
     */
    public UploadPicAdapter driverPhotoAdapter;
    public UploadPicAdapter qualifyPhotoAdapter;
    /**
     * Selected gender entry, passed through DriverRequest.getCommmitGender at submit; set by the
     * picker, by a recognition match or by prefill.
     */
    public DictionaryResult.Dictionary genderDictionary;
    public DictionaryResult.Dictionary drivingTypeDictionary;

    //判断当前需要选择的图片的步骤是  0.驾驶证 1.从业资格  认证
    public int currentPhotoIndex = -1;

    /**
     * Pickers are rebuilt on every click; the two end pickers are kept in fields because their
     * custom-layout callbacks dismiss them.
     */
    public TimePickerView docStartTimePicker;
    public TimePickerView docEndTimePicker;
    public TimePickerView qualStartTimePicker;
    public TimePickerView qualEndTimePicker;

    /** 驾驶证 */
    public FileResult driverLicensePhoto;
    /**
     * Single-element list owned by driverPhotoAdapter; replace index 0 and notify, and don't add,
     * since the grid is one slot.
     */
    public List<FileResult> driverPhotos;

    /** 从业资格证 */
    public FileResult qualifyCertPhoto;
    public List<FileResult> qualifyPhotos;

    //性别和准驾车型dataList
    public List<DictionaryResult.Dictionary> genderItems;
    public List<DictionaryResult.Dictionary> drivingTypeItems;
    /**
     * Read from the launching intent, and false when the extra is absent.
     */
    public boolean isFirstAuthenticateCarOwner = false;
    /**
     * One dialog is shared by the gender and driving-type pickers; each click replaces its items
     * and listener before showing it.
     */
    public DictListBottomDialog dictListDialog;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_driver_certification;
    }

    @Override
    public void initView() {

        // The intent extra must be read before any later logic could use the flag.
        isFirstAuthenticateCarOwner = getIntent().getBooleanExtra("isFirstAuthenticateCarOwner", false);
        cvCreditCode.setInputType(1);
        cvQualificationNumber.setInputType(6);

        // Dictionaries come from DictHelper's cache under the keys "Gender" and "DrivingType"; a
        // missing result leaves the matching list null.
        DictionaryResult genderResult = DictHelper.getInstance().get("Gender");
        if (genderResult != null) {
            genderItems = genderResult.getItems();
        }

        DictionaryResult drivingTypeResult = DictHelper.getInstance().get("DrivingType");
        if (drivingTypeResult != null) {
            drivingTypeItems = drivingTypeResult.getItems();
        }

        dictListDialog = new DictListBottomDialog(mContext);

        //驾驶证照片
        driverPhotos = new ArrayList<>();
        driverPhotos.add(new FileResult());
        driverPhotoAdapter = new UploadPicAdapter(driverPhotos);
        // Three-column grid, although each list holds one item.
        rvDriver.setLayoutManager(new GridLayoutManager(this, 3));
        rvDriver.setAdapter(driverPhotoAdapter);

        driverPhotoAdapter.setOnItemClickListener(this::onDriverPhotoClick);

        qualifyPhotos = new ArrayList<>();
        qualifyPhotos.add(new FileResult());
        qualifyPhotoAdapter = new UploadPicAdapter(qualifyPhotos);
        rvWarrant.setLayoutManager(new GridLayoutManager(this, 3));
        rvWarrant.setAdapter(qualifyPhotoAdapter);
        // Clicking the qualification slot previews an uploaded certificate with request code 20,
        // whose result onActivityResult handles; otherwise it opens the picture chooser.
        qualifyPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentPhotoIndex = 1;
                if (qualifyCertPhoto != null && !TextUtils.isEmpty(qualifyCertPhoto.getUrl())) {
                    PreviewActivity.jump(mActivity, qualifyCertPhoto, 20);
                } else {
                    ChoosePictureDialogFragment.newInstance("从业资格证（选填）", ServerConfig.fileHost + ServerConfig.transportQualificationImageUrl).showDialog(DriverCertificationActivity.this, getSupportFragmentManager());
                }
            }
        });

        // User type 5 loads proofread data through CertificationDetailCallback; other users load
        // their latest driver application by user id, and network failures go to
        // handleNetworkError.
        if (5 == UserSession.getLoginInfo().getUserType()) {
            rxDisposable.add(ApiServiceHolder.getApi()
                    .getProofreadDataByCurrent()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CertificationDetailCallback(this)));
        } else {
            rxDisposable.add(ApiServiceHolder.getApi().getLatestDriverApply(UserSession.getLoginInfo().getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CertificationLatestDriverCallback(this), this::handleNetworkError));
        }

        // Only user type 5 gets the "跳过" toolbar action and the plain "提交" label; other users see
        // the certification title and the "提交认证" label.
        if (5 == UserSession.getLoginInfo().getUserType()) {
            toolbar.setRightText("跳过");
            toolbar.setTitle("驾驶员信息");
            toolbar.setRightTextVisible(true);
            tvSubmit.setText("提交");
        } else {
            toolbar.setTitle("驾驶员认证");
            toolbar.setRightTextVisible(false);
            tvSubmit.setText("提交认证");
        }

        // The right text calls loadVehicleInfo, which confirms the vehicle and then shows the
        // protocol dialog.
        toolbar.rightTextView.setOnClickListener(view -> reloadVehicleInfo(this));

    }

    /**
     * 获取车辆信息接口
     */
    public final void loadVehicleInfo() {
        // The vehicle id is read from the "userModule" MMKV store, so it must already be saved
        // there; the response is handled by showProtocolDialog, which also stops the progress bar.
        Map<String, String> params = new HashMap<>();
        params.put("vehicleId", MMKVHelper.getInstance("userModule").getString("vehicleId"));
        rxDisposable.add(ApiServiceHolder.getApi().confirmVehicleProofread(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProtocolDialog, this::handleNetworkError));
    }

    /**
     * 查询银行卡，未绑定时提示绑定银行卡
     */
    public final void checkBankCardBinding() {
        // Asks for the first page of up to 20 bank cards. Only a successful response with an empty
        // list shows the bind prompt; any other outcome, whether cards exist or the request
        // failed, posts MessageEvent(18) and closes the screen.
        ProgressDialogManager.startProgressBar(this);
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 20);
        rxDisposable.add(ApiServiceHolder.getApi().searchBankCards(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((it) -> {
                    ProgressDialogManager.stopProgressBar();
                    // The server message is shown as a toast whether or not the request succeeded.
                    ToastUtils.showShort(it.getErrorMessage());
                    if (it.codeSuccess() && ListUtil.isEmpty(it.getData().getList())) {
                        new AlertDialog.Builder(this)
                                .setTitle("银行卡绑定")
                                .setMessage("立即绑定银行卡")
                                .setPositiveButton("确定", new CertificationToBankCardListener(this))
                                .setNegativeButton("跳过", new CertificationRetryListener(this)).show();
                    }else {
                        EventBus.getDefault().post(new MessageEvent(18));
                        finish();
                    }
                }, this::handleRequestError));
    }

    /**
     * 通过驾驶证识别结果填充驾驶证信息
     */
    public final void fillIdentifyResult(DriverIdentifyResult result) {
        // A name that differs from the real name only raises a warning here; the fields are still
        // filled, and the submit check blocks the mismatch later.
        if (UserSession.getLoginInfo() != null && !result.getName().equals(UserSession.getLoginInfo().getRealname())) {
            showToast("驾驶员姓名与实名信息不一致，请重新填写");
        }
        cvName.setText(result.getName());
        cvCreditCode.setText(result.getLicenseNumber());

        // The recognition result supplies the millisecond value that becomes the tag, and the same
        // value is formatted for display.
        tvDocumentStartTime.setText(ConversionTimeUtil.dateToString(result.getStartDate()));
        tvDocumentStartTime.setTag(result.getStartDate());
        tvDocumentEndTime.setText(ConversionTimeUtil.dateToString(result.getVaildYear()));
        tvDocumentEndTime.setTag(result.getVaildYear());

        //根据result 中的性别信息与 字典 里面的性别相匹配,如果匹配到,则选中
        if (!TextUtils.isEmpty(result.getSex()) && !ListUtil.isEmpty(genderItems)) {
            for (DictionaryResult.Dictionary dictionary : genderItems) {
                if (result.getSex().equals(dictionary.getText())) {
                    cvGender.setText(result.getSex());
                    genderDictionary = dictionary;
                    break;
                }
            }
        } else {
            cvGender.setText("");
        }

        //准驾车型同上
        if (!TextUtils.isEmpty(result.getLevel()) && !ListUtil.isEmpty(drivingTypeItems)) {
            for (DictionaryResult.Dictionary dictionary : drivingTypeItems) {
                if (result.getLevel().equals(dictionary.getText())) {
                    cvDrivingModels.setText(result.getLevel());
                    drivingTypeDictionary = dictionary;
                    break;
                }
            }
        } else {
            cvDrivingModels.setText("");
        }

        //调用征信接口获取资格证信息
        ProgressDialogManager.startProgressBar(mContext);
        rxDisposable.add(ApiServiceHolder.getApi()
                .queryPersonCredit(result.getProvinceCode(), result.getLicenseNumber(), result.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((it) -> {
                    ProgressDialogManager.stopProgressBar();
                    if (it.codeSuccess() && it.getData().getBody() != null && !ListUtil.isEmpty(it.getData().getBody().getQualificationCertificateInformation())) {
                        // When several certificates come back, index 0 alone supplies the number
                        // and the validity dates.
                        PersonCreditResult.BodyBean.QualificationCertificateInformationBean qualificationCertificateInformation = it.getData().getBody().getQualificationCertificateInformation().get(0);
                        String qualificationCertificateNumber = qualificationCertificateInformation.getQualificationCertificateNumber();
                        cvQualificationNumber.setText(qualificationCertificateNumber);

                        tvQualificationStartTime.setText(ConversionTimeUtil.dateToString(qualificationCertificateInformation.getLicenseInitialCollectionDate()));
                        tvQualificationStartTime.setTag(qualificationCertificateInformation.getLicenseInitialCollectionDate());
                        tvQualificationEndTime.setText(ConversionTimeUtil.dateToString(qualificationCertificateInformation.getPeriodEndDate()));
                        tvQualificationEndTime.setTag(qualificationCertificateInformation.getPeriodEndDate());

                    }
                }, this::handleRequestError));
    }

    /**
     * 展示服务协议dialog
     */
    public void showProtocolDialog(CommonResponse<Object> result) {
        // Stops the progress bar that submit started, since this is the end of the authzDriver
        // chain.
        ProgressDialogManager.stopProgressBar();
        if (result.codeSuccess()) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.hlbase_view_protocol, null);
            TextView tvTip = view.findViewById(R.id.tvProtocol);
            // The message embeds the saved vehicle phone number in red at 14 (the true flag passes
            // that size in dp to SpanUtils) between two fixed text pieces.
            SpanUtils.with(tvTip)
                    .append("尊敬的车辆会员您好，请您牢记您的登录账号：")
                    .append(MMKVHelper.getInstance("userModule").getString("vehiclePhone"))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.red))
                    .setFontSize(14, true)
                    .append(",登录密码以短信形式发您手机上")
                    .create();
            // The dialog can't be cancelled, so the only way out is the confirm button, which runs
            // CertificationLogoutListener.
            new AlertDialog.Builder(mContext)
                    .setMessage("重要提示")
                    .setCancelable(false)
                    .setView(view)
                    .setPositiveButton("确定", new CertificationLogoutListener(this))
                    .show();
        } else {
            showToast(result.getErrorMessage());
        }
    }

    /**查询车辆会员的时候
     * 如果车辆会员的信息没有填写,就提示填写车辆信息
     */
    public void onVehicleListLoaded(CommonResponse<? extends CommonList> result) {
        // Toasts the server message whatever the outcome, and prompts to add a vehicle only when
        // the call succeeded and the list is empty.
        ProgressDialogManager.stopProgressBar();
        ToastUtils.showShort(result.getErrorMessage());
        if (result.codeSuccess() && ListUtil.isEmpty(result.getData().getList())) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("你还没有添加车辆，不添加车辆可能会影响后续流程")
                    .setPositiveButton("添加", new CertificationToCarInfoListener(this))
                    .setNegativeButton("跳过", new CertificationDismissListener(this)).show();
        }
    }

    /**
     * 驾驶证识别接口回调
     */
    public void onDriverInfoLoaded(CommonResponse<DriverIdentifyResult> result) {
        // On success, the current driverLicensePhoto is placed in slot 0, so it must already hold
        // the uploaded file when this runs.
        ProgressDialogManager.stopProgressBar();
        if (result.codeSuccess() && result.getData() != null) {
            driverPhotos.set(0, driverLicensePhoto);
            driverPhotoAdapter.notifyItemChanged(0);
            llDriver.setVisibility(View.VISIBLE);
            llQualification.setVisibility(View.GONE);
            fillIdentifyResult(result.getData());

        } else {
            // On failure, clearing driverLicensePhoto blocks submit until a new license is
            // uploaded.
            showToast(result.getErrorMessage());
            llDriver.setVisibility(View.GONE);
            llQualification.setVisibility(View.GONE);
            driverLicensePhoto = null;
        }
    }

    /**
     * The error path also puts an empty placeholder back in slot 0, so the grid again offers the
     * chooser.
     */
    public void onDriverInfoError(Throwable throwable) {
        ProgressDialogManager.stopProgressBar();
        llDriver.setVisibility(View.GONE);
        llQualification.setVisibility(View.GONE);
        driverLicensePhoto = null;
        driverPhotoAdapter.setData(0, new FileResult());
        handleNetworkError(throwable);
    }

    /**
     * 驾驶证拍照
     */
    public void onDriverPhotoClick(BaseQuickAdapter adapter, View view, int position) {
        // The preview uses request code 19, whose result can clear the license photo in
        // onActivityResult.
        currentPhotoIndex = 0;
        if (driverLicensePhoto != null && !TextUtils.isEmpty(driverLicensePhoto.getUrl())) {
            PreviewActivity.jump(mActivity, driverLicensePhoto, 19);
        } else {
            // The second argument joins ServerConfig.fileHost with the configured license image
            // path; the listener and host activity are set on the fragment before show so it can
            // call back into this screen.
            ChoosePictureDialogFragment chooseDialog = ChoosePictureDialogFragment.newInstance("驾驶证", ServerConfig.fileHost + ServerConfig.drivingLicenseImageUrl);
            chooseDialog.photoListener = new CertificationCameraPermissionListener(this);
            chooseDialog.hostActivity = this;
            chooseDialog.show(getSupportFragmentManager(), "ChoosePictureDialogFragment");

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, for example from a cancelled picker, returns before any upload or clear
        // happens.
        if (data == null) {
            return;
        }
        // For picker or camera results, only the first selected item is used. Its path is taken
        // from the compressed copy first, then the cropped copy, then the original, each only when
        // its flag is set and its path is non-empty.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectListPic.get(0);
            String path;
            if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                path = localMedia.getCompressPath();
            } else if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                path = localMedia.getCutPath();
            } else {
                path = localMedia.getPath();
            }
            // The progress bar is started here and an upload begins with a listener bound to this
            // activity.
            ProgressDialogManager.startProgressBar(mContext);
            UploadManager.startUpload(path, new CertificationUploadListener(this));
        } else if (requestCode == 0x111) {
            String contentType = data.getStringExtra("contentType");
            // This result code always uploads the same fixed file in the cache directory. Only the
            // presence of contentType decides whether an upload starts.
            String path = new File(AppPaths.cacheDir, "pic.jpg").getAbsolutePath();
            // 上传证件
            if (!TextUtils.isEmpty(contentType)) {
                ProgressDialogManager.startProgressBar(mContext);
                UploadManager.startUpload(path, new CertificationUploadListener(this));
            }

        } else if (requestCode == 19) {
            List<FileResult> photos = (List<FileResult>) data.getSerializableExtra("extra_photos");
            FileResult result = ListUtil.isEmpty(photos) ? new FileResult() : photos.get(0);
            if (TextUtils.isEmpty(result.getUrl())) {
                driverLicensePhoto = null;
                driverPhotoAdapter.setData(0, result);
            }
        } else if (requestCode == 20) {
            List<FileResult> photos = (List<FileResult>) data.getSerializableExtra("extra_photos");
            FileResult result = ListUtil.isEmpty(photos) ? new FileResult() : photos.get(0);
            if (TextUtils.isEmpty(result.getUrl())) {
                qualifyCertPhoto = null;
                qualifyPhotoAdapter.setData(0, result);
            }
        }
    }



    /**
     * The ButterKnife ids in the annotation route clicks here, and the branches below compare
     * against R.id constants to pick the action.
     */
    @OnClick({2212, 2659, 2658, 2690, 2685, 2684, 2210})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvDocumentStartTime) {
            // Picking a date stores both the formatted text and the Long millis tag that submit
            // reads.
            docStartTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvDocumentStartTime.setText(ConversionTimeUtil.dateToString(date.getTime()));
                    tvDocumentStartTime.setTag(date.getTime());
                }
            });
            docStartTimePicker.show();

        } else if (view.getId() == R.id.tvDocumentEndTime) {
            // The end picker uses a custom layout. Finish calls returnData so the selection
            // reaches onTimeSelect before the dismiss.
            docEndTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    tvDocumentEndTime.setText(ConversionTimeUtil.dateToString(date.getTime()));
                    tvDocumentEndTime.setTag(date.getTime());
                }
            }, new TimePickerBuilderHelper.onCustomLayoutClickListener() {
                @Override
                public void cancelClick(View view) {
                    docEndTimePicker.dismiss();
                }

                @Override
                public void finishClick(View view) {
                    docEndTimePicker.returnData();
                    docEndTimePicker.dismiss();
                }

                // The long-term option stores a fixed Long tag in place of a picked date, so
                // submit still finds a Long.
                @Override
                public void tvLongClick(View view) {
                    tvDocumentEndTime.setText("长期");
                    tvDocumentEndTime.setTag(253402185600000L);
                    docEndTimePicker.dismiss();
                }
            });
            docEndTimePicker.show();
        } else if (view.getId() == R.id.cvGender) {
            // The position indexes genderItems, the same list handed to the dialog, so the two
            // must not diverge between setItems and the click.
            dictListDialog.setItems(genderItems);
            dictListDialog.itemListener = (dialog, position, item) -> {
                genderDictionary = genderItems.get(position);
                cvGender.setText(genderDictionary.getText());
                dialog.dismiss();
            };
            dictListDialog.show();
        } else if (view.getId() == R.id.tvQualificationStartTime) {
            // Optional qualification dates are kept the same way as license dates, with a Long
            // millis tag.
            qualStartTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvQualificationStartTime.setText(ConversionTimeUtil.dateToString(date.getTime()));
                    tvQualificationStartTime.setTag(date.getTime());
                }
            });
            qualStartTimePicker.show();

        } else if (view.getId() == R.id.tvQualificationEndTime) {
            // Mirrors the license end picker, including finish through returnData and the
            // long-term option.
            qualEndTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    tvQualificationEndTime.setText(ConversionTimeUtil.dateToString(date.getTime()));
                    tvQualificationEndTime.setTag(date.getTime());
                }
            }, new TimePickerBuilderHelper.onCustomLayoutClickListener() {
                @Override
                public void cancelClick(View v) {
                    qualEndTimePicker.dismiss();
                }

                @Override
                public void finishClick(View v) {
                    qualEndTimePicker.returnData();
                    qualEndTimePicker.dismiss();
                }

                @Override
                public void tvLongClick(View v) {
                    tvQualificationEndTime.setText("长期");
                    tvQualificationEndTime.setTag(253402185600000L);
                    qualEndTimePicker.dismiss();
                }
            });
            qualEndTimePicker.show();

        } else if (view.getId() == R.id.cvDrivingModels) {
            // The shared dialog's items and listener are reset for driving type, and the chosen
            // entry is kept in drivingTypeDictionary.
            dictListDialog.setItems(drivingTypeItems);
            dictListDialog.itemListener = (dialog, position, item) -> {
                drivingTypeDictionary = drivingTypeItems.get(position);
                cvDrivingModels.setText(drivingTypeDictionary.getText());
                dialog.dismiss();
            };
            dictListDialog.show();
        } else if (view.getId() == R.id.tvSubmit) {
            // The checks run in order and the first failure gives the message. The real-name
            // comparison is reached only when every required field is present, and a null message
            // means the form is valid.
            String message = null;
            if (driverLicensePhoto == null) {
                message = "请上传驾驶证";
            } else if (cvName.isInputEmpty()) {
                message = "请输入名字";
            } else if (cvCreditCode.isInputEmpty()) {
                message = "请输入证号";
            } else if (cvGender.isInputEmpty()) {
                message = "请选择性别";
            } else if (cvDrivingModels.isInputEmpty()) {
                message = "请选择准驾车型";
            } else if (TextUtils.isEmpty(tvDocumentStartTime.getText().toString()) || TextUtils.isEmpty(tvDocumentEndTime.getText().toString())) {
                message = "请选择驾驶证有效期";
            } else {
                if (UserSession.getLoginInfo() != null && !cvName.getInputValue().equals(UserSession.getLoginInfo().getRealname())) {
                    message = "驾驶员姓名与实名信息不一致，请重新填写";
                }
            }

            if (TextUtils.isEmpty(message)) {
                // Required fields go in directly; dictionary selections and the optional
                // certificate pass through DriverRequest's own conversion helpers.
                DriverRequest params = new DriverRequest();
                params.setDriverEffDate((Long) tvDocumentStartTime.getTag());
                params.setDriverExpDate((Long) tvDocumentEndTime.getTag());
                params.setDriverLicenseId(driverLicensePhoto.getId());
                params.setDrivingType(params.getCommitDrivingType(drivingTypeDictionary));
                params.setGender(params.getCommmitGender(genderDictionary));
                params.setQualifyCertId(params.getCommitQualifyCertId(qualifyCertPhoto));
                // The optional qualification number and dates are sent only when present, so they
                // are omitted rather than sent empty.
                if (!TextUtils.isEmpty(cvQualificationNumber.getInputValue())) {
                    params.setQualifyCertNo(cvQualificationNumber.getInputValue());
                }
                params.setName(cvName.getInputValue());
                if (tvQualificationStartTime.getTag() != null) {
                    params.setQualifyEffDate((Long) tvQualificationStartTime.getTag());
                }
                if (tvQualificationEndTime.getTag() != null) {
                    params.setQualifyExpDate((Long) tvQualificationEndTime.getTag());
                }
                params.setDriverLicenseNo(cvCreditCode.getInputValue());

                ProgressDialogManager.startProgressBar(mContext);
                // User type 5 submits through authzDriver with the uid saved in MMKV. Success, or
                // the specific code HL0500101001, goes on to loadVehicleInfo, while other failures
                // only show a toast.
                if (5 == UserSession.getLoginInfo().getUserType()) {

                    params.setUid(MMKVHelper.getInstance("userModule").getString("uid"));
                    rxDisposable.add(ApiServiceHolder.getApi().authzDriver(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((it) -> {
                                ProgressDialogManager.stopProgressBar();
                                if (it.codeSuccess()) {
                                    showToast(it.getErrorMessage());
                                    loadVehicleInfo();
                                } else {
                                    if ("HL0500101001".equals(it.getCode())) {
                                        loadVehicleInfo();
                                    } else {
                                        showToast(it.getErrorMessage());
                                    }
                                }

                            }, this::handleRequestError));
                } else {
                    // Other users register with their own user id. The server message is always
                    // shown, and only success goes on to the bank-card check.
                    params.setUid(UserSession.getLoginInfo().getUserId());
                    rxDisposable.add(ApiServiceHolder.getApi().registerDriver(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((it) -> {
                                ProgressDialogManager.stopProgressBar();
                                showToast(it.getErrorMessage());
                                if (it.codeSuccess()) {
                                    checkBankCardBinding();
                                }
                            }, this::handleRequestError));
                }

            } else {
                showToast(message);
            }
        }
    }

    /**
     * Static wrappers take the activity as an argument and forward to its instance members.
     */
    public static void showErrorToast(DriverCertificationActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Forwards to loadVehicleInfo; the toolbar right-text click uses this.
     */
    public static void reloadVehicleInfo(DriverCertificationActivity activity) {
        activity.loadVehicleInfo();
    }

    public static void showToastMessage(DriverCertificationActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Returns the base class's mActivity reference for the given instance.
     */
    public static Activity getHostActivity(DriverCertificationActivity activity) {
        return activity.mActivity;
    }

    /**
     * 通过最新接口获取到的驾驶证信息填写到的驾驶证文本框上
     */
    public static void fillLatestDriverInfo(DriverCertificationActivity activity, LatestDriverResult result) {
        // Shows the license section and keeps the qualification section hidden, as in the
        // recognition path.
        activity.llDriver.setVisibility(View.VISIBLE);
        activity.llQualification.setVisibility(View.GONE);

        /*fill driving licence */
        if (!TextUtils.isEmpty(result.getDriverLicenseId()) && !TextUtils.isEmpty(result.getDriverLicenseUrl())) {
            activity.driverLicensePhoto = new FileResult();
            activity.driverLicensePhoto.setUrl(result.getDriverLicenseUrl());
            activity.driverLicensePhoto.setId(result.getDriverLicenseId());
            activity.driverPhotos.set(0, activity.driverLicensePhoto);
            activity.driverPhotoAdapter.notifyItemChanged(0);
        }

        /*fill qualify certification*/
        if (!TextUtils.isEmpty(result.getQualifyCertId()) && !TextUtils.isEmpty(result.getQualifyCertUrl())) {
            activity.qualifyCertPhoto = new FileResult();
            activity.qualifyCertPhoto.setUrl(result.getQualifyCertUrl());
            activity.qualifyCertPhoto.setId(result.getQualifyCertId());
            activity.qualifyPhotos.set(0, activity.qualifyCertPhoto);
            activity.qualifyPhotoAdapter.notifyItemChanged(0);
        }

        activity.cvName.setText(result.getName());
        activity.cvCreditCode.setText(result.getDriverLicenseNo());
        // A gender code above zero together with a label builds a dictionary entry from the code
        // string and that label, so submit can convert it.
        if (result.getGender() > 0 && !TextUtils.isEmpty(result.getGender_())) {
            activity.genderDictionary = new DictionaryResult.Dictionary(String.valueOf(result.getGender()), result.getGender_());
            activity.cvGender.setText(result.getGender_());
        }

        // The driving type is restored only when both the code and the label are non-empty.
        if (!TextUtils.isEmpty(result.getDrivingType()) && !TextUtils.isEmpty(result.getDrivingType_())) {
            activity.drivingTypeDictionary = new DictionaryResult.Dictionary(String.valueOf(result.getDrivingType()), result.getDrivingType_());
            activity.cvDrivingModels.setText(result.getDrivingType_());
        }

        // License dates are written without any check, so the tags take whatever values the result
        // holds.
        activity.tvDocumentStartTime.setText(ConversionTimeUtil.dateToString(result.getDriverEffDate()));
        activity.tvDocumentStartTime.setTag(result.getDriverEffDate());
        activity.tvDocumentEndTime.setText(ConversionTimeUtil.dateToString(result.getDriverExpDate()));
        activity.tvDocumentEndTime.setTag(result.getDriverExpDate());

        activity.cvQualificationNumber.setText(result.getQualifyCertNo());

        if (result.getApplyStatus() == 2) {
            activity.tvTip.setVisibility(View.VISIBLE);
            activity.tvTip.setText(result.getApplyAuditMemo());
        }

        // Each optional qualification date sits in its own try block, so a failure on the start
        // date still lets the end date be filled; only positive values are shown.
        try {
            if (result.getQualifyEffDate() > 0) {
                activity.tvQualificationStartTime.setText(ConversionTimeUtil.dateToString(result.getQualifyEffDate()));
                activity.tvQualificationStartTime.setTag(result.getQualifyEffDate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (result.getQualifyExpDate() > 0) {
                activity.tvQualificationEndTime.setText(ConversionTimeUtil.dateToString(result.getQualifyExpDate()));
                activity.tvQualificationEndTime.setTag(result.getQualifyExpDate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
