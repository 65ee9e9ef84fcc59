/*
 * Starts PictureSelector in camera or gallery mode for a single image. Both entry points pass
 * through configure, so selection limits, cropping, compression and the Glide image engine stay
 * the same; only the source and the request code differ. The nested engine is one shared stateless
 * instance that PictureSelector calls to draw grid cells, folder covers and previews.
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Takes one picture with the camera or picks one from the gallery through PictureSelector. The
 * result comes back to the activity's onActivityResult with request code
 * PictureConfig.REQUEST_CAMERA (camera) or PictureConfig.CHOOSE_REQUEST (gallery); read it with
 * PictureSelector.obtainMultipleResult(data).
 */
public class PictureSelectHelper {

    public final Context context;

    public PictureSelectHelper(Context context) {
        this.context = context;
    }

    public void openCamera(Activity activity, boolean crop, boolean compress) {
        // The picked image is delivered to the given activity's onActivityResult, not to this
        // helper.
        configure(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()), crop, compress)
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    public void selectPictures(Activity activity, boolean crop, boolean compress) {
        // The camera tile is hidden from the gallery grid, which shows four columns.
        configure(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()), crop, compress)
                .isCamera(false)
                .imageSpanCount(4)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private PictureSelectionModel configure(PictureSelectionModel model, boolean crop, boolean compress) {
        // Limits every session to one image, returned as soon as it is chosen. crop turns on a
        // free-form crop step, and compress leaves images below the minimum compress size of 100
        // uncompressed.
        return model
                .imageEngine(GlideImageEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isEnableCrop(crop)
                .freeStyleCropEnabled(true)
                .isCompress(compress)
                .minimumCompressSize(100);
    }

    /**
     * Loads the selector's thumbnails and previews with Glide.
     */
    public static final class GlideImageEngine implements ImageEngine {
        /**
         * The engine holds no state, so one instance serves every selector.
         */
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers load as a bitmap and are centre-cropped to fill their view.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid cells are centre-cropped so images of any aspect ratio fill the cell.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
