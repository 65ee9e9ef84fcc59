/*
 * View click handler that opens the certification flow through JumpCertificationUtil.jump on each
 * click, with no dialog or server check first.
 */
package app.mine.auth;

import android.view.View;

import com.dorrotor.hlbaselibrary.util.JumpCertificationUtil;
import com.dorrotor.jpptbaselibrary.header.MineFragmentHeader;

public class JumpCertifyClickListener implements View.OnClickListener {

    public JumpCertifyClickListener(MineFragmentHeader header){

    }

    @Override
    public void onClick(View v) {
        JumpCertificationUtil.jump();
    }
}
