/*
 * Passes each error received to the shared network error handler after casting it to Throwable.
 */
package jppt.transport.callbacks;

import com.dorrotor.hlbaselibrary.util.NetworkErrorHandler;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportHomeFragment;

import io.reactivex.functions.Consumer;

public final class HomeErrorHandler implements Consumer {

    public final TransportHomeFragment fragment;

    public HomeErrorHandler(TransportHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        NetworkErrorHandler.handleThrowable((Throwable) o);
    }
}
