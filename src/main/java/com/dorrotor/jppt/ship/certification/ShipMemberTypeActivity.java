/*
 * A screen listing two member types, personal and company, which start out disabled.
 * loadRolesAndInfo fetches the user's roles and enables the entries the server allows. Tapping an
 * enabled entry opens a certification or face-identify screen when the user holds both identities,
 * and otherwise shows the membership agreement dialog. EventBus messages 16 and 17 reload the
 * roles, and 18 closes the screen. After a bind result, checkBankInfo and then checkInvoiceInfo
 * ask the user to add a bank card or account and billing info if none exist, and the chain ends by
 * posting 18.
 */
package com.dorrotor.jppt.ship.certification;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.session.UserSession;
import app.network.ApiServiceHolder;
import app.transport.api.ApiClient;
import app.dialog.AgreementSpan;
import app.dialog.CertificationChoiceListener;
import app.dialog.CertificationOption;
import app.dialog.DialogCloseListener;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;
import com.dorrotor.hlbaselibrary.certification.activity.IndividualCertificationActivity;
import com.dorrotor.hlbaselibrary.certification.adapter.MemberAdapter;
import com.dorrotor.hlbaselibrary.certification.model.Identity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.NetworkErrorHandler;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jppt.ship.R;
import com.dorrotor.jppt.ship.R2;
import com.dorrotor.jppt.ship.ui.activity.ShipBaseActivity;

import ship.certification.listener.CertAddBankCardListener;
import ship.certification.listener.CertAddBillingListener;
import ship.certification.listener.CertAddSettlementCardListener;
import ship.certification.listener.CertCancelListener;
import ship.certification.listener.CertNoOpListener;
import ship.certification.listener.CertPostEventListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipMemberTypeActivity extends ShipBaseActivity {
  @BindView(R2.id.rv_member) public RecyclerView rvMember;
  public List<Identity> identities;
  public MemberAdapter memberAdapter;
  public RolesAndInfoResult rolesAndInfo;
  /**
   * The name and icon arrays are parallel and indexed by list position, with 0 for personal and 1
   * for company. The loop in initView walks memberTypeNames.length, so the icon arrays must be at
   * least that long.
   */
  public String[] memberTypeNames = {"个人", "公司"};
  public int[] memberTypeIcons = {R.drawable.member_personal, R.drawable.member_company};
  public int[] memberTypeIconsDisabled = {R.drawable.member_personal_disabled, R.drawable.member_company_disabled};
  @BindView(R2.id.tv_tips) public TextView tvTip;

  @Override
  public void initView() {
    identities = new ArrayList<>();
    for (int i = 0; i < memberTypeNames.length; i++) {
      Identity identity = new Identity();
      identity.setResPic(memberTypeIcons[i]);
      identity.setNotClickPic(memberTypeIconsDisabled[i]);
      identity.setTitle(memberTypeNames[i]);
      identity.setCanClick(false);
      identities.add(identity);
    }
    memberAdapter = new MemberAdapter(identities);
    rvMember.setLayoutManager(new LinearLayoutManager(this));
    rvMember.setAdapter(memberAdapter);
    memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored until a roles load has succeeded and that entry has been enabled.
        if (rolesAndInfo != null && identities.get(position).isCanClick()) {
          if (rolesAndInfo.hasPersonalIdentity() && rolesAndInfo.hasCompanyIdentity()) {
            // When the user is not yet real-name verified, position 0 opens personal certification
            // and position 1 opens company certification. Otherwise face identification opens.
            // Both routes pass userType 4 and the server's face switch.
            if (!rolesAndInfo.isRealNameVerified()) {
              Intent intent = new Intent();
              if (position == 0) {
                intent.setClass(mContext, IndividualCertificationActivity.class);
              } else if (position == 1) {
                intent.setClass(mContext, CompanyCertificationActivity.class);
              }
              intent.putExtra("userType", 4);
              intent.putExtra("verified", true);
              intent.putExtra("authenticateIdentity", false);
              intent.putExtra("faceSwitch", rolesAndInfo.faceSwitch());
              startActivity(intent);
            } else {
              Intent intent = new Intent(mContext, FaceIdentifyActivity.class);
              intent.putExtra("userType", 4);
              intent.putExtra("verified", false);
              intent.putExtra("authenticateIdentity", false);
              intent.putExtra("faceSwitch", rolesAndInfo.faceSwitch());
              startActivity(intent);
            }
          } else {
            // The agreement link gets domain 4 for the personal entry and 6 for the company entry.
            int verifyDomain = 4;
            if (position != 0) {
              verifyDomain = 6;
            }
            CertificationOption option = new OptionCallback(ShipMemberTypeActivity.this, position);
            View protocolView = LayoutInflater.from(mContext).inflate(com.dorrotor.hlbaselibrary.R.layout.hlbase_view_protocol, null);
            TextView tvProtocol = protocolView.findViewById(com.dorrotor.hlbaselibrary.R.id.tvProtocol);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The span offsets 27 to 33 below are the exact positions of 《入会协议》 in this text, with
            // 《 at index 27, 》 at 32 and the end exclusive. Any edit to the text before the link
            // has to move them.
            builder.append("请你务必审慎阅读、充分理解“入会协议”各条款。你可阅读《入会协议》了解详细信息，" +
                "如你同意，请点击“同意”开始接受我们的服务");
            // 《入会协议》可点击并高亮
            builder.setSpan(new AgreementSpan(verifyDomain, mContext), 27, 33, 34);
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.dorrotor.hlbaselibrary.R.color.colorPrimary)),
                27, 33, 34);
            tvProtocol.setText(builder);
            // LinkMovementMethod is required for taps on the clickable span to reach it.
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            new AlertDialog.Builder(mContext).setMessage("入会协议").setView(protocolView)
                .setPositiveButton("同意", new CertificationChoiceListener(option))
                .setNegativeButton("取消", new DialogCloseListener())
                .show();
          }
        }
      }
    });
    // The first roles request runs once the list and click handling are in place, so its result
    // can enable entries right away.
    loadRolesAndInfo();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_ship_member_type;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering in onCreate and unregistering in onDestroy limits event delivery to this
    // screen's lifetime.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageReceived(MessageEvent messageEvent) {
    // Codes 16 and 17 both refresh the roles, and 18 closes the screen. Any other code is ignored.
    switch (messageEvent.what) {
      case 16:
      case 17:
        loadRolesAndInfo();
        break;
      case 18:
        finish();
        break;
    }
  }

  public final void loadRolesAndInfo() {
    ProgressDialogManager.startProgressBar(mContext);
    rxDisposable.add(ApiClient.getApi()
        .getMember(UserSession.getUserId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<CommonResponse<RolesAndInfoResult>>() {
          @Override public void accept(CommonResponse<RolesAndInfoResult> response) {
            ProgressDialogManager.stopProgressBar();
            // A result is applied only when the server reports success and data is present.
            // Otherwise its error message is shown and the list is left as it was.
            if (response.codeSuccess() && response.getData() != null) {
              rolesAndInfo = response.getData();
              // 顶部文本提示受 userNature 控制
              if (rolesAndInfo.getUserNature() == -1) {
                tvTip.setVisibility(View.VISIBLE);
              } else {
                tvTip.setVisibility(View.GONE);
              }
              // Entries are only ever enabled here. A later reload that reports false leaves an
              // already enabled entry clickable.
              if (rolesAndInfo.canPersonalClick()) {
                Identity identity = identities.get(0);
                identity.setCanClick(true);
                identities.set(0, identity);
              }
              if (rolesAndInfo.canCompanyClick()) {
                Identity identity = identities.get(1);
                identity.setCanClick(true);
                identities.set(1, identity);
              }
              // A full redraw is needed because the Identity objects were changed in place.
              memberAdapter.notifyDataSetChanged();
            } else {
              ProgressDialogManager.stopProgressBar();
              ToastUtils.showShort(response.getErrorMessage());
            }
          }
        }, this::handleRequestError));
  }

  /**
   * checkType 0 follows the bank card path and any other value follows the bank account path. If
   * the first page of cards is empty, the user gets a non-cancelable prompt to bind one.
   * Otherwise, and also on a network error, type 0 posts 18 to close the screen and other types
   * continue to the invoice check.
   */
  public final void checkBankInfo(int checkType) {
    ProgressDialogManager.startProgressBar(this);
    HashMap<String, Object> map = new HashMap<>();
    map.put("page", 1);
    map.put("pageSize", 20);
    rxDisposable.add(ApiServiceHolder.getApi().searchBankCards(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bankCardListResponse -> {
          ProgressDialogManager.stopProgressBar();
          // The server message is shown as a toast on every response, success included.
          ToastUtils.showShort(bankCardListResponse.getErrorMessage());
          if (bankCardListResponse.codeSuccess() && ListUtil.isEmpty(bankCardListResponse.getData().getList())) {
            if (checkType == 0) {
              new AlertDialog.Builder(mActivity).setTitle("银行卡绑定")
                  .setMessage("立即绑定银行卡")
                  .setCancelable(false)
                  .setPositiveButton("确定", new CertAddBankCardListener(this))
                  .setNegativeButton("跳过", new CertPostEventListener(this))
                  .show();
            } else {
              new AlertDialog.Builder(mActivity).setTitle("银行账户绑定")
                  .setMessage("立即绑定银行账户")
                  .setCancelable(false)
                  .setPositiveButton("确定", new CertAddSettlementCardListener(this))
                  .setNegativeButton("跳过", new CertCancelListener(this))
                  .show();
            }
          } else {
            if (checkType == 0) {
              EventBus.getDefault().post(new MessageEvent(18));
            } else {
              checkInvoiceInfo();
            }
          }
        }, throwable -> {
          if (checkType == 0) {
            EventBus.getDefault().post(new MessageEvent(18));
          } else {
            checkInvoiceInfo();
          }
          NetworkErrorHandler.handleThrowable(throwable);
        }));
  }

  /**
   * If the first page of billing info is empty, the user is asked to add some. A non-empty list or
   * a network error posts 18 instead, which ends the chain and closes this screen.
   */
  public final void checkInvoiceInfo() {
    ProgressDialogManager.startProgressBar(this);
    HashMap<String, Object> params = new HashMap<>();
    params.put("page", 1);
    params.put("pageSize", 20);
    rxDisposable.add(
        ApiServiceHolder.getApi().searchBillingInfoList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(purchaseInvoiceListResponse -> {
              ProgressDialogManager.stopProgressBar();
              ToastUtils.showShort(purchaseInvoiceListResponse.getErrorMessage());
              if (purchaseInvoiceListResponse.codeSuccess() && ListUtil.isEmpty(purchaseInvoiceListResponse.getData().getList())) {
                new AlertDialog.Builder(this).setTitle("开票信息绑定")
                    .setMessage("立即绑定开票信息")
                    .setPositiveButton("确定", new CertAddBillingListener(this))
                    .setNegativeButton("跳过", new CertNoOpListener(this))
                    .show();
              } else {
                EventBus.getDefault().post(new MessageEvent(18));
              }
            }, throwable -> {
              EventBus.getDefault().post(new MessageEvent(18));
              NetworkErrorHandler.handleThrowable(throwable);
            }));
  }

  /**
   * A failed bind stops at the toast. On success, postType 0 maps to checkType 0 and any other
   * value maps to 1. For example, postType 2 leads to the bank account check and then to the
   * invoice check.
   */
  public void onBindResult(int postType, CommonResponse response) {
    ProgressDialogManager.stopProgressBar();
    showToast(response.getErrorMessage());
    if (response.codeSuccess()) {
      int checkType = 0;
      if (postType == 0) {
        checkType = 0;
      } else {
        checkType = 1;
      }
      checkBankInfo(checkType);
    }
  }

  public void onBindError(Throwable e) {
    handleRequestError(e);
  }

  /**
   * The membership agreement choice: which screen asked and which member type (0 personal, 1
   * company) was tapped.
   */
  public static class OptionCallback implements CertificationOption {
    public final ShipMemberTypeActivity activity;
    public final int memberType;

    public OptionCallback(ShipMemberTypeActivity activity, int memberType) {
      this.activity = activity;
      this.memberType = memberType;
    }
  }
}
