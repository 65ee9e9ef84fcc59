/*
 * Shows the receipt screen for one waybill: a driver either uploads a new receipt or changes one
 * already sent back, and other users are sent through a driver-role check. initView reads the
 * waybill and decides the mode. If waybill.isReceipt() is true, the form stays editable for a
 * first upload; otherwise the stored receipt is fetched and onReceiptLoaded fills the form and
 * disables the quantity field. Clicking a photo slot records pendingPhotoIndex and opens a picker
 * or a preview, and onActivityResult uses that index to write the result back into the right slot.
 * The upload button validates the form, checks location permission and gets a fix, then posts a
 * new receipt or a modification map, depending on whether the quantity field is still enabled.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import app.transport.api.ApiClient;
import app.trade.callback.ReceiptRoleSwitchListener;
import app.trade.callback.ReceiptDismissListener;
import app.trade.callback.ReceiptExitListener;
import app.trade.callback.ReceiptUploadListener;
import app.network.ServerConfig;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dorrotor.baselibrary.utils.EditHelper;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.util.GDLocationUtil;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.PermissionHelper;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;
import com.dorrotor.jpptbaselibrary.model.Receipt;
import com.dorrotor.jpptbaselibrary.model.Waybill;
import com.dorrotor.jpptbaselibrary.model.request.UploadReceiptRequest;
import com.dorrotor.jpptbaselibrary.ui.adapter.JpptBaseWaybillUploadAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The listeners built in this class (upload, role switch, dismiss, exit) take this activity, or a
 * holder of it, as an argument, which is why its state lives in public fields.
 */
public class JpptBaseReceiptActivity extends JpptBaseActivity {
    /**
     * ButterKnife injects these views from R2 ids, the id class usable in annotations inside a
     * library module.
     */
    @BindView(R2.id.rvScenePictures)
    public RecyclerView rvScenePictures;
    @BindView(R2.id.rvPaperWaybill)
    public RecyclerView rvPaperWaybill;
    @BindView(R2.id.cvReceiptScenePhoto)
    public View cvReceiptScenePhoto;
    @BindView(R2.id.cvReceiptPaper)
    public View cvReceiptPaper;
    /**
     * Visible only when waybill.isShowPassword() is true, set in fillWaybillInfo; the same flag
     * makes the password required at upload.
     */
    @BindView(R2.id.cvPassword)
    public CardView cvPassword;
    /**
     * The enabled state of this field doubles as the mode flag: enabled means a first upload,
     * disabled (set only in onReceiptLoaded) means modifying a loaded receipt.
     */
    @BindView(R2.id.etQuantity)
    public EditText etQuantity;
    /**
     * initView makes this visible for a first upload; onReceiptLoaded shows it as the modify
     * button or hides it.
     */
    @BindView(R2.id.btUpload)
    public Button btUpload;
    @BindView(R2.id.etReceivePassword)
    public EditText etReceivePassword;
    @BindView(R2.id.tvName)
    public TextView tvName;
    @BindView(R2.id.tvUnit)
    public TextView tvUnit;
    @BindView(R2.id.tvCargoName)
    public TextView tvCargoName;
    //现场照片
    public JpptBaseWaybillUploadAdapter scenePhotoAdapter;
    //运单
    public JpptBaseWaybillUploadAdapter paperWaybillAdapter;
    /**
     * Created on first use by showScenePicker or showPaperPicker and reused after that.
     */
    public ChoosePictureDialogFragment scenePhotoDialog;
    public ChoosePictureDialogFragment paperPhotoDialog;
    //编辑的拍照的类型
    public int pendingPhotoIndex = -1;
    /**
     * Stays true when UserSession has no current role, so in that case the user is treated as a
     * driver.
     */
    public boolean isDriver = true;
    /**
     * Assigned only in onReceiptLoaded; the modify path reads its id, and that path is reached
     * only after onReceiptLoaded has disabled etQuantity.
     */
    public Receipt receipt;
    /**
     * Message text of the confirm dialog that offers to switch to the driver role in
     * checkDriverRole.
     */
    public String notDriverMessage = "您当前不是驾驶员身份，请切换至驾驶员身份";
    public Waybill waybill;
    //是否允许选择照片，在查询的时候不允许选择
    public boolean canPickPhoto = true;
    //纸质合同是否可编辑
    public boolean paperEditable = true;

    /**
     * Puts the waybill under the "data" key, which initView reads back with getSerializableExtra,
     * so Waybill must travel as a Serializable extra.
     */
    public static void startReceiptActivity(Context context, Waybill waybill) {
        Intent intent = new Intent(context, JpptBaseReceiptActivity.class);
        intent.putExtra("data", waybill);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_receipt;
    }

    @Override
    public void initView() {
        // Must use the same "data" key as startReceiptActivity.
        waybill = (Waybill) getIntent().getSerializableExtra("data");
        //尝试检查用户角色
        if (UserSession.getCurrentRole() != null) {
            // The role is read twice, and requireNonNull only guards the second read. When the
            // package name is "com.dorrotor.jppt.ship", every user counts as a driver, whatever
            // their role code.
            isDriver = Objects.requireNonNull(UserSession.getCurrentRole()).getCode() == 2 || "com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName());
        }
        // Each grid starts with three empty FileResult slots. A slot counts as filled once its URL
        // is non-empty. The count of three matches the grid span, the click switches and the i < 3
        // loops in onReceiptLoaded.
        ArrayList<FileResult> scenePics = new ArrayList<>();
        ArrayList<FileResult> waybillPics = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            scenePics.add(new FileResult());
        }
        for (int i = 0; i < 3; i++) {
            waybillPics.add(new FileResult());
        }
        rvScenePictures.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The second argument is true only when the waybill accepts a receipt and the user counts
        // as a driver; both adapters get the same value.
        scenePhotoAdapter = new JpptBaseWaybillUploadAdapter(scenePics, waybill.isReceipt() && isDriver);
        scenePhotoAdapter.bindToRecyclerView(rvScenePictures);
        rvPaperWaybill.setLayoutManager(new GridLayoutManager(mContext, 3));
        paperWaybillAdapter = new JpptBaseWaybillUploadAdapter(waybillPics, waybill.isReceipt() && isDriver);
        paperWaybillAdapter.bindToRecyclerView(rvPaperWaybill);

        // Scene slots at positions 0, 1 and 2 map to pendingPhotoIndex 1, 2 and 3, and
        // onActivityResult subtracts 1 to get the slot back. For example, position 2 stores 3, and
        // a preview result is then written with setData(2, ...).
        scenePhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    pendingPhotoIndex = 1;
                    break;
                case 1:
                    pendingPhotoIndex = 2;
                    break;
                case 2:
                    pendingPhotoIndex = 3;
                    break;
            }
            // A filled slot always opens the preview. An empty slot opens the picker only while
            // canPickPhoto is true; the receipt branch below clears it, and so does
            // onReceiptLoaded.
            if (!TextUtils.isEmpty(scenePhotoAdapter.getData().get(position).getUrl())) {
                // 已有图片时预览
                previewFile(scenePhotoAdapter.getItem(position));
            } else if (canPickPhoto) {
                        /*
                         如果为驾驶员角色，点击可以进入选择照片目录，
                         否则先检查用户是否有驾驶员身份
                         */
                if (isDriver) {
                    if (TextUtils.isEmpty(scenePhotoAdapter.getData().get(position).getUrl())) {
                        showScenePicker();
                    }
                } else {
                    // A non-driver tapping an empty slot gets the role check instead of the
                    // picker.
                    checkDriverRole();
                }
            }
        });
        // Paper slots map positions 0, 1 and 2 to pendingPhotoIndex 4, 5 and 6, which
        // onActivityResult turns back into slots by subtracting 4. Unlike scene slots, these
        // clicks are not gated by canPickPhoto or isDriver.
        paperWaybillAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    pendingPhotoIndex = 4;
                    break;
                case 1:
                    pendingPhotoIndex = 5;
                    break;
                case 2:
                    pendingPhotoIndex = 6;
                    break;
            }

            if (!TextUtils.isEmpty(paperWaybillAdapter.getData().get(position).getUrl())) {
                // 如果url不为空，则直接预览
                previewFile(paperWaybillAdapter.getItem(position));
            } else if (TextUtils.isEmpty(paperWaybillAdapter.getData().get(position).getUrl())) {
                // An empty paper slot always opens the paper picker.
                showPaperPicker();
            } else {
                previewFile(paperWaybillAdapter.getItem(position));
            }
        });

        // 可上传收货单时直接填写，否则加载已回传的收货单
        if (waybill.isReceipt()) {
            // Drivers and non-drivers get the same enabled form; non-drivers also start
            // checkDriverRole at once, and its dialogs decide whether they may continue.
            if (isDriver) {
                //当前用户为驾驶员时允许编辑
                btUpload.setVisibility(View.VISIBLE);
                btUpload.setText(getString(R.string.upload));
                etQuantity.setEnabled(true);
            } else {
                btUpload.setVisibility(View.VISIBLE);
                btUpload.setText(getString(R.string.upload));
                etQuantity.setEnabled(true);
                //检查驾驶员身份
                checkDriverRole();
            }
            paperEditable = true;
            fillWaybillInfo(waybill);
            // The scene photo card is hidden in both branches, so only the paper grid and the
            // fields are shown.
            cvReceiptScenePhoto.setVisibility(View.GONE);
            // 拍照按钮不能点击
            canPickPhoto = false;
        } else {
            // Pre-fills the fields from the waybill before the stored receipt arrives;
            // onReceiptLoaded then overwrites the quantity.
            fillWaybillInfo(waybill);
            String waybillId = waybill.getId();
            // The progress bar started here is stopped by onReceiptLoaded or by the error handler
            // below.
            ProgressDialogManager.startProgressBar(mContext);
            rxDisposable.add(ApiClient.getApi().getReceiptByWaybill(waybillId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onReceiptLoaded, throwable -> {
                        ProgressDialogManager.stopProgressBar();
                        showToast(throwable.getMessage());
                    }));
            cvReceiptScenePhoto.setVisibility(View.GONE);
        }
        if (waybill != null) {
            // A charging basis of "1" hides the paper card, and the same value skips the paper
            // requirement in validation and leaves the paper ids out of the upload request.
            cvReceiptPaper.setVisibility("1".equals(waybill.getChargingBasis()) ? View.GONE : View.VISIBLE);
            tvName.setText(waybill.getCarrierNo());
        }
    }


    /**
     * Joins the ids of filled paper slots with commas and drops the trailing comma. For example,
     * ids 11, empty and 13 give "11,13," and then "11,13". Callers reach this only after checking
     * that at least one paper slot is filled.
     */
    public final String getPaperFileIds() {
        StringBuilder builder = new StringBuilder();
        for (FileResult fileResult : paperWaybillAdapter.getData()) {
            if (!TextUtils.isEmpty(fileResult.getUrl())) {
                builder.append(fileResult.getId()).append(",");
            }
        }
        return builder.deleteCharAt(builder.length() - 1).toString();
    }

    public final void previewFile(FileResult fileResult) {
        // Request code 530 brings the preview result back to the matching case in
        // onActivityResult, which relies on the pendingPhotoIndex set by the click that opened the
        // preview.
        PreviewActivity.jump(mActivity, fileResult, 530);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and previews return another result code and leave every slot
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA: {
                    // Only the first selected item is used. Its path is taken from the compressed
                    // file first, then the cropped file, then the original.
                    LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                    String path;
                    if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                        path = localMedia.getCompressPath();
                    } else if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                        path = localMedia.getCutPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    // The progress bar started here is not stopped in this method; the upload runs
                    // with a ReceiptUploadListener that holds this activity.
                    ProgressDialogManager.startProgressBar(mContext);
                    UploadManager.startUpload(path, new ReceiptUploadListener(this));
                    break;
                }
                case 530:
                    // A preview returning an empty list puts a fresh FileResult into the slot, the
                    // same empty state the slots start with, so the slot reads as unfilled again.
                    List<FileResult> results = (List<FileResult>) data.getSerializableExtra("extra_photos");

                    FileResult fileResult;
                    if (ListUtil.isEmpty(results)) {
                        fileResult = new FileResult();
                    } else {
                        fileResult = results.get(0);
                    }
                    // The initial value -1 matches no case, so a result that arrives before any
                    // slot was clicked changes nothing.
                    switch (pendingPhotoIndex) {
                        case 1:
                        case 2:
                        case 3:
                            scenePhotoAdapter.setData(pendingPhotoIndex - 1, fileResult);
                            break;
                        case 4:
                        case 5:
                        case 6:
                            paperWaybillAdapter.setData(pendingPhotoIndex - 4, fileResult);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * The annotation needs R2 ids, while the runtime comparison below uses R ids for the same
     * views.
     */
    @OnClick({R2.id.tvReviewContract, R2.id.btUpload})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvReviewContract) {
            // Opening the contract needs a carrier contract id; requireNonNull throws if the
            // waybill has none.
            JpptBaseTransportContractActivity.start(mContext, Objects.requireNonNull(waybill.getCarrierContractId()));
        } else if (id == R.id.btUpload) {
            // Validation checks quantity, then paper photos (unless the charging basis is "1"),
            // then the password when it is shown, and reports only the first failure as a toast.
            String error = null;
            //先检验数据：收货量、纸质运单、收货密码
            if (TextUtils.isEmpty(etQuantity.getText())) {
                error = "请输入收货量";
            } else {
                boolean notUploadPaper = true;
                for (FileResult fileResult : paperWaybillAdapter.getData()) {
                    if (!TextUtils.isEmpty(fileResult.getUrl())) {
                        notUploadPaper = false;
                    }
                }
                if (notUploadPaper && !"1".equals(waybill.getChargingBasis())) {
                    error = "请上传纸质运单";
                } else {
                    //运单中展示了密码但是没有输入密码的时候弹窗提示密码未输入
                    if (waybill.isShowPassword() && TextUtils.isEmpty(etReceivePassword.getText())) {
                        error = "请输入收货密码";
                    }
                }
            }
            if (TextUtils.isEmpty(error)) {
                //当前用户不是驾驶员时拦截提交，检查驾驶员身份
                if (!isDriver) {
                    checkDriverRole();
                } else {
                    //信息填写完整，用户为驾驶员时先检测是否有定位权限
                    String[] locationPermissions = new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    };
                    // onPass continues to location, onRefuse only explains, and onAlwaysRefuse
                    // offers the app settings. Tapping upload again repeats the request for any of
                    // them.
                    PermissionHelper.getInstance().checkPermission(mContext, new PermissionHelper.OnPermissionListener() {
                        @Override
                        public void onPass() {
                            //有权限，开始定位
                            ProgressDialogManager.startProgressBar(mContext);
                            GDLocationUtil.newInstance().getLocation(new GDLocationUtil.OnLocationChangedListener() {
                                @Override
                                public void onSuccess(double lat, double lng, AMapLocation newLocation) {
                                    Consumer<BaseResponse> onSuccess;
                                    // An enabled quantity field means no receipt was loaded, so
                                    // this is a first upload; after onReceiptLoaded it is disabled
                                    // and the modify branch runs.
                                    if (etQuantity.isEnabled()) {
                                        //首次上传收货单
                                        onSuccess = response -> onReceiptReturned(response);
                                        UploadReceiptRequest uploadReceiptRequest = new UploadReceiptRequest();
                                        // When the password card is hidden, the request carries
                                        // the fixed string "000000" instead of the field text.
                                        uploadReceiptRequest.setReceivingPassword(waybill.isShowPassword() ? etReceivePassword.getText().toString() : "000000");
                                        uploadReceiptRequest.setDeviceType(DeviceUtils.getModel());
                                        uploadReceiptRequest.setReceiptId(waybill.getReceiptId());
                                        uploadReceiptRequest.setUnloadLatitude(lat);
                                        uploadReceiptRequest.setUnloadLongitude(lng);
                                        // Validation has already rejected an empty field, and the
                                        // decimal input filter limits what can be typed, before
                                        // this parse.
                                        uploadReceiptRequest.setVolume(Double.parseDouble(etQuantity.getText().toString()));
                                        uploadReceiptRequest.setWaybill(waybill.getId());
                                        //计费依据不为 1 时需要纸质运单
                                        if (!"1".equals(waybill.getChargingBasis())) {
                                            // Paper file ids are sent only when the charging basis
                                            // requires paper, matching the validation above.
                                            uploadReceiptRequest.setWaybillFileId(getPaperFileIds());
                                        }
                                        // On success onReceiptReturned stops the progress bar and
                                        // finishes; on error the toast shows the throwable
                                        // message.
                                        rxDisposable.add(ApiClient.getApi().postBackReceipt(uploadReceiptRequest)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(onSuccess, throwable -> {
                                                    ProgressDialogManager.stopProgressBar();
                                                    showToast(throwable.getMessage());
                                                }));
                                    } else {
                                        //修改已回传的收货单
                                        onSuccess = response -> onReceiptModified(response);
                                        // The modification sends the fix as photoUploadLat and
                                        // photoUploadLng together with the waybill id and the
                                        // loaded receipt's id; it does not send quantity or
                                        // password.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("photoUploadLat", lat);
                                        map.put("photoUploadLng", lng);
                                        map.put("waybillId", waybill.getId());
                                        map.put("id", receipt.getId());

                                        // The paper ids go into the map only when at least one
                                        // paper slot is filled, so getPaperFileIds always has a
                                        // trailing comma to remove here.
                                        boolean notUploadPaper = true;
                                        for (FileResult fileResult : paperWaybillAdapter.getData()) {
                                            if (!TextUtils.isEmpty(fileResult.getUrl())) {
                                                notUploadPaper = false;
                                            }
                                        }
                                        if (!notUploadPaper) {
                                            map.put("waybillFileId", getPaperFileIds());
                                        }
                                        rxDisposable.add(ApiClient.getApi().modifyReceipt(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(onSuccess, throwable -> {
                                                    ProgressDialogManager.stopProgressBar();
                                                    showToast(throwable.getMessage());
                                                }));
                                    }
                                }

                                @Override
                                public void onFail() {
                                    //定位失败
                                    ProgressDialogManager.stopProgressBar();
                                    // If both GPS and network providers are on, only a toast is
                                    // shown; otherwise a dialog explains the need and opens the
                                    // system location settings.
                                    if (GDLocationUtil.isGpsProvider() && GDLocationUtil.isNetWorkProvider()) {
                                        showToast("定位失败");
                                    } else {
                                        UserSession.showMessageDialog(mContext, "定位失败", "我们需要定位服务才能上传你的收发货单", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                GDLocationUtil.toSystemLocationSetting(mActivity);
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        @Override
                        public void onRefuse() {
                            // Just dismisses; the permission is asked again on the next upload
                            // tap.
                            new AlertDialog.Builder(mContext)
                                    .setMessage("本应用需要定位权限才能使用")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        }

                        @Override
                        public void onAlwaysRefuse() {
                            // Sends the user to the location settings through GDLocationUtil
                            // before dismissing, since the system no longer prompts.
                            new AlertDialog.Builder(mContext)
                                    .setMessage("本应用需要定位权限才能使用,请手动打开权限")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            GDLocationUtil.toLocationSetting(mActivity);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        }
                    }, locationPermissions);
                }
            } else {
                showToast(error);
            }
        }
    }

    /**
     * A null waybill leaves every field untouched. Volume unit "00" gets DecimalInputFilter(6) and
     * pre-fills the quantity only when isReceiptWeightShow() is true; any other unit gets
     * DecimalInputFilter(4) and always pre-fills it.
     */
    public final void fillWaybillInfo(Waybill waybill) {
        if (waybill == null) {
            return;
        }
        tvUnit.setText(waybill.getVolumeUnit_());
        tvCargoName.setText(waybill.getCargoName());
        cvPassword.setVisibility(waybill.isShowPassword() ? View.VISIBLE : View.GONE);
        if (waybill.getVolumeUnit().equals("00")) {
            etQuantity.setFilters(new InputFilter[]{new EditHelper.DecimalInputFilter(6)});
            //需要展示收货量时预填收货量
            if (waybill.isReceiptWeightShow()) etQuantity.setText(NumberUtil.formatInteger(waybill.getReceiptVolume()));
        } else {
            etQuantity.setFilters(new InputFilter[]{new EditHelper.DecimalInputFilter(4)});
            etQuantity.setText(NumberUtil.formatInteger(waybill.getReceiptVolume()));
        }
    }

    /**
     * Stops the progress bar from initView before anything else. A failed response only shows its
     * error, and a successful response with null data changes nothing, so the form stays in
     * first-upload mode.
     */
    public void onReceiptLoaded(CommonResponse response) {
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            //成功获取到收货单,绑定数据
            Receipt receiptLoaded = (Receipt) response.getData();
            if (receiptLoaded != null) {
                receipt = receiptLoaded;
                // Disabling the field switches the upload button into modify mode, as checked in
                // onViewClicked.
                etQuantity.setEnabled(false);
                etQuantity.setText(NumberUtil.formatInteger(receiptLoaded.getrFreightVolume()));
                // URLs pair with the comma-split ids by index, and only the first three fill
                // slots. For example, ids "7,8" with two URLs fill slots 0 and 1. If there are
                // fewer ids than URLs, the indexing throws, the catch shows a toast, and the code
                // after the try still runs.
                try {
                    if (!TextUtils.isEmpty(receiptLoaded.getPhotoFileId())) {
                        String[] photoFileId = receiptLoaded.getPhotoFileId().split(",");
                        for (int i = 0; i < receiptLoaded.getPhotoFileUrl().size(); i++) {
                            if (i < 3) {
                                Objects.requireNonNull(scenePhotoAdapter.getItem(i)).setUrl(receiptLoaded.getPhotoFileUrl().get(i));
                                Objects.requireNonNull(scenePhotoAdapter.getItem(i)).setId(photoFileId[i]);
                            }
                        }
                        scenePhotoAdapter.notifyDataSetChanged();
                    }
                    if (!TextUtils.isEmpty(receiptLoaded.getWaybillFileId())) {
                        String[] waybillFileId = receiptLoaded.getWaybillFileId().split(",");
                        for (int i = 0; i < receiptLoaded.getWaybillFileUrl().size(); i++) {
                            if (i < 3) {
                                Objects.requireNonNull(paperWaybillAdapter.getItem(i)).setUrl(receiptLoaded.getWaybillFileUrl().get(i));
                                Objects.requireNonNull(paperWaybillAdapter.getItem(i)).setId(waybillFileId[i]);
                            }
                        }
                        paperWaybillAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    showToast("加载历史数据出错");
                }
                // After a load the photo picker stays closed; the button reappears as the modify
                // button only when the server marks the paper editable and the user counts as a
                // driver.
                paperEditable = receiptLoaded.isPaperEditable();
                //收到收货单之后不再允许选择照片
                canPickPhoto = false;
                if (paperEditable && isDriver) {
                    //当允许编辑纸质收货单且为驾驶员身份时
                    btUpload.setVisibility(View.VISIBLE);
                    btUpload.setText("修改");
                } else {
                    btUpload.setVisibility(View.GONE);
                }
            }
        } else {
            //请求失败
            showToast(response.getErrorMessage());
        }
    }

    /**
     * Handles the modify response: success shows a toast and closes the screen, failure keeps the
     * form open with the error message.
     */
    public void onReceiptModified(BaseResponse response) {
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            showToast("收货单修改成功");
            finish();
        } else {
            showToast(response.getErrorMessage());
        }
    }

    /**
     * On success, posts MessageEvent(20) on the default EventBus before finishing, so subscribers
     * elsewhere hear of the returned receipt; failure keeps the screen open.
     */
    public void onReceiptReturned(BaseResponse response) {
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            showToast("收货单回传成功");
            EventBus.getDefault().post(new MessageEvent(20));
            finish();
        } else {
            showToast(response.getErrorMessage());
        }
    }

    /**
     * Fetches the member's roles and saves them to UserSession. If an authorised driver role
     * exists, it asks to switch; if not, it shows an exit dialog. An empty role list, a failed
     * response or a network error shows a toast and closes the screen.
     */
    public final void checkDriverRole() {
        ProgressDialogManager.startProgressBar(mContext);
        rxDisposable.add(ApiClient.getApi().getMember(UserSession.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RoleSwitchHolder() {
                    @Override
                    public void accept(CommonResponse response) {
                        ProgressDialogManager.stopProgressBar();
                        if (response.codeSuccess()) {
                            //步骤1 获取数据中用户的所有角色
                            if (response.getData() != null && ((RolesAndInfoResult) response.getData()).getUserRoles() != null && !ListUtil.isEmpty(((RolesAndInfoResult) response.getData()).getUserRoles())) {
                                UserSession.saveUserRoles(((RolesAndInfoResult) response.getData()).getUserRoles());
                                //步骤2 检测角色中是否有驾驶员身份
                                if (hasDriverRole(response)) {
                                    //步骤3 如果有,弹窗询问是否切换
                                    UserSession.showConfirmDialog(mContext, "提示", notDriverMessage, new ReceiptRoleSwitchListener(this, response), new ReceiptDismissListener(this), "切换", "取消");
                                } else {
                                    //步骤4 如果没有,弹窗提示前往个人中心添加
                                    UserSession.showMessageDialog(mContext, "提示", "您当前没有驾驶员身份，请在个人中心添加", new ReceiptExitListener(this));
                                }
                            } else {
                                showToast(response.getErrorMessage());
                                finish();
                            }
                        } else {
                            ProgressDialogManager.stopProgressBar();
                            showToast(response.getErrorMessage());
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ProgressDialogManager.stopProgressBar();
                        showToast(throwable.getMessage());
                        finish();
                    }
                }));
    }

    /**
     * Returns true on the first role whose code is 2 (the code the isDriver check in initView also
     * tests) and whose isIsAuth() is true; a role with code 2 that is not authorised does not
     * count.
     */
    public boolean hasDriverRole(CommonResponse response) {
        boolean hasDriver = false;
        for (int i = 0; i < ((RolesAndInfoResult) response.getData()).getUserRoles().size(); i++) {
            if (((RolesAndInfoResult) response.getData()).getUserRoles().get(i).getCode() == 2 && ((RolesAndInfoResult) response.getData()).getUserRoles().get(i).isIsAuth()) {
                hasDriver = true;
                break;
            }
        }
        return hasDriver;
    }

    /**
     * Lets the anonymous role-response consumer pass itself to listeners while still exposing the
     * enclosing activity through the activity field.
     */
    public abstract class RoleSwitchHolder implements Consumer<CommonResponse> {
        public final JpptBaseReceiptActivity activity = JpptBaseReceiptActivity.this;
    }

    /**
     * Both static helpers forward msg to the given activity's showToast.
     */
    public static void showToastMessage(JpptBaseReceiptActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showActivityToast(JpptBaseReceiptActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * The dialog is built once, with a URL made from ServerConfig.host plus a path, and reused on
     * later taps.
     */
    public final void showPaperPicker() {
        if (paperPhotoDialog == null) {
            paperPhotoDialog = ChoosePictureDialogFragment.newInstance("选择", ServerConfig.host + ServerConfig.proofOfResidenceImageUrl);
        }
        paperPhotoDialog.showDialog(mActivity, getSupportFragmentManager());
    }

    /**
     * The scene dialog sets showPhotoOption to false before its first show; later taps reuse the
     * same instance with that setting.
     */
    public final void showScenePicker() {
        if (scenePhotoDialog == null) {
            ChoosePictureDialogFragment fragment = ChoosePictureDialogFragment.newInstance("选择", ServerConfig.host + ServerConfig.idPhotoImageUrl);
            fragment.showPhotoOption = false;
            scenePhotoDialog = fragment;
        }
        scenePhotoDialog.showDialog(mActivity, getSupportFragmentManager());
    }

}
