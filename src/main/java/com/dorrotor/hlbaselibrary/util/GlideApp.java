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

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that forward to Glide and cast its request managers to GlideRequests.
 */
public final class GlideApp {

  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Same as the two-argument overload called with "image_manager_disk_cache". It may return null
    // when no cache directory is available.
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
    synchronized (Glide.class) {
      // Under the Glide.class lock, the old singleton is torn down before the new one is assigned,
      // so no two instances are live at once.
      if (Glide.glide != null) {
        Glide.tearDown();
      }
      Glide.glide = glide;
    }
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting // Do NOT call.
  public static void tearDown() {
    Glide.tearDown();
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting // Do NOT call.
  public static void init(
          @NonNull Context context, @NonNull GlideBuilder builder) {
    // The generated module is looked up before the lock is taken, then passed with the builder to
    // initializeGlide.
    GeneratedAppGlideModule module = Glide.getAnnotationGeneratedGlideModules(context);
    synchronized (Glide.class) {
      if (Glide.glide != null) {
        Glide.tearDown();
      }
      Glide.initializeGlide(context, builder, module);
    }
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // This cast, and the ones below, throw ClassCastException unless the returned RequestManager
    // is a GlideRequests.
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    // The fragment's activity serves as the context, so the fragment must be attached.
    return (GlideRequests) Glide.getRetriever(fragment.getActivity()).get(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    // The fragment's context is used, so the fragment must be attached.
    return (GlideRequests) Glide.getRetriever(fragment.getContext()).get(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
