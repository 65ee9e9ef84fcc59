/*
 * Lets a logged-in user draw a handwritten signature under a filled-in declaration and saves the
 * signed area as a JPEG. The screen is locked to portrait before content is set. initView then
 * refreshes the login info from the server, stores it in UserSession, and fills the date,
 * declaration body and statement from the response, the intent's "name" extra and the account's
 * user info. onClick either wipes the drawing buffer of signatureView or, once something has been
 * drawn, renders llSign to a bitmap on an io thread, writes it to signPath and returns that path
 * with result code 211. An error response or a failed request closes the screen.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.ApiServiceHolder;
import app.storage.AppPaths;
import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.hlbaselibrary.widget.SignatureView;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;

/**
 * 电子签名
 */
public class HLBaseSignatureActivity extends HLBaseActivity {

  @BindView(R2.id.titleBar)
  public HLCommonToolbar titleBar;
  @BindView(R2.id.signatureView)
  public SignatureView signatureView;
  @BindView(R2.id.tvContent)
  public TextView tvContent;
  @BindView(R2.id.tvDeclaration)
  public TextView tvDeclaration;
  @BindView(R2.id.tvTime)
  public TextView tvTime;
  @BindView(R2.id.llSign)
  public LinearLayout llSign;

  /**
   * A single fixed path under the app root directory, handed back to the caller in the "signPath"
   * extra.
   */
  public static final String signPath = AppPaths.rootDir + "/sign.jpg";

  @Override
  public int getLayoutId() {
    return R.layout.hlbase_activity_signature;
  }

  @Override
  public void initBeforeSetContentView() {
    ScreenUtils.setPortrait(this);
  }

  @Override
  public void initView() {
    // Without an intent there is no "name" extra to show, so the screen closes at once.
    if (getIntent() == null) {
      finish();
      return;
    }
    // A progress dialog covers the request, and the success branch stops it before filling the
    // views.
    ProgressDialogManager.startProgressBar(mContext);
    rxDisposable.add(ApiServiceHolder.getApi().queryLoginInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          ProgressDialogManager.stopProgressBar();
          if (response.codeSuccess() && response.getData() != null) {
            UserSession.saveLoginInfo(response.getData());
            // The server timestamp string is parsed as epoch milliseconds and formatted as year,
            // month and day. A non-numeric value throws inside this handler, which sends it to the
            // error handler below and closes the screen.
            tvTime.setText(TimeUtils.millis2String(Long.parseLong(response.getTimestamp()),
                new SimpleDateFormat("yyyy年MM月dd日")));
            String name = getIntent().getStringExtra("name");
            if (UserSession.getLoginInfo().getUserInfo() != null) {
              // A user classify of 1 selects the company pronoun; every other value, including 0,
              // selects the personal pronoun.
              String pronoun;
              if (UserSession.getLoginInfo().getUserInfo().getUserClassify() == 0
                  || UserSession.getLoginInfo().getUserInfo().getUserClassify() != 1) {
                pronoun = "本人";
              } else {
                pronoun = "本公司";
              }
              String content = "";
              // The template depends on the running package: the ship package fills it with ship
              // wording and the vehicle package with vehicle wording, and any other package leaves
              // the body empty. Both branches pass the template's ten arguments in the same order:
              // label, the name extra, noun, then pronouns around the certificate number in the
              // seventh position.
              if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
                content = getString(R.string.hlbase_signature_content,
                    "船名", name,
                    "船舶", pronoun,
                    pronoun,
                    pronoun,
                    UserSession.getLoginInfo().getUserInfo().getCertNo(),
                    pronoun,
                    pronoun,
                    pronoun);
              } else if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
                content = getString(R.string.hlbase_signature_content,
                    "车牌号", name,
                    "车辆", pronoun,
                    pronoun,
                    pronoun,
                    UserSession.getLoginInfo().getUserInfo().getCertNo(),
                    pronoun,
                    pronoun,
                    pronoun);
              }

              tvContent.setText(content);
              // The statement is filled with the account's real name.
              String statement = getString(R.string.hlbase_signature_statement, UserSession.getLoginInfo().getRealname());
              tvDeclaration.setText(statement);
            }
          } else {
            showToast(response.getErrorMessage());
            finish();
          }
        }, throwable -> {
          handleNetworkError(throwable);
          finish();
        }));
  }

  @OnClick({R2.id.tvRename, R2.id.tvSave})
  public void onClick(View v) {
    int i = v.getId();
    if (i == R.id.tvRename) {
      // Clear the drawn signature
      Canvas canvas = signatureView.bufferCanvas;
      if (canvas != null) {
        signatureView.touched = false;
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        signatureView.bufferCanvas.drawColor(signatureView.backColor);
        signatureView.invalidate();
      }
    } else if (i == R.id.tvSave) {
      // Refuses to save a pad that has not been drawn on.
      if (signatureView.getTouched()) {
        ProgressDialogManager.startProgressBar(mContext);
        // The single empty item only triggers the map on an io thread; its value is never used.
        Flowable<String> source = Flowable.just("").subscribeOn(Schedulers.io());
        io.reactivex.functions.Function<String, Boolean> mapper = s -> {
          // Captures the llSign layout as drawn, not the signature view alone. The final true
          // recycles the bitmap after it is written.
          Bitmap bitmap = ImageUtils.view2Bitmap(llSign);
          return ImageUtils.save(bitmap, signPath, Bitmap.CompressFormat.JPEG, true);
        };
        rxDisposable.add(source.map(mapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(savedOrNot -> {
              ProgressDialogManager.stopProgressBar();
              if (savedOrNot) {
                Intent intent = new Intent();
                intent.putExtra("signPath", signPath);
                // The caller receives code 211 with the file path in the "signPath" extra. A
                // failed write keeps the screen open for another try.
                setResult(211, intent);
                finish();
              } else {
                ToastUtils.showShort("保存失败");
              }
            }, throwable -> {
              ProgressDialogManager.stopProgressBar();
              ToastUtils.showShort("保存失败");
            }));
      } else {
        ToastUtils.showShort("请先签名");
      }
    }
  }
}
