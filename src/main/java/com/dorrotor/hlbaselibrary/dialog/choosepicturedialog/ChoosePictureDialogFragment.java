/*
 * A bottom dialog that offers to take a photo or pick one from the album, optionally above a pager
 * of example pictures with page dots. onCreate reads the newInstance arguments into title, urls
 * and pictures. onCreateView builds the title bar, pager, preview taps and dots from them, and
 * onClick routes the four buttons. The camera and album pickers run only when hostActivity is set,
 * and only showDialog sets it. Set showPhotoOption and allowCrop before the view is created or a
 * picker opens.
 */
package com.dorrotor.hlbaselibrary.dialog.choosepicturedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dialog.picture.PicturePageListener;
import dialog.picture.PreviewClickListener;
import dialog.picture.TextHolder;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.PictureSelectHelper;

import java.util.ArrayList;
import java.util.List;

public class ChoosePictureDialogFragment extends DialogFragment {


  /**
   * Creates the dialog with an empty arguments bundle, so the title bar and the example area are
   * both hidden.
   */
  public static ChoosePictureDialogFragment newInstance() {
    Bundle args = new Bundle();
    ChoosePictureDialogFragment fragment = new ChoosePictureDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The title and urls are stored under the keys that onCreate reads back. Pass no urls to hide
   * the example area.
   */
  public static ChoosePictureDialogFragment newInstance(String title, String... urls) {
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putStringArray("urls", urls);
    ChoosePictureDialogFragment fragment = new ChoosePictureDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public Context context;

  public Activity hostActivity;
  public Unbinder unbinder;
  public ChoosePictureDialogAdapter adapter;
  @BindView(R2.id.rlTitle)
  public RelativeLayout rlTitle;
  @BindView(R2.id.tvTitle)
  public TextView tvTitle;
  /**
   * Read once in onCreateView. When false, llPicture is hidden.
   */
  public boolean showPhotoOption = true;

  @BindView(R2.id.tvExampleTitle)
  public TextView tvExampleTitle;
  @BindView(R2.id.viewPager)
  public ViewPager2 viewPager;
  public List<TextHolder> pictures;
  public String title;
  public String[] urls;
  /**
   * Holds one dot per url and is built only when there are two or more urls. It is cleared in
   * onDestroyView.
   */
  public List<View> pointViews;
  @BindView(R2.id.llExamplePictures)
  public LinearLayout llExamplePictures;
  @BindView(R2.id.llPicture)
  public LinearLayout llPicture;
  @BindView(R2.id.llPointContainer)
  public LinearLayout llPointContainer;

  /**
   * Runs before dismissal when Cancel is tapped. The close icon does not call it.
   */
  public View.OnClickListener cancelListener;
  /**
   * When set, it replaces the built-in camera launch for the photo button. The album button
   * ignores it.
   */
  public PhotoClickListener photoListener;
  /**
   * Passed to both the camera picker and the album picker.
   */
  public boolean allowCrop = true;

  /**
   * Stores the activity that the picker helper needs, then shows the dialog under a fixed tag.
   */
  public void showDialog(Activity activity, FragmentManager fragmentManager) {
    this.hostActivity = activity;
    show(fragmentManager, "ChoosePictureDialogFragment");
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style is set in onCreate so that it applies when the dialog is created.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog_);
    // A missing title stays null. onCreateView treats null like an empty title and hides the title
    // bar.
    if (getArguments() != null && getArguments().getString("title") != null) {
      title = getArguments().getString("title", "");
    }
    // Each url is wrapped in a TextHolder in order, so pager page i shows urls[i].
    if (getArguments() != null && getArguments().getStringArray("urls") != null) {
      urls = getArguments().getStringArray("urls");
      pictures = new ArrayList<>();
      for (String picture : urls) {
        TextHolder textHolder = new TextHolder();
        textHolder.text = picture;
        pictures.add(textHolder);
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.hlbase_dialog_choose_picture, container, false);
    unbinder = ButterKnife.bind(this, view);
    //根据屏幕宽度重新设置高度
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llExamplePictures.getLayoutParams();
    // Sets the example area's height to the screen width minus 50 dp. For example, 1080 px minus
    // 150 px at density 3 gives 930 px.
    layoutParams.height = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50);
    llExamplePictures.setLayoutParams(layoutParams);

    if (StringUtils.isEmpty(title)) {
      rlTitle.setVisibility(View.GONE);
    } else {
      tvTitle.setText(title);
    }
    if (urls == null || ArrayUtils.isEmpty(urls)) {
      llExamplePictures.setVisibility(View.GONE);
    } else {
      // Tapping a page opens a preview over all the urls. Each url is wrapped in a FileResult
      // whose first argument is an empty string.
      adapter = new ChoosePictureDialogAdapter(pictures);
      viewPager.setAdapter(adapter);
      // With several urls the heading starts as "示例1". With one url it is "示例".
      if (ArrayUtils.getLength(urls) > 1) {
        tvExampleTitle.setText("示例1");
      } else {
        tvExampleTitle.setText("示例");
      }
      List<FileResult> examples = new ArrayList<>();
      for (String url : urls) {
        FileResult fileResult = new FileResult("", url);
        examples.add(fileResult);
      }
      adapter.setOnItemClickListener(new PreviewClickListener(this, examples));
    }

    llPicture.setVisibility(showPhotoOption ? View.VISIBLE : View.GONE);

    // Each dot is 10 dp square with a 10 dp left margin, and one params object is shared by all of
    // them. Every dot starts disabled except the first, which marks page 0 as current.
    if (urls != null && !ArrayUtils.isEmpty(urls) && urls.length > 1) {
      pointViews = new ArrayList<>();
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(10f), SizeUtils.dp2px(10f));
      params.leftMargin = SizeUtils.dp2px(10f);
      for (String s : urls) {
        View point = new View(context);
        point.setLayoutParams(params);
        point.setBackgroundResource(R.drawable.hlbase_select_point);
        point.setEnabled(false);
        llPointContainer.addView(point);

        pointViews.add(point);
      }
      llPointContainer.getChildAt(0).setEnabled(true);
      llPointContainer.setVisibility(View.VISIBLE);
    } else {
      llPointContainer.setVisibility(View.GONE);
    }

    // Registered whether or not there are examples. PicturePageListener receives this fragment.
    viewPager.registerOnPageChangeCallback(new PicturePageListener(this));
    return view;
  }


  @OnClick({R2.id.ivClose, R2.id.tvCancel, R2.id.tvPhoto, R2.id.tvChoose})
  public void onClick(View view) {
    // Each id matches at most one branch, and every branch ends in dismiss. Cancel runs
    // cancelListener first, while the close icon only dismisses.
    int id = view.getId();
    if (id == R.id.ivClose) {
      dismiss();
    } else if (id == R.id.tvCancel) {
      if (cancelListener != null) {
        cancelListener.onClick(view);
      }
      dismiss();
    }
    // 拍照
    if (id == R.id.tvPhoto) {
      if (photoListener != null) {
        photoListener.onClick();
      } else {
        // With neither photoListener nor hostActivity set, the tap only dismisses the dialog.
        if (hostActivity != null) {
          PictureSelectHelper imagePicker = new PictureSelectHelper(context);
          imagePicker.openCamera(hostActivity, allowCrop, true);
        }
      }
      dismiss();
    }
    // 相册
    if (id == R.id.tvChoose) {
      // The album button needs hostActivity. Without it, the tap only dismisses the dialog.
      if (hostActivity != null) {
        PictureSelectHelper imagePicker = new PictureSelectHelper(context);
        imagePicker.selectPictures(hostActivity, allowCrop, true);
      }
      dismiss();
    }
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view fields bound in onCreateView.
    unbinder.unbind();
    // Empties the dot list, which holds views from the destroyed layout.
    if (!ListUtil.isEmpty(pointViews)) {
      pointViews.clear();
      pointViews = null;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the context taken in onAttach. The picker helpers in onClick use that context.
    context = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    if (window != null) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      // Pins the dialog to the bottom edge at full width, with a height that fits its content.
      attributes.gravity = Gravity.BOTTOM;
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(attributes);
    }

  }


  public interface PhotoClickListener {
    void onClick();
  }
}
