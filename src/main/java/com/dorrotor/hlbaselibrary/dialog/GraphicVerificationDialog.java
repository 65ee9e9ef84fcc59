/*
 * Sliding-puzzle captcha dialog that requests an image sized to the screen, shows it, and reports
 * the outcome through OnVerifyListener. loadCaptcha hides the two image views, shows a progress
 * indicator and fetches the image on an IO thread. onCaptchaLoaded decodes the base64 shade image,
 * passes it through Glide to a CaptchaImageTarget, and attaches a CaptchaSeekBarListener for the
 * same result. onVerifyResult and onVerifyError close the loop: success dismisses the dialog and
 * notifies the listener with the request id, and anything else loads a fresh captcha. One image
 * request is kept alive at a time, and it is disposed when the view is destroyed.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.network.ApiServiceHolder;
import app.dialog.CaptchaImageTarget;
import app.dialog.CaptchaSeekBarListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.GraphicResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.verify.model.VerifyEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GraphicVerificationDialog extends DialogFragment {
  @BindView(R2.id.swipeCaptchaView) public ImageView swipeCaptchaView;
  @BindView(R2.id.shadow) public ImageView shadow;
  @BindView(R2.id.dragBar) public SeekBar mSeekBar;

  public Activity activity;
  public Unbinder unbinder;
  /**
   * The width is the screen width minus 64dp of margin, converted to dp, and the height is 62% of
   * it. On a 1080px screen at density 3: 1080 - 192 = 888px = 296dp wide, and (int)(296 * 0.62) =
   * 183dp high. Both are computed once, when the instance is created.
   */
  public final int captchaHeight =
      (int) (ConvertUtils.px2dp(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64))
          * 0.62);
  public final int captchaWidth =
      ConvertUtils.px2dp(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64));

  public double viewToImageScale;
  public int captchaImageWidth;
  public OnVerifyListener verifyListener;
  /**
   * Holds the pending image request so that a reload or view teardown can dispose it.
   */
  private Disposable captchaDisposable;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    activity = (Activity) context;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.hlbase_dialog_graphic_verification, container, false);
    unbinder = ButterKnife.bind(this, view);
    setCancelable(false);
    // Fetching starts only after binding, because loadCaptcha uses the bound image views.
    loadCaptcha();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Disposing before unbinding stops a late response from reaching views that unbind is about to
    // clear.
    if (captchaDisposable != null) captchaDisposable.dispose();
    if (unbinder != null) unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (activity != null) activity = null;
  }

  @SuppressLint("CheckResult") public final void loadCaptcha() {
    // Drawing is suppressed until a new image arrives, so the old puzzle is not shown during
    // loading.
    swipeCaptchaView.setWillNotDraw(true);
    shadow.setWillNotDraw(true);
    ProgressDialogManager.startProgressBar(activity);
    // Disposing the previous request means only the latest response reaches onCaptchaLoaded.
    if (captchaDisposable != null) captchaDisposable.dispose();
    // The height is sent before the width, both as strings.
    captchaDisposable = ApiServiceHolder.getApi()
        .getSlideCaptchaImage(String.valueOf(captchaHeight), String.valueOf(captchaWidth))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onCaptchaLoaded, e -> {
          ProgressDialogManager.stopProgressBar();
          ToastUtils.showShort("加载失败");
        });
  }

  public void onCaptchaLoaded(CommonResponse<GraphicResult> response) {
    ProgressDialogManager.stopProgressBar();
    // A null payload shows the response's error message and leaves both image views hidden.
    if (response.getData() != null) {
      // The slider returns to the start for each new puzzle.
      mSeekBar.setProgress(0);
      GraphicResult result = response.getData();
      swipeCaptchaView.setWillNotDraw(false);
      shadow.setWillNotDraw(false);
      CaptchaImageTarget target = new CaptchaImageTarget(this, result);
      RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
          .asBitmap();
      // The shade image arrives as base64 text and is decoded to a bitmap here, before Glide
      // delivers it to the target.
      byte[] imageBytes = Base64.decode(result.getShadeImage(), Base64.DEFAULT);
      requestBuilder
          .load(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length))
          .into(target);
      // The seek bar listener is replaced on every load, so it always works with the current
      // result.
      mSeekBar.setOnSeekBarChangeListener(new CaptchaSeekBarListener(this, result));
    } else {
      ToastUtils.showShort(response.getErrorMessage());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Window dialogWindow = getDialog().getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    lp.gravity = Gravity.CENTER;
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(lp);
  }

  public void onVerifyResult(GraphicResult result, CommonResponse<Boolean> response) {
    // Both outcomes re-enable the seek bar and stop the progress indicator, leaving the user able
    // to try again.
    mSeekBar.setEnabled(true);
    ProgressDialogManager.stopProgressBar();
    if (Boolean.TRUE.equals(response.getData())) {
      dismiss();
      // verifyListener must be set before a verification succeeds; it is called after the dialog
      // is dismissed.
      verifyListener.onVerified(new VerifyEvent(result.getRequestId()));
    } else {
      // A failed check fetches a new puzzle rather than keeping the current one.
      loadCaptcha();
      ToastUtils.showShort("验证失败");
    }
  }

  public void onVerifyError(Throwable e) {
    mSeekBar.setEnabled(true);
    ProgressDialogManager.stopProgressBar();
    loadCaptcha();
    ToastUtils.showShort("验证失败");
  }

  @OnClick({ R2.id.ivClose, R2.id.ivRefresh }) public void onViewClicked(View view) {
    if (view.getId() == R.id.ivClose) {
      dismiss();
    } else if (view.getId() == R.id.ivRefresh) {
      swipeCaptchaView.setWillNotDraw(true);
      shadow.setWillNotDraw(true);
      loadCaptcha();
    }
  }

  /**
   * Receives a VerifyEvent carrying the captcha's request id when the response data is true.
   */
  public interface OnVerifyListener {
    void onVerified(VerifyEvent event);
  }
}
