/*
 * Bottom-anchored dialog for entering a six-digit pay password on an on-screen keypad, showing the
 * order count and total passed through newInstance. onCreateView inflates the layout once and
 * collects the six digit text views and six image views into arrays. It then hands the dialog
 * itself to a key listener on the keyboard adapter and to a text watcher on the last digit view,
 * and these work on its public fields. Close dismisses the dialog, and the forgot-password link
 * opens the identity verification screen.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog.PayPasswordKeyListener;
import app.dialog.PayPasswordTextWatcher;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.pay.ui.activity.VerifyIdentidyActivity;
import com.dorrotor.hlbaselibrary.widget.VirtualKeyboardView;

public class EnterPayPasswordDialog extends DialogFragment implements View.OnClickListener {

  public ImageView closeButton;
  public TextView forgetPasswordButton;
  public VirtualKeyboardView keyboardView;
  /**
   * Six slots each, indexes 0 to 5, filled from tv_pass1..6 and img_pass1..6 in the layout.
   */
  public TextView[] passViews;
  public ImageView[] passImages;
  public TextView orderNumberView;
  public TextView orderTotalView;

  public View rootView;
  public String totalText, enteredPassword;
  /**
   * inputIndex starts at -1 and, like enteredPassword, is not otherwise read or written in this
   * class; the helpers built with this dialog receive the dialog itself.
   */
  public int orderCount, inputIndex = -1;

  public static EnterPayPasswordDialog newInstance(String totalAmount, int orderCount) {
    Bundle args = new Bundle();
    // The keys "total" and "num" are read back in onCreateView.
    args.putString("total", totalAmount);
    args.putInt("num", orderCount);
    EnterPayPasswordDialog fragment = new EnterPayPasswordDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.close) {
      dismiss();
    } else if (id == R.id.forgetPayPassword) {
      //忘记支付密码，跳转身份验证页面
      ActivityUtils.startActivity(VerifyIdentidyActivity.class);
    }
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Arguments are read again on every view creation, so the fields always hold the values given
    // to newInstance.
    if (null != getArguments()) {
      totalText = getArguments().getString("total");
      orderCount = getArguments().getInt("num");
    }
    // The root view is built only the first time; later calls return the cached view with its
    // listeners already in place.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.hlbase_dialog_enter_pay_password, container);
      closeButton = rootView.findViewById(R.id.close);
      forgetPasswordButton = rootView.findViewById(R.id.forgetPayPassword);
      keyboardView = rootView.findViewById(R.id.virtualKeyboardView);
      orderNumberView = rootView.findViewById(R.id.tvOrderNumber);
      orderTotalView = rootView.findViewById(R.id.tvOrderTotal);
      setCancelable(false);
      closeButton.setOnClickListener(this);
      forgetPasswordButton.setOnClickListener(this);
      passViews = new TextView[6];
      passImages = new ImageView[6];
      passViews[0] = rootView.findViewById(R.id.tv_pass1);
      passViews[1] = rootView.findViewById(R.id.tv_pass2);
      passViews[2] = rootView.findViewById(R.id.tv_pass3);
      passViews[3] = rootView.findViewById(R.id.tv_pass4);
      passViews[4] = rootView.findViewById(R.id.tv_pass5);
      passViews[5] = rootView.findViewById(R.id.tv_pass6);
      passImages[0] = rootView.findViewById(R.id.img_pass1);
      passImages[1] = rootView.findViewById(R.id.img_pass2);
      passImages[2] = rootView.findViewById(R.id.img_pass3);
      passImages[3] = rootView.findViewById(R.id.img_pass4);
      passImages[4] = rootView.findViewById(R.id.img_pass5);
      passImages[5] = rootView.findViewById(R.id.img_pass6);
      // Only text changes on the sixth digit view are observed.
      passViews[5].addTextChangedListener(new PayPasswordTextWatcher(this));
      orderNumberView.setText("交易笔数 " + orderCount);
      orderTotalView.setText("￥" + totalText);
      // Without an adapter, no listener is attached and keypad presses are not handled here.
      if (keyboardView.getKeyBoardAdapter() != null) {
        //监听虚拟键盘的按键输入
        keyboardView.getKeyBoardAdapter().setOnItemClickListener(
            new PayPasswordKeyListener(this));
      }
    }
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs in onStart, once the dialog window exists, to pin the window to the bottom edge at full
    // screen width over a transparent background.
    Window dialogWindow = getDialog().getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(lp);
  }
}
