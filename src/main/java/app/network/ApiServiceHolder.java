/*
 * Keeps one lazily built ApiService, created from ApiClient.getInstance(1) and handed out by
 * getApi under a class lock. A MessageEvent whose what is 37 tears it down: the handler clears
 * both references, removes client 1 from ApiClient.instances and unregisters from EventBus, so the
 * next getApi call builds a fresh holder and client.
 */
package app.network;

import com.dorrotor.hlbaselibrary.model.events.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApiServiceHolder {
    public ApiService apiService;
    public static ApiServiceHolder instance;

    public ApiServiceHolder() {
        apiService = ApiClient.getInstance(1).create(ApiService.class);

        // Registering lets onMessageReceived hear the teardown event, and each new holder
        // registers itself again.
        EventBus.getDefault().register(this);
    }

    public static ApiService getApi() {
        synchronized (ApiServiceHolder.class) {
            if (instance == null) {
                instance = new ApiServiceHolder();
            }
            return instance.apiService;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        switch (messageEvent.what) {
            case 37:
                synchronized (ApiServiceHolder.class) {
                    instance = null;
                    apiService = null;
                }
                ApiClient.instances.remove(1);
                EventBus.getDefault().unregister(this);
                break;
            default:
                break;
        }
    }
}
