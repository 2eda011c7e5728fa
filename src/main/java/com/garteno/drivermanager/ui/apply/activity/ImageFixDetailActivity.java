/*
 * Lets the user swipe through a list of problem records, one ImageFixTabPage per record, starting
 * at a chosen index. initView reads the start position, a JSON list of records and a hide flag
 * from the extras, then calls initPage. initPage builds every page and a new adapter and sets the
 * "n/m" title. When a page reports a state change, that record is marked fixed and initPage
 * rebuilds all pages, returning the pager to mPosition.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.PollingBean;
import com.garteno.drivermanager.ui.apply.page.ImageFixTabPage;
import com.garteno.drivermanager.ui.apply.presenter.PollingManagerPresenter;
import com.garteno.drivermanager.utils.KLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：图片详情 滚动页面
 */
public class ImageFixDetailActivity extends BaseActivity<PollingManagerPresenter> implements ImageFixTabPage.OnImageStateChangeListener {
    ImageView ivGoback;
    TextView ivTitle;
    TextView ivRightMenu;
    ViewPager viewPager;
    /**
     * Index i in this list always holds the page built from record i of mData.
     */
    private List<ImageFixTabPage> mPagers = new ArrayList<>();
    private List<PollingBean.LastPatrolOrderVoBean.OrderProblemVoListBean> mData;

    private MyPageAdapter myPageAdapter;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Current page index: set from the extras and then updated on each page selection, so a
     * rebuild returns to the same record.
     */
    private int mPosition;
    /**
     * Passed to every page; defaults to true when the extra is absent.
     */
    private boolean isNeedHide = true;
    private static final String TAG = ImageFixDetailActivity.class.getSimpleName();
    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_image_fixdetail;
    }

    @Override
    public void initView() {
        ivGoback.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        mPosition = bundle.getInt("position", 0);
        String orderProblemVoListBeanJson =  bundle.getString("OrderProblemVoListBeanList");
        isNeedHide = bundle.getBoolean("isHideFix", true);

        // The TypeToken keeps the generic element type, so Gson builds OrderProblemVoListBean
        // objects rather than plain maps.
        Type listType = new TypeToken<List<PollingBean.LastPatrolOrderVoBean.OrderProblemVoListBean>>() {
        }.getType();

       mData = new Gson().fromJson(orderProblemVoListBeanJson, listType);
        initPage();
    }

    private void initPage() {
        // Clearing first keeps a rebuild from doubling the pages.
        mPagers.clear();
        for (int i = 0; i < mData.size(); i++) {
            ImageFixTabPage rectificationPage = new ImageFixTabPage(ImageFixDetailActivity.this, i, isNeedHide,mData.get(i));

            rectificationPage.setOnImageStateChangeListener(this);
            mPagers.add(rectificationPage);
        }
        myPageAdapter = new MyPageAdapter(ImageFixDetailActivity.this, mPagers);
        // The previous listener is removed before the new one is added, so repeated rebuilds leave
        // only one listener on the pager.
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        viewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting the first of five pages gives position 0, so the title reads
                // 图片详情1/5.
                ivTitle.setText("图片详情" + (position + 1) + "/" + mData.size());
                mPosition = position;
                //隐藏 fixLayout
                mPagers.get(mPosition).hideFixLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached before setCurrentItem, because ViewPager can only move to an
        // item once an adapter with pages is in place.
        viewPager.setAdapter(myPageAdapter);
        viewPager.setCurrentItem(mPosition);
        ivTitle.setText("图片详情" + (mPosition + 1) + "/" + mData.size());
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public PollingManagerPresenter bindPresenter() {
        return new PollingManagerPresenter(ImageFixDetailActivity.this);
    }

    /**
     * Called from the back-icon listener set by the view binder.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_goback) {
            finish();
        }
    }

    @Override
    public void onImageStateChange(int position) {
        // position is the index each page received when it was built, so it picks the matching
        // record. The full rebuild then recreates every page from the updated data.
        mData.get(position).setFix(true);
        KLog.e(TAG,"mData:"+mData.toString());
        initPage();
    }

    /**
     * Uses each page's root view as the key object for its position, which is why isViewFromObject
     * compares by identity.
     */
    class MyPageAdapter extends PagerAdapter {
        private Context mContext;
        private List<ImageFixTabPage> mPager;

        public MyPageAdapter(Context context, List<ImageFixTabPage> datas) {
            mContext = context;
            mPager = datas;
        }

        @Override
        public int getCount() {
            return mPager.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
           ImageFixTabPage page = mPager.get(position);
            // initData runs each time the pager creates the page's view, including after it was
            // destroyed and scrolled back into range.
            page.initData();
            container.addView(page.mRootView);
            return page.mRootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the page object stays in the list to be added again
            // later.
            container.removeView(mPager.get(position).mRootView);
        }
    }
}
