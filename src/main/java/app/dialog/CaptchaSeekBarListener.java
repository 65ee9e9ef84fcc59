/*
 * Drives the slide captcha. Dragging moves the cutout piece horizontally with the seek bar.
 * Releasing converts the position from view pixels to image pixels, sends it with the request id
 * and y, and hands the response or error back to the dialog on the main thread.
 */
package app.dialog;

import android.widget.SeekBar;

import app.network.ApiServiceHolder;

import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.model.result.GraphicResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


public class CaptchaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GraphicVerificationDialog dialog;
    public final GraphicResult result;

    public CaptchaSeekBarListener(GraphicVerificationDialog dialog, GraphicResult result) {
        this.dialog = dialog;
        this.result = result;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as an x coordinate in pixels, which works because the maximum
        // is set in view pixels when the touch starts.
        dialog.shadow.setX(seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Caps travel so the piece's right edge stops at the image's right edge; for example, a
        // 600 px view and a 100 px piece give a maximum of 500.
        dialog.mSeekBar.setMax(dialog.swipeCaptchaView.getWidth() - dialog.shadow.getWidth());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dialog.mSeekBar.setEnabled(false);
        // The scale is displayed width over bitmap width. For example, a 600 px view over a 300 px
        // image gives 2, so progress 200 sends x = 100; the int cast truncates.
        dialog.viewToImageScale = (dialog.swipeCaptchaView.getMeasuredWidth() * 1.0f) / dialog.captchaImageWidth * 1.0f;
        int x = (int) (dialog.mSeekBar.getProgress() / dialog.viewToImageScale);
        ProgressDialogManager.startProgressBar(dialog.activity);
        ApiServiceHolder.getApi()
            .checkSlideCaptcha(result.getRequestId(), x + "", result.getY() + "")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseResponse -> dialog.onVerifyResult(result, baseResponse), throwable -> dialog.onVerifyError(throwable));
        // Runs right after subscribing, before any response arrives, and moves the piece back to 0
        // through onProgressChanged.
        dialog.mSeekBar.setProgress(0);
    }
}
