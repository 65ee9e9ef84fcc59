/*
 * Listens for soft-keyboard height changes and, while the plate edit text's softInputVisible flag
 * is set, shows the plate keyboard popup half a second later.
 */
package widget.plate;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorrotor.hlbaselibrary.widget.platekeyboard.PlateEditText;

/**
 * Description: 软键盘监听<br>
 */
public class PlateSoftInputListener implements KeyboardUtils.OnSoftInputChangedListener {
    public final PlateEditText plateEditText;

    public PlateSoftInputListener(PlateEditText plateEditText) {
        this.plateEditText = plateEditText;
    }

    @Override
    public void onSoftInputChanged(int height) {
        if (plateEditText.softInputVisible) {
            // 软键盘变化后延时500毫秒再显示车牌键盘
            plateEditText.editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    plateEditText.showPopup();
                }
            }, 500);
            // The flag is cleared right after scheduling, so only the next keyboard change shows
            // the popup until something sets the flag again.
            plateEditText.softInputVisible = false;
        }
    }
}
