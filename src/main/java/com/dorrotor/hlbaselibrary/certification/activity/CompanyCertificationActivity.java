/*
 * Collects the data for a company certification, checks it, and passes a built request to
 * FaceIdentifyActivity. The data is a business licence image, both ID card sides, an optional
 * authorisation image, and typed or picked company and personal details. Each image follows the
 * same path: a grid click records pendingUploadType and opens a picture dialog or a preview,
 * onActivityResult turns the returned pick into a file path, and uploadImage stores the uploaded
 * FileResult and starts recognition, whose callbacks fill the form. Addresses arrive as EventBus
 * messages whose codes match the ones given to AddressActivity.launchFull. Dates live as
 * epoch-millisecond Long tags on their views, and submit reads those tags.
 */
package com.dorrotor.hlbaselibrary.certification.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import app.network.ApiService;
import app.network.ApiServiceHolder;
import app.network.ServerConfig;
import certification.listeners.CompanyLicenseConsumer;
import certification.listeners.CompanyCertErrorConsumer;
import certification.listeners.CompanyPictureEnableListener;
import certification.listeners.CompanyPictureDisableListener;
import certification.listeners.CompanyCertInfoConsumer;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.UploadPicAdapter;
import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.certification.model.request.CompanyCertificationRequest;
import com.dorrotor.hlbaselibrary.certification.model.request.IdCardInfoBean;
import com.dorrotor.hlbaselibrary.dialog.DictListBottomDialog;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.AddressBean;
import com.dorrotor.hlbaselibrary.model.result.BackIdentityResult;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.model.result.FrontIdentityResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.TimePickerBuilderHelper;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.schedulers.Schedulers;

import app.storage.AppPaths;
import app.session.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CompanyCertificationActivity extends HLBaseActivity {

    @BindView(2619)
    public HLCommonToolbar toolbar;
    @BindView(2204)
    public CommonInputView cvCompanyType;
    @BindView(2521)
    public RecyclerView idCardRecyclerView;
    @BindView(2389)
    public LinearLayout llBusinessLicense;
    @BindView(2207)
    public CommonInputView cvCreditCode;
    @BindView(2203)
    public CommonInputView cvCompanyName;
    @BindView(2202)
    public CommonInputView cvCompanyDetailAddress;
    /**
     * Shows the chosen start date as yyyy-MM-dd. Its tag holds the same moment as a Long in epoch
     * milliseconds, and submit casts that tag and sends it.
     */
    @BindView(2648)
    public TextView tvCompanyStartTime;
    @BindView(2216)
    public CommonInputView cvName;
    @BindView(2201)
    public CommonInputView cvCompanyAddress;
    /**
     * Tag is either a picked date in epoch milliseconds or the fixed Long constant stored by the
     * picker's long-term button. In both cases the text is what validation checks.
     */
    @BindView(2647)
    public TextView tvCompanyEndTime;
    @BindView(2215)
    public CommonInputView cvLegalPerson;
    @BindView(2208)
    public CommonInputView cvDetailAddress;
    @BindView(2213)
    public CommonInputView cvIDCard;
    @BindView(2200)
    public CommonInputView cvCapital;
    @BindView(2214)
    public CommonInputView cvIssuingAuthority;
    /**
     * Filled by the date picker or by a successful back-side recognition. The tag holds epoch
     * milliseconds for submit.
     */
    @BindView(2659)
    public TextView tvDocumentStartTime;
    /**
     * Same as the start date, and it can also take the long-term constant from its picker's custom
     * button.
     */
    @BindView(2658)
    public TextView tvDocumentEndTime;
    /**
     * Container that refreshIdCardInfoVisibility hides only when both the front and back info
     * sections are GONE.
     */
    @BindView(2395)
    public LinearLayout llIDCardInfo;
    @BindView(2394)
    public LinearLayout llIDCardFront;
    @BindView(2396)
    public LinearLayout llIDCardNegative;
    /**
     * Its tag holds the founding date in epoch milliseconds, read as a Long at submit.
     */
    @BindView(2211)
    public CommonInputView cvEstablishTime;
    @BindView(2196)
    public CommonInputView cvActualAddress;
    @BindView(2197)
    public CommonInputView cvActualDetailAddress;
    @BindView(2198)
    public CommonInputView cvAddress;
    @BindView(2212)
    public CommonInputView cvGender;
    @BindView(2522)
    public RecyclerView rvLlBusinessLicense;
    /**
     * Its tag comes either from the picker or from the dob value of front recognition, so both
     * paths must set a Long.
     */
    @BindView(2199)
    public CommonInputView cvBirthday;
    @BindView(2217)
    public CommonInputView cvNation;
    @BindView(2221)
    public CommonInputView cvRange;
    @BindView(2690)
    public TextView tvSubmit;
    @BindView(2526)
    public RecyclerView rvWarrant;

    /**
     * Left null when the EntType dictionary is not in DictHelper's cache. The company-type dialog
     * then receives null items.
     */
    public List<DictionaryResult.Dictionary> entTypes;
    /**
     * One dialog serves company type, gender and nation. Each click replaces its items and
     * itemListener before showing it, so the listener always indexes the list that was just set.
     */
    public DictListBottomDialog dictDialog;
    /**
     * Set only from the company-type dialog. Submit converts it to the integer entType.
     */
    public DictionaryResult.Dictionary companyType;
    /**
     * Filled by EventBus message 1008. Submit sends its province, city and county codes only when
     * it is non-null.
     */
    public Address companyAddress;
    /**
     * Filled by EventBus message 1009 and sent as the biz province, city and county codes.
     */
    public Address actualAddress;

    /**
     * A non-null value means an upload succeeded. It is set before recognition starts and cleared
     * again when recognition fails or a preview returns the image with no URL. Submit refuses to
     * continue while it is null, and the same holds for the two ID fields below.
     */
    public FileResult businessLicenseFile;
    public FileResult idCardFrontFile;
    public FileResult idCardBackFile;
    /**
     * Records which slot was clicked last: 0 front, 1 back, 2 licence, 3 authorisation. It stays
     * -1 until the first click. uploadImage types 2 and 3 and preview request 18 use it to decide
     * where a result belongs.
     */
    public int pendingUploadType = -1;

    /**
     * The adapter shows a single placeholder slot that gets replaced by the uploaded FileResult.
     */
    public UploadPicAdapter businessLicenseAdapter;
    public List<FileResult> businessLicenseList;

    /**
     * Its length sets how many ID slots are created. Index 0 is the portrait side and index 1 the
     * emblem side, and the recognition callbacks reuse the same titles.
     */
    public String[] idCardTitles =
            {"（人像）", "（国徽）"};
    public UploadPicAdapter idCardAdapter;
    /**
     * Slot 0 is the front and slot 1 the back. Recognition writes the uploaded file into the
     * matching index.
     */
    public List<FileResult> idCardList;

    public List<DictionaryResult.Dictionary> genders;
    public List<DictionaryResult.Dictionary> nations;

    /**
     * Each picker field is rebuilt on every tap of its view. The field is kept so the
     * custom-layout callbacks can dismiss the current instance.
     */
    public TimePickerView companyStartTimePicker;
    public TimePickerView companyEndTimePicker;
    public TimePickerView documentStartTimePicker;
    public TimePickerView documentEndTimePicker;
    public TimePickerView birthdayPicker;
    public TimePickerView establishTimePicker;

    /**
     * Chosen in the dialog or matched by exact text during front recognition. Submit converts it
     * with getCommmitGender.
     */
    public DictionaryResult.Dictionary gender;
    public DictionaryResult.Dictionary nation;

    /**
     * Set by front recognition only while it is still null. An EventBus 1007 message always
     * overwrites it, so a manually picked address survives later scans.
     */
    public Address idCardAddress;
    /**
     * These four values are read from the launching Intent in initView and forwarded unchanged to
     * FaceIdentifyActivity on submit.
     */
    public boolean authenticateIdentity = true;

    public boolean verified = true;
    public boolean faceSwitch = true;
    public int userType;
    public UploadPicAdapter warrantAdapter;
    public List<FileResult> warrantList;
    /**
     * Optional upload. When it is present, submit sends its id as a one-element authorisation
     * list.
     */
    public FileResult warrantFile;

    /**
     * Static forwarders to the inherited showToast and handleNetworkError, for code that holds a
     * reference to this activity.
     */
    public static void showActivityToast(CompanyCertificationActivity activity, String message) {
        activity.showToast(message);
    }

    public static void handleActivityNetworkError(CompanyCertificationActivity activity, Throwable throwable) {
        activity.handleNetworkError(throwable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_company_certification;
    }

    @Override
    public void initView() {
        cvCreditCode.setInputType(6);
        cvIDCard.setInputType(6);

        // Missing extras fall back to userType 0 and true for the three flags.
        userType = getIntent().getIntExtra("userType", 0);
        authenticateIdentity = getIntent().getBooleanExtra("authenticateIdentity", true);
        verified = getIntent().getBooleanExtra("verified", true);
        faceSwitch = getIntent().getBooleanExtra("faceSwitch", true);
        // Only the button label depends on faceSwitch. The submit branch starts
        // FaceIdentifyActivity either way.
        tvSubmit.setText(faceSwitch ? "人脸识别" : "提交");

        // Dictionaries come from DictHelper's cache by key. A missing key leaves the list null,
        // and the matching logic and dialogs must then cope with null.
        DictionaryResult dictionary = DictHelper.getInstance().get("Gender");
        if (dictionary != null) {
            genders = dictionary.getItems();
        }
        DictionaryResult nationalityDict = DictHelper.getInstance().get("Nationality");
        if (nationalityDict != null) {
            nations = nationalityDict.getItems();
        }

        DictionaryResult entTypeDict = DictHelper.getInstance().get("EntType");
        if (entTypeDict != null) {
            entTypes = entTypeDict.getItems();
        }

        dictDialog = new DictListBottomDialog(mContext);

        // One empty FileResult in a three-column grid acts as the clickable upload slot.
        businessLicenseList = new ArrayList<>();
        businessLicenseList.add(new FileResult());
        businessLicenseAdapter = new UploadPicAdapter(businessLicenseList);
        rvLlBusinessLicense.setLayoutManager(new GridLayoutManager(this, 3));
        rvLlBusinessLicense.setAdapter(businessLicenseAdapter);

        // Sets pendingUploadType to 2 first so that a later gallery or camera result is routed to
        // the licence. With no uploaded URL yet it opens the picture dialog; otherwise it opens
        // the preview with request code 17, which onActivityResult handles.
        businessLicenseAdapter.setOnItemClickListener((adapter, view, position) -> {
            pendingUploadType = 2;
            if (businessLicenseFile == null || TextUtils.isEmpty(businessLicenseFile.getUrl())) {
                ChoosePictureDialogFragment fragment = ChoosePictureDialogFragment.newInstance("营业执照",
                        ServerConfig.fileHost + ServerConfig.businessLicenseImageUrl);
                fragment.hostActivity = this;
                fragment.show(getSupportFragmentManager(), "ChoosePictureDialogFragment");
            } else {
                PreviewActivity.jump(mActivity, businessLicenseFile, 17);
            }
        });

        // Builds one titled placeholder per title, so the grid shows both ID sides before anything
        // is uploaded.
        idCardList = new ArrayList<>();
        for (int i = 0; i < idCardTitles.length; i++) {
            FileResult fileResult = new FileResult();
            fileResult.setTitle(idCardTitles[i]);
            idCardList.add(fileResult);
        }
        idCardAdapter = new UploadPicAdapter(idCardList);
        idCardRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        idCardRecyclerView.setAdapter(idCardAdapter);
        // Each side records its own pendingUploadType and gives the dialog a different
        // photoListener. Both sides share preview request 18, which is why that result is told
        // apart through pendingUploadType.
        idCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0: {
                    pendingUploadType = 0;
                    if (idCardFrontFile == null || TextUtils.isEmpty(idCardFrontFile.getUrl())) {
                        ChoosePictureDialogFragment fragment = ChoosePictureDialogFragment.newInstance("人像",
                                ServerConfig.fileHost + ServerConfig.idCardFrontImageUrl);
                        fragment.photoListener = new CompanyPictureEnableListener(this);
                        fragment.hostActivity = this;
                        fragment.show(getSupportFragmentManager(), "ChoosePictureDialogFragment");
                    } else {
                        //预览
                        PreviewActivity.jump(mActivity, idCardFrontFile, 18);
                    }
                    break;
                }
                case 1: {
                    pendingUploadType = 1;
                    if (idCardBackFile == null || TextUtils.isEmpty(idCardBackFile.getUrl())) {
                        ChoosePictureDialogFragment fragment = ChoosePictureDialogFragment.newInstance("国徽",
                                ServerConfig.fileHost + ServerConfig.idCardBackImageUrl);
                        fragment.photoListener = new CompanyPictureDisableListener(this);
                        fragment.hostActivity = this;
                        fragment.show(getSupportFragmentManager(), "ChoosePictureDialogFragment");
                    } else {
                        //预览
                        PreviewActivity.jump(mActivity, idCardBackFile, 18);
                    }
                    break;
                }
            }
        });
        // The optional authorisation image uses the same single-slot pattern with
        // pendingUploadType 3 and preview code 19.
        warrantList = new ArrayList<>();
        warrantList.add(new FileResult());
        warrantAdapter = new UploadPicAdapter(warrantList);
        rvWarrant.setLayoutManager(new GridLayoutManager(this, 3));
        rvWarrant.setAdapter(warrantAdapter);
        warrantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pendingUploadType = 3;
                if (warrantFile == null || TextUtils.isEmpty(warrantFile.getUrl())) {
                    ChoosePictureDialogFragment fragment = ChoosePictureDialogFragment.newInstance("公司授权书（选填）",
                            ServerConfig.fileHost + ServerConfig.taxRegistrationImageUrl);
                    // Opened through showDialog with this activity rather than by setting
                    // hostActivity and photoListener as the other slots do.
                    fragment.showDialog(CompanyCertificationActivity.this, getSupportFragmentManager());
                } else {
                    PreviewActivity.jump(mActivity, warrantFile, 19);
                }
            }
        });
        //获取用户信息
        rxDisposable.add(ApiServiceHolder.getApi().getDetailUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompanyCertInfoConsumer(this), throwable -> handleNetworkError(throwable)));
    }

    /**
     * 识别营业执照
     */
    @SuppressLint("CheckResult")
    public final void recognizeBusinessLicense(FileResult fileResult) {
        // A null file sends no request.
        if (fileResult != null) {
            ApiService apiService = ApiServiceHolder.getApi();
            String fileId = fileResult.getId();
            UserSession.getLoginInfo();
            // The network call runs on the io scheduler and the result is observed on the main
            // thread, so the consumers can touch views. CompanyLicenseConsumer gets successes and
            // CompanyCertErrorConsumer gets errors, both holding this activity.
            rxDisposable.add(apiService.identifyBusinessLicense(fileId, "multimodal-transport")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompanyLicenseConsumer(this),
                            new CompanyCertErrorConsumer(this)));
        }
    }

    /**
     * 识别正面
     */
    @SuppressLint("CheckResult")
    public final void recognizeIdCardFront(FileResult fileResult) {
        if (fileResult != null) {
            ApiService apiService = ApiServiceHolder.getApi();
            String fileId = fileResult.getId();
            UserSession.getLoginInfo();
            // Passes the uploaded file along with the response so the success callback can put
            // that same object into grid slot 0.
            rxDisposable.add(apiService.identifyFrontIdentity(fileId, "multimodal-transport")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onIdCardFrontRecognized(fileResult, response), throwable -> {
                                // On a network error the stored front file is dropped, so submit
                                // asks for it again. The progress bar started in uploadImage is
                                // closed, and the front info section is hidden before the
                                // container visibility is recomputed.
                                handleNetworkError(throwable);
                                idCardFrontFile = null;
                                ProgressDialogManager.stopProgressBar();
                                llIDCardFront.setVisibility(View.GONE);
                                refreshIdCardInfoVisibility();
                            }));
        }
    }


    /**
     * 识别反面
     */
    public final void recognizeIdCardBack(FileResult fileResult) {
        if (fileResult != null) {
            ApiService apiService = ApiServiceHolder.getApi();
            String fileId = fileResult.getId();
            UserSession.getLoginInfo();
            // Same flow as the front side, but it calls identifyBackIdentity and hands the result
            // to onIdCardBackRecognized.
            rxDisposable.add(apiService.identifyBackIdentity(fileId, "multimodal-transport")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onIdCardBackRecognized(fileResult, response), throwable -> {
                                // Mirrors the front error path for the back side: it reports the
                                // error, hides the section, recomputes the container, drops the
                                // file and closes the progress bar.
                                handleNetworkError(throwable);
                                llIDCardNegative.setVisibility(View.GONE);
                                refreshIdCardInfoVisibility();
                                idCardBackFile = null;
                                ProgressDialogManager.stopProgressBar();
                            }));
        }
    }

    /**
     * 人相识别回调
     */
    public void onIdCardFrontRecognized(FileResult fileResult, CommonResponse<FrontIdentityResult> baseResponse) {
        // Closes the progress bar before branching, so both success and failure end the wait that
        // uploadImage started.
        ProgressDialogManager.stopProgressBar();
        // Success needs both a success code and non-null data. Otherwise the else branch treats
        // the response as a failed scan.
        if (baseResponse.codeSuccess() && baseResponse.getData() != null) {
            //识别成功 保存参数
            fileResult.setTitle("（人像）");
            // Replaces placeholder slot 0 with the uploaded file, re-titled, and notifies only
            // that item so the grid redraws it.
            idCardList.set(0, fileResult);
            idCardAdapter.notifyItemChanged(0);
            llIDCardFront.setVisibility(View.VISIBLE);
            refreshIdCardInfoVisibility();
            //设置信息
            FrontIdentityResult data = baseResponse.getData();
            cvName.setText(data.getName());
            cvIDCard.setText(data.getIdNumber());
            // Only the text is cleared here. The gender and nation fields keep any earlier
            // selection unless the matching below replaces them.
            cvGender.setText("");
            cvNation.setText("");
            cvDetailAddress.setText(data.getVillage());
            cvBirthday.setText(ConversionTimeUtil.dateToString(data.getDob()));
            cvBirthday.setTag(data.getDob());

            // The region text and codes are used only when all six parts are non-empty. For
            // example, a scan with names but no county code leaves cvAddress empty, and submit
            // then stops at the address check unless the user picks one.
            if (!TextUtils.isEmpty(data.getProvince())
                    && !TextUtils.isEmpty(data.getCity())
                    && !TextUtils.isEmpty(data.getCounty())
                    && !TextUtils.isEmpty(data.getProvinceCode())
                    && !TextUtils.isEmpty(data.getCityCode())
                    && !TextUtils.isEmpty(data.getCountyCode())) {
                cvAddress.setText(data.getProvince() + data.getCity() + data.getCounty());
                if (idCardAddress == null) {
                    idCardAddress = new Address(new AddressBean(data.getProvinceCode(), data.getProvince()),
                            new AddressBean(data.getCityCode(), data.getCity()),
                            new AddressBean(data.getCountyCode(), data.getCounty()));
                }
            } else {
                cvAddress.setText("");
            }

            // gender, which the request uses, changes only on an exact match with a dictionary
            // item's text. If the scan has no sex, no item matches, or the dictionary is missing,
            // the field is cleared.
            if (!TextUtils.isEmpty(data.getSex()) && !ListUtil.isEmpty(genders)) {
                for (DictionaryResult.Dictionary gender : genders) {
                    if (data.getSex().equals(gender.getText())) {
                        cvGender.setText(data.getSex());
                        this.gender = gender;
                        break;
                    }
                }
            } else {
                cvGender.setText("");
            }

            // Nationality follows the same exact-text rule as sex. A non-match leaves the text
            // empty from the reset above, and submit then asks for it.
            if (!TextUtils.isEmpty(data.getNationality()) && !ListUtil.isEmpty(nations)) {
                for (DictionaryResult.Dictionary nation : nations) {
                    if (data.getNationality().equals(nation.getText())) {
                        cvNation.setText(data.getNationality());
                        this.nation = nation;
                        break;
                    }
                }
            } else {
                cvNation.setText("");
            }
        } else {
            //失败
            showToast(baseResponse.getErrorMessage());
            // On a failed scan the grid slot keeps whatever it showed before, because only the
            // success branch writes idCardList. The file is dropped, so submit still demands a
            // front image.
            llIDCardFront.setVisibility(View.GONE);
            refreshIdCardInfoVisibility();
            idCardFrontFile = null;
        }
    }

    /**
     * 国徽识别回调
     */
    public void onIdCardBackRecognized(FileResult fileResult, CommonResponse<BackIdentityResult> baseResponse) {
        ProgressDialogManager.stopProgressBar();
        if (baseResponse.codeSuccess() && baseResponse.getData() != null) {
            //识别成功 保存参数
            fileResult.setTitle("（国徽）");
            // Writes the back image into slot 1, the emblem position, and refreshes that single
            // item.
            idCardList.set(1, fileResult);
            idCardAdapter.notifyItemChanged(1);
            llIDCardNegative.setVisibility(View.VISIBLE);
            refreshIdCardInfoVisibility();
            BackIdentityResult data = baseResponse.getData();
            cvIssuingAuthority.setText(data.getSignGov());
            // Dates are applied only when present and positive. Otherwise any earlier date text
            // and tag stay in place.
            if (data.getSignDate() != null && data.getSignDate() > 0L) {
                tvDocumentStartTime.setText(ConversionTimeUtil.dateToString(data.getSignDate()));
                tvDocumentStartTime.setTag(data.getSignDate());
            }
            if (data.getExpireDate() != null && data.getExpireDate() > 0L) {
                tvDocumentEndTime.setText(ConversionTimeUtil.dateToString(data.getExpireDate()));
                tvDocumentEndTime.setTag(data.getExpireDate());
            }
        } else {
            //失败
            showToast(baseResponse.getErrorMessage());
            // Clears the stored back file so the submit check fails until a new upload is
            // recognised.
            idCardBackFile = null;
            llIDCardNegative.setVisibility(View.GONE);
            refreshIdCardInfoVisibility();
        }
    }

    /**
     * 使用上传照片功能的动作
     *
     * @param type 0 人像，1 国徽，2、3 按当前选择项上传
     */
    public final void uploadImage(final int type, String filePath) {
        // Every success path must end this progress bar. Recognition callbacks close it after the
        // scan, the authorisation branches close it directly, and uploadFail closes it on error.
        ProgressDialogManager.startProgressBar(this);
        UploadManager.startUpload(filePath, new UploadManager.UploadListener() {

            @Override
            public void uploadSuccess(FileResult data) {
                // Type 0 or 1 comes from the ID camera result and names the side directly. Type 2,
                // from the gallery, routes by pendingUploadType to any of the four slots. For
                // example, a last click on the back slot gives pendingUploadType 1, so
                // idCardBackFile is set and back recognition starts.
                if (type == 0) {
                    idCardFrontFile = data;
                    recognizeIdCardFront(data);
                } else if (type == 1) {
                    idCardBackFile = data;
                    recognizeIdCardBack(data);
                } else if (type == 2) {
                    if (pendingUploadType == 0) {
                        idCardFrontFile = data;
                        recognizeIdCardFront(data);
                    } else if (pendingUploadType == 1) {
                        idCardBackFile = data;
                        recognizeIdCardBack(data);
                    } else if (pendingUploadType == 2) {
                        businessLicenseFile = data;
                        recognizeBusinessLicense(data);
                    } else if (pendingUploadType == 3) {
                        // The authorisation image has no recognition step, so the wait ends here
                        // and slot 0 shows the uploaded file at once.
                        ProgressDialogManager.stopProgressBar();
                        warrantFile = data;
                        warrantList.set(0, data);
                        warrantAdapter.notifyItemChanged(0);
                    }
                } else if (type == 3) {
                    // Type 3, from the camera, routes only the licence and authorisation slots.
                    // With any other pendingUploadType nothing is stored.
                    if (pendingUploadType == 2) {
                        businessLicenseFile = data;
                        recognizeBusinessLicense(data);
                    } else if (pendingUploadType == 3) {
                        ProgressDialogManager.stopProgressBar();
                        warrantFile = data;
                        warrantList.set(0, data);
                        warrantAdapter.notifyItemChanged(0);
                    }
                }
            }

            @Override
            public void uploadFail(Throwable throwable) {
                // The failure message is shown and no stored file changes, so the slot still
                // behaves as not uploaded.
                ToastUtils.showShort(throwable.getMessage());
                ProgressDialogManager.stopProgressBar();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent skips every branch, so nothing is uploaded or cleared.
        if (data != null) {
            if (requestCode == 273) {
                //身份证拍照
                String type = data.getStringExtra("contentType");
                // The camera result carries no path. The image is read from a fixed pic.jpg in the
                // app cache directory, and contentType picks the side. An empty or unknown
                // contentType uploads nothing.
                File file = new File(AppPaths.cacheDir, "pic.jpg");
                // The path always points to this fixed cache file. Only the side named by
                // contentType changes.
                String filePath = file.getAbsolutePath();
                if (!TextUtils.isEmpty(type)) {
                    if ("IDCardFront".equals(type)) {
                        uploadImage(0, filePath);
                    } else if ("IDCardBack".equals(type)) {
                        uploadImage(1, filePath);
                    }
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used. The path prefers the compressed file, then
                // the cropped file, then the original. For example, a cropped but uncompressed
                // pick uploads getCutPath.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = result.get(0);
                String pictureUrl;
                if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    pictureUrl = localMedia.getCompressPath();
                } else if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                    pictureUrl = localMedia.getCutPath();
                } else {
                    pictureUrl = localMedia.getPath();
                }
                // Upload type 2 leaves the choice of slot to pendingUploadType inside uploadImage.
                uploadImage(2, pictureUrl);
            } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = result.get(0);
                String pictureUrl;
                // Same path preference as the gallery request; only the upload type differs.
                if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    pictureUrl = localMedia.getCompressPath();
                } else if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                    pictureUrl = localMedia.getCutPath();
                } else {
                    pictureUrl = localMedia.getPath();
                }
                // Upload type 3 can only fill the licence or the authorisation slot.
                uploadImage(3, pictureUrl);
            } else if (requestCode == 17) {
                //营业执照预览页面进来的
                List<FileResult> photoList = (List<FileResult>) data.getSerializableExtra("extra_photos");
                // An empty or missing photo list is replaced by a fresh FileResult.
                FileResult fileResult;
                if (ListUtil.isEmpty(photoList)) {
                    fileResult = new FileResult();
                } else {
                    fileResult = photoList.get(0);
                }
                // The preview result changes state only when the returned image has no URL. In
                // that case the licence is forgotten and slot 0 is reset with that object, so
                // submit again requires an upload.
                if (TextUtils.isEmpty(fileResult.getUrl())) {
                    businessLicenseFile = null;
                    businessLicenseAdapter.setData(0, fileResult);
                }
            } else if (requestCode == 18) {
                //身份证正反面预览页面进来的
                List<FileResult> photoList = (List<FileResult>) data.getSerializableExtra("extra_photos");
                FileResult fileResult;
                if (ListUtil.isEmpty(photoList)) {
                    fileResult = new FileResult();
                } else {
                    fileResult = photoList.get(0);
                }
                // Both ID sides use request 18, so pendingUploadType, which the last grid click
                // set, picks which slot and field to reset.
                if (pendingUploadType == 0) {
                    if (TextUtils.isEmpty(fileResult.getUrl())) {
                        idCardFrontFile = null;
                        // The title is restored so the reset slot keeps its side label in the
                        // grid.
                        fileResult.setTitle("（人像）");
                        idCardAdapter.setData(0, fileResult);
                    }
                } else if (pendingUploadType == 1) {
                    if (TextUtils.isEmpty(fileResult.getUrl())) {
                        idCardBackFile = null;
                        fileResult.setTitle("（国徽）");
                        idCardAdapter.setData(1, fileResult);
                    }
                }
            } else if (requestCode == 19) {
                //授权书预览
                List<FileResult> photoList = (List<FileResult>) data.getSerializableExtra("extra_photos");
                FileResult fileResult;
                if (ListUtil.isEmpty(photoList)) {
                    fileResult = new FileResult();
                } else {
                    fileResult = photoList.get(0);
                }
                // Same reset rule for the optional authorisation slot. Submit then sends no
                // authorisation list.
                if (TextUtils.isEmpty(fileResult.getUrl())) {
                    warrantFile = null;
                    warrantAdapter.setData(0, fileResult);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy. This lets the main-thread
        // @Subscribe handler below receive address results and close requests while the screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        // Values 17 and 18 close this screen. The codes 1007, 1008 and 1009 are the ones passed to
        // AddressActivity.launchFull for the ID, company and actual business addresses.
        switch (messageEvent.what) {
            case 17:
            case 18:
                finish();
                break;
            case 1007:
                // The object is cast to Address and overwrites any address set by front
                // recognition. The label joins the province, city and county names.
                idCardAddress = (Address) messageEvent.obj;
                cvAddress.setText(idCardAddress.getProvince().getName() + idCardAddress.getCity().getName() + idCardAddress.getCounty().getName());
                break;
            case 1008:
                companyAddress = (Address) messageEvent.obj;
                cvCompanyAddress.setText(companyAddress.getProvince().getName() + companyAddress.getCity().getName() + companyAddress.getCounty().getName());
                break;
            case 1009:
                actualAddress = (Address) messageEvent.obj;
                cvActualAddress.setText(actualAddress.getProvince().getName() + actualAddress.getCity().getName() + actualAddress.getCounty().getName());
                break;
        }
    }

    @OnClick({R2.id.cvCompanyType, R2.id.cvCompanyAddress, R2.id.tvCompanyStartTime, R2.id.tvCompanyEndTime,
            R2.id.cvGender, R2.id.cvNation, R2.id.cvBirthday, R2.id.cvAddress, R2.id.tvDocumentStartTime,
            R2.id.tvDocumentEndTime, R2.id.tvSubmit, R2.id.cvEstablishTime, R2.id.cvActualAddress})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvCompanyStartTime) {
            //选择营业开始时间
            companyStartTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvCompanyStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    tvCompanyStartTime.setTag(date.getTime());
                }
            });
            companyStartTimePicker.show();
        } else if (id == R.id.tvCompanyEndTime) {
            //选择营业结束时间
            companyEndTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext,
                    new TimePickerBuilderHelper.onTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            tvCompanyEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                            tvCompanyEndTime.setTag(date.getTime());
                        }
                    },
                    new TimePickerBuilderHelper.onCustomLayoutClickListener() {
                        @Override
                        public void cancelClick(View v) {
                            companyEndTimePicker.dismiss();
                        }

                        @Override
                        public void finishClick(View v) {
                            companyEndTimePicker.returnData();
                            companyEndTimePicker.dismiss();
                        }

                        @Override
                        public void tvLongClick(View v) {
                            tvCompanyEndTime.setText("长期");
                            tvCompanyEndTime.setTag(253402185600000L);
                            companyEndTimePicker.dismiss();
                        }
                    });
            companyEndTimePicker.show();
        } else if (id == R.id.cvCompanyType) {
            // 公司类型
            dictDialog.setItems(entTypes);
            dictDialog.itemListener = (dialog, position, item) -> {
                companyType = entTypes.get(position);
                cvCompanyType.setText(companyType.getText());
                dialog.dismiss();
            };
            dictDialog.show();

        } else if (id == R.id.cvCompanyAddress) {
            //公司地址
            AddressActivity.launchFull(mContext, "选择地址", 1, false, null, 1008, false);
        } else if (id == R.id.tvDocumentStartTime) {
            //选择证件开始时间
            documentStartTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext,
                    new TimePickerBuilderHelper.onTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            tvDocumentStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                            tvDocumentStartTime.setTag(date.getTime());
                        }
                    });
            documentStartTimePicker.show();
        } else if (id == R.id.tvDocumentEndTime) {
            //选择证件结束时间
            documentEndTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext,
                    new TimePickerBuilderHelper.onTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            tvDocumentEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                            tvDocumentEndTime.setTag(date.getTime());
                        }
                    },
                    new TimePickerBuilderHelper.onCustomLayoutClickListener() {
                        @Override
                        public void cancelClick(View v) {
                            documentEndTimePicker.dismiss();
                        }

                        @Override
                        public void finishClick(View v) {
                            documentEndTimePicker.returnData();
                            documentEndTimePicker.dismiss();
                        }

                        @Override
                        public void tvLongClick(View v) {
                            tvDocumentEndTime.setText("长期");
                            tvDocumentEndTime.setTag(253402185600000L);
                            documentEndTimePicker.dismiss();
                        }
                    });
            documentEndTimePicker.show();
        } else if (id == R.id.cvGender) {
            // Picking from the dialog sets both the text and the gender field. This overrides any
            // value matched from the ID scan.
            dictDialog.setItems(genders);

            dictDialog.itemListener = (dialog, position, item) -> {
                gender = genders.get(position);
                cvGender.setText(gender.getText());
                dialog.dismiss();
            };
            dictDialog.show();

        } else if (id == R.id.cvNation) {
            dictDialog.setItems(nations);
            dictDialog.itemListener = (dialog, position, item) -> {
                nation = nations.get(position);
                cvNation.setText(nation.getText());
                dialog.dismiss();
            };
            dictDialog.show();

        } else if (id == R.id.cvAddress) {
            //跳转地址选择
            AddressActivity.launchFull(mContext, "选择地址", 1, false, null, 1007, false);
        } else if (id == R.id.cvActualAddress) {
            //跳转公司实际经营地点选择
            AddressActivity.launchFull(mContext, "选择实际经营地址", 1, false, null, 1009, false);

        } else if (id == R.id.cvBirthday) {
            //选择出生时间
            birthdayPicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    cvBirthday.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    cvBirthday.setTag(date.getTime());
                }
            });
            birthdayPicker.show();

        } else if (id == R.id.cvEstablishTime) {
            //选择成立日期
            establishTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext,
                    new TimePickerBuilderHelper.onTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            cvEstablishTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                            cvEstablishTime.setTag(date.getTime());
                        }
                    });
            establishTimePicker.show();
        } else if (id == R.id.tvSubmit) {
            //提交认证
            String error = null;

            if (businessLicenseFile == null) {
                error = "请上传营业执照";
            } else if (idCardFrontFile == null) {
                error = "请上传身份证（人像）";
            } else if (idCardBackFile == null) {
                error = "请上传身份证（国徽）";
            } else if (cvCompanyName.isEmpty()) {
                error = "请输入公司名称";
            } else if (cvCreditCode.isEmpty()) {
                error = "请输入统一社会信用代码";
            } else if (cvCompanyType.isEmpty()) {
                error = "请选择公司类型";
            } else if (cvCompanyAddress.isEmpty()) {
                error = "请选择公司地址";
            } else if (cvCompanyDetailAddress.isEmpty()) {
                error = "请输入详细地址";
            } else if (cvLegalPerson.isEmpty()) {
                error = "请输入法人";
            } else if (TextUtils.isEmpty(tvCompanyStartTime.getText().toString())
                    || TextUtils.isEmpty(tvCompanyEndTime.getText().toString())) {
                error = "请选择营业有效期";
            } else if (cvName.isEmpty()) {
                error = "请输入姓名";
            } else if (cvIDCard.isEmpty()) {
                error = "请输入身份证号";
            } else if (cvGender.isEmpty()) {
                error = "请选择性别";
            } else if (cvNation.isEmpty()) {
                error = "请选择民族";
            } else if (cvBirthday.isEmpty()) {
                error = "请选择出生年月";
            } else if (cvAddress.isEmpty()) {
                error = "请选择地址";
            } else if (cvDetailAddress.isEmpty()) {
                error = "请输入详细地址";
            } else if (cvIssuingAuthority.isEmpty()) {
                error = "请输入签发机关";
            } else if (TextUtils.isEmpty(tvDocumentStartTime.getText().toString())
                    || TextUtils.isEmpty(tvDocumentEndTime.getText().toString())) {
                error = "请选择证件有效期";
            } else if (cvCapital.isEmpty()) {
                error = "请输入注册资本";
            } else if (cvEstablishTime.isEmpty()) {
                error = "请选择成立日期";
            } else if (cvActualAddress.isEmpty()) {
                error = "请选择实际经营地址";
            } else if (cvActualDetailAddress.isEmpty()) {
                error = "请输入实际经营详细地址";
            }

            if (TextUtils.isEmpty(error)) {
                CompanyCertificationRequest request = new CompanyCertificationRequest();
                // The user id comes from the current login in UserSession.
                request.setUserId(UserSession.getLoginInfo().getLongUserId());

                CompanyCertificationRequest.EntInfoBean bizEntInfoInfo = new CompanyCertificationRequest.EntInfoBean();
                bizEntInfoInfo.setCreditCode(cvCreditCode.getInputValue());
                // These casts expect the Long tags set by the pickers, the recognition callbacks
                // or the long-term constant.
                bizEntInfoInfo.setEffectiveDate((Long) tvCompanyStartTime.getTag());
                bizEntInfoInfo.setExpiredDate((Long) tvCompanyEndTime.getTag());
                // companyType is set only by the type dialog, and the non-empty check on
                // cvCompanyType above comes before this parse.
                bizEntInfoInfo.setEntType(Integer.parseInt(bizEntInfoInfo.getCommitEntType(companyType)));
                bizEntInfoInfo.setLicenseImgId(bizEntInfoInfo.getCommitLicenseImgId(businessLicenseFile));
                bizEntInfoInfo.setName(cvCompanyName.getInputValue());
                bizEntInfoInfo.setRegCapital(cvCapital.getInputValue());
                bizEntInfoInfo.setFoundedDate((Long) cvEstablishTime.getTag());
                bizEntInfoInfo.setBizScope(cvRange.getInputValue());
                // Region codes are sent only when an address object exists. The text check above
                // looks at the label, not this field.
                if (companyAddress != null) {
                    bizEntInfoInfo.setProvince(companyAddress.getProvince().getCode());
                    bizEntInfoInfo.setCity(companyAddress.getCity().getCode());
                    bizEntInfoInfo.setCounty(companyAddress.getCounty().getCode());
                }
                if (actualAddress != null) {
                    bizEntInfoInfo.setBizProvince(actualAddress.getProvince().getCode());
                    bizEntInfoInfo.setBizCity(actualAddress.getCity().getCode());
                    bizEntInfoInfo.setBizCounty(actualAddress.getCounty().getCode());
                }
                bizEntInfoInfo.setBizAddress(cvActualDetailAddress.getInputValue());
                bizEntInfoInfo.setAddress(cvCompanyDetailAddress.getInputValue());
                bizEntInfoInfo.setLegalPersonName(cvLegalPerson.getInputValue());
                // The optional authorisation image is sent as a list holding its single file id.
                if (warrantFile != null) {
                    ArrayList<String> fileIds = new ArrayList<>();
                    fileIds.clear();
                    fileIds.add(warrantFile.getId());
                    bizEntInfoInfo.setBizAuthzFileGidList(fileIds);
                }
                request.setEntInfo(bizEntInfoInfo);

                // The ID card part combines the uploaded image ids, the tagged dates, the
                // dictionary selections for nation and gender, and the typed fields.
                IdCardInfoBean bizIdCardInfo = new IdCardInfoBean();
                bizIdCardInfo.setBackImgId(bizIdCardInfo.getCommitBackImgId(idCardBackFile));
                bizIdCardInfo.setBirthDate((Long) cvBirthday.getTag());
                bizIdCardInfo.setEffectiveDate((Long) tvDocumentStartTime.getTag());
                bizIdCardInfo.setExpiredDate((Long) tvDocumentEndTime.getTag());
                bizIdCardInfo.setFrontImgId(bizIdCardInfo.getCommitFrontImgId(idCardFrontFile));
                bizIdCardInfo.setNation(bizIdCardInfo.getCommitNation(nation));
                bizIdCardInfo.setGender(bizIdCardInfo.getCommmitGender(gender));
                bizIdCardInfo.setIdNo(cvIDCard.getInputValue());
                bizIdCardInfo.setName(cvName.getInputValue());
                bizIdCardInfo.setIdIssued(cvIssuingAuthority.getInputValue());
                bizIdCardInfo.setAddress(cvDetailAddress.getInputValue());
                // idCardAddress comes from recognition or from EventBus 1007. When it is null the
                // ID region codes stay unset.
                if (idCardAddress != null) {
                    bizIdCardInfo.setProvince(idCardAddress.getProvince().getCode());
                    bizIdCardInfo.setCity(idCardAddress.getCity().getCode());
                    bizIdCardInfo.setCounty(idCardAddress.getCounty().getCode());
                }
                request.setBizIdCardInfo(bizIdCardInfo);

                // The request goes under the key "data" together with the four values read in
                // initView. This screen is not finished here; EventBus message 17 or 18 closes it.
                Intent intent = new Intent(this, FaceIdentifyActivity.class);
                intent.putExtra("data", request);
                intent.putExtra("userType", userType);
                intent.putExtra("verified", verified);
                intent.putExtra("faceSwitch", faceSwitch);
                intent.putExtra("authenticateIdentity", authenticateIdentity);
                startActivity(intent);
            } else {
                showToast(error);
            }

        }
    }

    /**
     * The container stays visible while either side's section is shown. For example, with the
     * front VISIBLE and the back GONE, bothSidesHidden is false and llIDCardInfo is VISIBLE.
     */
    public final void refreshIdCardInfoVisibility() {
        boolean bothSidesHidden = llIDCardFront.getVisibility() == View.GONE && llIDCardNegative.getVisibility() == View.GONE;
        llIDCardInfo.setVisibility(bothSidesHidden ? View.GONE : View.VISIBLE);
    }

}
