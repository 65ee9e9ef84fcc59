/*
 * Shows the about screen. It sets a version label and builds one text view holding two tappable
 * links, service agreement and privacy policy, which open in WebActivity. It also handles taps on
 * company history, partner and phone rows. initView expects the fields to be filled already, which
 * AboutActivity_ViewBinding does. The tap handler branches on the tapped view's id, opening a web
 * page, an image preview or the phone dialer.
 */
package com.dorrotor.hlbaselibrary.mine.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.ServerConfig;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.web.ui.WebActivity;

/**
 * @Description: 关于我们
 */
public class AboutActivity extends HLBaseActivity {

    @BindView(R2.id.tvProtocol)
    public TextView tvProtocol;
    @BindView(R2.id.tvVersion)
    public TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_about;
    }


    @Override
    public void initView() {
        // The app's version name gets a "V" prefix, so "1.2.3" is shown as "V1.2.3".
        tvVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));
        // SpanUtils builds a single spannable string. Each append starts a new segment, and the
        // setClickSpan and setForegroundColor calls that follow apply only to that segment.
        // create() puts the result into tvProtocol. The leading "\n" in the second append places
        // the privacy policy link on its own line.
        SpanUtils.with(tvProtocol)
                .append("服务协议")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Dropping the underline leaves the primary color as the only sign that
                        // the text is a link.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // The URL is fileHost and the path joined with no separator, so one of the
                        // two config values must supply the slash.
                        WebActivity.start(mContext, ServerConfig.fileHost+ServerConfig.serviceAgreementUrl, "服务协议");
                    }
                }).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .append("\n隐私政策")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        WebActivity.start(mContext, ServerConfig.fileHost+ServerConfig.privacyPolicyUrl, "隐私政策");
                    }
                }).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .create();
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(R.id.toolbar).init();
    }

    /**
     * Only the three ids wired in AboutActivity_ViewBinding arrive here. Comparisons use R ids,
     * while the annotation uses R2 ids.
     */
    @OnClick({R2.id.aboutCompanyHistory, R2.id.aboutPartner, R2.id.tv_call})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.aboutCompanyHistory) {
            WebActivity.start(mContext, "http://www.logistics.example/site/companyHistory.html", "");
        } else if (i == R.id.aboutPartner) {
            PreviewActivity.jump(mActivity, new FileResult("", ServerConfig.fileHost + "jp/partner_pic.png"), true);
        } else if (i == R.id.tv_call) {
            // Opens the dialer with the number taken from the phone string resource.
            PhoneUtils.dial(getString(R.string.phone));
        }
    }
}
