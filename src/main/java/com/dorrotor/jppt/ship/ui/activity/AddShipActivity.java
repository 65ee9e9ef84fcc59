/*
 * Form screen that collects a ship's name, type, deadweight tonnage and identification number. It
 * also holds image slots for a ship photo, three certificate categories and a proof of ownership,
 * then submits everything as one application. initView builds each slot list with empty FileResult
 * placeholders and attaches click listeners that receive this activity. If a ship name was passed
 * in, it also asks the API for the latest rejected application under that name, and
 * AddShipResponseHandler receives the reply. Pictures, camera shots and signatures come back
 * through onActivityResult, which starts an upload with ShipUploadListener. Preview results with
 * request codes 16 to 20 write the returned files into the matching slots. On submit, the fields
 * are validated in a fixed order before the request is built from the uploaded file ids and
 * posted.
 */
package com.dorrotor.jppt.ship.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ship.api.ShipApiHolder;

import ship.ui.listener.AddShipResponseHandler;
import ship.ui.listener.ShipNationalityCertClickListener;
import ship.ui.listener.ShipOperationCertClickListener;
import ship.ui.listener.ShipOwnershipCertClickListener;
import ship.ui.listener.ShipPhotoClickListener;
import ship.ui.listener.ShipSubmitResponseHandler;
import ship.ui.listener.ShipUploadListener;
import ship.ui.listener.ShipVesselCertClickListener;

import com.dorrotor.baselibrary.utils.EditHelper;
import com.dorrotor.hlbaselibrary.adapter.UploadPicAdapter;
import com.dorrotor.hlbaselibrary.dialog.DictListBottomDialog;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.SignNameHelper;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jppt.ship.R;
import com.dorrotor.jppt.ship.R2;
import com.dorrotor.jppt.ship.model.request.AddShipRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加船舶
 */
public class AddShipActivity extends ShipBaseActivity {
    @BindView(R2.id.titleBar)
    public HLCommonToolbar titleBar;
    @BindView(R2.id.civ_ship_name)
    public CommonInputView civShipName;
    @BindView(R2.id.civ_ship_type)
    public CommonInputView civShipType;
    @BindView(R2.id.civ_ship_number)
    public CommonInputView civShipNumber;
    @BindView(R2.id.civ_ship_weight)
    public CommonInputView civShipWeight;
    @BindView(R2.id.tv_tip)
    public TextView tvTip;
    @BindView(R2.id.rv_ship_photo)
    public RecyclerView rvShipPhoto;
    /**
     * Backs the ship-photo grid. It starts with a single empty placeholder, so the grid shows
     * exactly one slot.
     */
    public UploadPicAdapter shipPhotoAdapter;
    public List<FileResult> shipPhotos;

    /**
     * 国籍证书
     */
    @BindView(R2.id.rv_countryOfCitizenship)
    public RecyclerView rvCountryOfCitizenship;
    public UploadPicAdapter nationalityAdapter;
    /**
     * Holds three placeholder slots. Validation needs at least one slot with a URL, and only slots
     * with a non-empty id are sent.
     */
    public List<FileResult> nationalityCerts;

    /**
     * 营运证书
     */
    @BindView(R2.id.rv_operation_license)
    public RecyclerView rvOperationLicense;
    public UploadPicAdapter operationLicenseAdapter;
    public List<FileResult> operationLicenses;

    /**
     * 所有权证书
     */
    @BindView(R2.id.rv_ownership)
    public RecyclerView rvOwnership;
    public UploadPicAdapter ownershipAdapter;
    public List<FileResult> ownershipCerts;

    @BindView(R2.id.rv_prove)
    public RecyclerView rvProve;
    /**
     * Grid for the proof of ownership. It has one slot, and its uploaded file is tracked
     * separately in attachCert.
     */
    public UploadPicAdapter proveAdapter;
    public List<FileResult> proveFiles;

    public int selectedTypeIndex = -1;

    //选择船舶类型
    public DictListBottomDialog vesselTypeDialog;
    /**
     * Stays null if the "VesselType" dictionary is not cached when initView runs, in which case
     * the type dialog gets null items.
     */
    public List<DictionaryResult.Dictionary> vesselTypes;
    /**
     * Set only by the type dialog's callback. Submission refuses to proceed while it is null, even
     * if the type field shows text.
     */
    public DictionaryResult.Dictionary selectedVesselType;

    /**
     * When non-null, its id is sent as the single entry of vsFileGidList. It is cleared when the
     * photo preview returns a slot without a URL.
     */
    public FileResult vesselFile;
    /**
     * Must be non-null with a non-empty id before submission passes validation. A preview result
     * with code 20 and no URL clears it.
     */
    public FileResult attachCert;
    /**
     * Created on the first valid submit and reused afterwards. Every field set on each submit is
     * overwritten, but the attach and vessel-file lists are set only when their files are
     * non-null, so a list from an earlier submit stays on the reused request.
     */
    public AddShipRequest shipRequest;
    public String shipName;
    /**
     * Points at the proof adapter once a signature is requested, marking which grid the signed
     * document belongs to.
     */
    public UploadPicAdapter signAdapter;

    /**
     * Lets the external listener and handler classes show a toast through this activity.
     */
    public static void toastMessage(AddShipActivity activity, String message) {
        activity.showToast(message);
    }

    //转到本页面
    public static void launch(Context context, String shipName) {
        Intent intent = new Intent(context, AddShipActivity.class);
        intent.putExtra("shipName", shipName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        this.shipName = getIntent().getStringExtra("shipName");
        // Caps the ship name at 20 characters.
        civShipName.setMaxLength(20);

        DictionaryResult dictionaryResult = DictHelper.getInstance().get("VesselType");
        if (dictionaryResult != null) {
            this.vesselTypes = dictionaryResult.getItems();
        }
        vesselTypeDialog = new DictListBottomDialog(mContext);

        shipPhotos = new ArrayList<>();
        shipPhotos.add(new FileResult());
        shipPhotoAdapter = new UploadPicAdapter(shipPhotos);
        rvShipPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvShipPhoto.setAdapter(shipPhotoAdapter);

        nationalityCerts = new ArrayList<>();
        // Three placeholders per certificate grid. With a 3-column GridLayoutManager they fill
        // exactly one row.
        for (int i = 0; i < 3; i++) {
            nationalityCerts.add(new FileResult());
        }
        nationalityAdapter = new UploadPicAdapter(nationalityCerts);
        rvCountryOfCitizenship.setLayoutManager(new GridLayoutManager(this, 3));
        rvCountryOfCitizenship.setAdapter(nationalityAdapter);

        operationLicenses = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            operationLicenses.add(new FileResult());
        }
        operationLicenseAdapter = new UploadPicAdapter(operationLicenses);
        rvOperationLicense.setLayoutManager(new GridLayoutManager(this, 3));
        rvOperationLicense.setAdapter(operationLicenseAdapter);

        ownershipCerts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ownershipCerts.add(new FileResult());
        }
        ownershipAdapter = new UploadPicAdapter(ownershipCerts);
        rvOwnership.setLayoutManager(new GridLayoutManager(this, 3));
        rvOwnership.setAdapter(ownershipAdapter);

        proveFiles = new ArrayList<>();
        proveFiles.add(new FileResult());
        proveAdapter = new UploadPicAdapter(proveFiles);
        rvProve.setLayoutManager(new GridLayoutManager(this, 3));
        rvProve.setAdapter(proveAdapter);

        shipPhotoAdapter.setOnItemClickListener(new ShipPhotoClickListener(AddShipActivity.this));
        nationalityAdapter.setOnItemClickListener(new ShipNationalityCertClickListener(AddShipActivity.this));
        operationLicenseAdapter.setOnItemClickListener(new ShipOperationCertClickListener(AddShipActivity.this));
        ownershipAdapter.setOnItemClickListener(new ShipOwnershipCertClickListener(AddShipActivity.this));
        proveAdapter.setOnItemClickListener(new ShipVesselCertClickListener(AddShipActivity.this));

        // Numeric keyboard plus the EditHelper decimal filter. Submit later parses this text with
        // Double.parseDouble.
        civShipWeight.setInputType(InputType.TYPE_CLASS_NUMBER);
        civShipWeight.getInput().setFilters(new InputFilter[]{new EditHelper.DecimalInputFilter(6)});

        if (!TextUtils.isEmpty(shipName)) {
            // The request's disposable goes into rxDisposable, which the base activity owns.
            rxDisposable.add(ShipApiHolder.getApi().getLatestRejectByName(shipName)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AddShipResponseHandler(this)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that returns without an Intent is ignored, whatever its request code.
        if (data == null) return;

        //相机和相册选择照片
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            //上传照片到服务器
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, so this path assumes at least one item was
            // picked.
            LocalMedia localMedia = selectList.get(0);
            String path;
            // Prefers the compressed file, then the cropped file, then the original. For example,
            // an item that is cropped but not compressed uploads its cut path.
            if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                path = localMedia.getCompressPath();
            } else if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                path = localMedia.getCutPath();
            } else {
                path = localMedia.getPath();
            }

            // The progress bar is shown before the upload starts, and ShipUploadListener receives
            // the outcome.
            ProgressDialogManager.startProgressBar(mActivity);
            UploadManager.startUpload(path, new ShipUploadListener(AddShipActivity.this));
        } else if (requestCode == SignNameHelper.SIGN_REQUEST) {
            //签名
            String path = data.getStringExtra("signPath");
            ProgressDialogManager.startProgressBar(mActivity);
            UploadManager.startUpload(path, new ShipUploadListener(AddShipActivity.this));
        } else if (requestCode == 16) {
            //船舶照片
            List<FileResult> photos = (List<FileResult>) data.getSerializableExtra("extra_photos");
            // An empty or missing list is treated as a blank FileResult. Only a first entry
            // without a URL clears vesselFile and resets slot 0; a photo that still has a URL
            // leaves everything as it was.
            FileResult shipPhoto = ListUtil.isEmpty(photos) ? new FileResult() : photos.get(0);
            if (TextUtils.isEmpty(shipPhoto.getUrl())) {
                vesselFile = null;
                shipPhotoAdapter.setData(0, shipPhoto);
            }
        } else if (requestCode == 17) {
            //国籍证书
            List<FileResult> photos = (List<FileResult>) data.getSerializableExtra("extra_photos");
            // Copies id and URL into slot i for each returned photo. Slots past the returned count
            // keep their old content, and an empty list changes nothing. For example, two returned
            // photos rewrite slots 0 and 1 and leave slot 2 untouched.
            if (!ListUtil.isEmpty(photos)) {
                for (int i = 0; i < photos.size(); i++) {
                    FileResult photo = new FileResult(photos.get(i).getId(), photos.get(i).getUrl());
                    nationalityAdapter.setData(i, photo);
                }
            }
        } else if (requestCode == 18) {
            //营运证书
            List<FileResult> photos = (List<FileResult>) data.getSerializableExtra("extra_photos");
            if (!ListUtil.isEmpty(photos)) {
                for (int i = 0; i < photos.size(); i++) {
                    FileResult photo = new FileResult(photos.get(i).getId(), photos.get(i).getUrl());
                    operationLicenseAdapter.setData(i, photo);
                }
            }
        } else if (requestCode == 19) {
            //所有权证书
            List<FileResult> photos = (List<FileResult>) data.getSerializableExtra("extra_photos");
            if (!ListUtil.isEmpty(photos)) {
                for (int i = 0; i < photos.size(); i++) {
                    FileResult photo = new FileResult(photos.get(i).getId(), photos.get(i).getUrl());
                    ownershipAdapter.setData(i, photo);
                }
            }
        } else if (requestCode == 20) {
            //权属证明
            List<FileResult> photos = (List<FileResult>) data.getSerializableExtra("extra_photos");
            // Same rule as the ship photo, applied to the proof slot. Only a returned entry
            // without a URL clears attachCert and resets slot 0.
            FileResult file = ListUtil.isEmpty(photos) ? new FileResult() : photos.get(0);
            if (TextUtils.isEmpty(file.getUrl())) {
                attachCert = null;
                proveAdapter.setData(0, file);
            }
        }
    }

    @OnClick({R2.id.tvSubmit, R2.id.civShipType, R2.id.tvSignDeclaration})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvSubmit) {
            //校验
            String errTip = null;
            if (civShipName.isEmpty()) {
                errTip = "请输入船名";
            } else if (civShipType.isEmpty() || selectedVesselType == null) {
                errTip = "请选择船舶类型";
            } else if (civShipWeight.isEmpty()) {
                errTip = "请输入载重吨位";
            } else if (civShipNumber.isEmpty()) {
                errTip = "请输入船舶识别号";
            } else {
                // A certificate category passes when any slot has a non-empty URL, so one upload
                // out of three is enough.
                boolean hasNatiCert = false;
                for (int i = 0; i < nationalityCerts.size(); i++) {
                    if (nationalityCerts.get(i) == null || TextUtils.isEmpty(nationalityCerts.get(i).getUrl())) {
                        continue;
                    } else {
                        hasNatiCert = true;
                        break;
                    }
                }
                if (!hasNatiCert) {
                    errTip = "请上传船舶国籍证书";
                } else {
                    boolean hasTransCert = false;
                    for (int i = 0; i < operationLicenses.size(); i++) {
                        if (operationLicenses.get(i) == null || TextUtils.isEmpty(operationLicenses.get(i).getUrl())) {
                            continue;
                        } else {
                            hasTransCert = true;
                            break;
                        }
                    }
                    if (!hasTransCert) {
                        errTip = "请上传船舶营运证";
                    } else {
                        boolean hasOwnershipCert = false;
                        for (int i = 0; i < ownershipCerts.size(); i++) {
                            if (ownershipCerts.get(i) == null || TextUtils.isEmpty(ownershipCerts.get(i).getUrl())) {
                                continue;
                            } else {
                                hasOwnershipCert = true;
                                break;
                            }
                        }
                        if (!hasOwnershipCert) {
                            errTip = "请上传船舶所有权证";
                        } else {
                            // The proof is checked by id, not by URL, because its id is what the
                            // request carries.
                            if (attachCert == null || TextUtils.isEmpty(attachCert.getId())) {
                                errTip = "请上传或签订权属证明";
                            }
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(errTip)) {
                ProgressDialogManager.startProgressBar(mContext);
                if (null == shipRequest) {
                    shipRequest = new AddShipRequest();
                }
                // The tonnage text is non-empty by the earlier check. Its format depends on the
                // input filter set in initView.
                shipRequest.setLoadTon(Double.parseDouble(civShipWeight.getInputValue()));
                shipRequest.setName(civShipName.getInputValue());
                shipRequest.setVesselNo(civShipNumber.getInputValue());
                shipRequest.setVesselType(selectedVesselType.getId());

                // Only slots with a non-empty id are collected, so placeholders are never sent.
                // For example, uploads in slots 0 and 2 give a two-element list.
                ArrayList<String> gidList = new ArrayList<>();
                ArrayList<String> transCertList = new ArrayList<>();
                ArrayList<String> ownershipCertList = new ArrayList<>();
                for (int i = 0; i < nationalityCerts.size(); i++) {
                    if (nationalityCerts.get(i) == null || TextUtils.isEmpty(nationalityCerts.get(i).getId())) {
                        continue;
                    }
                    gidList.add(nationalityCerts.get(i).getId());
                }
                for (int i = 0; i < operationLicenses.size(); i++) {
                    if (operationLicenses.get(i) == null || TextUtils.isEmpty(operationLicenses.get(i).getId())) {
                        continue;
                    }
                    transCertList.add(operationLicenses.get(i).getId());
                }
                for (int i = 0; i < ownershipCerts.size(); i++) {
                    if (ownershipCerts.get(i) == null || TextUtils.isEmpty(ownershipCerts.get(i).getId())) {
                        continue;
                    }
                    ownershipCertList.add(ownershipCerts.get(i).getId());
                }
                shipRequest.setNtltCertGidList(gidList);
                shipRequest.setOwnershipCertGidList(ownershipCertList);
                shipRequest.setTransCertGidList(transCertList);

                if (attachCert != null) {
                    ArrayList<String> attachCertList = new ArrayList<>();
                    attachCertList.add(attachCert.getId());
                    shipRequest.setAttachCertGidList(attachCertList);
                }

                if (vesselFile != null) {
                    ArrayList<String> shipGids = new ArrayList<>();
                    shipGids.add(vesselFile.getId());
                    shipRequest.setVsFileGidList(shipGids);
                }

                // A success reply goes to ShipSubmitResponseHandler and an error goes to the base
                // activity's handleRequestError.
                rxDisposable.add(ShipApiHolder.getApi().addShipApply(shipRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ShipSubmitResponseHandler(this), this::handleRequestError));
            } else {
                showToast(errTip);
            }
        } else if (id == R.id.civShipType) {
            // Items are reloaded on every open. The callback indexes vesselTypes by the tapped
            // position, so the dialog must list exactly these items in this order.
            vesselTypeDialog.setItems(vesselTypes);
            vesselTypeDialog.itemListener = (dialog1, position, item) -> {
                selectedVesselType = vesselTypes.get(position);
                civShipType.setText(selectedVesselType.getText());
                dialog1.dismiss();
            };
            vesselTypeDialog.show();
        } else if (id == R.id.tvSignDeclaration) {
            // The signature needs the ship name because the name is passed to the signing screen.
            if (TextUtils.isEmpty(civShipName.getInputValue())) {
                showToast("请填写船名");
            } else {
                // Records the proof grid as the target before the signing screen opens. The signed
                // image comes back through onActivityResult under SIGN_REQUEST.
                signAdapter = proveAdapter;
                SignNameHelper.from(mActivity).setName(civShipName.getInputValue()).forResult();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ship_layout_activity_add_ship;
    }

}
