package certification.listeners;

import c.b.a.e.f_2;

import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;

/**
 * Photo-choice callback that passes false to f_2.H. Its counterpart passes true.
 */
public class CompanyPictureDisableListener implements ChoosePictureDialogFragment.PhotoClickListener {
    public CompanyPictureDisableListener(CompanyCertificationActivity activity) {
    }

    @Override
    public void onClick() {
        f_2.H(false);
    }
}
