/*
 * Text watcher on the booking form that recalculates the oil and gas amounts as carrier quantity
 * times carrier price times the source's ratio, truncated to int. It does nothing until
 * sourceDetail is loaded.
 */
package app.trade.callback;

import android.text.Editable;

import com.dorrotor.hlbaselibrary.util.SimpleTextWatcher;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;

public class OilGasWatcher extends SimpleTextWatcher {

    public final JpptBaseBookActivity activity;

    public OilGasWatcher(JpptBaseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.sourceDetail != null) {
            double carrier = 0;
            try {
                // Empty or unparsable text counts as 0.
                carrier = Double.parseDouble(activity.cvCarrier.getInput().getText().toString());
            } catch (NumberFormatException ignored) {
            }
            double carrierPrice = 0;
            try {
                carrierPrice = Double.parseDouble(activity.cvCarrierPrice.getInput().getText().toString());
            } catch (NumberFormatException ignored) {
            }
            // A ratio of 0 or below leaves that field untouched. For example, 20 times 12.5 times
            // 0.1 is written as 25. Unlike FullRevenueWatcher, this always uses the typed price
            // and never sets the total.
            if (activity.sourceDetail.getOilRatio() > 0) {
                int v = (int) (carrier * carrierPrice * activity.sourceDetail.getOilRatio());
                activity.cvOil.setText(v);
            }

            if (activity.sourceDetail.getGasRatio() > 0) {
                int v = (int) (carrier * carrierPrice * activity.sourceDetail.getGasRatio());
                activity.cvGas.setText(v);
            }
        }
    }
}
