/*
 * Lazily builds one ShipApi from ApiClient.getInstance(1) and hands it out through getApi(). Each
 * new holder registers itself on the default EventBus. On message 37 it clears the instance and
 * the api, removes entry 1 from ApiClient.instances and unregisters. The next getApi() then builds
 * a new holder.
 */
package ship.api;

import com.dorrotor.hlbaselibrary.model.events.MessageEvent;

import app.network.ApiClient;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 管理服务端接口
 */
public class ShipApiHolder {

    public static ShipApiHolder instance;

    public ShipApi api;

    public ShipApiHolder(){
        api = ApiClient.getInstance(1).create(ShipApi.class);
        EventBus.getDefault().register(this);
    }

    public static ShipApi getApi(){
        // The same class lock guards the reset in onMessageReceived, so a getApi() call cannot
        // return a holder that is being cleared at the same moment.
        synchronized (ShipApiHolder.class){
            if (instance==null){
                instance = new ShipApiHolder();
            }
            return instance.api;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent event) {
        if (event.what == 37){
            synchronized (ShipApiHolder.class){
                instance = null;
                api = null;
            }
            // Removes entry 1 from ApiClient.instances, the same number passed to getInstance
            // above.
            ApiClient.instances.remove(1);
            EventBus.getDefault().unregister(this);
        }
    }
}
