/*
 * Click handler that opens the fixed online customer-service chat page in WebActivity, with its
 * title, using the context given at construction.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.dorrotor.hlbaselibrary.web.ui.WebActivity;

public final class OnlineServiceListener implements View.OnClickListener {
    public final Context context;

    public OnlineServiceListener(Context context) {
        this.context = context;
    }

    @Override public void onClick(View v) {
        WebActivity.start(context, "https://service.example:8088/im/text/CHANNEL_ID.html", "在线客服");
    }
}
