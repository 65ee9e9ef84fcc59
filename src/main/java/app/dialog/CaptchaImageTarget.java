/*
 * Glide target that lays out the slide captcha of a GraphicVerificationDialog once the background
 * bitmap has loaded. It sizes the background view from the dialog's dp dimensions and records the
 * bitmap's pixel width, which CaptchaSeekBarListener uses to scale the slider position. It then
 * decodes the Base64 cutout piece from the GraphicResult and places it at the vertical offset the
 * server gave.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.blankj.utilcode.util.ConvertUtils;
import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.model.result.GraphicResult;

public class CaptchaImageTarget extends SimpleTarget<Bitmap> {

    public final GraphicVerificationDialog dialog;
    public final GraphicResult result;

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        dialog.swipeCaptchaView.setImageBitmap(resource);
        ViewGroup.LayoutParams layoutParams = dialog.swipeCaptchaView.getLayoutParams();
        layoutParams.width = ConvertUtils.dp2px(dialog.captchaWidth);
        layoutParams.height = ConvertUtils.dp2px(dialog.captchaHeight);
        dialog.swipeCaptchaView.setLayoutParams(layoutParams);
        // Width in image pixels, not view pixels. It must be set before the slider is released,
        // because the release handler divides the view's measured width by it.
        dialog.captchaImageWidth = resource.getWidth();
        //精灵图
        byte[] decode = Base64.decode(result.getCutoutImage(), Base64.DEFAULT);
        Bitmap cutBmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        Glide.with(dialog.activity).load(cutBmp).into(dialog.shadow);
        ViewGroup.MarginLayoutParams params =
            (ViewGroup.MarginLayoutParams) dialog.shadow.getLayoutParams();
        // Bitmap dimensions are passed through dp2px, so they are treated as dp; for example, a
        // 50-pixel-high piece at density 2 becomes 100 px.
        dialog.shadow.getLayoutParams().height = ConvertUtils.dp2px(cutBmp.getHeight());
        dialog.shadow.getLayoutParams().width = ConvertUtils.dp2px(cutBmp.getWidth());
        // The top margin puts the piece on the row the server reported, with y also treated as dp;
        // for example, y 20 at density 2 gives 40 px.
        params.setMargins(0, ConvertUtils.dp2px(result.getY()), 0, 0);
        dialog.shadow.setLayoutParams(params);
    }

    public CaptchaImageTarget(GraphicVerificationDialog dialog, GraphicResult result) {
        super();
        this.dialog = dialog;
        this.result = result;
    }

}
