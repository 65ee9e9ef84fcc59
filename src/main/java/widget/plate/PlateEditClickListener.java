/*
 * Click listener that closes the plate edit text's popup each time the input box is tapped,
 * whatever popup is showing.
 */
package widget.plate;

import android.view.View;

import com.dorrotor.hlbaselibrary.widget.platekeyboard.PlateEditText;

/**
 * Description: 输入框点击监听<br>
 */
public class PlateEditClickListener implements View.OnClickListener {
    public final PlateEditText plateEditText;

    public PlateEditClickListener(PlateEditText plateEditText) {
        this.plateEditText = plateEditText;
    }

    @Override
    public void onClick(View view) {
        plateEditText.dismissPopup();
    }
}
