/*
 * Text-input dialog built on FullWidthDialog. It inflates a layout with a title, an input field
 * and sure and cancel buttons, and exposes them as public fields. Callers set the text, read
 * editText and attach their own click handlers.
 */
package app.dialog;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.dorrotor.hlbaselibrary.R;

public class EditTextDialog extends FullWidthDialog {
    public TextView cancelView;

    public EditText editText;

    public TextView sureView;

    public TextWatcher textWatcher;

    public TextView titleView;

    public EditTextDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(getContext())
            .inflate(R.layout.hlbase_dialog_edittext_sure_false, null);
        titleView = view.findViewById(R.id.tv_title);
        editText = view.findViewById(R.id.editText);
        sureView = view.findViewById(R.id.tv_sure);
        cancelView = view.findViewById(R.id.tv_cancel);
        // Same minimum width rule as CommonDialog: 80% of the screen width, truncated to whole
        // pixels.
        view.setMinimumWidth((int) (ScreenUtils.getScreenWidth() * 0.8));
        setContentView(view);
    }
}
