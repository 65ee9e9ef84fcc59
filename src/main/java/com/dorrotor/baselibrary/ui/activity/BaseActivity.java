/*
 * Base activity that fixes the setup order for its subclasses: it sets the context, activity and
 * fragment-manager fields, then calls initBeforeSetContentView, sets getLayoutId()'s layout, binds
 * views with ButterKnife and calls initAfterSetContentView. onDestroy releases the binding once.
 */
package com.dorrotor.baselibrary.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    public Activity mActivity;
    public FragmentManager mFragmentManager;
    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        mFragmentManager = getSupportFragmentManager();
        initBeforeSetContentView();
        // Must come before binding, because ButterKnife looks up the views in the content view set
        // here.
        setContentView(getLayoutId());
        // No activity binds itself, so the base binds it here.
        unbinder = ButterKnife.bind(this);
        // Runs after binding, so subclasses can use their bound view fields here.
        initAfterSetContentView();
    }

    public abstract int getLayoutId();

    public void initBeforeSetContentView() {
    }

    public void initAfterSetContentView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a repeated onDestroy does not call unbind a second time.
            unbinder = null;
        }
    }
}
