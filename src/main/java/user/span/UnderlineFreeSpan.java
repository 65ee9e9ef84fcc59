/*
 * Span that does nothing when clicked and draws its text without an underline.
 */
package user.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotor.hlbaselibrary.user.ui.activity.HLBaseRegisterActivity;

/**
 * Description: 无下划线、点击无操作的Span<br>
 */
public class UnderlineFreeSpan extends ClickableSpan {
    public UnderlineFreeSpan(HLBaseRegisterActivity activity) {
    }

    @Override
    public void onClick(@NonNull View widget) {
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Because super is not called, ClickableSpan's default link color is not applied either.
        ds.setUnderlineText(false);
    }
}
