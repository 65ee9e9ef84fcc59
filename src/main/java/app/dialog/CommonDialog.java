/*
 * Message dialog built on FullWidthDialog. It inflates the common layout and exposes the title,
 * content and cancel text views as public fields, so callers fill them and attach handlers.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.dorrotor.hlbaselibrary.R;

public class CommonDialog extends FullWidthDialog {
    public TextView cancelView;
    public TextView contentView;
    public TextView titleView;

    public CommonDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hlbase_dialog_common, null);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        // Minimum width is 80% of the screen; for example, a 1080 px screen gives 864 px, with the
        // cast truncating fractions.
        view.setMinimumWidth((int) (ScreenUtils.getScreenWidth() * 0.8));
        setContentView(view);

    }
}
