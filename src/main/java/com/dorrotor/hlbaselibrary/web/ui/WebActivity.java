/*
 * Shows a URL in an embedded WebView under a toolbar. start() passes the url and title as intent
 * extras, and initView reads them once view binding has filled wb and toolbar. The toolbar's back
 * images step back through page history before closing the screen. A page's file-upload request
 * opens a picture chooser dialog. The picked or captured image comes back through
 * onActivityResult, which hands its file Uri to the stored WebView callback and then clears it.
 */
package com.dorrotor.hlbaselibrary.web.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import layout.SoftInputResizer;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import web.FileChooserCancelListener;

import java.io.File;

/**
 * 内嵌Html
 */

public class WebActivity extends HLBaseActivity{

    @BindView(R2.id.wb)
    public WebView wb;
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;

    /**
     * Pending upload callback from the page. It is set in onShowFileChooser and nulled once a pick
     * or cancel result arrives, so each callback is answered at most once.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Kept so that a second chooser request, made while this dialog is still added, does not stack
     * another dialog.
     */
    public ChoosePictureDialogFragment pictureDialog;


    /**
     * The title may be null or empty; the page's own title is then shown once it is received.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        new SoftInputResizer(this);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so focused fields in the page
        // stay visible. STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every load goes to the network and ignores cached copies.
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wb.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);
        // Back goes through the page history first, then closes the screen
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wb!= null && wb.canGoBack()) {
                    wb.goBack();
                }else {
                    finish();
                }
            }
        };
        toolbar.backImage.setOnClickListener(backListener);
        toolbar.leftImage.setOnClickListener(backListener);
        WebSettings setting = wb.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSavePassword(false);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setUseWideViewPort(true);
        wb.loadUrl(url);

        wb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String titleName) {
                super.onReceivedTitle(view, titleName);
                // The page title replaces the toolbar title only when no title extra was passed
                // and the page title is non-empty.
                if (toolbar != null && TextUtils.isEmpty(title) && !TextUtils.isEmpty(titleName)){
                    toolbar.setTitle(titleName);
                }
            }
            // For Android  >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before the dialog check, so a repeat request replaces the earlier
                // callback even when no new dialog is shown.
                fileChooserCallback = filePathCallback;
                // A chooser is shown for each request unless one is still showing.
                if(pictureDialog == null || !pictureDialog.isAdded()) {
                    pictureDialog = ChoosePictureDialogFragment.newInstance();
                    // Not cancelable, so the dialog cannot be dismissed by back or an outside tap.
                    pictureDialog.setCancelable(false);
                    pictureDialog.cancelListener = new FileChooserCancelListener(WebActivity.this);
                    pictureDialog.showDialog(mActivity, mFragmentManager);
                }
                // Returning true tells the WebView that this code will answer filePathCallback.
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // Only the first selected item is used. The compressed path is chosen only
                    // when the item is both cropped and compressed; otherwise the original path is
                    // used.
                    LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                    String imagePath;
                    if (media.isCut() && media.isCompressed())
                        imagePath = media.getCompressPath();
                    else
                        imagePath = media.getPath();
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(imagePath))});
                    }
                    fileChooserCallback = null;
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (fileChooserCallback != null) {
                // Answering with null reports a cancelled choice. The WebView expects every
                // callback it hands out to be answered.
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        if(wb != null) {
            // The WebView is released before the activity's own teardown runs.
            wb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setStatusBar() {
        // Dark status-bar icons, with the toolbar registered as the title bar so it sits below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(R.id.toolbar)
                .init();
    }
}
