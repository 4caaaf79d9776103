/*
 * Full-screen photo pager. initView reads the image list from the intent (an empty list when it is
 * absent) and finds the index label. initData then gives a ViewPager an adapter that builds one
 * ImageView per page, plus a listener that keeps the label at "current/total". Each page loads
 * either a web URL or a local file, and a tap on any page closes the activity.
 */
package com.valrilor.etshop.model;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the photos of the "imgs" extra (URLs or file paths) one per page, starting at "position".
 * A tap closes it.
 */
public class PhotoImageActivity extends BaseActivity {

    private ArrayList<String> imgs;
    private TextView tvIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_image;
    }

    @Override
    protected void initView() {
        imgs = getIntent().getStringArrayListExtra("imgs");
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        tvIndex = findViewById(R.id.tv_photo_index);
    }

    @Override
    protected void initData() {
        ViewPager viewPager = findViewById(R.id.vp_photo);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoImageActivity.this);
                String img = imgs.get(position);
                ImageLoader.Builder builder = new ImageLoader.Builder().imgView(imageView).errorHolder(R.mipmap.prj_default_pic_big);
                // Strings starting with "http" (which also covers "https") go in as URLs and
                // anything else as a file path, so "photos/a.jpg" is loaded from new
                // File("photos/a.jpg"); a failed load shows prj_default_pic_big.
                new ImageLoaderUtil().loadImage(PhotoImageActivity.this, img.startsWith("http") ? builder.url(img).build() : builder.url(new File(img)).build());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the view added in instantiateItem, so removing it is all the cleanup
                // a page needs.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + imgs.size());
            }
        });
        // A missing "position" starts at the first page; with position 2 and three images the
        // label reads "3/3". The label is set here directly rather than left to the listener.
        int position = getIntent().getIntExtra("position", 0);
        tvIndex.setText((position + 1) + "/" + imgs.size());
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initListener() {
    }
}
