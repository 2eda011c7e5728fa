/*
 * Shows a screen with a collapsing toolbar above two tabs, each backed by its own
 * GMCollaborationFragment and switched through a ViewPager. initView sets up the toolbar through
 * ExtensionsKt and then builds the pager. Titles and fragments are kept as parallel lists and
 * handed to one state adapter, and the tab strip is then attached to the pager. The activity
 * registers itself for page changes but only records the latest scrolled position, and onDestroy
 * drops its own fragment references.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.BaseFragment;
import com.garteno.drivermanager.base.BaseFragmentStateAdater;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.ui.apply.fragment.GMCollaborationFragment;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class GMCollaborationActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    // Views are bound by GMCollaborationActivity$$ViewBinder
    Toolbar toolbar;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    TextView toolbarSortTv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;
    PagerSlidingTabStrip paperTabStrip;
    ViewPager viewPager;
    /**
     * Index i of this list pairs with index i of titles, so tab i shows fragment i.
     */
    private List<BaseFragment> fragments;
    private BaseFragmentStateAdater baseFragmentAdapter;
    private ArrayList<String> titles = new ArrayList();
    private GMCollaborationFragment mFragment0;
    private GMCollaborationFragment mFragment1;
    /**
     * Holds the position reported by the latest onPageScrolled call, which is the leftmost page on
     * screen. While swiping from page 0 toward page 1 it stays 0 until page 1 settles.
     */
    private int onPageScrolledPosition;


    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_gmcollaboration_layout;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

    @Override
    protected void initView() {
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, getString(R.string.moudle_57), getString(R.string.moudle_3));
        setViewPagerView();
    }

    private void setViewPagerView() {
        // titles is a field that outlives this call, so clearing it first keeps it at exactly two
        // entries if the method runs again.
        titles.clear();
        titles.add("待领取");
        titles.add("我的协同任务");
        // getFragments assigns the fields itself and also returns the list, so this assignment
        // stores that same list.
        fragments = getFragments();
        baseFragmentAdapter = new BaseFragmentStateAdater(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(baseFragmentAdapter);
        // Converts 4 dp to pixels using the display density, then truncates. A density of 2.0
        // gives 8 px and a density of 1.5 gives 6 px.
        int roundMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(roundMargin);
        // A limit of 1 keeps one page on each side alive, so with only two pages both fragments
        // stay created.
        viewPager.setOffscreenPageLimit(1);
        paperTabStrip.setTabType(false);
        paperTabStrip.setSelectedTextColorResource(R.color.color_3AC57E);
        paperTabStrip.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        paperTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.distance_16));
        paperTabStrip.setIndicatorAsWideAsText(false);
        // Selects the first page before the strip is attached to the pager.
        viewPager.setCurrentItem(0);
        paperTabStrip.setViewPager(viewPager);
        paperTabStrip.setScrollContainer(false);
        viewPager.addOnPageChangeListener(this);
    }

    private List<BaseFragment> getFragments() {
        fragments = new ArrayList<>();
        // The two instances differ only in their arguments, 0 and 1, which follow the order of the
        // titles.
        mFragment0 = GMCollaborationFragment.newInstance(0, "0");
        mFragment1 = GMCollaborationFragment.newInstance(1, "1");

        fragments.add(mFragment0);
        fragments.add(mFragment1);
        return fragments;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the position is kept; the offset values are ignored.
        onPageScrolledPosition = position;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears only the activity's own fields. The fragments list and the adapter still
        // refer to both fragments.
        if (mFragment0 != null) {
            mFragment0 = null;
        }
        if (mFragment1 != null) {
            mFragment1 = null;
        }
    }

}
