package certification.listeners;

import c.b.a.e.f_2;

import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;

/**
 * Photo-choice callback that passes true to f_2.H. Its counterpart passes false.
 */
public class CompanyPictureEnableListener implements ChoosePictureDialogFragment.PhotoClickListener {
    public CompanyPictureEnableListener(CompanyCertificationActivity activity) {
    }

    @Override
    public void onClick() {
        f_2.H(true);
    }
}
