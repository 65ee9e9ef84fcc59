/*
 * Shows a six-box payment password entry with a title, a tips line, a next-step button and a
 * VirtualKeyboardView. The constructor inflates the layout unattached, wires one PassCharWatcher
 * per box and a PayKeyboardItemListener on the keyboard adapter, then adds the layout as a child.
 * onPasswordChanged rebuilds the password from all six boxes and passes it to the registered
 * listener, which has to be a FillInPayPasswordFragment because it is cast to that type.
 * setNextStepShow controls the button's look and clickability, and setShowButton its visibility.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.pay.ui.fragment.FillInPayPasswordFragment;

import widget.listener.PassCharWatcher1;
import widget.listener.PassCharWatcher2;
import widget.listener.PassCharWatcher3;
import widget.listener.PassCharWatcher4;
import widget.listener.PassCharWatcher5;
import widget.listener.PassCharWatcher6;
import widget.listener.PayKeyboardItemListener;

public class PayView extends RelativeLayout {

    public TextView tipsView;
    public TextView titleView;
    public Button nextStepButton;
    public VirtualKeyboardView keyboardView;

    /**
     * Index i holds box i+1; onPasswordChanged reads the boxes in this order, so the order sets
     * the password's character order.
     */
    public TextView[] passwordViews;
    public ImageView[] passwordImages;

    public String password;
    public int cursor = -1; // 密码位数指针


    public Button getNextStep() {
        return nextStepButton;
    }

    public PayView(Context context) {
        this(context, null);
    }

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false, so it is added through addView only at the end, after
        // all views are found and listeners set.
        View payLayout = LayoutInflater.from(context).inflate(R.layout.hlbase_layout_pay_show, this, false);

        tipsView = payLayout.findViewById(R.id.tips);
        titleView = payLayout.findViewById(R.id.title);
        nextStepButton = payLayout.findViewById(R.id.next_step);
        keyboardView = payLayout.findViewById(R.id.virtualKeyboardView);

        passwordViews = new TextView[6];
        passwordImages = new ImageView[6];

        passwordViews[0] = payLayout.findViewById(R.id.tv_pass1);
        passwordViews[1] = payLayout.findViewById(R.id.tv_pass2);
        passwordViews[2] = payLayout.findViewById(R.id.tv_pass3);
        passwordViews[3] = payLayout.findViewById(R.id.tv_pass4);
        passwordViews[4] = payLayout.findViewById(R.id.tv_pass5);
        passwordViews[5] = payLayout.findViewById(R.id.tv_pass6);

        passwordImages[0] = payLayout.findViewById(R.id.img_pass1);
        passwordImages[1] = payLayout.findViewById(R.id.img_pass2);
        passwordImages[2] = payLayout.findViewById(R.id.img_pass3);
        passwordImages[3] = payLayout.findViewById(R.id.img_pass4);
        passwordImages[4] = payLayout.findViewById(R.id.img_pass5);
        passwordImages[5] = payLayout.findViewById(R.id.img_pass6);


        passwordViews[0].addTextChangedListener(new PassCharWatcher1(this));
        passwordViews[1].addTextChangedListener(new PassCharWatcher2(this));
        passwordViews[2].addTextChangedListener(new PassCharWatcher3(this));
        passwordViews[3].addTextChangedListener(new PassCharWatcher4(this));
        passwordViews[4].addTextChangedListener(new PassCharWatcher5(this));
        passwordViews[5].addTextChangedListener(new PassCharWatcher6(this));

        // The keyboard listener is attached only if the keyboard already has an adapter at this
        // point.
        if (keyboardView.getKeyBoardAdapter() != null) {
            keyboardView.getKeyBoardAdapter().setOnItemClickListener(new PayKeyboardItemListener(this));
        }

        addView(payLayout);
    }


    /**
     * Acts only when the changed box holds exactly one character, so clearing a box reports
     * nothing. The password is the trimmed text of all six boxes joined in order, e.g. "1","2","3"
     * and three empty boxes give "123". Index 5, the last box, reports it as complete; any other
     * index reports it as incomplete.
     */
    public static void onPasswordChanged(PayView view, Editable s, int index) {
        if (s.toString().length() == 1) {
            view.password = "";
            for (int i = 0; i < 6; i++) {
                view.password += view.passwordViews[i].getText().toString().trim();
            }

            // Without a registered listener the password is still stored in view.password, but no
            // one is told.
            if (view.finishListener != null) {
                if (index == 5) {
                    ((FillInPayPasswordFragment) view.finishListener).updatePassword(view.password, true);
                } else {
                    ((FillInPayPasswordFragment) view.finishListener).updatePassword(view.password, false);
                }
            }
        }
    }

    /**
     * Changes text color, background and clickability but leaves visibility to setShowButton.
     */
    public void setNextStepShow(boolean nextStepShow) {
        if (nextStepShow) {
            nextStepButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            nextStepButton.setBackgroundResource(R.drawable.hlbase_pay_button_canclick_background);
            nextStepButton.setClickable(true);
        } else {
            nextStepButton.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorLightBlack));
            nextStepButton.setBackgroundResource(R.drawable.hlbase_pay_button_grey_background);
            nextStepButton.setClickable(false);
        }
    }

    /**
     * Declares no methods; onPasswordChanged reaches updatePassword by casting to
     * FillInPayPasswordFragment.
     */
    public interface PasswordInputListener {
    }

    // 添加接口回调即add监听器
    public PasswordInputListener finishListener;

    /**
     * 设置监听器
     *
     * @param finishListener
     */
    public void setPayPasswordFinishListener(PasswordInputListener finishListener) {
        // Replaces any earlier listener; null stops the password updates.
        this.finishListener = finishListener;
    }

    public void setShowButton(boolean nextStepShow) {
        if (nextStepShow) {
            nextStepButton.setVisibility(VISIBLE);
        } else {
            nextStepButton.setVisibility(GONE);
        }
    }

}
