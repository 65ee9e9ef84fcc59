/*
 * Loading dialog with a transparent-background style that inflates the loading layout and shows a
 * message in its text view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.hlbaselibrary.R;

/**
 * 加载中弹窗动画
 */
public class LoadingDialog extends Dialog {

    public TextView messageView;

    public LoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.TransparentBackgroundDialog_);
        View rootView =
            LayoutInflater.from(context).inflate(R.layout.hlbase_dialog_loading, null);
        messageView = rootView.findViewById(R.id.text);
        // TextUtils.isEmpty is true for both null and "", so either one shows the default loading
        // text.
        if (TextUtils.isEmpty(message)) {
            messageView.setText("加载中...");
        } else messageView.setText(message);
        setContentView(rootView);
    }

}
