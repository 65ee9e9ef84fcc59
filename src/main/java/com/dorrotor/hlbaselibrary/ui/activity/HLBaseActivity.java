/*
 * Base for this library's screens. It locks portrait in initBeforeSetContentView, then runs
 * initView and setStatusBar, and it owns rxDisposable, which is disposed in onDestroy.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.baselibrary.ui.activity.BaseActivity;
import com.dorrotor.hlbaselibrary.util.NetworkErrorHandler;

import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import io.reactivex.disposables.CompositeDisposable;

public abstract class HLBaseActivity extends BaseActivity {
    public CompositeDisposable rxDisposable = new CompositeDisposable();

    /**
     * Every error path in this class goes through NetworkErrorHandler.
     */
    public void handleNetworkError(Throwable throwable) {
        NetworkErrorHandler.handleThrowable(throwable);
    }

    /**
     * For a request that started the shared progress bar: stops the bar and reports the error.
     */
    public void handleRequestError(Throwable throwable) {
        ProgressDialogManager.stopProgressBar();
        handleNetworkError(throwable);
    }

    @Override
    public void initAfterSetContentView() {
        // initView runs first, then setStatusBar, an empty hook that subclasses may override.
        initView();
        setStatusBar();
    }

    @Override
    public void initBeforeSetContentView() {
        super.initBeforeSetContentView();
        ScreenUtils.setPortrait(this);
    }

    public void setStatusBar() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed after super.onDestroy; any request added after this point is disposed as soon
        // as it is added.
        rxDisposable.dispose();
    }

    public abstract void initView();

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
