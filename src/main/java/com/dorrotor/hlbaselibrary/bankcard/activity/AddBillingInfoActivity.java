/*
 * Collects invoice details and an evidence image, checks them and submits them to the server, then
 * closes the page or first checks whether a bank account is bound. initView fills the name and
 * certificate number from the logged-in session, loads the invoice-type dictionary and sets up a
 * one-tile picture grid. Tapping the tile previews the current evidence or opens a picture
 * chooser; the chosen picture arrives in onActivityResult and is uploaded through
 * BillingInfoUploadListener. The public fields and static accessors let listeners outside the
 * class reach this activity's state. Submitting needs a non-null evidenceFile, and a successful
 * submit posts a MessageEvent before finishing.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.bankcard.listener.BillingInfoConfirmListener;
import app.bankcard.listener.BillingInfoExitListener;
import app.bankcard.listener.BillingInfoUploadListener;
import app.network.ApiServiceHolder;
import app.network.ServerConfig;

import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.UploadPicAdapter;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.AddBillingInfoRequest;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.UploadManager;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 开票资料页
 */
public class AddBillingInfoActivity extends HLBaseActivity {
    @BindView(R2.id.tvTitle)
    public TextView tvTitle;
    @BindView(R2.id.rvBillingInfo)
    public RecyclerView rvBillingInfo;
    @BindView(R2.id.cvDraweeName)
    public CommonInputView cvDraweeName;
    @BindView(R2.id.cvNumber)
    public CommonInputView cvNumber;
    @BindView(R2.id.cvAccountBankCard)
    public CommonInputView cvAccountBankCard;
    @BindView(R2.id.cvAccountNumber)
    public CommonInputView cvAccountNumber;
    @BindView(R2.id.cvPhone)
    public CommonInputView cvPhone;
    @BindView(R2.id.cvAddress)
    public CommonInputView cvAddress;
    public UploadPicAdapter picAdapter;
    /**
     * Items of the InvoiceType dictionary. This stays null when DictHelper has no entry for that
     * key, and then no invoice type is sent on submit.
     */
    public List<DictionaryResult.Dictionary> invoiceTypes;
    /**
     * Backing list of the picture grid. It starts with one blank FileResult, so the grid shows a
     * single tile at position 0, which onActivityResult resets with setData(0, ...).
     */
    public List<FileResult> pictureList;
    /**
     * The uploaded evidence image. Submit stops while it is null, and a non-empty URL turns a tile
     * tap from choosing into previewing. This class only reads or clears it; it is public, so code
     * outside the class can assign it.
     */
    public FileResult evidenceFile;

    /**
     * Set from the "fromCertification" extra. On a successful submit it selects event 18, plus the
     * bank check in one package, instead of event 9.
     */
    public boolean fromCertification = false;

    // Static accessors for classes outside this one
    public static void showMessage(AddBillingInfoActivity activity, String message) {
        activity.showToast(message);
    }

    public static Activity getActivity(AddBillingInfoActivity activity) {
        return activity.mActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_add_billing_info;
    }

    @Override
    public void initView() {
        cvNumber.setInputType(6);
        cvAccountNumber.setInputType(1);
        // The payee name comes from the session's real name. The certificate number is filled only
        // when the login info carries a user-info object; otherwise that field starts empty.
        cvDraweeName.setText(UserSession.getLoginInfo().getRealname());
        if (UserSession.getLoginInfo().getUserInfo() != null) {
            cvNumber.setText(UserSession.getLoginInfo().getUserInfo().getCertNo());
        }
        fromCertification = getIntent().getBooleanExtra("fromCertification", false);
        DictionaryResult dictionaryType = DictHelper.getInstance().get("InvoiceType");
        if (dictionaryType != null) {
            invoiceTypes = dictionaryType.getItems();
        }

        pictureList = new ArrayList<>();
        pictureList.add(new FileResult());
        picAdapter = new UploadPicAdapter(pictureList);
        rvBillingInfo.setLayoutManager(new GridLayoutManager(this, 3));
        rvBillingInfo.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this::onPictureItemClick);
    }

    /**
     * The tapped position is ignored because the grid holds one tile. With an evidence URL the
     * image is previewed under request code 20, which onActivityResult handles. Otherwise a
     * chooser dialog opens, and its sample image URL joins ServerConfig.fileHost and
     * invoiceQualificationImageUrl.
     */
    public void onPictureItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (evidenceFile != null && !TextUtils.isEmpty(evidenceFile.getUrl())) {//点击了预览
            PreviewActivity.jump(mActivity, evidenceFile, 20);
        } else {
            ChoosePictureDialogFragment fragment = ChoosePictureDialogFragment.newInstance("开票凭证", ServerConfig.fileHost + ServerConfig.invoiceQualificationImageUrl);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.hostActivity = this;
            fragment.show(fragmentManager, "ChoosePictureDialogFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // Only the first selected item is used. The path prefers the compressed file,
                    // then the cropped file, then the original. For example, an item that was
                    // cropped but not compressed uploads its cut path.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = selectList.get(0);
                    String path = "";
                    if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                        path = localMedia.getCompressPath();
                    } else if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
                        path = localMedia.getCutPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    // The progress bar starts here, and the upload result goes to
                    // BillingInfoUploadListener, which holds this activity.
                    ProgressDialogManager.startProgressBar(mContext);
                    UploadManager.startUpload(path, new BillingInfoUploadListener(this));
                    break;
                case 20:
                    // This branch handles the return from preview. An empty photo list is treated
                    // as one blank FileResult. Only when the result has an empty URL are
                    // evidenceFile cleared and tile 0 reset to a placeholder; a non-empty URL
                    // changes nothing.
                    List<FileResult> files = (List<FileResult>) data.getSerializableExtra("extra_photos");
                    FileResult fileResult = ListUtil.isEmpty(files) ? new FileResult() : files.get(0);
                    if (TextUtils.isEmpty(fileResult.getUrl())) {
                        evidenceFile = null;
                        picAdapter.setData(0, fileResult);
                    }
                    break;
            }
        }
    }

    /**
     * 检查银行卡绑定
     */
    public final void checkBankAccountBinding() {
        // Fetches only the first page of 20 bank cards, to learn whether any exist.
        ProgressDialogManager.startProgressBar(this);
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("page", 1);
        requestData.put("pageSize", 20);
        rxDisposable.add(ApiServiceHolder.getApi().searchBankCards(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ProgressDialogManager.stopProgressBar();
                    // The server message is toasted on every response, whether or not it
                    // succeeded.
                    ToastUtils.showShort(response.getErrorMessage());
                    if (response.codeSuccess()) {
                        // A successful but empty list keeps the page open behind a dialog that
                        // cannot be cancelled. Its two buttons go to BillingInfoConfirmListener
                        // and BillingInfoExitListener, and the return skips the finish below.
                        if (ListUtil.isEmpty(response.getData().getList())) {
                            new AlertDialog.Builder(mActivity)
                                    .setTitle("银行账户绑定")
                                    .setMessage("立即绑定银行账户")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new BillingInfoConfirmListener(AddBillingInfoActivity.this))
                                    .setNegativeButton("跳过", new BillingInfoExitListener(AddBillingInfoActivity.this))
                                    .show();
                            return;
                        }
                    }
                    // Any other outcome, either a failed code or at least one card, posts event 18
                    // and closes, the same as a network error does.
                    EventBus.getDefault().post(new MessageEvent(18));
                    finish();
                }, throwable -> {
                    handleRequestError(throwable);
                    EventBus.getDefault().post(new MessageEvent(18));
                    finish();
                }));
    }

    @OnClick(R2.id.tvSubmit)
    public void onViewClicked(View view) {
        // Checks run in a fixed order and only the first failure is shown: evidence, bank, account
        // number, phone, phone format, address. The payee name and tax number are not checked.
        if (view.getId() == R.id.tvSubmit) {
            String toastMessage = "";
            if (evidenceFile == null) {
                toastMessage = "请上传开票凭证";
            } else if (cvAccountBankCard.isInputEmpty()) {
                toastMessage = "请输入开户银行";
            } else if (cvAccountNumber.isInputEmpty()) {
                toastMessage = "请输入银行账号";
            } else if (cvPhone.isInputEmpty()) {
                toastMessage = "请输入联系电话";
            } else if (!TextUtils.isEmpty(cvPhone.getInputValue()) &&!StringUtil.isMobileNumber(cvPhone.getInputValue()) && !StringUtil.isTelePhoneOrFax(cvPhone.getInputValue())) {
                toastMessage = "请输入正确格式的联系电话";
            } else if (cvAddress.isInputEmpty()) {
                toastMessage = "请输入地址";
            }
            if (!TextUtils.isEmpty(toastMessage)) {
                showToast(toastMessage);
            } else {
                AddBillingInfoRequest billingInfo = new AddBillingInfoRequest();
                billingInfo.setAddress(cvAddress.getInputValue());
                billingInfo.setBankAcctNo(cvAccountNumber.getInputValue());
                billingInfo.setBankName(cvAccountBankCard.getInputValue());
                billingInfo.setEvidenceFileId(evidenceFile.getId());
                // The invoice type is the first dictionary item's id, parsed as an int, so that id
                // must be a numeric string. With no items, the type is left unset.
                if (!ListUtil.isEmpty(invoiceTypes)) {
                    billingInfo.setInvoiceType(Integer.parseInt(invoiceTypes.get(0).getId()));
                }
                billingInfo.setName(cvDraweeName.getInputValue());
                billingInfo.setTaxNo(cvNumber.getInputValue());
                billingInfo.setTel(cvPhone.getInputValue());
                ProgressDialogManager.startProgressBar(mContext);
                rxDisposable.add(ApiServiceHolder.getApi().addBillingInfo(billingInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            ProgressDialogManager.stopProgressBar();
                            showToast(response.getErrorMessage());
                            // From certification, the page checks bank binding when running under
                            // the package name below, and otherwise posts event 18 and finishes.
                            // When not from certification, it posts event 9 and finishes. A failed
                            // code only toasts, and the page stays open.
                            if (response.codeSuccess()) {
                                if (fromCertification) {
                                    if ("com.dorrotor.jppt.cargo".equals(AppUtils.getAppPackageName())) {
                                        checkBankAccountBinding();
                                    } else {
                                        EventBus.getDefault().post(new MessageEvent(18));
                                        finish();
                                    }
                                } else {
                                    EventBus.getDefault().post(new MessageEvent(9));
                                    finish();
                                }
                            }

                        }, this::handleRequestError));
            }
        }
    }
}
