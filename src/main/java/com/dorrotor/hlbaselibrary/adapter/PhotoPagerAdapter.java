/*
 * Pages through a list of files in a ViewPager, showing each one in a zoomable PhotoView loaded by
 * Glide. Tapping a photo calls the optional back-pressed listener so the host can close the
 * preview. The page object is the inflated view itself, which isViewFromObject and destroyItem
 * both rely on.
 */
package com.dorrotor.hlbaselibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.FileResult;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Read directly by getCount and instantiateItem, so changes to this list show only after
     * notifyDataSetChanged.
     */
    public List<FileResult> fileList;
    /**
     * Optional, and nothing happens on tap while it is null.
     */
    public BackPressedListener backPressedListener;

    public interface BackPressedListener{
        void onActivityBackPressed();
    }

    public PhotoPagerAdapter(List<FileResult> fileList) {
        this.fileList = fileList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull View container, final int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.hlbase_item_preview, (ViewGroup) container, false);
        PhotoView view = (PhotoView) itemView.findViewById(R.id.preview);
        Glide.with(container.getContext()).load(fileList.get(position).getUrl()).into(view);
        view.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if(backPressedListener != null){
                    backPressedListener.onActivityBackPressed();
                }
            }
        });
        ((ViewGroup) container).addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so a replaced or shrunk list never shows stale images.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, and a null list would throw here.
        return fileList.size();
    }
}
