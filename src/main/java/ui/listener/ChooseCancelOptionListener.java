package ui.listener;

import c.b.a.e.f_2;

import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;

/**
 * Cancel option of the picture chooser. It calls f_2.G instead of f_2.H.
 */
public class ChooseCancelOptionListener implements ChoosePictureDialogFragment.PhotoClickListener {

    public ChooseCancelOptionListener(CarOwnerInfoActivity activity) {
    }

    @Override
    public void onClick() {
        f_2.G();
    }

}
