package events;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Small helpers shared by many screens: posting an event code, starting a request's parameter
 * map, and text checks.
 */
public class EventSender {

    public static void post(int what, EventBus bus) {
        bus.post(new MessageEvent(what));
    }

    /**
     * Shows the loading dialog for the request about to be built; the request's callback stops it.
     */
    public static <K, V> HashMap<K, V> createParams(Context context) {
        ProgressDialogManager.startProgressBar(context);
        return new HashMap<>();
    }

    public static boolean isTextEmpty(TextView textView) {
        return TextUtils.isEmpty(textView.getText());
    }
}
