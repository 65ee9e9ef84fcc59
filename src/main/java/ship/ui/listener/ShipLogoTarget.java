package ship.ui.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.flavor.ProductConfig;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.blankj.utilcode.util.ImageUtils;

public  class ShipLogoTarget extends SimpleTarget<Bitmap> {

    public ShipLogoTarget(ShipAdResponseHandler shipAdResponseHandler) {

    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Saves the loaded bitmap as JPEG to adImagePath. The false argument leaves the bitmap
        // to the image library after saving.
        ImageUtils.save(resource, ProductConfig.adImagePath, Bitmap.CompressFormat.JPEG, false);
    }
}
