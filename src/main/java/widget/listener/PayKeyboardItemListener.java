/*
 * Handles taps on the pay keyboard grid by filling or clearing masked password slots in the
 * PayView. cursor holds the index of the last filled slot, and -1 means the password is empty.
 * Positions 0–8 and 10 are digit keys, 11 is delete, and 9 is ignored.
 */
package widget.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.model.KeyBoardItem;
import com.dorrotor.hlbaselibrary.pay.ui.fragment.FillInPayPasswordFragment;
import com.dorrotor.hlbaselibrary.widget.PayView;

public class PayKeyboardItemListener implements BaseQuickAdapter.OnItemClickListener {
    public final PayView payView;

    public PayKeyboardItemListener(PayView payView) {
        this.payView = payView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 小于等于10且不为9，代表按的是输入键
        if (position <= 10 && position != 9) {
            // 0-5
            if (payView.cursor < -1 || payView.cursor >= 5) {
                // A digit is accepted only when cursor is between -1 and 4, so slots 0 to 5 fill
                // and a seventh digit is dropped.
                return;
            }
            // The cursor advances before writing, so from -1 the first digit goes into slot 0.
            payView.cursor += 1;
            payView.passwordViews[payView.cursor].setText(payView.keyboardView.getKeyBoardItems().get(position).getTextName());
            // The digit text is kept but hidden, and the mask image shows in its place.
            payView.passwordViews[payView.cursor].setVisibility(View.INVISIBLE);
            payView.passwordImages[payView.cursor].setVisibility(View.VISIBLE);
        } else if (position == 11) {
            //删除
            if (payView.cursor - 1 < -1) {
                // If nothing is entered (cursor is -1), delete is ignored.
                return;
            }
            //先重置当前位，再后退光标
            payView.passwordViews[payView.cursor].setText("");
            payView.passwordViews[payView.cursor].setVisibility(View.VISIBLE);
            payView.passwordImages[payView.cursor].setVisibility(View.INVISIBLE);

            // The slot is cleared before the cursor moves back; for example, from 2 it clears slot
            // 2 and ends at 1.
            payView.cursor -= 1;

            // Only deletion reports here, passing false; the cast requires the listener to be a
            // FillInPayPasswordFragment.
            if (payView.finishListener != null)
                ((FillInPayPasswordFragment) payView.finishListener).updatePassword(payView.password, false);
        }
    }
}
