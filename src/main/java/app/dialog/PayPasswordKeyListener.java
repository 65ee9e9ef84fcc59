/*
 * Handles taps on the pay-password keypad grid by filling or clearing the six digit slots of
 * EnterPayPasswordDialog. dialog.inputIndex marks the last filled slot, with -1 meaning none is
 * filled.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.dialog.EnterPayPasswordDialog;
import com.dorrotor.hlbaselibrary.model.KeyBoardItem;

public class PayPasswordKeyListener implements BaseQuickAdapter.OnItemClickListener {

    public final EnterPayPasswordDialog dialog;

    public PayPasswordKeyListener(EnterPayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 0 to 8 and 10 are digit keys. Position 9 and any position above 11 do nothing.
        if (position < 11 && position!=9){   //点击0~9按钮
            // Increments only from -1 through 4, so the new index is at most 5, the last slot. For
            // example, at 4 the sixth digit goes into slot 5, and further taps are ignored.
            if ((dialog.inputIndex >= -1) && (dialog.inputIndex<5)) {       //判断输入位置————要小心数组越界
                dialog.inputIndex++;
                // The digit text comes from the keyboard item at the same grid position. The text
                // view is then hidden and its mask image shown.
                dialog.passViews[dialog.inputIndex].setText(dialog.keyboardView.getKeyBoardItems().get(position).getTextName());
                dialog.passViews[dialog.inputIndex].setVisibility(View.INVISIBLE);
                dialog.passImages[dialog.inputIndex].setVisibility(View.VISIBLE);
            }
        }else {
            if (position==11){      //点击退格键
                // Same as inputIndex >= 0; starting from 0, it clears the first slot and goes back
                // to -1.
                if (dialog.inputIndex-1 >= -1){      //判断是否已无数字可删
                    dialog.passViews[dialog.inputIndex].setText("");
                    dialog.passViews[dialog.inputIndex].setVisibility(View.VISIBLE);
                    dialog.passImages[dialog.inputIndex].setVisibility(View.INVISIBLE);
                    dialog.inputIndex--;
                }
            }
        }
    }
}
