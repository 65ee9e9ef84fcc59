/*
 * Error consumer that casts what it receives to Throwable and hands it to
 * ShipMainActivity.handleNetworkError. A non-Throwable argument throws ClassCastException.
 */
package ship.ui.listener;

import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;

import io.reactivex.functions.Consumer;

public  class ShipErrorHandler implements Consumer {

    public final ShipMainActivity activity;

    public ShipErrorHandler(ShipMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        activity.handleNetworkError(throwable);
    }
}
