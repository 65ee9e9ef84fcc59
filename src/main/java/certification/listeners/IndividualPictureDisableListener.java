package certification.listeners;

import c.b.a.e.f_2;

import com.dorrotor.hlbaselibrary.certification.activity.IndividualCertificationActivity;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;

/**
 * Photo-choice callback that passes false to f_2.H. Its counterpart passes true.
 */
public class IndividualPictureDisableListener implements ChoosePictureDialogFragment.PhotoClickListener {
    public IndividualPictureDisableListener(IndividualCertificationActivity activity) {
    }

    @Override
    public void onClick() {
        f_2.H(false);
    }
}
