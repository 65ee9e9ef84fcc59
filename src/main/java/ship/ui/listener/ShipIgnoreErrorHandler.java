/*
 * Consumer that does nothing with what it receives, so using it as an error callback turns errors
 * into no-ops. The activity argument is discarded.
 */
package ship.ui.listener;

import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;

import io.reactivex.functions.Consumer;

public class ShipIgnoreErrorHandler implements Consumer {
    public ShipIgnoreErrorHandler(ShipMainActivity activity) {
    }

    @Override
    public void accept(Object o) {
        //do nothing
    }
}
