/*
 * Clickable text span that finishes the given registration activity when tapped and draws its text
 * without an underline.
 */
package user.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotor.hlbaselibrary.user.ui.activity.HLBaseRegisterActivity;

public class FinishActivitySpan extends ClickableSpan {
    public final HLBaseRegisterActivity activity;

    public FinishActivitySpan(HLBaseRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        activity.finish();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so the link color ClickableSpan normally applies is skipped as
        // well.
        ds.setUnderlineText(false);
    }
}
