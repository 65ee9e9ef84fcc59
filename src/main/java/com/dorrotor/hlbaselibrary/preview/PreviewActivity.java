/*
 * Shows a swipeable full-screen gallery of FileResult images, lets the user delete the image on
 * screen, and hands the possibly edited list back to the caller. Every jump overload funnels into
 * one method, which packs the list, a hide-delete flag and a start index into the Intent and
 * starts the activity for a result. initView keeps only entries with a non-empty URL for the pager
 * and maps the start index onto that filtered list, while the original list is the one returned.
 * Deleting clears the matching entries' fields in the original list instead of removing them. The
 * delete, toolbar and back-key exits all go through onActivityBackPressed, which sets RESULT_OK
 * with that list.
 */
package com.dorrotor.hlbaselibrary.preview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.PhotoPagerAdapter;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.preview.view.ViewPagerFixed;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends HLBaseActivity implements PhotoPagerAdapter.BackPressedListener {

    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

    //当前选中的图片
    public int currentItem = 0;
    /**
     * When true, the toolbar's right icon, which acts as the delete button here, is hidden.
     */
    public boolean hideDet = false;
    /**
     * The list received from the caller; entries deleted here keep their place with their fields
     * set to null, so its size does not change.
     */
    public List<FileResult> picUrlBeans;
    /**
     * Holds only the entries with a non-empty URL, in their original order; the pager, the title
     * count and currentItem all index into this list.
     */
    public List<FileResult> hasPicUrlList;

    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;

    @BindView(R2.id.viewpager)
    public ViewPagerFixed mViewPager;

    public PhotoPagerAdapter mPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_preview;
    }

    @Override
    public void initView() {

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.black)
                .titleBar(R.id.toolbar)
                .init();

        picUrlBeans = new ArrayList<>();
        hasPicUrlList = new ArrayList<>();
        hideDet = getIntent().getBooleanExtra("hideDet", false);
        picUrlBeans = (List<FileResult>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        currentItem = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        toolbar.setRightIconVisible(!hideDet);
        if (ListUtil.isEmpty(picUrlBeans)) {
            showToast("没有图片");
            finish();
        } else {
            // An index past the end, or one that points at an entry with an empty URL, falls back
            // to the first page.
            if (picUrlBeans.size() > currentItem) {
                if (TextUtils.isEmpty(picUrlBeans.get(currentItem).getUrl()))
                    currentItem = 0;
            } else {
                currentItem = 0;
            }
            // Example: entries A with a URL, B with an empty URL and C with a URL, with
            // currentItem 2, give hasPicUrlList [A, C] and selected 1, so the pager opens on C.
            int selected = 0;
            for (int i = 0; i < picUrlBeans.size(); i++) {
                FileResult itemBean = picUrlBeans.get(i);
                if (!TextUtils.isEmpty(itemBean.getUrl())) {
                    if (i == currentItem) selected = hasPicUrlList.size();
                    hasPicUrlList.add(itemBean);
                }
            }
            currentItem = selected;
        }

        mPagerAdapter = new PhotoPagerAdapter(hasPicUrlList);
        mPagerAdapter.backPressedListener = this;
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(currentItem);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // currentItem is updated from scroll callbacks rather than onPageSelected, and the
                // title is refreshed on each callback.
                currentItem = position;
                updateActionBarTitle();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateActionBarTitle();


        toolbar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ListUtil.isEmpty(hasPicUrlList)) {
                    //删除
                    for (FileResult picBean : picUrlBeans) {
                        if (picBean != null && !TextUtils.isEmpty(picBean.getUrl())
                                && picBean.getUrl().equals(hasPicUrlList.get(currentItem).getUrl())) {
                            picBean.setUrl(null);
                            picBean.setStUrl(null);
                            picBean.setMtUrl(null);
                            picBean.setId(null);
                            picBean.setExt(null);
                            picBean.setName(null);
                            picBean.setTitle(null);
                        }
                    }
                    // Removing the image from the filtered list shrinks the pager; when the last
                    // image is gone, the activity closes and returns the result.
                    hasPicUrlList.remove(currentItem);
                    mPagerAdapter.notifyDataSetChanged();
                    if (ListUtil.isEmpty(hasPicUrlList)) {
                        onActivityBackPressed();
                    }
                } else {
                    onActivityBackPressed();
                }

            }
        });
        // The left and back icons share one listener, so both return the result the same way.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActivityBackPressed();
            }
        };
        toolbar.leftImage.setOnClickListener(backListener);
        toolbar.backImage.setOnClickListener(backListener);
    }


    /**
     * Returns picUrlBeans rather than the filtered list, so the result keeps the caller's original
     * order and size.
     */
    @Override
    public void onActivityBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PHOTOS, (Serializable) picUrlBeans);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * The superclass is not called, so the back key also delivers RESULT_OK with the list.
     */
    @Override
    public void onBackPressed() {
        onActivityBackPressed();
    }

    /**
     * The single-photo overloads wrap the photo in a list only if it has a non-empty URL; a null
     * photo or one without a URL gives an empty list.
     */
    public static void jump(Activity activity, FileResult photo, int requestCode) {
        List<FileResult> dataList = new ArrayList<>();
        if (photo != null&&!TextUtils.isEmpty(photo.getUrl()))
            dataList.add(photo);
        jump(activity,dataList,requestCode,false,0);
    }


    public static void jump(Activity activity, FileResult photo, int requestCode,boolean hideDetail) {
        List<FileResult> dataList = new ArrayList<>();
        if (photo != null&&!TextUtils.isEmpty(photo.getUrl()))
            dataList.add(photo);
        jump(activity,dataList,requestCode,hideDetail,0);
    }

    /**
     * Overloads without a requestCode pass 0.
     */
    public static void jump(Activity activity, FileResult photo, boolean hideDetail) {
        List<FileResult> dataList = new ArrayList<>();
        if (photo != null&&!TextUtils.isEmpty(photo.getUrl()))
            dataList.add(photo);
        jump(activity,dataList,0,hideDetail,0);
    }


    public static void jump(Activity activity, List<FileResult> dataList,boolean hideDetail) {
        jump(activity,dataList,0,hideDetail,0);
    }

    public static void jump(Activity activity, List<FileResult> dataList, int requestCode) {
        jump(activity,dataList,requestCode,false,0);
    }
    public static void jump(Activity activity, List<FileResult> dataList, int requestCode, int currentItem) {
        jump(activity,dataList,requestCode,false,currentItem);
    }

    /**
     * The list is cast to Serializable, so its runtime type must implement Serializable or the
     * cast fails.
     */
    public static void jump(Activity activity, List<FileResult> dataList, int requestCode,boolean hideDetail,int currentItem) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(EXTRA_PHOTOS, (Serializable) dataList);
        intent.putExtra("hideDet", hideDetail);
        intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows a one-based position: with the pager on index 1 of 3 images, the string resource
     * receives 2 and 3.
     */
    private void updateActionBarTitle() {
        toolbar.setTitle(getString(R.string.hlbase_image_index, mViewPager.getCurrentItem() + 1, hasPicUrlList.size()));
    }


}
