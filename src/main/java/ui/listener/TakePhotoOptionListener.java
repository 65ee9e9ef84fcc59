package ui.listener;

import c.b.a.e.f_2;

import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;

/**
 * Take-photo option of the picture chooser. It passes true to f_2.H, where the album option passes
 * false.
 */
public class TakePhotoOptionListener implements ChoosePictureDialogFragment.PhotoClickListener {

    public TakePhotoOptionListener(CarOwnerInfoActivity activity) {
    }

    @Override
    public void onClick() {
        f_2.H(true);
    }

}
