package ship.ui.listener;

import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;

import d.a.n.b_2;

public  class ShipErrorHandler implements b_2 {

    public final ShipMainActivity activity;

    public ShipErrorHandler(ShipMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        // Hands the error to the activity's shared handler, unlike ShipIgnoreErrorHandler.
        ShipMainActivity.handleError(activity, throwable);
    }
}
