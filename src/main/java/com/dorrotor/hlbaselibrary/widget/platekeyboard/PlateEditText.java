/*
 * An edit text for typing a plate number that replaces the system soft keyboard with an in-app key
 * popup. Touching or focusing the field hides the system input. When that input is not showing,
 * showPopup pins the popup to the bottom of the window and scrolls the content view up by as much
 * as the field would be covered. dismissPopup, the back key and detaching from the window undo
 * that scroll through the shared scrollOffset. onKey edits the text at the cursor and swaps
 * between the province keyboard and the number-or-letter keyboard. The context must be an
 * Activity, because the window, content view and soft-input listener all come from it.
 */
package com.dorrotor.hlbaselibrary.widget.platekeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorrotor.hlbaselibrary.R;
import widget.plate.PlateEditClickListener;
import widget.plate.PlateSoftInputListener;

import java.lang.reflect.Method;

@SuppressLint("AppCompatCustomView")
public class PlateEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, KeyboardView.OnKeyboardActionListener {
    /**
     * Pixels the content view is currently scrolled up by the popup; it is positive only while a
     * scroll is in effect and is reset to 0 after each undo so the scroll is never reversed twice.
     */
    public int scrollOffset;
    /**
     * Measured once at setup, before the popup is shown, and used by showPopup to work out how
     * much of the field the keyboard covers.
     */
    public int keyboardHeight;
    public LinearLayout keyboardContainer;
    public KeyboardView keyboardView;
    public PopupWindow keyboardPopup;
    public EditText editText;
    public Keyboard provinceKeyboard;   // 省份缩写键盘
    public Keyboard numberOrLetterKeyboard;  // 数字或字母键盘

    public View contentView;
    public int locationY;
    /**
     * 软键盘是否显示
     */
    public boolean softInputVisible;

    public FrameLayout cancelLayout;

    public Context activityContext;
    public View decorView;
    public Window window;
    public PlateEditText(Context context) {
        this(context, null);
    }
    public PlateEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style gives this view the same theme styling as a
        // plain edit text.
        this(context, attrs, android.R.attr.editTextStyle);
    }
    public PlateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activityContext = context;
        editText=this;
        initKeyboardViews();
    }

    @SuppressLint("InflateParams")
    public final void initKeyboardViews() {
        // Casting to Activity throws ClassCastException if the view is inflated with any other
        // context.
        window = ((Activity) activityContext).getWindow();
        decorView = window.getDecorView();
        contentView = window.findViewById(android.R.id.content);

        provinceKeyboard = new Keyboard(activityContext, R.xml.province_abbreviation);
        numberOrLetterKeyboard = new Keyboard(activityContext, R.xml.number_or_letters);

        // Setting this view as its own touch and focus listener is what routes taps and focus
        // changes into the popup logic below.
        setOnTouchListener(this);
        setOnFocusChangeListener(this);
        setFocusableInTouchMode(true);
        setLongClickable(false);

        keyboardContainer = (LinearLayout) LayoutInflater.from(activityContext).inflate(R.layout.hlbase_view_key_board, null);
        cancelLayout = keyboardContainer.findViewById(R.id.fl_cancel);
        keyboardView = keyboardContainer.findViewById(R.id.keyboard_view);

        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);

        keyboardPopup = new PopupWindow(keyboardContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with UNSPECIFIED works out the keyboard's natural height before the popup has
        // ever been laid out on screen.
        keyboardPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        keyboardHeight = keyboardPopup.getContentView().getMeasuredHeight();

        cancelLayout.setOnClickListener(new PlateEditClickListener(this));

        KeyboardUtils.registerSoftInputChangedListener((Activity) activityContext, new PlateSoftInputListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing here keeps the popup from staying on screen after the field has left the
        // window, and it also restores the content scroll.
        dismissPopup();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            hideSoftInput();
            // The system keyboard is hidden and blocked again on each focus gain. Losing focus
            // closes the in-app popup instead.
            suppressSystemKeyboard();
        } else {
            dismissPopup();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Back is consumed only while the popup is showing. It closes the popup and reverses the
        // content scroll, and any other key, or back with the popup closed, gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardPopup != null && keyboardPopup.isShowing()) {
            keyboardPopup.dismiss();
            if (scrollOffset > 0) {
                contentView.scrollBy(0, -scrollOffset);
            }
            scrollOffset = 0;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput();
            requestFocus();
            suppressSystemKeyboard();
            if (KeyboardUtils.isSoftInputVisible((Activity) activityContext)) {
                softInputVisible = true;
            } else {
                softInputVisible = false;
                showPopup();
            }
        }
        // Returning false lets the normal edit text touch handling run too, so the cursor still
        // moves to the tapped spot.
        return false;
    }

    /**
     * 阻止系统自带的键盘出现
     */
    public final void suppressSystemKeyboard() {
        ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The reflective lookup is wrapped in a catch-all. If setShowSoftInputOnFocus cannot be
        // found or called, the stack trace is printed and only the window soft-input mode set
        // above stays in effect.
        Class<EditText> cls = EditText.class;
        Method setSoftInputShownOnFocus;
        try {
            setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSoftInput() {
        // Without a window token, for example before the view is attached, there is nothing to
        // hide from and the call is skipped.
        if (getWindowToken() != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void showPopup() {
        if (keyboardPopup != null && !keyboardPopup.isShowing()) {
            // Each new showing starts on the province keyboard with no scroll recorded.
            scrollOffset = 0;
            keyboardView.setKeyboard(provinceKeyboard);
            int[] location = new int[2];
            getLocationOnScreen(location);
            locationY = location[1];
            keyboardPopup.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
            // 输入框被键盘遮挡的高度，遮挡时上移内容
            scrollOffset = locationY + getHeight() - (contentView.getHeight() - keyboardHeight);
            if (scrollOffset > 0) {
                contentView.scrollBy(0, scrollOffset);
            }
        }
    }

    public final void dismissPopup() {
        if (keyboardPopup != null && keyboardPopup.isShowing()) {
            keyboardPopup.dismiss();
            if (scrollOffset > 0) {
                contentView.scrollBy(0, -scrollOffset);
            }
            scrollOffset = 0;
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = getText();
        int start = getSelectionStart();
        switch (primaryCode) {
            // Key code -1 flips between the two keyboards.
            case -1: // 切换省份/字母数字键盘
                if (keyboardView.getKeyboard() == numberOrLetterKeyboard) {
                    keyboardView.setKeyboard(provinceKeyboard);
                } else {
                    keyboardView.setKeyboard(numberOrLetterKeyboard);
                }
                break;
            // Key code -5 deletes the one character before the cursor. Nothing happens when the
            // text is empty or the cursor is at position 0.
            case -5:
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
                break;
            default: {
                // Any other code is inserted as its character at the cursor. After a province key
                // the layout switches to numbers and letters, so a province is entered once at the
                // start and the rest of the plate follows.
                String input = Character.toString((char) primaryCode);
                editable.insert(start, input);
                if (keyboardView.getKeyboard() == provinceKeyboard) {
                    keyboardView.setKeyboard(numberOrLetterKeyboard);
                }
                break;
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }
}
