package ui.listener;

import c.b.a.e.f_2;

import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;

/**
 * Album option of the picture chooser. It differs from the take-photo option only by passing
 * false.
 */
public class ChooseAlbumOptionListener implements ChoosePictureDialogFragment.PhotoClickListener {


    public ChooseAlbumOptionListener(CarOwnerInfoActivity activity) {

    }

    @Override
    public void onClick() {
        f_2.H(false);
    }

}
