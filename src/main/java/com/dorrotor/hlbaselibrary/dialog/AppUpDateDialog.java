/*
 * Shows an app-update prompt built from an UpdateBean. When the user taps update, it downloads the
 * package with OkDownload and hands the finished file to the system installer. The bean travels
 * through the fragment arguments: newInstance stores it, onCreate reads it back, and onCreateView
 * fills the version, notes and size views from it. Progress and completion arrive through the
 * listener passed to enqueue, which writes into the bound views and records downloadState and
 * apkFile, so a later tap installs instead of downloading again. onDestroyView releases the view
 * bindings and cancels any running task.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.storage.AppPaths;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.model.UpdateBean;

import java.io.File;
import java.util.Objects;

public class AppUpDateDialog extends DialogFragment {

  @BindView(R2.id.tvVersion) public TextView tvVersion;
  @BindView(R2.id.tvUpdateContent) public TextView tvUpdateContent;
  @BindView(R2.id.tvSize) public TextView tvSize;
  @BindView(R2.id.progress) public ProgressBar mProgressBar;
  @BindView(R2.id.tvPercent) public TextView tvPercent;
  @BindView(R2.id.tvUpdate) public TextView tvUpdate;
  @BindView(R2.id.tvNotUpdating) public TextView tvNotUpdating;

  public Activity activity;
  public Unbinder unbinder;
  public UpdateBean updateBean;
  public DownloadTask downloadTask;
  /**
   * Starts at -1, and the download listener sets it to 3 on successful completion; onViewClicked
   * treats 3 together with a non-null apkFile as ready to install.
   */
  public int downloadState = -1;
  public File apkFile;

  public static AppUpDateDialog newInstance(UpdateBean updateBean) {
    Bundle args = new Bundle();
    // The key "data" must match the one onCreate reads back, and UpdateBean has to be Serializable
    // for this call.
    args.putSerializable("data", updateBean);
    AppUpDateDialog fragment = new AppUpDateDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast assumes the host context is an Activity; it is used later for the package manager
    // check before installing.
    activity = (Activity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    updateBean = (UpdateBean) getArguments().getSerializable("data");
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The dialog and its window must already exist here; requireNonNull throws rather than
    // continuing without them.
    Window window = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow());
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    View view = inflater.inflate(R.layout.hlbase_dialog_update, container, false);
    unbinder = ButterKnife.bind(this, view);
    mProgressBar.setMax(100);
    mProgressBar.setProgress(0);
    setCancelable(false);
    tvVersion.setText("V" + updateBean.getAppVersion());
    tvUpdateContent.setText(updateBean.getUpdateComment());
    tvSize.setText("本次更新共" + updateBean.getSize() + "M");
    // An update type of "0" removes the skip button, and with cancelling disabled just above, that
    // button is no longer a way out of the dialog.
    if ("0".equals(updateBean.getUpdateType())) {
      tvNotUpdating.setVisibility(View.GONE);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) unbinder.unbind();
    // Releasing bindings and cancelling together means the listener has no task left running
    // against the cleared views; the listener does nothing for the CANCELED cause.
    if (downloadTask != null) downloadTask.cancel();
  }

  @OnClick({R2.id.tvUpdate, R2.id.tvNotUpdating}) public void onViewClicked(View view) {
    if (view.getId() == R.id.tvUpdate) { // 升级按钮
      // A tap after a finished download installs the stored file without fetching it again.
      if (downloadState == 3 && apkFile != null) { //下载完成，升级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
          //允许安装
          if (!canInstall) {
            //没权限
            ToastUtils.showShort("请在设置中允许安装权限，否则无法更新!");
          }
        }
        // The install call runs whether or not the permission check passed; the toast only tells
        // the user where to grant it.
        AppUtils.installApp(apkFile);
        return;
      }
      if (updateBean != null && !StringUtils.isEmpty(updateBean.getUrlPath())) {
        // If the base directory can neither be found nor created, the tap does nothing.
        if (!FileUtils.createOrExistsDir(AppPaths.baseDir)) {
          return;
        }

        // The file is saved under an "apk" folder in AppPaths.baseDir and named by the part of the
        // URL from its last slash onward; for ".../app-2.apk" that is "/app-2.apk". A new task
        // replaces any earlier reference, so onDestroyView and the skip button cancel only the
        // latest task.
        downloadTask = new DownloadTask(updateBean.getUrlPath(),
            Uri.fromFile(new File(AppPaths.baseDir, "apk")),
            0,
            4096,
            16384,
            65536,
            2 * 1000,
            true,
            100,
            null,
            updateBean.getUrlPath().substring(updateBean.getUrlPath().lastIndexOf("/")),
            false,
            false,
            null,
            1,
            null);
        // 将任务加入下载队列
        downloadTask.enqueue(new DownloadListener1() {
          @Override
          public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
          }

          @Override
          public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
          }

          @Override
          public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
          }

          @Override
          public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            // Multiplying in long before the cast avoids int overflow on large files. For example,
            // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25. An unknown length (0 or less)
            // shows 0.
            int percent = totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;
            mProgressBar.setProgress(percent);
            tvPercent.setText(percent + "%");
          }

          @Override
          public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
            if (cause == EndCause.COMPLETED) {
              mProgressBar.setProgress(100);
              tvPercent.setText("100%");
              downloadState = 3;
              // Storing the file and state lets the update button run the install again if the
              // user backs out of the installer.
              apkFile = task.getFile();
              AppUtils.installApp(apkFile);
            } else if (cause != EndCause.CANCELED) {
              mProgressBar.setProgress(0);
              tvPercent.setText("0%");
              ToastUtils.showShort("下载失败，请重试");
            }
          }
        });
      } else {
        ToastUtils.showShort("下载地址为空");
      }
    } else if (view.getId() == R.id.tvNotUpdating) { // 暂不升级
      // Cancelling before dismissing stops a download that was started and then abandoned.
      if (downloadTask != null) {
        downloadTask.cancel();
      }
      dismiss();
    }
  }


}
