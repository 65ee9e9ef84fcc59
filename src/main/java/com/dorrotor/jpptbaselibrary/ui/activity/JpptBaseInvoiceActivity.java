/*
 * Drives the screen where a waybill's shipment invoice is entered, reviewed or changed: a
 * quantity, an optional password, and up to three photos in each of two grids. initView reads the
 * Waybill from the intent and decides whether the user counts as a driver. It then either prepares
 * a new upload (waybill.isInvoice()) or loads the saved invoice from the server to allow a
 * modification. A grid tap records a slot in pendingPhotoIndex, which onActivityResult later uses
 * to put a picked or previewed file back in the right place. The upload button validates the
 * fields, checks the role and location permission, takes a location fix, and then calls either
 * postBackInvoice or modifyInvoice.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import app.network.ServerConfig;
import app.transport.api.ApiClient;
import app.trade.callback.InvoiceRoleSwitchListener;
import app.trade.callback.InvoiceDismissListener;
import app.trade.callback.InvoiceExitListener;
import app.trade.callback.InvoiceUploadListener;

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
import com.dorrotor.jpptbaselibrary.model.Invoice;
import com.dorrotor.jpptbaselibrary.model.Waybill;
import com.dorrotor.jpptbaselibrary.model.request.UploadInvoiceRequest;
import com.dorrotor.jpptbaselibrary.ui.adapter.JpptBaseWaybillUploadAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 提交发货单界面
 */
public class JpptBaseInvoiceActivity extends JpptBaseActivity {

    @BindView(R2.id.cvPassword)
    public View cvPassword;
    @BindView(R2.id.tvName)
    public TextView tvName;
    @BindView(R2.id.tvCargoName)
    public TextView tvCargoName;
    @BindView(R2.id.tvUnit)
    public TextView tvUnit;
    @BindView(R2.id.etQuantity)
    public EditText etQuantity;
    @BindView(R2.id.etPostPassword)
    public EditText etPostPassword;
    @BindView(R2.id.rvScenePictures)
    public RecyclerView rvScenePictures;
    @BindView(R2.id.rvPaperWaybill)
    public RecyclerView rvPaperWaybill;
    @BindView(R2.id.btUpload)
    public Button btUpload;
    @BindView(R2.id.cvInvoiceScenePhoto)
    public View cvInvoiceScenePhoto;
    @BindView(R2.id.cvReceiptPaper)
    public View cvReceiptPaper;

    /**
     * Each adapter holds exactly three FileResult slots, created in initView. Throughout this
     * class a slot counts as filled when its URL is non-empty.
     */
    public JpptBaseWaybillUploadAdapter scenePhotoAdapter;
    public JpptBaseWaybillUploadAdapter paperWaybillAdapter;
    /**
     * Stays -1 until a grid is tapped; after that it is 1–3 for scene slots and 4–6 for paper
     * slots, so one int covers both grids. For example, tapping paper position 1 stores 5, and
     * onActivityResult subtracts 4 to reach adapter slot 1.
     */
    public int pendingPhotoIndex = -1;
    /**
     * Both dialogs are created lazily on first use and reused on later taps.
     */
    public ChoosePictureDialogFragment scenePhotoDialog;
    public ChoosePictureDialogFragment paperWaybillDialog;

    /**
     * Read from the "data" extra in initView and used by every later step for its ids, charging
     * basis, units and password flag.
     */
    public Waybill waybill;
    /**
     * Set only when onInvoiceLoaded receives data; the modify branch of the upload reads its id.
     */
    public Invoice invoice;
    /**
     * Starts true; the invoice branch of initView and onInvoiceLoaded both set it to false. Only
     * the scene-photo click handler reads it.
     */
    public boolean scenePhotoEditable = true;
    public boolean paperEditable = true;
    /**
     * Defaults to true, so the screen behaves as a driver's when UserSession has no current role.
     */
    public boolean isDriverRole = true;

    public String switchRoleMessage = "您当前不是驾驶员身份，请切换至驾驶员身份";

    /**
     * The Waybill travels under the key "data", which initView reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, Waybill waybill) {
        Intent intent = new Intent(context, JpptBaseInvoiceActivity.class);
        intent.putExtra("data", waybill);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_invoice;
    }

    @Override
    public void initView() {
        waybill = (Waybill) getIntent().getSerializableExtra("data");
        if (UserSession.getCurrentRole() != null) {
            // True when the current role's code is 2, or whatever the role when the running app's
            // package name equals the fixed package string.
            isDriverRole = UserSession.getCurrentRole().getCode() == 2 || "com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName());
        }
        // Three empty placeholders per grid give fixed slots. With three grid columns, each grid
        // shows a single row.
        List<FileResult> sceneEntities = new ArrayList<>();
        List<FileResult> paperEntities = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            sceneEntities.add(new FileResult());
        }
        for (int i = 0; i < 3; i++) {
            paperEntities.add(new FileResult());
        }
        rvScenePictures.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Both adapters get the same flag, which is true only for a new invoice opened by a
        // driver.
        scenePhotoAdapter = new JpptBaseWaybillUploadAdapter(sceneEntities, waybill.isInvoice() && isDriverRole);
        scenePhotoAdapter.bindToRecyclerView(rvScenePictures);
        rvPaperWaybill.setLayoutManager(new GridLayoutManager(mContext, 3));
        paperWaybillAdapter = new JpptBaseWaybillUploadAdapter(paperEntities, waybill.isInvoice() && isDriverRole);
        paperWaybillAdapter.bindToRecyclerView(rvPaperWaybill);

        //发货照片
        scenePhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions 0–2 map to indexes 1–3, so onActivityResult can tell a scene slot from a
            // paper slot.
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
            // A filled slot always opens the preview, even when editing is off. An empty slot
            // opens the picker only when scene edits are allowed and the user is a driver;
            // otherwise it starts the role check.
            if (!TextUtils.isEmpty(scenePhotoAdapter.getItem(position).getUrl())) {
                previewFile(scenePhotoAdapter.getItem(position));
            } else if (scenePhotoEditable) {
                if (isDriverRole) {
                    if (TextUtils.isEmpty(scenePhotoAdapter.getItem(position).getUrl())) {
                        chooseScenePhoto();
                    }
                } else {
                    checkDriverRole();
                }
            }
        });

        //纸质运单
        paperWaybillAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions 0–2 map to 4–6. Unlike the scene grid, this handler does not consult
            // paperEditable or the role: an empty slot always opens the picker.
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
            if (TextUtils.isEmpty(paperWaybillAdapter.getItem(position).getUrl())) {
                chooseWaybillPhoto();
            } else {
                previewFile(paperWaybillAdapter.getItem(position));
            }
        });

        // New-invoice branch. Both role cases show the upload button and enable the quantity
        // field, but a non-driver also starts the role check right away.
        if (waybill.isInvoice()) {
            if (isDriverRole) {
                btUpload.setVisibility(View.VISIBLE);
                btUpload.setText(getString(R.string.upload));
                etQuantity.setEnabled(true);
            } else {
                btUpload.setVisibility(View.VISIBLE);
                btUpload.setText(getString(R.string.upload));
                etQuantity.setEnabled(true);
                checkDriverRole();
            }
            paperEditable = true;
            bindWaybill(waybill);
            // The scene-photo card is hidden in both branches.
            cvInvoiceScenePhoto.setVisibility(View.GONE);
            scenePhotoEditable = false;
        } else {
            // Existing-invoice branch: the waybill fields are bound first, so the loaded invoice
            // quantity overwrites the prefilled one. The progress bar is stopped in
            // onInvoiceLoaded or in the error handler.
            bindWaybill(waybill);
            String waybillId = waybill.getId();
            ProgressDialogManager.startProgressBar(mContext);
            rxDisposable.add(
                    ApiClient.getApi().getInvoiceByWaybill(waybillId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onInvoiceLoaded, error -> {
                                ProgressDialogManager.stopProgressBar();
                                showToast(error.getMessage());
                            })
            );
            cvInvoiceScenePhoto.setVisibility(View.GONE);
        }
        if (waybill != null) {
            // Hidden when the charging basis is "2". That is the same value for which the upload
            // validation skips the paper-photo requirement.
            cvReceiptPaper.setVisibility("2".equals(waybill.getChargingBasis()) ? View.GONE : View.VISIBLE);
            tvName.setText(waybill.getCarrierNo());
        }
    }

    /**
     * Joins the ids of the filled paper slots with commas and then drops the trailing comma. For
     * example, slots with ids a, empty, c give "a,c," and then "a,c". At least one slot must be
     * filled, because deleteCharAt(-1) on an empty builder throws.
     */
    public final String collectWaybillFileIds() {
        StringBuilder filesId = new StringBuilder();
        for (FileResult data : paperWaybillAdapter.getData()) {
            if (!TextUtils.isEmpty(data.getUrl())) {
                filesId.append(data.getId()).append(",");
            }
        }
        return filesId.deleteCharAt(filesId.length() - 1).toString();
    }

    public final void previewFile(FileResult item) {
        // The preview is opened with request code 530, and its result comes back through
        // onActivityResult.
        PreviewActivity.jump(mActivity, item, 530);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker or preview changes nothing, and
        // pendingPhotoIndex keeps its value.
        if (resultCode == RESULT_OK) {
            // Picture-selector results (gallery or camera); only the first selected item is uploaded.
            // 530 is the request code previewFile passes to PreviewActivity.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                String path;
                // 是否开启了压缩
                if (localMedia.isCut() && localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getPath();
                }

                // The progress bar is started here; which slot the uploaded file lands in is left
                // to InvoiceUploadListener, which receives this activity.
                ProgressDialogManager.startProgressBar(mContext);
                UploadManager.startUpload(path, new InvoiceUploadListener(this));
            } else if (requestCode == 530) {
                List<FileResult> fileResults = (List<FileResult>) data.getSerializableExtra("extra_photos");
                FileResult localMedia;
                // When the preview returns no photos, a fresh FileResult goes into the slot, the
                // same state the initView placeholders start in.
                if (ListUtil.isEmpty(fileResults)) {
                    localMedia = new FileResult();
                } else {
                    localMedia = fileResults.get(0);
                }
                // With the initial value -1, no case matches and neither grid changes.
                switch (pendingPhotoIndex) {
                    case 1:
                    case 2:
                    case 3:
                        scenePhotoAdapter.setData(pendingPhotoIndex - 1, localMedia);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        paperWaybillAdapter.setData(pendingPhotoIndex - 4, localMedia);
                        break;
                }
            }
        }
    }

    @OnClick({R2.id.tvReviewContract, R2.id.btUpload})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tvReviewContract) {
            // requireNonNull throws a NullPointerException here if the waybill has no contract id.
            JpptBaseTransportContractActivity.start(mContext, Objects.requireNonNull(waybill.getCarrierContractId()));

        } else if (viewId == R.id.btUpload) {

            // Only one message is kept, checked in this order: quantity first, then paper photos
            // (unless the basis is "2"), then the password when its card is shown.
            String errorMessage = null;
            if (TextUtils.isEmpty(etQuantity.getText())) {
                errorMessage = "请输入发货量";
            } else {
                //检测回执纸质运单
                boolean isEmpty = true;
                for (FileResult entity : paperWaybillAdapter.getData()) {
                    if (!TextUtils.isEmpty(entity.getUrl())) {
                        isEmpty = false;
                    }
                }
                if (isEmpty && !"2".equals(waybill.getChargingBasis())) {
                    errorMessage = "请上传纸质运单";
                } else if (waybill.isShowPassword() && TextUtils.isEmpty(etPostPassword.getText())) {
                    errorMessage = "请输入发货密码";
                }
            }
            // The role check comes before any permission request, so a non-driver never reaches
            // the upload.
            if (TextUtils.isEmpty(errorMessage)) {
                if (!isDriverRole) {
                    checkDriverRole();
                } else {
                    // Coarse and fine location are requested together. Denial, permanent denial
                    // and a grant each lead to a different callback below.
                    PermissionHelper.getInstance().checkPermission(mContext, new PermissionHelper.OnPermissionListener() {
                        @Override
                        public void onRefuse() {
                            new AlertDialog.Builder(contextOfRefuse(JpptBaseInvoiceActivity.this))
                                    .setMessage("我们需要定位权限才能上传你的收发货单")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setCancelable(false).show();
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onPass() {
                            // From here the progress bar stays up until the location fails or one
                            // of the request handlers stops it.
                            ProgressDialogManager.startProgressBar(contextOfActivity(JpptBaseInvoiceActivity.this));
                            GDLocationUtil.newInstance().getLocation(new GDLocationUtil.OnLocationChangedListener() {
                                @Override
                                public void onFail() {
                                    ProgressDialogManager.stopProgressBar();
                                    // When both location providers are enabled, the failure is
                                    // only shown as a toast. Otherwise a dialog sends the user to
                                    // the system location settings.
                                    if (GDLocationUtil.isGpsProvider() && GDLocationUtil.isNetWorkProvider()) {
                                        showToastOnLocationFail(JpptBaseInvoiceActivity.this, "定位失败");
                                    } else {
                                        UserSession.showMessageDialog(contextOfDialog(JpptBaseInvoiceActivity.this), "定位失败", "我们需要定位服务才能上传你的收发货单", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                GDLocationUtil.toSystemLocationSetting(activityOfPermission(JpptBaseInvoiceActivity.this));
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onSuccess(double latitude, double longitude, AMapLocation aMapLocation) {
                                    // The quantity field picks the request: onInvoiceLoaded
                                    // disables it for a saved invoice, so an enabled field means a
                                    // new upload and a disabled one means a modification.
                                    if (etQuantity.isEnabled()) {
                                        UploadInvoiceRequest invoiceRequest = new UploadInvoiceRequest();
                                        // When the password card is hidden, a fixed six-zero value
                                        // is sent in place of user input.
                                        invoiceRequest.setDeliverPassword(waybill.isShowPassword() ? etPostPassword.getText().toString() : "000000");
                                        invoiceRequest.setDeviceType(DeviceUtils.getModel());
                                        invoiceRequest.setInvoiceId(waybill.getInvoiceId());
                                        invoiceRequest.setLoadingLatitude(latitude);
                                        invoiceRequest.setLoadingLongitude(longitude);
                                        // The validation above already required this text to be
                                        // non-empty before parsing it as a double.
                                        invoiceRequest.setVolume(Double.parseDouble(etQuantity.getText().toString()));
                                        invoiceRequest.setWaybill(waybill.getId());

                                        //纸质运单
                                        if (!"2".equals(waybill.getChargingBasis())) {
                                            invoiceRequest.setWaybillFileId(collectWaybillFileIds());
                                        }

                                        rxDisposable.add(
                                                ApiClient.getApi().postBackInvoice(invoiceRequest)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(JpptBaseInvoiceActivity.this::onReturnSuccess, error -> {
                                                            ProgressDialogManager.stopProgressBar();
                                                            showToastOnActivity(JpptBaseInvoiceActivity.this, error.getMessage());
                                                        })
                                        );
                                    } else {
                                        // The modify request is a plain map. It reads invoice,
                                        // which onInvoiceLoaded sets in the same step in which it
                                        // disables the quantity field.
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("photoUploadLat", latitude);
                                        params.put("photoUploadLng", longitude);
                                        params.put("waybillId", waybill.getId());
                                        params.put("id", invoice.getId());
                                        boolean isEmpty = true;
                                        for (FileResult entity : paperWaybillAdapter.getData()) {
                                            if (!TextUtils.isEmpty(entity.getUrl())) {
                                                isEmpty = false;
                                            }
                                        }
                                        // The id list is added only when some paper slot is
                                        // filled, which keeps collectWaybillFileIds away from an
                                        // empty builder.
                                        if (!isEmpty) {
                                            params.put("waybillFileId", collectWaybillFileIds());
                                        }
                                        rxDisposable.add(
                                                ApiClient.getApi().modifyInvoice(params)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(JpptBaseInvoiceActivity.this::onModifySuccess, error -> {
                                                            ProgressDialogManager.stopProgressBar();
                                                            showToastOnActivity(JpptBaseInvoiceActivity.this, error.getMessage());
                                                        })
                                        );
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAlwaysRefuse() {
                            // After a permanent denial, the dialog cannot be cancelled and leads
                            // only to the app's location settings.
                            new AlertDialog.Builder(contextOfPass(JpptBaseInvoiceActivity.this))
                                    .setMessage("我们需要定位权限才能上传你的收发货单")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            GDLocationUtil.toLocationSetting(activityOfSettings(JpptBaseInvoiceActivity.this));
                                            dialog.dismiss();
                                        }
                                    }).setCancelable(false).show();
                        }
                    }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
                }
            } else {
                showToast(errorMessage);
            }
        }
    }

    /**
     * Fills the unit, cargo name and password card, and a null waybill is ignored. For the volume
     * unit "00", the input filter gets 6 and the quantity is prefilled only when
     * isInvoiceWeightShow is true. For any other unit, the filter gets 4 and the quantity is
     * always prefilled.
     */
    public final void bindWaybill(Waybill w) {
        if (w == null) {
            return;
        }
        tvUnit.setText(w.getVolumeUnit_());
        tvCargoName.setText(w.getCargoName());
        cvPassword.setVisibility(w.isShowPassword() ? View.VISIBLE : View.GONE);
        // equals is called on getVolumeUnit(), so the waybill must carry a non-null volume unit.
        if (!w.getVolumeUnit().equals("00")) {
            etQuantity.setFilters(new InputFilter[]{new EditHelper.DecimalInputFilter(4)});
            etQuantity.setText(NumberUtil.formatInteger(w.getInvoiceVolume()));
        } else {
            etQuantity.setFilters(new InputFilter[]{new EditHelper.DecimalInputFilter(6)});
            if (w.isInvoiceWeightShow()) {
                etQuantity.setText(NumberUtil.formatInteger(w.getInvoiceVolume()));
            }
        }
    }

    /**
     * Stops the progress bar started in initView and, when data is present, locks the quantity
     * field and fills both grids from the saved invoice.
     */
    public void onInvoiceLoaded(CommonResponse<Invoice> response) {
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            Invoice data = response.getData();
            if (data != null) {
                invoice = data;
                etQuantity.setEnabled(false);
                etQuantity.setText(NumberUtil.formatInteger(data.getrFreightVolume()));
                try {
                    String files;
                    String[] fileArr;
                    // The comma-split ids are paired by index with the URL list, and only the
                    // first three go into slots. If there are fewer ids than URLs, for example two
                    // ids for three URLs, the third slot throws. The catch then shows a toast, and
                    // the flags below are still applied.
                    if (!TextUtils.isEmpty(data.getPhotoFileId())) {
                        files = data.getPhotoFileId();
                        fileArr = files.split(",");
                        for (int i = 0; i < data.getPhotoFileUrl().size(); i++) {
                            if (i < 3) {
                                scenePhotoAdapter.getItem(i).setUrl(data.getPhotoFileUrl().get(i));
                                scenePhotoAdapter.getItem(i).setId(fileArr[i]);
                            }
                        }
                        scenePhotoAdapter.notifyDataSetChanged();
                    }
                    if (!TextUtils.isEmpty(data.getWaybillFileId())) {
                        String waybillFileIds = data.getWaybillFileId();
                        fileArr = waybillFileIds.split(",");
                        for (int i = 0; i < data.getWaybillFileUrl().size(); i++) {
                            if (i < 3) {
                                paperWaybillAdapter.getItem(i).setUrl(data.getWaybillFileUrl().get(i));
                                paperWaybillAdapter.getItem(i).setId(fileArr[i]);
                            }
                        }
                        paperWaybillAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    showToast("加载历史数据出错");
                }
                // The button becomes a modify button only when the server marks the paper photos
                // editable and the user is a driver; otherwise it is hidden.
                paperEditable = data.isPaperEditable();
                scenePhotoEditable = false;
                if (paperEditable && isDriverRole) {
                    btUpload.setVisibility(View.VISIBLE);
                    btUpload.setText(getString(R.string.modify));
                } else {
                    btUpload.setVisibility(View.GONE);
                }
            }
        } else {
            showToast(response.getErrorMessage());
        }
    }

    public void onModifySuccess(BaseResponse response) {
        ProgressDialogManager.stopProgressBar();
        // The progress bar started before the location request is stopped here whether the call
        // succeeded or not.
        if (response.codeSuccess()) {
            showToast("发货单修改成功");
            finish();
        } else {
            showToast(response.getErrorMessage());
        }
    }

    public void onReturnSuccess(BaseResponse response) {
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            showToast("发货单回传成功");
            // Hands a MessageEvent with code 19 and the waybill to EventBus.getDefault() before the screen
            // closes.
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(19, waybill));
            finish();
        } else {
            showToast(response.getErrorMessage());
        }
    }

    /**
     * Fetches the member's roles and saves them. When an authorized role with code 2 exists, it
     * offers a switch dialog; otherwise it shows a message whose listener handles the exit. An
     * empty role list, a failed response or a thrown error each finish the activity.
     */
    public final void checkDriverRole() {
        ProgressDialogManager.startProgressBar(mContext);
        rxDisposable.add(
                ApiClient.getApi().getMember(UserSession.getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RoleSwitchHolder() {
                               @Override
                               public void accept(Object o) {
                                   CommonResponse response = (CommonResponse) o;
                                   ProgressDialogManager.stopProgressBar();
                                   if (response.codeSuccess()) {
                                       if (response.getData() != null && ((RolesAndInfoResult) response.getData()).getUserRoles() != null
                                               && !ListUtil.isEmpty(((RolesAndInfoResult) response.getData()).getUserRoles())) {
                                           UserSession.saveUserRoles(((RolesAndInfoResult) response.getData()).getUserRoles());
                                           if (hasDriverRole(JpptBaseInvoiceActivity.this, response)) {
                                               UserSession.showConfirmDialog(mContext, "提示", switchRoleMessage,
                                                       new InvoiceRoleSwitchListener(this, response), new InvoiceDismissListener(this), "切换", "取消");
                                           } else {
                                               UserSession.showMessageDialog(mContext, "提示", "您当前没有驾驶员身份，请在个人中心添加",
                                                       new InvoiceExitListener(this));
                                           }
                                       } else {
                                           showToastOnRolesEmpty(JpptBaseInvoiceActivity.this, response.getErrorMessage());
                                           finish();
                                       }
                                   } else {
                                       ProgressDialogManager.stopProgressBar();
                                       showToastOnRoleError(JpptBaseInvoiceActivity.this, response.getErrorMessage());
                                       finish();
                                   }
                               }
                           },
                                new io.reactivex.functions.Consumer() {
                                    @Override
                                    public void accept(Object o) {
                                        Throwable error = (Throwable) o;
                                        ProgressDialogManager.stopProgressBar();
                                        showToastOnRoleException(JpptBaseInvoiceActivity.this, error.getMessage());
                                        finish();
                                    }
                                })
        );
    }

    /**
     * Returns true at the first role with code 2 that is also authorized. For example, roles with
     * codes (3, auth), (2, not auth) and (2, auth) give true at the third entry. The caller has
     * already checked that the role list is non-empty.
     */
    public static boolean hasDriverRole(JpptBaseInvoiceActivity act, CommonResponse<RolesAndInfoResult> data) {
        boolean hasDriverRole = false;
        for (int i = 0; i < data.getData().getUserRoles().size(); i++) {
            if (data.getData().getUserRoles().get(i).getCode() == 2
                    && data.getData().getUserRoles().get(i).isIsAuth()) {
                hasDriverRole = true;
                break;
            }
        }
        return hasDriverRole;
    }

    /**
     * A Consumer subtype that lets anonymous subscribers carry a direct reference to the enclosing
     * activity.
     */
    public abstract class RoleSwitchHolder implements io.reactivex.functions.Consumer {
        public final JpptBaseInvoiceActivity activity = JpptBaseInvoiceActivity.this;
    }

    /**
     * This and the static helpers below only forward to the given activity's showToast or return
     * its mContext or mActivity, so anonymous listeners can reach them by name.
     */
    public static void showToastOnActivity(JpptBaseInvoiceActivity act, String error) {
        act.showToast(error);
    }

    public static Context contextOfActivity(JpptBaseInvoiceActivity act) {
        return act.mContext;
    }

    public static Context contextOfDialog(JpptBaseInvoiceActivity act) {
        return act.mContext;
    }

    /**
     * Returns the Activity used to open the system location settings after a location failure.
     */
    public static Activity activityOfPermission(JpptBaseInvoiceActivity act) {
        return act.mActivity;
    }

    public static void showToastOnLocationFail(JpptBaseInvoiceActivity act, String error) {
        act.showToast(error);
    }

    public static Context contextOfRefuse(JpptBaseInvoiceActivity act) {
        return act.mContext;
    }

    /**
     * Returns the Activity used to open the app's location settings after a permanent permission
     * denial.
     */
    public static Activity activityOfSettings(JpptBaseInvoiceActivity act) {
        return act.mActivity;
    }

    /**
     * Returns the context for the permanent-denial dialog.
     */
    public static Context contextOfPass(JpptBaseInvoiceActivity act) {
        return act.mContext;
    }

    public static void showToastOnRoleCheck(JpptBaseInvoiceActivity act, String error) {
        act.showToast(error);
    }

    public static void showToastOnRolesEmpty(JpptBaseInvoiceActivity act, String error) {
        act.showToast(error);
    }

    public static void showToastOnRoleError(JpptBaseInvoiceActivity act, String error) {
        act.showToast(error);
    }

    /**
     * Shows the message of an error thrown by the role request, just before the screen finishes.
     */
    public static void showToastOnRoleException(JpptBaseInvoiceActivity act, String error) {
        act.showToast(error);
    }

    /**
     * 选择纸质运单照片
     */
    public final void chooseWaybillPhoto() {
        // Created on first use with a title and a URL built from ServerConfig.host plus a path
        // field, then reused so repeated taps show the same dialog.
        if (paperWaybillDialog == null) {
            paperWaybillDialog = ChoosePictureDialogFragment.newInstance("选择", ServerConfig.host + ServerConfig.proofOfResidenceImageUrl);
        }
        paperWaybillDialog.showDialog(mActivity, getSupportFragmentManager());
    }

    public final void chooseScenePhoto() {
        if (scenePhotoDialog == null) {
            ChoosePictureDialogFragment pictureDialogFragment = ChoosePictureDialogFragment.newInstance("选择", ServerConfig.host + ServerConfig.proofOfIdentityImageUrl);
            // The scene dialog has showPhotoOption switched off before it is first shown, which
            // the paper dialog does not do; the flag's effect lies in ChoosePictureDialogFragment.
            pictureDialogFragment.showPhotoOption = false;
            scenePhotoDialog = pictureDialogFragment;
        }
        scenePhotoDialog.showDialog(mActivity, getSupportFragmentManager());
    }
}
