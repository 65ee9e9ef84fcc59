/*
 * Lazily builds one shared DispatchApi from the network client cached under key 1 and hands it out
 * through getApi under a class lock. A message event whose what is 37 clears this cache and the
 * key-1 client, so the next getApi call rebuilds both.
 */
package app.transport.api;

import com.dorrotor.hlbaselibrary.model.events.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApiClient {

    public static ApiClient instance;
    public DispatchApi api;

    public ApiClient() {
        api = app.network.ApiClient.getInstance(1).create(DispatchApi.class);
        // Only the reset handler below undoes this registration.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        // Drop the cached service so the next call builds a fresh one
        if (messageEvent.what == 37) {
            synchronized (ApiClient.class) {
                instance = null;
                api = null;
                app.network.ApiClient.instances.remove(1);
            }
            EventBus.getDefault().unregister(this);
        }
    }

    public static DispatchApi getApi() {
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
            return instance.api;
        }
    }
}
