/*
 * Clickable text span on the booking screen. A click opens a web page for the carrier member
 * guarantee letter, whose address is ServerConfig.fileHost plus a fixed path, and uses the
 * letter's name as the page title.
 */
package app.trade.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.network.ServerConfig;

import com.dorrotor.hlbaselibrary.web.ui.WebActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;

/**
 * 打开车船会员兜底运输承诺函
 */
public class BookAgreementSpan extends ClickableSpan {

    public final JpptBaseBookActivity activity;

    public BookAgreementSpan(JpptBaseBookActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebActivity.start(JpptBaseBookActivity.getActivityContext(activity),
                ServerConfig.fileHost + "chengnuohan/chechuanlianshuiduinei.html",
                "车船会员兜底运输承诺函");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Because super is not called, ClickableSpan's default link colour is not applied either;
        // the text keeps its paint colour and has no underline.
        ds.setUnderlineText(false);
    }
}
