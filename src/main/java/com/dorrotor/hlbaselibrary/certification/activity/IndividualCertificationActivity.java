/*
 * Collects a person's ID-card details for certification: the user uploads photos of both card
 * sides, and each upload goes to a recognition call whose result fills the form. The user can then
 * correct fields through dictionary dialogs, date pickers and an address screen. A tapped picture
 * slot sets currentPickType, uploadPicture uploads the chosen file, and its callback routes the
 * file to front or back recognition, whose handlers update the two-slot picture list, the result
 * panels and the form fields. frontResult and backResult hold the uploaded files and are cleared
 * when recognition fails or a previewed picture comes back without a URL, so submit refuses to
 * proceed while either is missing. A successful submit builds an IndividualCertificationRequest
 * and starts FaceIdentifyActivity, and the EventBus registration from onCreate to onDestroy
 * delivers the chosen address and close requests.
 */
package com.dorrotor.hlbaselibrary.certification.activity;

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
import app.storage.AppPaths;
import app.network.ApiServiceHolder;
import app.network.ServerConfig;
import app.session.UserSession;
import certification.listeners.IndividualCertInfoConsumer;
import certification.listeners.IndividualPictureDisableListener;
import certification.listeners.IndividualPictureEnableListener;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.UploadPicAdapter;
import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.certification.model.request.IdCardInfoBean;
import com.dorrotor.hlbaselibrary.certification.model.request.IndividualCertificationRequest;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Views and state are public fields, and the activity passes itself to the listener classes built
 * in initView and onPicItemClick.
 */
public class IndividualCertificationActivity extends HLBaseActivity {

    @BindView(R2.id.cvName)
    public CommonInputView cvName;
    @BindView(R2.id.cvIDCard)
    public CommonInputView cvIDCard;
    @BindView(R2.id.cvGender)
    public CommonInputView cvGender;
    @BindView(R2.id.cvNation)
    public CommonInputView cvNation;
    @BindView(R2.id.cvBirthday)
    public CommonInputView cvBirthday;
    @BindView(R2.id.cvAddress)
    public CommonInputView cvAddress;
    @BindView(R2.id.cvDetailAddress)
    public CommonInputView cvDetailAddress;
    @BindView(R2.id.cvIssuingAuthority)
    public CommonInputView cvIssuingAuthority;
    @BindView(R2.id.tvDocumentStartTime)
    public TextView tvDocumentStartTime;
    @BindView(R2.id.tvDocumentEndTime)
    public TextView tvDocumentEndTime;
    @BindView(R2.id.tvSubmit)
    public TextView tvSubmit;
    /**
     * These three panels are bound by numeric id instead of through R2; the front and back panels
     * follow recognition success, and refreshInfoVisibility derives llIDCardInfo from them.
     */
    @BindView(2394)
    public LinearLayout llIDCardFront;
    @BindView(2396)
    public LinearLayout llIDCardNegative;
    @BindView(2395)
    public LinearLayout llIDCardInfo;
    @BindView(R2.id.recycler_view)
    public RecyclerView idCardRecyclerView;

    /**
     * The pickers are rebuilt on every click; the field keeps the latest one so the end picker's
     * custom button callbacks can return data from it and dismiss it.
     */
    public TimePickerView startTimePicker, endTimePicker;
    public TimePickerView birthdayTimePicker;
    /**
     * One dialog serves both gender and nation; each click replaces its items and its itemListener
     * before showing it.
     */
    public DictListBottomDialog dictDialog;
    /**
     * 性别
     */
    public List<DictionaryResult.Dictionary> genderItems;
    /**
     * 民族
     */
    public List<DictionaryResult.Dictionary> nationItems;

    /**
     * Selected dictionary entries, set either by the dialog or by recognition when the recognized
     * text equals an entry's text; submit converts them with getCommitNation and getCommmitGender.
     */
    public DictionaryResult.Dictionary nationDictionary;
    public DictionaryResult.Dictionary genderDictionary;
    /**
     * Uploaded files for each card side; set as soon as an upload succeeds and reset to null on
     * recognition failure or an empty preview result, and both must be non-null for submit to
     * pass.
     */
    public FileResult frontResult;
    public FileResult backResult;

    public int userType;
    /**
     * Launch flags read in initView and forwarded unchanged to FaceIdentifyActivity on submit;
     * faceSwitch also picks the submit button's label.
     */
    public boolean authenticateIdentity = true;
    public boolean verified = true;
    public boolean faceSwitch = true;
    public UploadPicAdapter uploadPicAdapter;
    /**
     * Always two slots shared with uploadPicAdapter: index 0 is the front side and index 1 the
     * back side, starting as title-only placeholders.
     */
    public List<FileResult> fileResults;
    public Address address;
    /**
     * The same two titles are written again when a recognized file or a reset placeholder is put
     * back into its slot.
     */
    public String[] placeholderTitles = new String[]{"（人像）", "（国徽）"};
    /**
     * Stays -1 until a picture slot is tapped; then 0 or 1 tells uploadPicture and the preview
     * result which side a picked image belongs to.
     */
    public int currentPickType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_individual_certification;
    }

    @Override
    public void initView() {
        cvIDCard.setInputType(6);

        // Missing extras fall back to userType 0 and true for the three flags.
        userType = getIntent().getIntExtra("userType", 0);
        authenticateIdentity = getIntent().getBooleanExtra("authenticateIdentity", true);
        verified = getIntent().getBooleanExtra("verified", true);
        faceSwitch = getIntent().getBooleanExtra("faceSwitch", true);
        //根据是否开启人脸识别设置提交按钮文字
        tvSubmit.setText(faceSwitch ? "人脸识别" : "提交");

        // If a dictionary is not available, its item list stays null, and recognition then leaves
        // the matching selection unset.
        DictionaryResult result = DictHelper.getInstance().get("Gender");
        if (result != null) {
            genderItems = result.getItems();
        }
        DictionaryResult nationalityDict = DictHelper.getInstance().get("Nationality");
        if (nationalityDict != null) {
            nationItems = nationalityDict.getItems();
        }

        dictDialog = new DictListBottomDialog(mContext);

        // Builds one placeholder per title, so the list holds exactly two items: index 0 titled
        // "（人像）" and index 1 titled "（国徽）".
        fileResults = new ArrayList<>();
        for (int i = 0; i < placeholderTitles.length; i++) {
            FileResult placeholder = new FileResult();
            placeholder.setTitle(placeholderTitles[i]);
            fileResults.add(placeholder);
        }
        uploadPicAdapter = new UploadPicAdapter(fileResults);
        // A three-column grid places both slots in a single row.
        idCardRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        idCardRecyclerView.setAdapter(uploadPicAdapter);
        uploadPicAdapter.setOnItemClickListener(this::onPicItemClick);

        // Loads the user's stored details; IndividualCertInfoConsumer receives this activity to
        // apply them, and the subscription is kept in rxDisposable with the others.
        rxDisposable.add(ApiServiceHolder.getApi().getDetailUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndividualCertInfoConsumer(this)));
    }

    /**
     * 识别人像面
     */
    public final void recognizeFrontIdentity(FileResult fileResult) {
        if (fileResult != null) {
            UserSession.isLoggedIn();
            // Sends the uploaded file's id for recognition on the io scheduler and handles the
            // reply on the main thread, where the views are changed.
            rxDisposable.add(ApiServiceHolder.getApi().identifyFrontIdentity(fileResult.getId(), "multimodal-transport")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        handleFrontResponse(fileResult, response);
                    }, throwable -> {
                        // The error path mirrors the failure branch of handleFrontResponse, and it
                        // also stops the progress bar because that handler is not reached.
                        handleNetworkError(throwable);
                        //识别失败隐藏人像识别结果图
                        frontResult = null;
                        llIDCardFront.setVisibility(View.GONE);
                        refreshInfoVisibility();
                        ProgressDialogManager.stopProgressBar();
                    }));
        }
    }

    /**
     * Called on the main thread with the uploaded file; it always stops the progress bar first,
     * then either fills the form from the recognized front side or clears frontResult and hides
     * the front panel.
     */
    public void handleFrontResponse(FileResult fileResult, CommonResponse response) {
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess() && response.getData() != null) {
            fileResult.setTitle("（人像）");
            // Puts the uploaded file into slot 0 in place of the placeholder and refreshes only
            // that item.
            fileResults.set(0, fileResult);
            uploadPicAdapter.notifyItemChanged(0);
            // 识别成功显示人像识别结果图
            llIDCardFront.setVisibility(View.VISIBLE);
            refreshInfoVisibility();
            FrontIdentityResult frontIdentityResult = (FrontIdentityResult) response.getData();
            cvName.setText(frontIdentityResult.getName());
            cvIDCard.setText(frontIdentityResult.getIdNumber());
            cvGender.setText(frontIdentityResult.getSex());
            cvNation.setText(frontIdentityResult.getNationality());
            cvDetailAddress.setText(frontIdentityResult.getVillage());
            // The text is for display, and the tag keeps the raw date that submit reads back as
            // the birth date.
            cvBirthday.setText(ConversionTimeUtil.dateToString(frontIdentityResult.getDob()));
            cvBirthday.setTag(frontIdentityResult.getDob());
            // The region is taken over only when all three names and all three codes are present;
            // if even one is empty, the field text is cleared and address keeps its earlier value.
            if (!TextUtils.isEmpty(frontIdentityResult.getProvince()) &&
                    !TextUtils.isEmpty(frontIdentityResult.getCity()) &&
                    !TextUtils.isEmpty(frontIdentityResult.getCounty()) &&
                    !TextUtils.isEmpty(frontIdentityResult.getProvinceCode()) &&
                    !TextUtils.isEmpty(frontIdentityResult.getCityCode()) &&
                    !TextUtils.isEmpty(frontIdentityResult.getCountyCode())) {
                cvAddress.setText(frontIdentityResult.getProvince() + frontIdentityResult.getCity() + frontIdentityResult.getCounty());
                // The recognized region replaces one set earlier (by the picker or an earlier card),
                // so the codes submitted are those of the region shown.
                address = new Address(new AddressBean(frontIdentityResult.getProvinceCode(), frontIdentityResult.getProvince()),
                        new AddressBean(frontIdentityResult.getCityCode(), frontIdentityResult.getCity()),
                        new AddressBean(frontIdentityResult.getCountyCode(), frontIdentityResult.getCounty()));
            } else {
                cvAddress.setText("");
            }

            // The field already shows the recognized text; the loop finds the first entry whose
            // text equals it and stores it as genderDictionary, and if none matches, the earlier
            // selection stays.
            if (!TextUtils.isEmpty(frontIdentityResult.getSex()) && !ListUtil.isEmpty(genderItems)) {
                //根据文本查找
                for (int i = 0; i < genderItems.size(); i++) {
                    DictionaryResult.Dictionary dictionary = genderItems.get(i);
                    if (frontIdentityResult.getSex().equals(dictionary.getText())) {
                        cvGender.setText(frontIdentityResult.getSex());
                        genderDictionary = dictionary;
                        break;
                    }
                }
            } else {
                cvGender.setText("");
            }
            // Same lookup as for gender: with "X" recognized and an entry whose text is "X",
            // nationDictionary becomes that entry; otherwise the earlier selection is kept.
            if (!TextUtils.isEmpty(frontIdentityResult.getNationality()) && !ListUtil.isEmpty(nationItems)) {
                //根据文本查找
                for (int i = 0; i < nationItems.size(); i++) {
                    DictionaryResult.Dictionary dictionary = nationItems.get(i);
                    if (frontIdentityResult.getNationality().equals(dictionary.getText())) {
                        cvNation.setText(frontIdentityResult.getNationality());
                        nationDictionary = dictionary;
                        break;
                    }
                }
            } else {
                cvNation.setText("");
            }
        } else {
            // Slot 0 is not changed here, so the picture list still shows its earlier content
            // while frontResult is cleared.
            showToast(response.getErrorMessage());
            //识别失败隐藏人像识别结果图
            llIDCardFront.setVisibility(View.GONE);
            refreshInfoVisibility();
            frontResult = null;
        }
    }

    /**
     * 识别国徽面
     */
    public final void recognizeBackIdentity(FileResult fileResult) {
        if (fileResult != null) {
            UserSession.isLoggedIn();
            rxDisposable.add(ApiServiceHolder.getApi().identifyBackIdentity(fileResult.getId(), "multimodal-transport")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        handleBackResponse(fileResult, response);
                    }, throwable -> {
                        handleNetworkError(throwable);
                        //识别失败隐藏国徽识别结果图
                        llIDCardNegative.setVisibility(View.GONE);
                        refreshInfoVisibility();
                        backResult = null;
                        ProgressDialogManager.stopProgressBar();
                    }));
        }
    }

    /**
     * Works like handleFrontResponse for slot 1, filling the issuing authority and validity dates
     * from the recognized back side.
     */
    public void handleBackResponse(FileResult fileResult, CommonResponse response) {
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess() && response.getData() != null) {
            fileResult.setTitle("（国徽）");
            fileResults.set(1, fileResult);
            uploadPicAdapter.notifyItemChanged(1);
            //识别成功显示国徽识别结果图
            llIDCardNegative.setVisibility(View.VISIBLE);
            refreshInfoVisibility();
            BackIdentityResult backIdentityResult = (BackIdentityResult) response.getData();
            cvIssuingAuthority.setText(backIdentityResult.getSignGov());
            // A date is written only when present and greater than zero; otherwise the earlier
            // text and tag stay, for example values chosen by hand.
            if (backIdentityResult.getSignDate() != null && backIdentityResult.getSignDate() > 0) {
                tvDocumentStartTime.setText(ConversionTimeUtil.dateToString(backIdentityResult.getSignDate()));
                tvDocumentStartTime.setTag(backIdentityResult.getSignDate());
            }
            if (backIdentityResult.getExpireDate() != null && backIdentityResult.getExpireDate() > 0) {
                tvDocumentEndTime.setText(ConversionTimeUtil.dateToString(backIdentityResult.getExpireDate()));
                tvDocumentEndTime.setTag(backIdentityResult.getExpireDate());
            }
        } else {
            showToast(response.getErrorMessage());
            backResult = null;
            //识别失败隐藏国徽识别结果图
            llIDCardNegative.setVisibility(View.GONE);
            refreshInfoVisibility();
        }
    }

    /**
     * type 0 or 1 names the side directly, as the request 273 result does; type 2, used for picker
     * results, defers to currentPickType. The progress bar started here is stopped by the upload
     * failure callback or by the recognition handlers.
     */
    public final void uploadPicture(final int type, String picturePath) {
        ProgressDialogManager.startProgressBar(this);
        UploadManager.startUpload(picturePath, new UploadManager.UploadListener() {

            @Override
            public void uploadFail(Throwable e) {
                ToastUtils.showShort(e.getMessage());
                ProgressDialogManager.stopProgressBar();
            }

            @Override
            public void uploadSuccess(FileResult fileResult) {
                if (type == 0) {
                    frontResult = fileResult;
                    recognizeFrontIdentity(fileResult);
                } else if (type == 1) {
                    backResult = fileResult;
                    recognizeBackIdentity(fileResult);
                } else {
                    // Any currentPickType other than 0, including -1, sends the file to the back
                    // side: with currentPickType 1, backResult is set and recognizeBackIdentity
                    // runs.
                    if (currentPickType == 0) {
                        frontResult = fileResult;
                        recognizeFrontIdentity(fileResult);
                    } else {
                        backResult = fileResult;
                        recognizeBackIdentity(fileResult);
                    }
                }
            }
        });
    }

    /**
     * 人像面和国徽面识别结果图都隐藏时隐藏信息区域，否则显示
     */
    public final void refreshInfoVisibility() {
        // Example: front GONE and back VISIBLE keeps the info area visible; it hides only when
        // both panels are GONE.
        if ((llIDCardFront.getVisibility() == View.GONE) && (llIDCardNegative.getVisibility() == View.GONE)) {
            llIDCardInfo.setVisibility(View.GONE);
        } else {
            llIDCardInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 拍照、选图及预览结果回调处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is ignored for every request code.
        if (data != null) {
            // The result names the side in contentType and the image is read from the fixed file
            // pic.jpg in AppPaths.cacheDir; an empty or unknown contentType uploads nothing.
            if (requestCode == 273) {
                String contentType = data.getStringExtra("contentType");
                final String picturePath = new File(AppPaths.cacheDir, "pic.jpg").getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        uploadPicture(0, picturePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        uploadPicture(1, picturePath);
                    }
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = images.get(0);
                //先判断压缩，再判断裁剪，否则使用原图
                String path;
                if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    //压缩
                    path = localMedia.getCompressPath();
                } else if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                    //裁剪
                    path = localMedia.getCutPath();
                } else {
                    //原图
                    path = localMedia.getPath();
                }
                // Type 2 makes uploadPicture use currentPickType, set when the slot was tapped, to
                // decide the side.
                uploadPicture(2, path);
            } else if (requestCode == 18) {
                List<FileResult> fileResults = (List<FileResult>) data.getSerializableExtra("extra_photos");
                FileResult fileResult;
                // An empty returned list is replaced by a new FileResult, so the URL check below
                // runs either way.
                if (ListUtil.isEmpty(fileResults)) {
                    fileResult = new FileResult();
                } else {
                    fileResult = fileResults.get(0);
                }
                // Only a returned item with an empty URL resets the side: its result is cleared
                // and slot 0 or 1 goes back to its placeholder title, so the next tap opens the
                // picture dialog instead of the preview.
                if (currentPickType == 0) {
                    if (TextUtils.isEmpty(fileResult.getUrl())) {
                        frontResult = null;
                        fileResult.setTitle("（人像）");
                        uploadPicAdapter.setData(0, fileResult);
                    }
                } else if (currentPickType == 1) {
                    if (TextUtils.isEmpty(fileResult.getUrl())) {
                        backResult = null;
                        fileResult.setTitle("（国徽）");
                        uploadPicAdapter.setData(1, fileResult);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is undone in onDestroy, so events arrive only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        // 1007 is the same value passed to AddressActivity.launchFull below; its payload must be
        // an Address whose province, city and county are all set, because all three names are
        // read. Events 17 and 18 close this screen.
        switch (messageEvent.what) {
            case 1007:
                this.address = (Address) messageEvent.obj;
                cvAddress.setText(address.getProvince().getName() + address.getCity().getName() + address.getCounty().getName());
                break;
            case 17:
            case 18:
                finish();
                break;
        }
    }

    @OnClick({R2.id.tvDocumentStartTime, R2.id.tvDocumentEndTime
            , R2.id.tvSubmit, R2.id.cvGender, R2.id.cvNation, R2.id.cvAddress, R2.id.cvBirthday})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvDocumentStartTime) {
            // Each date picker stores its text as yyyy-MM-dd and its tag as epoch milliseconds,
            // the form submit reads the tag in.
            startTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvDocumentStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    tvDocumentStartTime.setTag(date.getTime());
                }
            });
            startTimePicker.show();

        } else if (view.getId() == R.id.tvDocumentEndTime) {
            endTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvDocumentEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    tvDocumentEndTime.setTag(date.getTime());
                }
            }, new TimePickerBuilderHelper.onCustomLayoutClickListener() {
                @Override
                public void finishClick(View v) {
                    // returnData lets the picker deliver its current date to onTimeSelect above
                    // before dismissing it.
                    endTimePicker.returnData();
                    endTimePicker.dismiss();
                }

                @Override
                public void cancelClick(View v) {
                    endTimePicker.dismiss();
                }

                @Override
                public void tvLongClick(View v) {
                    // The "长期" choice stores a fixed tag in place of a picked date; submit checks
                    // only that the text is non-empty and sends the tag as the expiry date.
                    tvDocumentEndTime.setText("长期");
                    tvDocumentEndTime.setTag(253402185600000L);
                    endTimePicker.dismiss();
                }
            });
            endTimePicker.show();
        } else if (view.getId() == R.id.cvGender) {
            // The listener indexes genderItems by the clicked position, so the items set on the
            // dialog and the list read here must stay the same.
            dictDialog.setItems(genderItems);
            dictDialog.itemListener = (dialog, position, item) -> {
                genderDictionary = genderItems.get(position);
                cvGender.setText(genderDictionary.getText());
                dialog.dismiss();
            };
            dictDialog.show();
        } else if (view.getId() == R.id.cvNation) {
            dictDialog.setItems(nationItems);
            dictDialog.itemListener = (dialog, position, item) -> {
                nationDictionary = nationItems.get(position);
                cvNation.setText(nationDictionary.getText());
                dialog.dismiss();
            };
            dictDialog.show();
        } else if (view.getId() == R.id.cvAddress) {
            // 1007 is the value onMessageReceived handles to apply the chosen address.
            AddressActivity.launchFull(mContext, "选择地址", 1, false, null, 1007, false);
        } else if (view.getId() == R.id.cvBirthday) {
            birthdayTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    cvBirthday.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    cvBirthday.setTag(date.getTime());
                }
            });
            birthdayTimePicker.show();
        } else if (view.getId() == R.id.tvSubmit) {
            // Checks run in this order and only the first failure is shown: with both photos
            // uploaded and an empty name, the toast is "请输入姓名" whatever else is missing.
            String msg = null;
            if (frontResult == null) {
                msg = "请上传身份证（人像）";
            } else if (backResult == null) {
                msg = "请上传身份证（国徽）";
            } else if (cvName.isEmpty()) {
                msg = "请输入姓名";
            } else if (cvIDCard.isEmpty()) {
                msg = "请输入身份证号";
            } else if (cvGender.isEmpty()) {
                msg = "请选择性别";
            } else if (cvNation.isEmpty()) {
                msg = "请选择民族";
            } else if (cvBirthday.isEmpty()) {
                msg = "请选择出生年月";
            } else if (cvAddress.isEmpty()) {
                msg = "请选择地址";
            } else if (cvDetailAddress.isEmpty()) {
                msg = "请输入详细地址";
            } else if (cvIssuingAuthority.isEmpty()) {
                msg = "请输入签发机关";
            } else if (TextUtils.isEmpty(tvDocumentStartTime.getText().toString())
                    || TextUtils.isEmpty(tvDocumentEndTime.getText().toString())) {
                msg = "请选择证件有效期";
            }
            if (TextUtils.isEmpty(msg)) {
                IndividualCertificationRequest request = new IndividualCertificationRequest();
                request.setUserId(UserSession.getLoginInfo().getLongUserId());
                IdCardInfoBean idCardInfoBean = new IdCardInfoBean();
                // The bean's getCommit* helpers turn the stored upload results and dictionary
                // selections into the values it submits.
                idCardInfoBean.setBackImgId(idCardInfoBean.getCommitBackImgId(backResult));
                // Each tag comes from either recognition or a picker, and it is cast to Long when
                // read.
                idCardInfoBean.setBirthDate((Long) cvBirthday.getTag());
                idCardInfoBean.setEffectiveDate((Long) tvDocumentStartTime.getTag());
                idCardInfoBean.setExpiredDate((Long) tvDocumentEndTime.getTag());
                idCardInfoBean.setFrontImgId(idCardInfoBean.getCommitFrontImgId(frontResult));
                idCardInfoBean.setNation(idCardInfoBean.getCommitNation(nationDictionary));
                idCardInfoBean.setGender(idCardInfoBean.getCommmitGender(genderDictionary));
                idCardInfoBean.setIdNo(cvIDCard.getInputValue());
                idCardInfoBean.setName(cvName.getInputValue());
                idCardInfoBean.setIdIssued(cvIssuingAuthority.getInputValue());
                idCardInfoBean.setAddress(cvDetailAddress.getInputValue());
                // Region codes are sent only when a region was set by recognition or by the
                // address screen; otherwise they stay unset while the displayed address text still
                // passes validation.
                if (address != null) {
                    idCardInfoBean.setProvince(address.getProvince().getCode());
                    idCardInfoBean.setCity(address.getCity().getCode());
                    idCardInfoBean.setCounty(address.getCounty().getCode());
                }
                request.setIdCardInfo(idCardInfoBean);

                // The request and the four launch flags travel to FaceIdentifyActivity as extras;
                // this activity stays open until an event 17 or 18 finishes it.
                Intent intent = new Intent(this, FaceIdentifyActivity.class);
                intent.putExtra("data", request);
                intent.putExtra("verified", verified);
                intent.putExtra("authenticateIdentity", authenticateIdentity);
                intent.putExtra("faceSwitch", faceSwitch);
                intent.putExtra("userType", userType);
                startActivity(intent);
            } else {
                showToast(msg);
            }
        }
    }

    /**
     * Only positions 0 and 1 react; a tap records the side in currentPickType before any dialog or
     * preview opens, so later results know which side they belong to.
     */
    public void onPicItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            currentPickType = 0;
            // A side without an uploaded URL opens the picture dialog showing the sample image at
            // ServerConfig.host plus the side's path; a side with a URL opens the preview, which
            // returns with code 18.
            if (frontResult == null || TextUtils.isEmpty(frontResult.getUrl())) {
                ChoosePictureDialogFragment choosePictureDialogFragment = ChoosePictureDialogFragment.newInstance("人像", ServerConfig.host + ServerConfig.idCardFrontImageUrl);
                choosePictureDialogFragment.photoListener = new IndividualPictureEnableListener(this);
                choosePictureDialogFragment.hostActivity = this;
                choosePictureDialogFragment.show(getSupportFragmentManager(), "ChoosePictureDialogFragment");
            } else {
                PreviewActivity.jump(mActivity, frontResult, 18);
            }
        } else if (position == 1) {
            currentPickType = 1;
            if (backResult == null || TextUtils.isEmpty(backResult.getUrl())) {
                ChoosePictureDialogFragment choosePictureDialogFragment = ChoosePictureDialogFragment.newInstance("国徽", ServerConfig.host + ServerConfig.idCardBackImageUrl);
                // The back side gets IndividualPictureDisableListener and the front gets
                // IndividualPictureEnableListener; both are built on this activity, which is also
                // set as the dialog's hostActivity.
                choosePictureDialogFragment.photoListener = new IndividualPictureDisableListener(this);
                choosePictureDialogFragment.hostActivity = this;
                choosePictureDialogFragment.show(getSupportFragmentManager(), "ChoosePictureDialogFragment");
            } else {
                PreviewActivity.jump(mActivity, backResult, 18);
            }
        }
    }
}
