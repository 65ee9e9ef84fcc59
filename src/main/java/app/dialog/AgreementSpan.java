/*
 * Clickable text span that opens one of seven agreement pages in the in-app web screen. The type
 * given at construction picks the page, and each page address is the file host plus that
 * agreement's path.
 */
package app.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.network.ServerConfig;

import com.dorrotor.hlbaselibrary.web.ui.WebActivity;

/**
 * 服务协议
 */
public final class AgreementSpan extends ClickableSpan {
    public final Context context;
    public final int type;
    /**
     * type is read in onClick: 0 to 6 map to pages, and any other value makes clicks do nothing.
     * context must be able to start an activity.
     */
    public AgreementSpan(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // Each case joins ServerConfig.fileHost with a relative path and passes an empty title;
        // for example, type 1 opens fileHost + driverAgreementUrl.
        switch (type) {
            case 0:
                WebActivity.start(context, ServerConfig.fileHost+ServerConfig.carOwnerAgreementUrl,"");
                break;
            case 1:
                WebActivity.start(context, ServerConfig.fileHost+ServerConfig.driverAgreementUrl,"");
                break;
            case 2:
                WebActivity.start(context, ServerConfig.fileHost+ServerConfig.logisticsAgreementUrl,"");
                break;
            case 3:
                WebActivity.start(context, ServerConfig.fileHost+ServerConfig.cargoAgreementAltUrl,"");
                break;
            case 4:
                WebActivity.start(context, ServerConfig.fileHost+ServerConfig.shipownerAgreementUrl,"");
                break;
            case 5:
                WebActivity.start(context, ServerConfig.fileHost+ServerConfig.cargoAgreementUrl,"");
                break;
            case 6:
                WebActivity.start(context, ServerConfig.fileHost+ServerConfig.shipMembersAgreementUrl,"");
                break;
        }
    }

    /**
     * super is not called, so ClickableSpan's default link color is not applied. The span keeps
     * the paint's existing color, and the underline is switched off explicitly.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
