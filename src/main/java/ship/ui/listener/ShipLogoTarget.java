package ship.ui.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.flavor.ProductConfig;
import c.c.a.r.l.i_2;
import c.c.a.r.m.b_2;

import com.blankj.utilcode.util.ImageUtils;

public  class ShipLogoTarget extends i_2 {

    public ShipLogoTarget(ShipAdResponseHandler shipAdResponseHandler) {

    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable b_2 transition) {
        // Saves the loaded bitmap as JPEG to adImagePath. The true argument recycles the bitmap
        // after saving.
        ImageUtils.save((Bitmap) resource, ProductConfig.adImagePath, Bitmap.CompressFormat.JPEG, true);
    }
}
