/*
 * Collects and submits a vehicle owner's identity card and bank account details, which are either
 * loaded from the server or filled by photographing the cards. Tapping an image tile records its
 * slot in pendingUploadType. A capture, gallery or preview result then arrives in
 * onActivityResult, uploadImage stores the file and starts a recognition call, and the matching
 * handler copies the recognized values into the input views. A valid phone number starts
 * checkPhone, while fillIdCardInfo and fillBankCardInfo fill the form from a loaded DetailInfo and
 * set status, which decides field modes, whether tiles and pickers respond, and whether submit
 * binds or validates. RxJava calls run on the io scheduler, deliver on the main thread and are
 * added to rxDisposable, while address and branch picks arrive as EventBus messages.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import app.session.UserSession;
import com.luck.picture.lib.config.PictureConfig;
import events.EventSender;
import app.storage.AppPaths;
import app.network.ApiServiceHolder;
import app.network.ServerConfig;
import ui.listener.CarOwnerDetailCallback;
import ui.listener.CarOwnerInfoSaveCallback;
import ui.listener.CarOwnerInfoSubmitCallback;
import ui.listener.CarOwnerPhoneVerifyCallback;
import ui.listener.CarOwnerVehicleCallback;
import ui.listener.ChooseAlbumOptionListener;
import ui.listener.ChooseCancelOptionListener;
import ui.listener.TakePhotoOptionListener;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.UploadPicAdapter;
import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.bankcard.activity.AccountOpeningBranchActivity;
import com.dorrotor.hlbaselibrary.certification.model.request.IdCardInfoBean;
import com.dorrotor.hlbaselibrary.certification.model.request.IndividualCertificationRequest;
import com.dorrotor.hlbaselibrary.certification.model.result.DetailUserInfo;
import com.dorrotor.hlbaselibrary.dialog.DictListBottomDialog;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.AddBankCardRequest;
import com.dorrotor.hlbaselibrary.model.request.RegisterCarOwnerRequest;
import com.dorrotor.hlbaselibrary.model.result.AddBankCardResult;
import com.dorrotor.hlbaselibrary.model.result.AddressBean;
import com.dorrotor.hlbaselibrary.model.result.BackIdentityResult;
import com.dorrotor.hlbaselibrary.model.result.BankCardResult;
import com.dorrotor.hlbaselibrary.model.result.BankResult;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.model.result.FrontIdentityResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.SimpleTextWatcher;
import com.dorrotor.hlbaselibrary.util.TimePickerBuilderHelper;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state is kept in public fields so that the static helpers below, which take the activity
 * as a parameter, can read and change it.
 */
public class CarOwnerInfoActivity extends HLBaseActivity {
    /**
     * These values are used both as upload types for uploadImage and as slot markers in
     * pendingUploadType. CHOOSE_CANCEL marks the bank card slot; as an upload type (a gallery
     * pick) it means the slot in pendingUploadType decides.
     */
    private static final int ID_CARD_FRONT = 0;
    private static final int ID_CARD_BACK = 1;
    private static final int CHOOSE_CANCEL = 2;
    /**
     * CHOOSE_BANK_CARD is passed only by the camera path (request 273 with contentType bankCard),
     * and it always fills bankCardImage whatever pendingUploadType holds.
     */
    private static final int CHOOSE_BANK_CARD = 3;
    /**
     * ButterKnife binds these views through R2 ids, the constant copies of resource ids that it
     * needs inside a library module.
     */
    @BindView(R2.id.cvName)
    public CommonInputView cvName;
    @BindView(R2.id.cvIDCard)
    public CommonInputView cvIDCard;
    @BindView(R2.id.cvGender)
    public CommonInputView cvGender;
    @BindView(R2.id.cvNation)
    public CommonInputView cvNation;
    @BindView(R2.id.cvAddress)
    public CommonInputView cvAddress;
    @BindView(R2.id.cvBirthday)
    public CommonInputView cvBirthday;
    @BindView(R2.id.cvDetailAddress)
    public CommonInputView cvDetailAddress;
    @BindView(R2.id.cvIssuingAuthority)
    public CommonInputView cvIssuingAuthority;
    @BindView(R2.id.cvAccountName)
    public CommonInputView cvAccountName;
    @BindView(R2.id.cvAccountCertificate)
    public CommonInputView cvAccountCertificate;
    @BindView(R2.id.cvAccountIDCard)
    public CommonInputView cvAccountIDCard;
    @BindView(R2.id.cvAccountNumber)
    public CommonInputView cvAccountNumber;
    @BindView(R2.id.cvAccountBankCard)
    public CommonInputView cvAccountBankCard;
    @BindView(R2.id.cvAccountBranch)
    public CommonInputView cvAccountBranch;
    @BindView(R2.id.cvPhone)
    public CommonInputView cvPhone;
    @BindView(R2.id.rvIdCard)
    public RecyclerView idCardRecyclerView;
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    @BindView(R2.id.tvIDCard)
    public TextView tvIDCard;
    @BindView(R2.id.tvDocumentStartTime)
    public TextView tvDocumentStartTime;
    @BindView(R2.id.tvDocumentEndTime)
    public TextView tvDocumentEndTime;
    @BindView(R2.id.tvTitle)
    public TextView tvTitle;
    @BindView(R2.id.rv_bank_card)
    public RecyclerView rvBankCard;
    @BindView(R2.id.tvTip)
    public TextView tvTip;
    @BindView(R2.id.llIdCardInfo)
    public LinearLayout llIDCardInfo;
    @BindView(R2.id.llIdCardFront)
    public LinearLayout llIDCardFront;
    @BindView(R2.id.llIdCardNegative)
    public LinearLayout llIDCardNegative;
    @BindView(R2.id.llBankCard)
    public LinearLayout llBankCard;

    /**
     * These are the tile captions for the two identity card slots. Index 0 is the front tile and
     * index 1 the back tile, which matches the adapter positions used by the click listener. The
     * recognition handlers, preview removal and fillIdCardInfo restore these same captions.
     */
    public String[] idCardTitles = new String[]{"（人像）", "（国徽）"};
    public UploadPicAdapter idCardAdapter;
    /**
     * This is the backing list for idCardAdapter. It holds two entries that are replaced in place
     * by position and never added or removed, so positions 0 and 1 keep their meaning.
     */
    public List<FileResult> idCardFiles;
    /**
     * One bottom dialog serves the gender, nationality and bank pickers. Each opening replaces its
     * items and itemListener, so only the most recently set listener is active.
     */
    public DictListBottomDialog dictListDialog;
    /**
     * These are the dictionary entries sent through the request's commit helpers. The visible text
     * can differ from them, because onFrontIdentityResult only reassigns them when a dictionary
     * entry matches exactly.
     */
    public DictionaryResult.Dictionary gender;
    public DictionaryResult.Dictionary nation;
    /**
     * Records which tile was tapped last, reusing the constants as slot markers: ID_CARD_FRONT,
     * ID_CARD_BACK, and CHOOSE_CANCEL for the bank card. It is -1 until a tile is tapped. Both
     * uploadImage and the preview result (request 18) read it.
     */
    public int pendingUploadType = -1;

    /**
     * A null image means the slot has no upload, and submit rejects it. A failed recognition
     * result, a recognition network error, or a preview that returns no URL resets the image to
     * null.
     */
    public FileResult frontImage, backImage;
    /**
     * Each picker is rebuilt on every tap of its field. The end picker is kept in a field because
     * its custom layout callbacks call returnData and dismiss on it.
     */
    public TimePickerView startTimePicker;
    public TimePickerView endTimePicker;
    public TimePickerView birthdayPicker;
    /**
     * Holds the region codes and names. cvAddress shows only the joined names, so this object, and
     * not the text, supplies the codes in submitRegistration.
     */
    public Address address;
    /**
     * vehicleId goes into the bind, register and modify requests. uid goes into the bind and
     * modify requests and is written to MMKV on each submit tap.
     */
    public String vehicleId;
    /**
     * This is the selected bank. Its id is submitted as bankType, and it must be set before the
     * branch screen opens. Switching to a different bank clears branch.
     */
    public DictionaryResult.Dictionary bankType;
    /**
     * Read by updateFieldModes, by each tile and picker handler, and by submit to choose between
     * binding and validating. fillIdCardInfo sets it to 0, 1 or 2 from the loaded detail, and
     * submitRegistration registers only when it is 0.
     */
    public int status = 2;// 0: 注册 1: 未验证 2: 已验证，默认2
    public String uid;
    /**
     * Its id is parsed as a long when submitting, so every value stored here needs a numeric id.
     */
    public DictionaryResult.Dictionary certType;
    /**
     * This list always holds one entry, because the bank card grid has a single tile at position
     * 0.
     */
    public List<FileResult> bankCardFiles;
    public UploadPicAdapter bankCardAdapter;
    /**
     * The bank card upload follows the same null-means-missing rule as the identity card images,
     * and its id is sent as both the account image and the certificate image.
     */
    public FileResult bankCardImage;
    /**
     * This is the chosen branch of the selected bank; its getCnaspCode value and name are
     * submitted. It is set by event 5 or by fillBankCardInfo, and it is cleared whenever the bank
     * changes.
     */
    public BankResult.Branch branch;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_car_owner_info;
    }

    /**
     * Starts the screen, passing the phone and status as extras named phone and status.
     */
    public static void launch(Context context, String phone, int status) {
        Intent intent = new Intent(context, CarOwnerInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The dialog is created once here and reused by every dictionary picker in onViewClicked.
        dictListDialog = new DictListBottomDialog(mContext);

        // cvPhone is configured only here and is not touched by updateFieldModes, so it keeps mode
        // 3 whatever the status.
        cvPhone.setMode(3);
        cvPhone.setInputType(4);

        cvIDCard.setInputType(6);
        cvAccountIDCard.setInputType(6);

        cvAccountNumber.setInputType(1);

        // These two get mode 3 here, but updateFieldModes runs later in this method and sets them
        // again from status.
        cvAccountName.setMode(3);
        cvAccountIDCard.setMode(3);

        // Only the second appended part is sized at 14sp, because SpanUtils applies setFontSize to
        // the most recent append.
        SpanUtils.with(toolbar.getTitleView())
                .append("车主信息")
                .append("（实际收款人）")
                .setFontSize(14, true)
                .create();
        SpanUtils.with(tvIDCard)
                .append("车主身份证（实际收款人）")
                .create();
        SpanUtils.with(tvTitle)
                .append("银行卡（实际收款账户）")
                .create();

        // One placeholder per caption means the grid shows an empty captioned tile for each side
        // until an upload replaces it.
        idCardFiles = new ArrayList<>();
        for (int i = 0; i < idCardTitles.length; i++) {
            FileResult fileResult = new FileResult();
            fileResult.setTitle(idCardTitles[i]);
            idCardFiles.add(fileResult);
        }
        idCardAdapter = new UploadPicAdapter(idCardFiles);
        idCardRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        idCardRecyclerView.setAdapter(idCardAdapter);

        // This is a single untitled placeholder, which is why every bank card update writes index
        // 0 of this list.
        bankCardFiles = new ArrayList<>();
        FileResult bankCardFileResult = new FileResult();
        bankCardFiles.add(bankCardFileResult);
        bankCardAdapter = new UploadPicAdapter(bankCardFiles);
        rvBankCard.setLayoutManager(new GridLayoutManager(this, 3));
        rvBankCard.setAdapter(bankCardAdapter);

        // The account certificate type defaults to the first BankCertType dictionary entry, or to
        // id 0 when that dictionary is empty; Long.parseLong reads that id during submission.
        if (!ListUtil.isEmpty(DictHelper.getInstance().get("BankCertType").getItems())) {
            certType = DictHelper.getInstance().get("BankCertType").getItems().get(0);
        } else {
            certType = new DictionaryResult.Dictionary("0", "身份证");
        }
        cvAccountCertificate.setText(certType.getText());

        tvTip.setVisibility(View.VISIBLE);

        // Tile taps do nothing while status is 2. Otherwise a tap records the slot, then either
        // previews an existing upload under request 18, whose result can remove it, or opens the
        // picture dialog with a sample image built from fileHost plus the side's path.
        idCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (status == 2) {
                return;
            }
            if (position == 0) {
                pendingUploadType = ID_CARD_FRONT;
                // An upload counts as present only when it has a non-empty URL; an entry without
                // one reopens the picture dialog instead of the preview.
                if (frontImage != null && !TextUtils.isEmpty(frontImage.getUrl())) {
                    PreviewActivity.jump(mActivity, frontImage, 18);
                    return;
                }
                ChoosePictureDialogFragment fragment = ChoosePictureDialogFragment.newInstance(
                        "人像", ServerConfig.fileHost + ServerConfig.idCardFrontImageUrl);
                // pendingUploadType is set before the dialog opens, so that a gallery or preview
                // result arriving later in onActivityResult knows which slot it belongs to.
                fragment.photoListener = new TakePhotoOptionListener(this);
                fragment.showDialog(mActivity, getSupportFragmentManager());
            } else if (position == 1) {
                pendingUploadType = ID_CARD_BACK;
                if (backImage != null && !TextUtils.isEmpty(backImage.getUrl())) {
                    PreviewActivity.jump(mActivity, backImage, 18);
                    return;
                }
                ChoosePictureDialogFragment fragment = ChoosePictureDialogFragment.newInstance(
                        "国徽", ServerConfig.fileHost + ServerConfig.idCardBackImageUrl);
                fragment.photoListener = new ChooseAlbumOptionListener(this);
                fragment.showDialog(mActivity, getSupportFragmentManager());
            }
        });

        // The bank card tile follows the same flow, with CHOOSE_CANCEL as its slot marker.
        bankCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (status == 2) {
                return;
            }
            //银行卡
            pendingUploadType = CHOOSE_CANCEL;
            if (bankCardImage != null && !TextUtils.isEmpty(bankCardImage.getUrl())) {
                PreviewActivity.jump(mActivity, bankCardImage, 18);
                return;
            }
            ChoosePictureDialogFragment fragment = ChoosePictureDialogFragment.newInstance(
                    "银行卡", ServerConfig.fileHost + ServerConfig.bankCardImageUrl);
            fragment.photoListener = new ChooseCancelOptionListener(this);
            fragment.showDialog(mActivity, getSupportFragmentManager());
        });

        // The watcher runs after every edit but starts a lookup only when the whole text passes
        // StringUtil.isMobileNumber. Each later edit that still yields a valid number starts
        // another lookup and another progress bar.
        cvPhone.getInput().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isMobileNumber(s.toString())) {
                    return;
                }
                checkPhone(CarOwnerInfoActivity.this);
            }
        });

        // status still has its initial value of 2 here, so every field starts in mode 2. Once
        // fillIdCardInfo changes status, refreshEditMode applies the modes again.
        updateFieldModes();

        // The progress bar is shown, then the getProofreadDataByCurrent data is loaded. Success
        // goes to CarOwnerVehicleCallback and errors go to handleRequestError.
        ProgressDialogManager.startProgressBar(mContext);
        rxDisposable.add(ApiServiceHolder.getApi()
                .getProofreadDataByCurrent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CarOwnerVehicleCallback(this), this::handleRequestError));
    }

    /**
     * Sets each form view's mode from status. With status 2 every view gets mode 2. Otherwise
     * gender, nation, birthday, address, certificate type, bank and branch get mode 1, and the
     * typed fields get mode 3. The end date arrow icon is removed when status is 2 and restored
     * otherwise. No values change, so the method can be rerun whenever status changes.
     */
    public final void updateFieldModes() {
        if (status == 2) {//绑定状态
            cvName.setMode(2);
            cvIDCard.setMode(2);
            cvGender.setMode(2);
            cvNation.setMode(2);
            cvBirthday.setMode(2);
            cvAddress.setMode(2);
            cvDetailAddress.setMode(2);
            cvIssuingAuthority.setMode(2);
            tvDocumentEndTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null
                    , null);
            cvAccountName.setMode(2);
            cvAccountCertificate.setMode(2);
            cvAccountIDCard.setMode(2);
            cvAccountBankCard.setMode(2);
            cvAccountBranch.setMode(2);
            cvAccountNumber.setMode(2);
        } else {
            cvName.setMode(3);
            cvIDCard.setMode(3);
            cvGender.setMode(1);
            cvNation.setMode(1);
            cvBirthday.setMode(1);
            cvAddress.setMode(1);
            cvDetailAddress.setMode(3);
            cvIssuingAuthority.setMode(3);
            tvDocumentEndTime.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.drawable.hlbase_ic_enter_arrow), null);
            cvAccountName.setMode(3);
            cvAccountCertificate.setMode(1);
            cvAccountIDCard.setMode(3);
            cvAccountBankCard.setMode(1);
            cvAccountBranch.setMode(1);
            cvAccountNumber.setMode(3);
        }
    }

    /**
     * Handles bank card recognition and stops the progress bar that uploadImage started. A failed
     * code or missing data clears bankCardImage but leaves the tile and the fields as they were.
     */
    public void onBankCardRecognized(CommonResponse baseResponse) {
        ProgressDialogManager.stopProgressBar();
        if (!baseResponse.codeSuccess() || baseResponse.getData() == null) {
            showToast(baseResponse.getErrorMessage());
            bankCardImage = null;
            return;
        }
        // The uploaded image replaces the tile only after recognition succeeds, so a rejected card
        // never appears as uploaded.
        bankCardFiles.set(0, bankCardImage);
        bankCardAdapter.notifyItemChanged(0);
        llBankCard.setVisibility(View.VISIBLE);
        // data is cast to BankCardResult, so the identifyBankCard response must carry that type.
        BankCardResult bankCardResult = (BankCardResult) baseResponse.getData();
        cvAccountNumber.setText(bankCardResult.getCardNumber());
        // The recognized name must equal a BankType entry's text exactly. With no matching entry,
        // the bank text and bankType keep their previous values. With an empty name or an empty
        // dictionary, only the text is cleared and bankType stays.
        if (!TextUtils.isEmpty(bankCardResult.getBankName())
                && !ListUtil.isEmpty(DictHelper.getInstance().get("BankType").getItems())) {
            for (DictionaryResult.Dictionary dictionary : DictHelper.getInstance().get("BankType").getItems()) {
                if (bankCardResult.getBankName().equals(dictionary.getText())) {
                    cvAccountBankCard.setText(bankCardResult.getBankName());
                    // A branch belongs to one bank, so it is cleared when no bank was chosen or
                    // the match differs. For example, with bankType id 3, a match of id 3 keeps
                    // the branch and a match of id 5 clears it.
                    if (bankType == null || !TextUtils.equals(bankType.getId(), dictionary.getId())) {
                        branch = null;
                        cvAccountBranch.setText("");
                    }
                    bankType = dictionary;
                    break;
                }
            }
        } else {
            cvAccountBankCard.setText("");
        }
    }

    /**
     * Handles front side recognition. On failure it hides the front details, recomputes the info
     * section and drops frontImage so that submit asks for a new upload. On success it places the
     * image in tile 0 and copies each recognized value into the form.
     */
    public void onFrontIdentityResult(final FileResult fileResult, CommonResponse baseResponse) {
        ProgressDialogManager.stopProgressBar();
        if (!baseResponse.codeSuccess() || baseResponse.getData() == null) {
            showToast(baseResponse.getErrorMessage());
            llIDCardFront.setVisibility(View.GONE);
            updateIdCardInfoVisibility();
            frontImage = null;
            return;
        }
        // The uploaded FileResult carries no caption, so the caption is restored before it
        // replaces the placeholder.
        fileResult.setTitle("（人像）");
        idCardFiles.set(0, fileResult);
        idCardAdapter.notifyItemChanged(0);
        // Showing the front section and recomputing keeps llIDCardInfo in step, so the first
        // recognized side reveals it.
        llIDCardFront.setVisibility(View.VISIBLE);
        updateIdCardInfoVisibility();
        FrontIdentityResult frontIdentityResult = (FrontIdentityResult) baseResponse.getData();
        cvName.setText(frontIdentityResult.getName());
        cvIDCard.setText(frontIdentityResult.getIdNumber());
        // Gender and nationality text are set here from the raw result and set again below only on
        // a dictionary match. Without a match the raw text stays, while gender and nation keep
        // their earlier entries.
        cvGender.setText(frontIdentityResult.getSex());
        cvNation.setText(frontIdentityResult.getNationality());
        cvDetailAddress.setText(frontIdentityResult.getVillage());
        // The tag holds the raw date that submitRegistration casts to Long; the text is only for
        // display.
        cvBirthday.setText(ConversionTimeUtil.dateToString(frontIdentityResult.getDob()));
        cvBirthday.setTag(frontIdentityResult.getDob());
        // The region text and codes are used only when all six parts are present. They replace an
        // address already set, whether loaded or picked, so the codes submitted match the text.
        if (!TextUtils.isEmpty(frontIdentityResult.getProvince()) && !TextUtils.isEmpty(frontIdentityResult.getCity())
                && !TextUtils.isEmpty(frontIdentityResult.getCounty()) && !TextUtils.isEmpty(frontIdentityResult.getProvinceCode())
                && !TextUtils.isEmpty(frontIdentityResult.getCityCode()) &&
                !TextUtils.isEmpty(frontIdentityResult.getCountyCode())) {
            cvAddress.setText(frontIdentityResult.getProvince() + frontIdentityResult.getCity() + frontIdentityResult.getCounty());
            address = new Address(new AddressBean(frontIdentityResult.getProvinceCode(), frontIdentityResult.getProvince()),
                    new AddressBean(frontIdentityResult.getCityCode(), frontIdentityResult.getCity()),
                    new AddressBean(frontIdentityResult.getCountyCode(), frontIdentityResult.getCounty()));
        } else {
            cvAddress.setText("");
        }
        if (!TextUtils.isEmpty(frontIdentityResult.getSex()) && !ListUtil.isEmpty(DictHelper.getInstance().get("Gender").getItems())) {
            for (DictionaryResult.Dictionary dictionary : DictHelper.getInstance().get("Gender").getItems()) {
                if (frontIdentityResult.getSex().equals(dictionary.getText())) {
                    cvGender.setText(frontIdentityResult.getSex());
                    gender = dictionary;
                    break;
                }
            }
        } else {
            cvGender.setText("");
        }
        if (!TextUtils.isEmpty(frontIdentityResult.getNationality())
                && !ListUtil.isEmpty(DictHelper.getInstance().get("Nationality").getItems())) {
            for (DictionaryResult.Dictionary dictionary :
                    DictHelper.getInstance().get("Nationality").getItems()) {
                if (frontIdentityResult.getNationality().equals(dictionary.getText())) {
                    cvNation.setText(frontIdentityResult.getNationality());
                    nation = dictionary;
                    break;
                }
            }
        } else {
            cvNation.setText("");
        }
    }

    /**
     * Back side counterpart of onFrontIdentityResult. It fills tile 1, the issuing authority and
     * the validity dates.
     */
    public void onBackIdentityResult(FileResult fileResult, CommonResponse baseResponse) {
        ProgressDialogManager.stopProgressBar();
        if (!baseResponse.codeSuccess() || baseResponse.getData() == null) {
            showToast(baseResponse.getErrorMessage());
            backImage = null;
            llIDCardNegative.setVisibility(View.GONE);
            updateIdCardInfoVisibility();
            return;
        }
        fileResult.setTitle("（国徽）");
        idCardFiles.set(1, fileResult);
        idCardAdapter.notifyItemChanged(1);
        llIDCardNegative.setVisibility(View.VISIBLE);
        updateIdCardInfoVisibility();
        BackIdentityResult backIdentityResult = (BackIdentityResult) baseResponse.getData();
        cvIssuingAuthority.setText(backIdentityResult.getSignGov());
        // A date is applied only when it is present and positive. Otherwise the field keeps its
        // previous text and tag, so an earlier manual pick survives a partial result.
        if (backIdentityResult.getSignDate() != null && backIdentityResult.getSignDate() > 0) {
            tvDocumentStartTime.setText(ConversionTimeUtil.dateToString(backIdentityResult.getSignDate()));
            tvDocumentStartTime.setTag(backIdentityResult.getSignDate());
        }
        if (backIdentityResult.getExpireDate() != null && backIdentityResult.getExpireDate() > 0) {
            tvDocumentEndTime.setText(ConversionTimeUtil.dateToString(backIdentityResult.getExpireDate()));
            tvDocumentEndTime.setTag(backIdentityResult.getExpireDate());
        }
    }

    /**
     * Sends the uploaded file id for front side recognition. Success goes to onFrontIdentityResult
     * with the same FileResult. A null file returns at once without making a request.
     */
    public final void recognizeFrontIdentity(FileResult fileResult) {
        if (fileResult == null) {
            return;
        }
        UserSession.isLoggedIn();
        rxDisposable.add(ApiServiceHolder.getApi()
                .identifyFrontIdentity(fileResult.getId(), "multimodal-transport")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> onFrontIdentityResult(fileResult, baseResponse),
                        throwable -> {
                            // The error handler mirrors the failure branch of
                            // onFrontIdentityResult and also stops the progress bar that
                            // uploadImage started.
                            handleNetworkError(throwable);
                            frontImage = null;
                            llIDCardFront.setVisibility(View.GONE);
                            updateIdCardInfoVisibility();
                            ProgressDialogManager.stopProgressBar();
                        }));
    }

    /**
     * The combined info section is hidden only when both the front and back sections are GONE; if
     * either side is visible, it stays shown.
     */
    public final void updateIdCardInfoVisibility() {
        if (llIDCardFront.getVisibility() == View.GONE && llIDCardNegative.getVisibility() == View.GONE) {
            llIDCardInfo.setVisibility(View.GONE);
        } else {
            llIDCardInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back side counterpart of recognizeFrontIdentity, resetting backImage and the back section on
     * a network error.
     */
    public final void recognizeBackIdentity(FileResult fileResult) {
        if (fileResult == null) {
            return;
        }
        UserSession.isLoggedIn();
        rxDisposable.add(ApiServiceHolder.getApi()
                .identifyBackIdentity(fileResult.getId(), "multimodal-transport")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> onBackIdentityResult(fileResult, baseResponse),
                        throwable -> {
                            handleNetworkError(throwable);
                            llIDCardNegative.setVisibility(View.GONE);
                            updateIdCardInfoVisibility();
                            backImage = null;
                            ProgressDialogManager.stopProgressBar();
                        }));
    }

    /**
     * Reads activity.bankCardImage without a null check, so uploadImage assigns it before calling.
     * On a network error it drops the image and, unlike the identity card paths, changes no
     * visibility.
     */
    public static void recognizeBankCard(CarOwnerInfoActivity activity) {
        UserSession.isLoggedIn();
        activity.rxDisposable.add(ApiServiceHolder.getApi()
                .identifyBankCard(activity.bankCardImage.getId(), "multimodal-transport")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        activity::onBankCardRecognized,
                        throwable -> {
                            activity.handleNetworkError(throwable);
                            activity.bankCardImage = null;
                            ProgressDialogManager.stopProgressBar();
                        }));
    }

    /**
     * Routes capture, gallery and preview results. A result without an Intent is ignored entirely,
     * so a closed screen that returns no data changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request 273 names the captured card in contentType. The image is always read from
            // the fixed pic.jpg in AppPaths.cacheDir, so each capture replaces the previous file.
            // A missing or unknown contentType uploads nothing.
            if (requestCode == 273) {
                String contentType = data.getStringExtra("contentType");
                String imagePath = new File(AppPaths.cacheDir, "pic.jpg").getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        uploadImage(ID_CARD_FRONT, imagePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        uploadImage(ID_CARD_BACK, imagePath);
                    } else if ("bankCard".equals(contentType)) {
                        uploadImage(CHOOSE_BANK_CARD, imagePath);
                    }
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                // For a PictureSelector gallery or camera result, only the first selected item is
                // used. Its compressed path is preferred, then its cropped path, then its original
                // path.
                String path;
                List<LocalMedia> localMedia;
                LocalMedia selected;
                localMedia = PictureSelector.obtainMultipleResult(data);
                // This assumes the result holds at least one item.
                selected = localMedia.get(0);
                if (selected.isCompressed() && !TextUtils.isEmpty(selected.getCompressPath())) {
                    path = selected.getCompressPath();
                } else if (selected.isCut() && !TextUtils.isEmpty(selected.getCutPath())) {
                    path = selected.getCutPath();
                } else {
                    path = selected.getPath();
                }
                // The file is sent as CHOOSE_CANCEL so that uploadImage routes it by
                // pendingUploadType, the tile tapped before the picker opened.
                uploadImage(CHOOSE_CANCEL, path);
            } else if (requestCode == 18) {
                // For a preview result, an empty or missing list is treated like a file without a
                // URL, which means the image was removed.
                List<FileResult> previewFiles =
                        (List<FileResult>) data.getSerializableExtra("extra_photos");
                FileResult fileResult;
                if (ListUtil.isEmpty(previewFiles)) {
                    fileResult = new FileResult();
                } else {
                    fileResult = previewFiles.get(0);
                }
                // Only a removal changes anything; a returned file that still has a URL keeps the
                // current upload. A removal nulls that slot's image and puts a blank tile back,
                // with the side caption for identity cards.
                if (pendingUploadType == ID_CARD_FRONT) {
                    if (TextUtils.isEmpty(fileResult.getUrl())) {
                        frontImage = null;
                        fileResult.setTitle("（人像）");
                        idCardAdapter.setData(0, fileResult);
                    }
                } else if (pendingUploadType == ID_CARD_BACK) {
                    if (TextUtils.isEmpty(fileResult.getUrl())) {
                        backImage = null;
                        fileResult.setTitle("（国徽）");
                        idCardAdapter.setData(1, fileResult);
                    }
                } else if (pendingUploadType == CHOOSE_CANCEL) {
                    if (TextUtils.isEmpty(fileResult.getUrl())) {
                        bankCardImage = null;
                        bankCardAdapter.setData(0, fileResult);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate so that address and branch events reach onMessageReceived
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus holds a reference to every registered subscriber, so without this call the
        // destroyed activity would keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the bound clicks. Ids are compared with if/else because R ids in a library module
     * are not constants and cannot be switch cases. Each picker opens only while status is not 2,
     * and submit acts in both states.
     */
    @OnClick({R2.id.tvDocumentStartTime, R2.id.tvDocumentEndTime, R2.id.cvGender,
            R2.id.cvNation, R2.id.cvAddress, R2.id.cvBirthday, R2.id.cvAccountBankCard,
            R2.id.cvAccountBranch, R2.id.cvAccountCertificate, R2.id.tvSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvDocumentStartTime) {
            if (status != 2) {
                // The choice sets the text as yyyy-MM-dd and the tag to its epoch milliseconds,
                // which submitRegistration sends as the start date.
                startTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDocumentStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        tvDocumentStartTime.setTag(date.getTime());
                    }
                });
                startTimePicker.show();
            }
        } else if (id == R.id.tvDocumentEndTime) {
            if (status != 2) {
                // The end picker adds a custom layout. Its finish callback calls returnData, which
                // delivers the selection to onTimeSelect, before dismissing. tvLongClick bypasses
                // the picker and writes a fixed label and value.
                endTimePicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDocumentEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        tvDocumentEndTime.setTag(date.getTime());
                    }
                }, new TimePickerBuilderHelper.onCustomLayoutClickListener() {
                    @Override
                    public void cancelClick(View v) {
                        endTimePicker.dismiss();
                    }

                    @Override
                    public void finishClick(View v) {
                        endTimePicker.returnData();
                        endTimePicker.dismiss();
                    }

                    @Override
                    public void tvLongClick(View v) {
                        // The fixed constant is stored as the tag so that submitRegistration still
                        // finds a Long to send as the expiry date.
                        tvDocumentEndTime.setText("长期");
                        tvDocumentEndTime.setTag(253402185600000L);
                        endTimePicker.dismiss();
                    }
                });
                endTimePicker.show();
            }
        } else if (id == R.id.cvGender) {
            if (status != 2) {
                // Each tap replaces the items and the listener. The listener looks the entry up
                // again in the dictionary by position, so it assumes that list has not changed
                // since setItems.
                dictListDialog.setItems(DictHelper.getInstance().get("Gender").getItems());
                dictListDialog.itemListener = (dialog, position, item) -> {
                    gender = DictHelper.getInstance().get("Gender").getItems().get(position);
                    cvGender.setText(gender.getText());
                    dialog.dismiss();
                };
                dictListDialog.show();
            }
        } else if (id == R.id.cvNation) {
            if (status != 2) {
                dictListDialog.setItems(DictHelper.getInstance().get("Nationality").getItems());
                dictListDialog.itemListener = (dialog, position, item) -> {
                    nation = DictHelper.getInstance().get("Nationality").getItems().get(position);
                    cvNation.setText(nation.getText());
                    dialog.dismiss();
                };
                dictListDialog.show();
            }
        } else if (id == R.id.cvAddress) {
            if (status != 2) {
                // Opens the address picker with code 1007. A MessageEvent whose what is 1007 is
                // read as an Address in onMessageReceived.
                AddressActivity.launchFull(mContext, "选择地址", 1, false, null, 1007, false);
            }
        } else if (id == R.id.cvBirthday) {
            if (status != 2) {
                birthdayPicker = TimePickerBuilderHelper.getInstance().initTimePicker(mContext, new TimePickerBuilderHelper.onTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        cvBirthday.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        cvBirthday.setTag(date.getTime());
                    }
                });
                birthdayPicker.show();
            }
        } else if (id == R.id.cvAccountBankCard) {
            if (status != 2) {
                dictListDialog.setItems(DictHelper.getInstance().get("BankType").getItems());
                // Picking any bank, even the same one again, clears the branch, because a branch
                // is tied to its bank.
                dictListDialog.itemListener = (dialog, position, item) -> {
                    bankType = DictHelper.getInstance().get("BankType").getItems().get(position);
                    cvAccountBankCard.setText(bankType.getText());
                    branch = null;
                    cvAccountBranch.setText("");
                    dialog.dismiss();
                };
                dictListDialog.show();
            }
        } else if (id == R.id.cvAccountBranch) {
            if (status != 2) {
                // The branch screen needs a bank, so both the bank text and bankType must be set;
                // otherwise a toast asks for a bank first.
                if (!TextUtils.isEmpty(cvAccountBankCard.getInputValue()) && bankType != null) {
                    AccountOpeningBranchActivity.start(mContext, bankType);
                } else {
                    showToast("请先选择开户银行");
                }
            }
        } else if (id == R.id.tvSubmit) {
            // uid and the phone are written to the userModule store before any check, so they are
            // saved even when validation fails and also when status is 2.
            MMKVHelper.getInstance("userModule").put("uid", uid);
            MMKVHelper.getInstance("userModule").put("vehiclePhone", cvPhone.getInputValue());
            if (status != 2) {
                // Checks run in screen order and stop at the first failure, whose message is
                // shown. For example, with both images present and the name empty, only the name
                // message appears.
                String errorMessage = null;
                if (frontImage == null) {
                    errorMessage = "请上传身份证（人像）";
                } else if (backImage == null) {
                    errorMessage = "请上传身份证（国徽）";
                } else if (cvName.isInputEmpty()) {
                    errorMessage = "请输入姓名";
                } else if (cvIDCard.isInputEmpty()) {
                    errorMessage = "请输入身份证号";
                } else if (cvGender.isInputEmpty()) {
                    errorMessage = "请选择性别";
                } else if (cvNation.isInputEmpty()) {
                    errorMessage = "请选择民族";
                } else if (cvBirthday.isInputEmpty()) {
                    errorMessage = "请选择出生年月";
                } else if (cvAddress.isInputEmpty()) {
                    errorMessage = "请选择地址";
                } else if (cvDetailAddress.isInputEmpty()) {
                    errorMessage = "请输入详细地址";
                } else if (cvIssuingAuthority.isInputEmpty()) {
                    errorMessage = "请输入签发机关";
                } else if (EventSender.isTextEmpty(tvDocumentStartTime) || EventSender.isTextEmpty(tvDocumentEndTime)) {
                    errorMessage = "请选择证件有效期";
                } else if (bankCardImage == null) {
                    errorMessage = "请上传银行卡";
                } else if (cvAccountBankCard.isInputEmpty()) {
                    errorMessage = "请选择开户银行";
                } else if (cvAccountBranch.isInputEmpty()) {
                    errorMessage = "请选择开户支行／分理处";
                } else if (cvAccountNumber.isInputEmpty()) {
                    errorMessage = "请输入银行账号";
                } else if (cvAccountName.isInputEmpty()) {
                    errorMessage = "请输入开户名";
                } else if (cvAccountCertificate.isInputEmpty()) {
                    errorMessage = "请选择开户证件";
                } else if (cvAccountIDCard.isInputEmpty()) {
                    errorMessage = "请输入证件号码";
                } else if (!cvName.getInputValue().equals(cvAccountName.getInputValue())) {
                    errorMessage = "姓名和开户名不一致";
                }
                if (TextUtils.isEmpty(errorMessage)) {
                    // After validation, the identity number is checked with matchVehicleOwner, and
                    // CarOwnerPhoneVerifyCallback handles the response.
                    Map<String, Object> params = EventSender.createParams(mContext);
                    params.put("idNo", cvIDCard.getInputValue());
                    rxDisposable.add(ApiServiceHolder.getApi()
                            .matchVehicleOwner(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CarOwnerPhoneVerifyCallback(this)));
                } else {
                    showToast(errorMessage);
                }
            } else {
                //绑定
                Map<String, Object> params = EventSender.createParams(mContext);
                params.put("uid", uid);
                params.put("vehicleId", vehicleId);
                rxDisposable.add(ApiServiceHolder.getApi()
                        .bindVehicleOwner(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonResponse>() {
                            @Override
                            public void accept(CommonResponse baseResponse) {
                                ProgressDialogManager.stopProgressBar();
                                // On success the flow continues through openAddCarInfo, which
                                // finishes this activity.
                                if (baseResponse.codeSuccess()) {
                                    openAddCarInfo(CarOwnerInfoActivity.this);
                                } else {
                                    showToast(baseResponse.getErrorMessage());
                                }
                            }
                        }, this::handleRequestError));
            }
        }
    }

    /**
     * Receives picker results on the main thread. A what of 1007 carries an Address and a what of
     * 5 carries a BankResult.Branch; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        switch (messageEvent.what) {
            case 1007:
                // Replaces any recognized or loaded address, so the submitted codes follow this
                // pick.
                address = (Address) messageEvent.obj;
                cvAddress.setText(address.getProvince().getName() + address.getCity().getName() + address.getCounty().getName());
                break;
            case 5:
                branch = (BankResult.Branch) messageEvent.obj;
                cvAccountBranch.setText(branch.getName());
                break;
        }
    }

    /**
     * Looks up an owner by the current text of cvPhone. The result goes to CarOwnerDetailCallback
     * and errors go to handleRequestError.
     */
    public static void checkPhone(CarOwnerInfoActivity activity) {
        ProgressDialogManager.startProgressBar(activity.mContext);
        activity.rxDisposable.add(ApiServiceHolder.getApi()
                .matchVehicleOwnerByMobile(activity.cvPhone.getInputValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CarOwnerDetailCallback(activity), activity::handleRequestError));
    }

    /**
     * Fills the identity part of the form from a loaded DetailInfo and sets status. If the detail,
     * its extension info, its identity card info or its user info is missing, status becomes 0 and
     * the form is left untouched. Field modes are not reapplied here; refreshEditMode does that.
     */
    public static void fillIdCardInfo(CarOwnerInfoActivity activity, DetailInfo result) {
        if (result == null
                || result.getOwnerUserDetailDto() == null
                || result.getOwnerUserDetailDto().getPerExtInfo() == null
                || result.getOwnerUserDetailDto().getPerExtInfo().getIdCardInfo() == null
                || result.getOwnerUserDetailDto().getUserInfo() == null) {
            activity.status = 0;
            return;
        }
        // All three identity sections are shown because the loaded data covers both sides.
        activity.llIDCardInfo.setVisibility(View.VISIBLE);
        activity.llIDCardFront.setVisibility(View.VISIBLE);
        activity.llIDCardNegative.setVisibility(View.VISIBLE);
        DetailUserInfo.EntExtInfoBean.BizIdCardInfoBean idCardInfoBean = result.getOwnerUserDetailDto().getPerExtInfo().getIdCardInfo();
        // The stored images become the upload fields, so submit accepts them without a new upload,
        // and tiles 0 and 1 show them with their captions.
        activity.frontImage = new FileResult(idCardInfoBean.getFrontImgId(), idCardInfoBean.getFrontImgUrl());
        activity.frontImage.setTitle("（人像）");
        activity.idCardAdapter.setData(0, activity.frontImage);
        activity.cvName.setText(idCardInfoBean.getName());
        activity.cvIDCard.setText(idCardInfoBean.getIdNo());
        // gender and nation are rebuilt from the stored id and display text rather than looked up
        // in the dictionaries.
        activity.gender = new DictionaryResult
                .Dictionary(String.valueOf(idCardInfoBean.getGender()), idCardInfoBean.getGender_());
        activity.cvGender.setText(idCardInfoBean.getGender_());
        activity.nation = new DictionaryResult
                .Dictionary(idCardInfoBean.getNation(), idCardInfoBean.getNation_());
        activity.cvNation.setText(idCardInfoBean.getNation_());
        // The tags hold the stored date values that submitRegistration later casts to Long; the
        // text is formatted only for display.
        activity.cvBirthday.setTag(idCardInfoBean.getBirthDate());
        activity.cvBirthday.setText(ConversionTimeUtil.dateToString(idCardInfoBean.getBirthDate()));
        activity.address = new Address(new AddressBean(idCardInfoBean.getProvince(),
                idCardInfoBean.getProvince_()),
                new AddressBean(idCardInfoBean.getCity(), idCardInfoBean.getCity_()),
                new AddressBean(idCardInfoBean.getCounty(), idCardInfoBean.getCounty_()));
        // The names are joined with no separator; for example, province A, city B and county C
        // show as ABC.
        activity.cvAddress.setText(idCardInfoBean.getProvince_() + idCardInfoBean.getCity_() + idCardInfoBean.getCounty_());
        activity.cvDetailAddress.setText(idCardInfoBean.getAddress());
        activity.backImage = new FileResult(idCardInfoBean.getBackImgId(), idCardInfoBean.getBackImgUrl());
        activity.backImage.setTitle("（国徽）");
        activity.idCardAdapter.setData(1, activity.backImage);
        activity.cvIssuingAuthority.setText(idCardInfoBean.getIdIssued());
        activity.tvDocumentStartTime.setTag(idCardInfoBean.getEffectiveDate());
        activity.tvDocumentEndTime.setTag(idCardInfoBean.getExpiredDate());
        activity.tvDocumentStartTime.setText(ConversionTimeUtil.dateToString(idCardInfoBean.getEffectiveDate()));
        activity.tvDocumentEndTime.setText(ConversionTimeUtil.dateToString(idCardInfoBean.getExpiredDate()));
        // A verified flag of exactly 1 sets status 2, and any other value sets 1.
        if (1 == result.getOwnerUserDetailDto().getUserInfo().getVerified()) {
            //已验证
            activity.status = 2;
        } else {
            //未验证
            activity.status = 1;
        }
    }

    /**
     * Fills the bank part from the loaded owner bank account; without one, nothing changes. The
     * bank type and branch are rebuilt from the stored ids and names, and the stored image becomes
     * bankCardImage so that submit does not ask for a new upload.
     */
    public static void fillBankCardInfo(CarOwnerInfoActivity activity, DetailInfo result) {
        if (result == null || result.getOwnerBankAcct() == null) {
            return;
        }
        activity.llBankCard.setVisibility(View.VISIBLE);
        AddBankCardResult addBankCardResult = result.getOwnerBankAcct();
        activity.cvAccountName.setText(addBankCardResult.getAcctName());
        activity.cvAccountIDCard.setText(addBankCardResult.getCertNo());
        activity.cvAccountNumber.setText(addBankCardResult.getAcctNo());
        activity.bankType = new DictionaryResult.Dictionary(addBankCardResult.getBankType(), addBankCardResult.getBankType_());
        activity.cvAccountBankCard.setText(addBankCardResult.getBankType_());
        // Only the code and the name are set, the two branch values that submitRegistration sends.
        activity.branch = new BankResult.Branch();
        activity.branch.setCnaspCode(addBankCardResult.getOpenBankNo());
        activity.branch.setName(addBankCardResult.getOpenBankBranch());
        activity.cvAccountBranch.setText(addBankCardResult.getOpenBankBranch());
        activity.bankCardImage = new FileResult(addBankCardResult.getAcctImgId(), addBankCardResult.getAcctImgUrl());
        activity.bankCardAdapter.setData(0, activity.bankCardImage);
    }

    /**
     * Static entry point to updateFieldModes for code that receives the activity as a parameter.
     */
    public static void refreshEditMode(CarOwnerInfoActivity activity) {
        activity.updateFieldModes();
    }

    /**
     * Builds the submission from the current form. One identity card bean and one bank bean feed
     * both requests. With status 0 the owner is registered with the phone as both username and
     * mobile; otherwise the existing owner is modified using uid. frontImage, backImage,
     * bankCardImage, branch and certType must already be set.
     */
    public static void submitRegistration(CarOwnerInfoActivity activity, DetailInfo results) {
        IndividualCertificationRequest individualCertificationRequest = new IndividualCertificationRequest();
        individualCertificationRequest.setUserId(UserSession.getLoginInfo().getLongUserId());
        IdCardInfoBean baseIdCardInfo = new IdCardInfoBean();
        // The commit helpers on IdCardInfoBean turn the image and dictionary objects into the
        // values that are sent.
        baseIdCardInfo.setBackImgId(baseIdCardInfo.getCommitBackImgId(activity.backImage));
        // Each tag must hold a Long or null, or the cast throws. The date pickers store epoch
        // milliseconds there.
        baseIdCardInfo.setBirthDate((Long) activity.cvBirthday.getTag());
        baseIdCardInfo.setEffectiveDate((Long) activity.tvDocumentStartTime.getTag());
        baseIdCardInfo.setExpiredDate((Long) activity.tvDocumentEndTime.getTag());
        baseIdCardInfo.setFrontImgId(baseIdCardInfo.getCommitFrontImgId(activity.frontImage));
        baseIdCardInfo.setNation(baseIdCardInfo.getCommitNation(activity.nation));
        baseIdCardInfo.setGender(baseIdCardInfo.getCommmitGender(activity.gender));
        baseIdCardInfo.setIdNo(activity.cvIDCard.getInputValue());
        baseIdCardInfo.setName(activity.cvName.getInputValue());
        baseIdCardInfo.setIdIssued(activity.cvIssuingAuthority.getInputValue());
        baseIdCardInfo.setAddress(activity.cvDetailAddress.getInputValue());
        // Region codes are sent only when an address has been loaded, recognized or picked;
        // otherwise the three codes stay unset.
        if (activity.address != null) {
            baseIdCardInfo.setProvince(activity.address.getProvince().getCode());
            baseIdCardInfo.setCity(activity.address.getCity().getCode());
            baseIdCardInfo.setCounty(activity.address.getCounty().getCode());
        }
        individualCertificationRequest.setIdCardInfo(baseIdCardInfo);
        AddBankCardRequest baseBankCardInfo = new AddBankCardRequest();
        // A loaded account is sent with its existing id, while an account entered only on this
        // screen goes without one.
        if (results != null && results.getOwnerBankAcct() != null && !TextUtils.isEmpty(results.getOwnerBankAcct().getId())) {
            baseBankCardInfo.setId(results.getOwnerBankAcct().getId());
        }
        // The bank card image id fills both the account image and the certificate image.
        baseBankCardInfo.setAcctImgId(activity.bankCardImage.getId());
        baseBankCardInfo.setCertImgId(activity.bankCardImage.getId());
        baseBankCardInfo.setCertNo(activity.cvAccountIDCard.getInputValue());
        baseBankCardInfo.setAcctNo(activity.cvAccountNumber.getInputValue());
        baseBankCardInfo.setAcctName(activity.cvAccountName.getInputValue());
        if (activity.bankType != null) {
            baseBankCardInfo.setBankType(activity.bankType.getId());
        }
        baseBankCardInfo.setOpenBankNo(activity.branch.getCnaspCode());
        baseBankCardInfo.setOpenBankBranch(activity.branch.getName());
        // This throws NumberFormatException when the certificate type id is not numeric; the
        // fallback id 0 parses to 0.
        baseBankCardInfo.setCertType(Long.parseLong(activity.certType.getId()));
        if (activity.status == 0) {
            // 注册
            RegisterCarOwnerRequest request = new RegisterCarOwnerRequest();
            RegisterCarOwnerRequest.RegFormBean regFormBean = new RegisterCarOwnerRequest.RegFormBean();
            // Registration wraps the single bank account built above in a one-item list.
            ArrayList<AddBankCardRequest> bankAcctList = new ArrayList<>();
            bankAcctList.add(baseBankCardInfo);
            regFormBean.setUsername(activity.cvPhone.getInputValue());
            regFormBean.setBankAcctList(bankAcctList);
            regFormBean.setIdCardInfo(baseIdCardInfo);
            regFormBean.setMobile(activity.cvPhone.getInputValue());
            request.setRegForm(regFormBean);
            request.setVehicleId(activity.vehicleId);
            activity.rxDisposable.add(ApiServiceHolder.getApi()
                    .registerVehicleOwner(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CarOwnerInfoSubmitCallback(activity)));
        } else {
            //自然人认证
            individualCertificationRequest.setUid(activity.uid);
            // Modification sends the same bank bean directly rather than in a list, together with
            // uid and vehicleId.
            individualCertificationRequest.setBankAcct(baseBankCardInfo);
            individualCertificationRequest.setVehicleId(activity.vehicleId);
            activity.rxDisposable.add(ApiServiceHolder.getApi()
                    .modVehicleOwner(individualCertificationRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CarOwnerInfoSaveCallback(activity)));
        }
    }

    /**
     * Posts MessageEvent 40 to subscribers, then opens the add-car screen by its explicit class
     * name in this app's package, passing the stored userName as plateNumber. It finishes this
     * screen so that going back does not return to it.
     */
    public static void openAddCarInfo(CarOwnerInfoActivity activity) {
        EventBus.getDefault().post(new MessageEvent(40));
        Intent intent = new Intent();
        intent.putExtra("plateNumber", MMKVHelper.getInstance("userModule").getString("userName"));
        intent.setComponent(new ComponentName(AppUtils.getAppPackageName(), "com.dorrotor.jppt.vehicle.mine.activity.AddCarInfoActivity"));
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Uploads the file and, on success, stores the result in the field chosen by type, then starts
     * recognition for it. The progress bar started here stays up until that recognition's handler
     * stops it. ID_CARD_FRONT, ID_CARD_BACK and CHOOSE_BANK_CARD fill their own image. Any other
     * type, which gallery picks send as CHOOSE_CANCEL, is routed by pendingUploadType.
     */
    public final void uploadImage(final int type, String path) {
        // Started here and stopped either by uploadFail or by the recognition handler that the
        // success path triggers.
        ProgressDialogManager.startProgressBar(mActivity);
        UploadManager.startUpload(path, new UploadManager.UploadListener() {
            @Override
            public void uploadFail(Throwable e) {
                // A failed upload shows the error and leaves the slot's image and tile unchanged.
                ToastUtils.showShort(e.getMessage());
                ProgressDialogManager.stopProgressBar();
            }

            @Override
            public void uploadSuccess(FileResult fileResult) {
                if (type == ID_CARD_FRONT) {
                    frontImage = fileResult;
                    recognizeFrontIdentity(frontImage);
                } else if (type == ID_CARD_BACK) {
                    backImage = fileResult;
                    recognizeBackIdentity(backImage);
                } else if (type == CHOOSE_BANK_CARD) {
                    bankCardImage = fileResult;
                    recognizeBankCard(CarOwnerInfoActivity.this);
                } else {
                    // For gallery picks the slot comes from the last tapped tile. Any value other
                    // than the two identity card markers, including -1 before any tap, is treated
                    // as the bank card.
                    if (pendingUploadType == ID_CARD_FRONT) {
                        frontImage = fileResult;
                        recognizeFrontIdentity(frontImage);
                    } else if (pendingUploadType == ID_CARD_BACK) {
                        backImage = fileResult;
                        recognizeBackIdentity(backImage);
                    } else {
                        bankCardImage = fileResult;
                        recognizeBankCard(CarOwnerInfoActivity.this);
                    }
                }
            }
        });
    }
}
