package com.peltanix.science.utils.view_big_picture;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.peltanix.science.R;

import java.util.ArrayList;

/**
 * 查看大图: the pictures of "listUrl" in a pager, opened at "currentPosition", with "n/total" above
 * them; a tap on a picture closes the viewer.
 */
public class PhotoViewActivity extends AppCompatActivity {

    private ArrayList<String> mUrls;
    private TextView mTvIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        mUrls = getIntent().getStringArrayListExtra("listUrl");
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        int current = getIntent().getIntExtra("currentPosition", 0);
        if (current < 0 || current >= mUrls.size()) {
            current = 0;
        }
        mTvIndicator = findViewById(R.id.tv_photo_indicator);
        ViewPager pager = findViewById(R.id.vp_photo);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(current, false);
        showIndicator(current);
    }

    private void showIndicator(int position) {
        mTvIndicator.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(PhotoViewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setTag(mUrls.get(position));
            Glide.with(PhotoViewActivity.this).load(mUrls.get(position)).into(image);
            image.setOnClickListener(v -> finish());
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
