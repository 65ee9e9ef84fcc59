/*
 * Collects and submits a new bank account for the logged-in user in one of two modes, chosen by
 * the "type" extra: 0 for a bank card, anything else for an account-opening permit. initView
 * prefills the name, ID number and certificate type, then shows a grid with one image slot.
 * Tapping the slot either previews the current image or opens a picture chooser, and images
 * returned through onActivityResult are uploaded. Bank and branch choices arrive as EventBus
 * messages and are kept in selectedBank and selectedBranch. onViewClicked validates the form and
 * posts it to the API; in the certification flow, queryBankCardList or a follow-up dialog runs
 * before the screen finishes.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.ApiServiceHolder;
import app.bankcard.listener.BankCardPhotoCallback;
import app.bankcard.listener.BankCardExitListener;
import app.bankcard.listener.BankCardToBillingListener;
import app.bankcard.listener.BankCardDismissListener;
import app.bankcard.listener.BankCardToCarInfoListener;
import app.bankcard.listener.BankCardUploadListener;
import app.network.ServerConfig;
import app.storage.AppPaths;
import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.UploadPicAdapter;
import com.dorrotor.hlbaselibrary.dialog.DictListBottomDialog;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.AddBankCardRequest;
import com.dorrotor.hlbaselibrary.model.result.BankCardResult;
import com.dorrotor.hlbaselibrary.model.result.BankResult;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fields marked with BindView are assigned by AddBankCardActivity_ViewBinding, which also routes
 * the four clickable views to onViewClicked.
 */
public class AddBankCardActivity extends HLBaseActivity
{

    @BindView(R2.id.cvAccountName)
    public CommonInputView cvAccountName;
    @BindView(R2.id.cvAccountCertificate)
    public CommonInputView cvAccountCertificate;
    @BindView(R2.id.cvAccountIDCard)
    public CommonInputView cvAccountIDCard;
    @BindView(R2.id.cvAccountBankCard)
    public CommonInputView cvAccountBankCard;
    @BindView(R2.id.cvAccountBranch)
    public CommonInputView cvAccountBranch;
    @BindView(R2.id.cvAccountNumber)
    public CommonInputView cvAccountNumber;
    @BindView(R2.id.rvBankCard)
    public RecyclerView rvBankCard;

    /**
     * The uploaded image for the form. Submission stops while it is null, and when it has a
     * non-empty URL a tap on the grid opens the preview instead of the chooser.
     */
    public FileResult currentFile;
    /**
     * The bank chosen from bankTypes, set either by an EventBus message or by matching the
     * recognised bank name. Its id is sent only when this is non-null.
     */
    public DictionaryResult.Dictionary selectedBank;
    public DictionaryResult.Dictionary selectedCertType;
    /**
     * Set only from an EventBus message, and reset to null whenever a new bank is picked, since a
     * branch belongs to one bank.
     */
    public BankResult.Branch selectedBranch;
    public UploadPicAdapter picAdapter;
    /**
     * Backing list of picAdapter. initView creates it with a single entry, and the code here only
     * ever replaces slot 0.
     */
    public List<FileResult> fileResults;
    public List<DictionaryResult.Dictionary> bankTypes;
    public List<DictionaryResult.Dictionary> certTypes;
    /**
     * 0 selects bank-card mode, which is also the default when the extra is missing. Any other
     * value selects permit mode, which changes the labels, certificate type, chooser sample image
     * and API endpoint.
     */
    public int type;

    //是否来自于认证流程
    public boolean fromCertification = false;

    @BindView(R2.id.tvTitle)
    public TextView tvTitle;
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    @BindView(R2.id.tvTip)
    public TextView tvTip;


    /**
     * Static wrapper so helper objects that hold this activity can show a toast through its
     * showToast.
     */
    public static void showActivityToast(AddBankCardActivity addBankCardActivity,String msg){
        addBankCardActivity.showToast(msg);

    }

    /**
     * initView reads these extras back. fromCertification is not set here, so it defaults to
     * false.
     */
    public static void startWithType(Context context, int type)
    {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithCertification(Context context, int type, boolean fromCertification)
    {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("fromCertification", fromCertification);
        context.startActivity(intent);
    }


    /**
     * On success with data, commits currentFile into slot 0 and fills the account number from the
     * returned card data. Otherwise it shows the server message and drops currentFile, so the next
     * tap opens the chooser again.
     */
    public void onBankCardResponse(CommonResponse response)
    {
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess() && response.getData() != null)
        {
            // currentFile must already hold the uploaded image at this point, because it is what
            // the grid will show.
            fileResults.set(0, currentFile);
            picAdapter.notifyItemChanged(0);
            BankCardResult data = (BankCardResult) response.getData();
            cvAccountNumber.setText(data.getCardNumber());
            // The bank is matched by exact text against the BankType dictionary. A returned name
            // equal to an item's text selects that item; a name with no match leaves both the bank
            // field and selectedBank unchanged.
            if (!TextUtils.isEmpty(data.getBankName()) && !ListUtil.isEmpty(bankTypes))
            {
                for (DictionaryResult.Dictionary bank : bankTypes)
                {
                    if (data.getBankName().equals(bank.getText()))
                    {
                        cvAccountBankCard.setText(data.getBankName());
                        selectedBank = bank;
                        break;
                    }
                }
            } else
            {
                // Only the text is cleared here; selectedBank keeps any earlier value.
                cvAccountBankCard.setText("");
            }
        } else
        {
            showToast(response.getErrorMessage());
            currentFile = null;
        }

    }

    /**
     * Clearing currentFile keeps the slot in chooser mode after a failed request.
     */
    public void onBankCardError(Throwable e)
    {
        handleRequestError(e);
        currentFile = null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.hlbase_activity_add_bank_card;
    }


    @Override
    public void initView()
    {
        // When the extras are missing, the screen opens in bank-card mode outside the
        // certification flow.
        type = getIntent().getIntExtra("type", 0);
        this.fromCertification = getIntent().getBooleanExtra("fromCertification", false);
        cvAccountIDCard.setInputType(6);
        cvAccountNumber.setInputType(1);
        if (type == 0)
        {
            tvTitle.setText("银行卡");
            // The tip is shown only for two specific application package names.
            if ("com.example.app.vehicle".equals(AppUtils.getAppPackageName())
                    || "com.example.app.ship".equals(AppUtils.getAppPackageName())){
                tvTip.setVisibility(View.VISIBLE);
            }
            cvAccountNumber.setLabel("银行卡号");
            toolbar.setTitle("新增银行卡");
        } else
        {
            tvTitle.setText("开户许可证");
            cvAccountNumber.setLabel("银行账号");
            toolbar.setTitle("新增银行账户");
        }

        // Prefilled from the logged-in session. The ID number is filled only when the user info
        // object exists.
        cvAccountName.setText(UserSession.getLoginInfo().getRealname());
        if (UserSession.getLoginInfo().getUserInfo() != null)
            cvAccountIDCard.setText(UserSession.getLoginInfo().getUserInfo().getCertNo());
        DictionaryResult bd = DictHelper.getInstance().get("BankType");
        if (bd != null)
        {
            bankTypes = bd.getItems();
        }
        DictionaryResult bc = DictHelper.getInstance().get("BankCertType");
        if (bc != null)
        {
            certTypes = bc.getItems();
        }
        // Needs at least two certificate types: index 0 is used in bank-card mode and index 1 in
        // permit mode. With fewer entries nothing is selected and the field stays blank.
        if (!ListUtil.isEmpty(certTypes) && certTypes.size() >= 2)
        {
            if (type == 0)
            {
                selectedCertType = certTypes.get(0);
            } else
            {
                selectedCertType = certTypes.get(1);
            }
            cvAccountCertificate.setText(selectedCertType.getText());
        }
        DictListBottomDialog dictListBottomDialog = new DictListBottomDialog(mContext);

        // One empty FileResult gives the three-column grid a single placeholder slot, which later
        // responses overwrite in place at index 0.
        fileResults = new ArrayList<>();
        fileResults.add(new FileResult());
        picAdapter = new UploadPicAdapter(fileResults);
        rvBankCard.setLayoutManager(new GridLayoutManager(this, 3));
        rvBankCard.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this::onPictureItemClick);
    }

    /**
     * If the slot already has an uploaded URL, the preview opens with request code 20, which
     * onActivityResult handles. Otherwise a chooser dialog opens with a sample image URL built
     * from ServerConfig.host plus the mode's image path.
     */
    public void onPictureItemClick(BaseQuickAdapter adapter, View view, int position){
        if (currentFile != null && !TextUtils.isEmpty(currentFile.getUrl())){
            PreviewActivity.jump(mActivity,currentFile,20);
            return;
        }

        if (type == 0){
            ChoosePictureDialogFragment dialogFragment = ChoosePictureDialogFragment.newInstance("银行卡", ServerConfig.host+ServerConfig.bankCardImageUrl);
            // Only bank-card mode attaches a photo callback to the dialog.
            dialogFragment.photoListener = new BankCardPhotoCallback(this);
            dialogFragment.hostActivity = this;
            dialogFragment.show(getSupportFragmentManager(),
                    "ChoosePictureDialogFragment");
        }else{
            ChoosePictureDialogFragment dialogFragment = ChoosePictureDialogFragment.newInstance("开户许可证", ServerConfig.host+ServerConfig.bankPermitImageUrl);
            dialogFragment.hostActivity = this;
            dialogFragment.show(getSupportFragmentManager(),
                    "ChoosePictureDialogFragment");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only when the caller reported
        // success.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // 相册选择 / 拍照
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA: {
                    // Only the first selected item is used.
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = localMedias.get(0);
                    // Path preference is the compressed file if present, otherwise the cropped
                    // file, otherwise the original. For example, a cropped but uncompressed pick
                    // uploads getCutPath().
                    String imagePath = localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())
                            ? localMedia.getCompressPath() : (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())
                            ? localMedia.getCutPath() : localMedia.getPath());
                    // onBankCardResponse is where this progress dialog is stopped.
                    ProgressDialogManager.startProgressBar(mContext);
                    UploadManager.startUpload(imagePath, new BankCardUploadListener(this));
                }
                break;
                case 273: {
                    String contentType = data.getStringExtra("contentType");
                    // This request code uploads a fixed file named pic.jpg from the app cache
                    // directory, and only when the result carries a non-empty contentType.
                    String filePath = new File(AppPaths.cacheDir, "pic.jpg").getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        ProgressDialogManager.startProgressBar(mContext);
                        UploadManager.startUpload(filePath, new BankCardUploadListener(this));
                    }
                }
                break;
                // 预览返回
                case 20:
                    // The preview returns its photo list; an empty or missing list is treated as a
                    // blank image.
                    List<FileResult> list = (List<FileResult>) data.getSerializableExtra("extra_photos");
                    FileResult fileResult;
                    if (ListUtil.isEmpty(list)){
                        fileResult = new FileResult();
                    }else {
                        fileResult = list.get(0);
                    }
                    // Only a cleared image (empty URL) resets the slot and currentFile. A returned
                    // image that has a URL leaves both as they were.
                    if (TextUtils.isEmpty(fileResult.getUrl())){
                        currentFile = null;
                        picAdapter.setData(0,fileResult);
                    }

                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the period in which
        // onMessageReceived gets events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can update views directly. Events with any other what value
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent)
    {
        switch (messageEvent.what)
        {
            case 21:
                selectedBank = (DictionaryResult.Dictionary) messageEvent.obj;
                cvAccountBankCard.setText(selectedBank.getText());
                // Picking a bank (what 21) clears the branch, so a branch from another bank can't
                // be submitted with it.
                selectedBranch = null;
                cvAccountBranch.setText("");
                break;
            case 5:
                // An event with what 5 carries the chosen branch; this is the only place
                // selectedBranch is set.
                selectedBranch = (BankResult.Branch) messageEvent.obj;
                cvAccountBranch.setText(selectedBranch.getName());
                break;
        }
    }


    @OnClick({R2.id.tvSubmit, R2.id.cvAccountBankCard, R2.id.cvAccountBranch, R2.id.cvAccountCertificate})
    public void onViewClicked(View view)
    {
        int viewId = view.getId();
        if (viewId == R.id.tvSubmit)
        {
            // The checks run in order and only the first failure is reported. For example, with no
            // image and an empty account number, the user sees only the upload prompt.
            String msg = null;
            if (currentFile == null)
            {
                if ((type == 0))
                    msg = "请上传银行卡";
                else
                    msg = "请上传开户许可证";
            } else if (cvAccountBankCard.isEmpty())
            {
                msg = "请选择开户银行";
            } else if (cvAccountBranch.isEmpty())
            {
                msg = "请选择开户支行／分理处";
            } else if (cvAccountNumber.isEmpty())
            {
                if (type == 0)
                    msg = "请输入银行卡号";
                else
                    msg = "请输入银行账号";
            } else if (cvAccountName.isEmpty())
            {
                msg = "请输入开户名";
            } else if (cvAccountIDCard.isEmpty())
            {
                msg = "请输入证件号码";
            }
            if (TextUtils.isEmpty(msg))
            {

                // The same uploaded file id is sent as both the account image and the certificate
                // image.
                AddBankCardRequest request = new AddBankCardRequest();
                request.setAcctImgId(currentFile.getId());
                request.setCertImgId(currentFile.getId());
                request.setCertNo(cvAccountIDCard.getInputValue());
                request.setAcctNo(cvAccountNumber.getInputValue());
                request.setAcctName(cvAccountName.getInputValue());
                if (selectedBank != null)
                    request.setBankType(selectedBank.getId());
                // The branch code and name come from selectedBranch. The certificate id is parsed
                // from text to a long, so a non-numeric id throws NumberFormatException.
                request.setOpenBankNo(selectedBranch.getCnaspCode());
                request.setOpenBankBranch(selectedBranch.getName());
                request.setCertType(Long.parseLong(selectedCertType.getId()));
                if (type == 0)
                {
                    // Bank-card mode: on success, the certification flow goes on to check the card
                    // list; otherwise event 7 is posted and the screen closes.
                    rxDisposable.add(ApiServiceHolder.getApi().addBankCard(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    (response) -> {
                                        ProgressDialogManager.stopProgressBar();
                                        showToast(response.getErrorMessage());
                                        if (response.codeSuccess())
                                        {
                                            if (fromCertification) {
                                                queryBankCardList();
                                            } else {
                                                EventBus.getDefault().post(new MessageEvent(7));
                                                finish();
                                            }
                                        }
                                    })
                    );
                } else
                {
                    // Permit mode: in the certification flow, event 18 is posted, then one app
                    // package closes directly while the others ask whether to bind billing info.
                    // Outside that flow, event 7 is posted and the screen closes. Request errors
                    // go to handleRequestError.
                    rxDisposable.add(ApiServiceHolder.getApi().addEnterpriseBankCard(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    (response) -> {
                                        if (fromCertification) {
                                            EventBus.getDefault().post(new MessageEvent(18));
                                            if ("com.example.app.cargo".equals(AppUtils.getAppPackageName())) {
                                                finish();
                                            } else {
                                                new AlertDialog.Builder(AddBankCardActivity.this).setTitle("开票信息绑定").setMessage("立即绑定开票信息").setPositiveButton("确定", new BankCardToBillingListener(AddBankCardActivity.this))
                                                        .setNegativeButton("跳过", new BankCardExitListener(AddBankCardActivity.this)).show();
                                            }
                                        } else {
                                            EventBus.getDefault().post(new MessageEvent(7));
                                            finish();
                                        }
                                    }, this::handleRequestError)
                    );
                }
            } else
            {
                showToast(msg);
            }
        } else if (viewId == R.id.cvAccountBankCard)
        {
            // The current bank is passed to the picker. In this class, selectedBank changes only
            // through onMessageReceived or onBankCardResponse.
            ChooseBankCardActivity.start(mContext, selectedBank);
        } else if (viewId == R.id.cvAccountBranch)
        {
            // A branch can be picked only once a bank is both shown and selected, because the
            // branch list is opened for selectedBank.
            if (TextUtils.isEmpty(cvAccountBankCard.getInputValue()) || selectedBank == null)
            {
                showToast("请先选择开户银行");
            } else
                AccountOpeningBranchActivity.start(mContext, selectedBank);
        }
    }


    /**
     * 查询列表，为空时提示添加车辆，否则发送通知并关闭页面
     */
    public final void queryBankCardList() {
        // Fetches the first page of 20 cards with tabStatus 0, and uses it only to test whether
        // the list is empty.
        ProgressDialogManager.startProgressBar(this);
        HashMap map = new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", 20);
        map.put("tabStatus", 0);
        rxDisposable.add(ApiServiceHolder.getApi().searchBankCards(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort(response.getErrorMessage());
                    // Short-circuit evaluation means getData() is read only after codeSuccess()
                    // passes. A failed response falls through to the else branch and closes the
                    // screen.
                    if (response.codeSuccess() && ListUtil.isEmpty(response.getData().getList())) {
                        new AlertDialog.Builder(AddBankCardActivity.this).setTitle("提示")
                                .setMessage("你还没有添加车辆，不添加车辆可能会影响后续流程")
                                .setPositiveButton("添加", new BankCardToCarInfoListener(AddBankCardActivity.this))
                                .setNegativeButton("跳过", new BankCardDismissListener(AddBankCardActivity.this)).show();
                    } else {
                        EventBus.getDefault().post(new MessageEvent(18));
                        finish();
                    }
                }, throwable -> {
                    // A failed query also posts event 18 and closes, so a request error doesn't
                    // leave the user on this screen.
                    handleRequestError(throwable);
                    EventBus.getDefault().post(new MessageEvent(18));
                    finish();
                }));
    }
}
