package app.transport.api;

import com.dorrotor.hlbaselibrary.model.events.MessageEvent;

import i.a.a.c_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds one DispatchApi, created lazily by getApi and discarded when message 37 arrives.
 */
public class ApiClient {

    public static ApiClient instance;
    public DispatchApi api;

    public ApiClient() {
        // Built from client key 1. onMessageReceived removes that same key so both caches are
        // rebuilt together.
        api = app.transport.base.network.ApiClient.getInstance(1).create(DispatchApi.class);
        c_2.b().j(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        // Drop the cached service so the next call builds a fresh one
        if (messageEvent.what == 37) {
            instance = null;
            api = null;
            app.transport.base.network.ApiClient.instances.remove(1);
            c_2.b().l(this);
        }
    }

    public static DispatchApi getApi() {
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
        }
        return instance.api;
    }
}
