package ship.ui.listener;

import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;

import d.a.n.b_2;

/**
 * Every error passed in is dropped; nothing is shown or logged.
 */
public class ShipIgnoreErrorHandler implements b_2 {
    public ShipIgnoreErrorHandler(ShipMainActivity activity) {
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        //do nothing
    }
}
