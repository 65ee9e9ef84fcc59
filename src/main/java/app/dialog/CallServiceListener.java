/*
 * Click handler that reads the service number from the phone string resource on every click and
 * hands it to PhoneUtils.dial.
 */
package app.dialog;

import android.view.View;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorrotor.hlbaselibrary.R;

/**
 * 拨打客服电话
 */
public final class CallServiceListener implements View.OnClickListener {
    @Override public void onClick(View v) {
        PhoneUtils.dial(StringUtils.getString(R.string.phone));
    }
}
