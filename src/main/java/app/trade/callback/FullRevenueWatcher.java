/*
 * Text watcher on the booking form. On each text change it recomputes the oil and gas amounts and
 * the total revenue from the carrier quantity and carrier price fields. Nothing is written until
 * sourceDetail is loaded.
 */
package app.trade.callback;

import android.text.Editable;

import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.util.SimpleTextWatcher;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;

public class FullRevenueWatcher extends SimpleTextWatcher {

    public final JpptBaseBookActivity activity;

    public FullRevenueWatcher(JpptBaseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.sourceDetail != null) {
            double carrier = 0;
            try {
                // Empty or non-numeric input leaves the value at 0, so the amounts derived from it
                // become 0 and nothing fails.
                carrier = Double.parseDouble(activity.cvCarrier.getInput().getText().toString());
            } catch (NumberFormatException ignored) {
            }
            double carrierPrice = 0;
            try {
                carrierPrice = Double.parseDouble(activity.cvCarrierPrice.getInput().getText().toString());
            } catch (NumberFormatException ignored) {
            }
            // The oil and gas fields are written only when their ratio is positive; otherwise they
            // keep their current text.
            if (activity.sourceDetail.getOilRatio() > 0) {
                int v;
                if (activity.platformSource.isBidSource()) {
                    // Bid sources use the typed carrier price and other sources use the source's
                    // unit price. The int cast truncates toward zero: 10 times 35.5 times 0.3 is
                    // 106.5, which is written as 106.
                    v = (int) (carrier * carrierPrice * activity.sourceDetail.getOilRatio());
                } else {
                    v = (int) (carrier * activity.sourceDetail.getCarrierUnitPrice() * activity.sourceDetail.getOilRatio());
                }
                activity.cvOil.setText(v);
            }
            if (activity.sourceDetail.getGasRatio() > 0) {
                int v;
                if (activity.platformSource.isBidSource()) {
                    v = (int) (carrier * carrierPrice * activity.sourceDetail.getGasRatio());
                } else {
                    v = (int) (carrier * activity.sourceDetail.getCarrierUnitPrice() * activity.sourceDetail.getGasRatio());
                }
                activity.cvGas.setText(v);
            }
            // The total uses getCarrierUnitPrice for every source type and is formatted by
            // NumberUtil.format2Fraction.
            activity.cvTotalRevenue.setText(NumberUtil.format2Fraction(carrier * activity.sourceDetail.getCarrierUnitPrice()));
        }
    }
}
