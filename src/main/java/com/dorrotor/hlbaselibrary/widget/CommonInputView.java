/*
 * Builds a horizontal form row in code from three children: a label with a minimum width, an
 * EditText that takes the remaining width with right-aligned text, and a suffix view hidden until
 * it has text. The constructor reads the row's own attributes from the AttributeSet by resource
 * id, then applies label and mode. setMode decides whether the input can focus and edit, and
 * updateHint derives the hint from the explicit hint, the mode and the label. Input type and
 * length change later through setters that rebuild the EditText's filter array.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.hlbaselibrary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import widget.listener.EditTextFocusListener;

/**
 * One form row: a label, an input and an optional suffix (unit) text.
 * Modes: 0 and 3 = editable input, 1 = choose (the row takes the click, the text is not typed),
 * 2 = display only.
 * Input types: 1 = digits, 2 = decimal number, 4 = phone, 6 = ID/credit code (letters upper-cased);
 * any other value is passed to the EditText as an android InputType.
 * Layout attributes (app namespace): label, hint, suffixText, mode.
 */
public class CommonInputView extends LinearLayout {

    public TextView labelView;
    public EditText editText;
    public TextView suffixView;
    public int mode;
    public String label = "";
    /**
     * When set, the explicit hint wins over the hint derived from mode and label.
     */
    public String hint;
    /**
     * Recorded for callers; the limit itself is the LengthFilter that setMaxLength installs.
     */
    public int maxLength;

    public CommonInputView(Context context) {
        this(context, null);
    }

    public CommonInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp minimum height keeps the row the same height even when its text is small.
        setMinimumHeight(dp(48));
        setPadding(dp(15), 0, dp(15), 0);

        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        labelView.setTextColor(ContextCompat.getColor(context, R.color.label_text));
        labelView.setMinWidth(dp(100));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setTextColor(ContextCompat.getColor(context, R.color.fontColorBlack));
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.textColorGray));
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        editText.setSingleLine(true);
        editText.setPadding(dp(8), dp(12), 0, dp(12));
        editText.setOnFocusChangeListener(new EditTextFocusListener(this));
        // Zero width with weight 1 gives the input all the width left after the label and the
        // suffix.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        suffixView = new TextView(context);
        suffixView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        suffixView.setTextColor(ContextCompat.getColor(context, R.color.fontColorBlack));
        suffixView.setPadding(dp(4), 0, 0, 0);
        // Hidden until setSuffixText gets non-empty text, so a row without a unit spends no space
        // on it.
        suffixView.setVisibility(GONE);
        addView(suffixView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // The row's own attributes (app:label, app:hint, app:suffixText, app:mode), matched by
            // attribute id.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Attributes without a resource id give 0 and match none of the branches.
                int attr = attrs.getAttributeNameResource(i);
                if (attr == R.attr.label) {
                    label = readString(attrs, i);
                } else if (attr == R.attr.hint) {
                    hint = readString(attrs, i);
                } else if (attr == R.attr.suffixText) {
                    // The suffix is applied at once; label, hint and mode are only stored and
                    // applied after the loop.
                    setSuffixText(readString(attrs, i));
                } else if (attr == R.attr.mode) {
                    mode = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
        labelView.setText(label);
        // setMode also sets the hint, so label and hint must be stored before this call.
        setMode(mode);
    }

    private String readString(AttributeSet attrs, int index) {
        // A value given as a string resource reference resolves through its id; literal text is
        // returned as written.
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return getContext().getString(resId);
        }
        return attrs.getAttributeValue(index);
    }

    private int dp(float value) {
        // Converts dp to whole pixels, truncating; 15 dp at density 2.0 gives 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLabel(String label) {
        // Null becomes "", so a derived hint never ends in the word null.
        this.label = label == null ? "" : label;
        labelView.setText(this.label);
        // The hint is derived again because it may contain the label.
        updateHint();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Shows the number itself (not a string resource).
     */
    public void setText(int number) {
        // Avoids TextView.setText(int), which takes a string resource id; setText(5) shows "5".
        editText.setText(String.valueOf(number));
    }

    public EditText getInput() {
        return editText;
    }

    public String getInputValue() {
        // Trimmed, so input of only spaces counts as empty.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getInputValue());
    }

    public boolean isInputEmpty() {
        // Same result as isEmpty.
        return isEmpty();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Mode 3 behaves exactly like 0 here; every other value, unknown ones included, makes the
        // input read-only.
        boolean editable = mode == 0 || mode == 3;
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        editText.setLongClickable(editable);
        // A choose row takes the click itself, so the input must not swallow it.
        editText.setClickable(editable);
        editText.setEnabled(editable);
        if (!editable) {
            // A read-only input gives up any focus it had while it was still editable.
            editText.clearFocus();
        }
        updateHint();
    }

    private void updateHint() {
        // Order: an explicit hint, then the choose text plus label for mode 1, no hint for mode 2,
        // and the input text plus label for every other mode.
        if (hint != null) {
            editText.setHint(hint);
        } else if (mode == 1) {
            editText.setHint("请选择" + label);
        } else if (mode == 2) {
            editText.setHint("");
        } else {
            editText.setHint("请输入" + label);
        }
    }

    public void setInputType(int type) {
        switch (type) {
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                // The decimal flag lets the keyboard offer a dot; there is no sign flag, so
                // negative numbers are not offered.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 6:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                // Appended to the existing filters, so an earlier length limit stays; choosing
                // type 6 again adds a second AllCaps.
                addFilter(new InputFilter.AllCaps());
                break;
            default:
                // Values 1, 2, 4 and 6 are this row's own codes, so passing
                // InputType.TYPE_CLASS_TEXT, whose value is 1, gives digits, not text.
                editText.setInputType(type);
                break;
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        List<InputFilter> filters = new ArrayList<>();
        // Only earlier length filters are dropped; others such as AllCaps stay, and repeated calls
        // do not stack limits.
        for (InputFilter filter : editText.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        // A maxLength of 0 lets nothing be typed.
        filters.add(new InputFilter.LengthFilter(maxLength));
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    private void addFilter(InputFilter added) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and add
        // would throw.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(added);
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    public void setSuffixText(String suffixText) {
        suffixView.setText(suffixText);
        // Null or empty text hides the suffix so it takes no space.
        suffixView.setVisibility(TextUtils.isEmpty(suffixText) ? GONE : VISIBLE);
    }

    /**
     * Colours the input text and the suffix text.
     */
    public void setInputASuffixTextColor(int color) {
        // Only the input and the suffix change colour; the label keeps its own.
        editText.setTextColor(color);
        suffixView.setTextColor(color);
    }
}
