/*
 * First-run guide. onCreate inflates one pager page and one indicator dot for each image in
 * resIdImg, then keeps the dots in step with the selected page. Only the last page's
 * GuideImageView is told to go home and gets this activity as its listener. Its toHome callback
 * then opens HomeActivity and finishes the guide.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.GuidesAdapter;
import com.fenrivex.flytravel.ui.view.GuideImageView;
import com.fenrivex.flytravel.utils.tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎与引导页面
 */
public class GuideActivity extends BaseActivity implements GuideImageView.lastPageSlideRightToLeft {

    @Bind(R.id.guide_viewpage)
    ViewPager viewPager;
    @Bind(R.id.guide_dot_layout)
    LinearLayout dotLayout;
    /**
     * The length of this array sets both the page count and the dot count. The dots list and the
     * guideView list share their indexes with pager positions.
     */
    int[] resIdImg = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
    final List<ImageView> dots = new ArrayList<ImageView>();
    final List<View> guideView = new ArrayList<View>();

    @Override
    protected boolean isEnableGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        LayoutInflater li = getLayoutInflater();
        for (int i = 0; i < resIdImg.length; i++) {
            View view = li.inflate(R.layout.viewpager_guide_layout, null);
            GuideImageView guide = view.findViewById(R.id.vp_guide_img);
            guide.setImageResource(resIdImg[i]);
            guideView.add(view);
            // Only the final image is set to go home and given this activity as its callback.
            if (i == (resIdImg.length - 1)) {//最后一张设置当前view从右至左滑动的接口
                guide.isToHomeActivity(true);
                guide.setLastPageSlideRightToLeft(this);
            }
            //设置小点
            ImageView dian_img = new ImageView(this);
            // The first dot starts selected, to match the pager's starting page 0.
            if (i == 0) {
                dian_img.setImageResource(R.mipmap.dot_choose);
            } else {
                dian_img.setImageResource(R.mipmap.dot_not_choose);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 5dp horizontal margin is converted to pixels for this screen's density. The
            // vertical margin stays at 1px.
            int margin = DensityUtil.dip2px(GuideActivity.this, 5);
            lp.setMargins(margin, 1, margin, 1);
            dotLayout.addView(dian_img, lp);
            dots.add(dian_img);
        }
        viewPager.setAdapter(new GuidesAdapter(guideView));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (ImageView view : dots) {
                    view.setImageResource(R.mipmap.dot_not_choose);
                }
                dots.get(position).setImageResource(R.mipmap.dot_choose);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void toHome() {
        jumpActivity(HomeActivity.class, null);
        finish();
    }
}
