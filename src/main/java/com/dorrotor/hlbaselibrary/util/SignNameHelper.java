/*
 * Launches the signature screen and asks for a result under request code SIGN_REQUEST, passing the
 * optional name as the "name" extra. The caller's activity and fragment are held through weak
 * references, so a helper that is kept around does not keep them alive. When a fragment is present
 * it starts the screen, so the result comes back to that fragment rather than to the activity.
 * Callers chain from(...), then setName(...), then forResult().
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrotor.hlbaselibrary.ui.activity.HLBaseSignatureActivity;

import java.lang.ref.WeakReference;

public class SignNameHelper {

    /**
     * Callers compare the request code in onActivityResult against this value to recognise the
     * signature result.
     */
    public static final int SIGN_REQUEST = 211;
    public static final String SIGN_DATA = "signPath";

    public final WeakReference<Activity> mActivity;
    public final WeakReference<Fragment> mFragment;

    public String name;


    public SignNameHelper(Activity activity) {
        this(activity, null);
    }

    public static SignNameHelper from(Activity activity) {
        return new SignNameHelper(activity);
    }


    public SignNameHelper(Fragment fragment) {
        // If the fragment is not attached, getActivity() returns null, and forResult() will then
        // do nothing.
        this(fragment.getActivity(), fragment);
    }

    public static SignNameHelper from(Fragment fragment) {
        return new SignNameHelper(fragment);
    }

    public SignNameHelper(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }


    public void forResult() {
        Activity activity = getActivity();
        // The activity was never given or has been garbage-collected, so the launch is skipped
        // silently and no result ever arrives.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HLBaseSignatureActivity.class);
        intent.putExtra("name", name);
        Fragment fragment = getFragment();
        // Starting from the fragment routes the result to the fragment's own onActivityResult
        // instead of the host activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, SIGN_REQUEST);
        } else {
            activity.startActivityForResult(intent, SIGN_REQUEST);
        }
    }

    @Nullable
    public Activity getActivity() {
        return mActivity.get();
    }

    @Nullable
    public Fragment getFragment() {
        return mFragment == null ? null : mFragment.get();
    }

    public SignNameHelper setName(String name) {
        this.name = name;
        return this;
    }
}
