/*
 * Exposes static methods that pass straight through to Glide's matching static methods. Callers
 * use them to get the Glide singleton, its disk cache directory, or a RequestManager scoped to a
 * Context, Activity, Fragment or View. No state is held here; each call returns whatever Glide
 * returns.
 */
package com.dorrotor.hlbaselibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Static entry points that forward to Glide.
 */
public final class GlideApp {

  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Uses "image_manager_disk_cache" as the cache directory name; the two-argument overload lets
    // the caller pick another.
    return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting // Do NOT call.
  public static void init(Glide glide) {
    // Replace the singleton, tearing down any existing instance first
    Glide.init(glide);
  }

  /**
   * Releases Glide's singleton; meant for tests only.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting // Do NOT call.
  public static void tearDown() {
    Glide.tearDown();
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting // Do NOT call.
  public static void init(
          @NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /**
   * Glide ties the returned manager's requests to the lifecycle of the argument, so the overload
   * chosen decides when loads are paused or cleared.
   */
  @NonNull
  public static RequestManager with(@NonNull Context context) {
    return Glide.with(context);
  }

  @NonNull
  public static RequestManager with(@NonNull Activity activity) {
    return Glide.with(activity);
  }

  /**
   * Takes the platform android.app.Fragment, deprecated along with that class; the next overload
   * takes the AndroidX Fragment.
   */
  @Deprecated
  @NonNull
  public static RequestManager with(@NonNull android.app.Fragment fragment) {
    return Glide.with(fragment);
  }

  @NonNull
  public static RequestManager with(@NonNull Fragment fragment) {
    return Glide.with(fragment);
  }

  @NonNull
  public static RequestManager with(@NonNull FragmentActivity fragment) {
    return Glide.with(fragment);
  }

  @NonNull
  public static RequestManager with(@NonNull View view) {
    return Glide.with(view);
  }
}
