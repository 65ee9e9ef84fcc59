/*
 * Displays one image, given by the "url" intent extra, in a zoomable PhotoView loaded with Glide,
 * and uses the "title" extra as the toolbar title.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;

public class JpptBaseImageActivity extends JpptBaseActivity{
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    @BindView(R2.id.image)
    public PhotoView image;

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_image;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the activity is destroyed.
        Glide.with(this).load(url).into(image);
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }
}
