/*
 * Focus listener that moves the input view's caret to the end of its existing text when the field
 * gains focus.
 */
package widget.listener;

import android.view.View;
import android.widget.EditText;

import com.dorrotor.hlbaselibrary.widget.CommonInputView;

public class EditTextFocusListener implements View.OnFocusChangeListener {

    public final CommonInputView inputView;

    public EditTextFocusListener(CommonInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EditText editText = inputView.editText;
            // Selecting at the text's length puts the caret after the last character, for example
            // index 5 for "hello".
            editText.setSelection(editText.getText().length());
        }
    }
}
