// Stand-in for OnPhotoTapListener of PhotoView 2.x (com.github.chrisbanes.photoview), not the library.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** A tap on the shown photo; x and y are fractions (0..1) of the photo's displayed width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
