/*
 * Shows two LongRentMatchFragment pages in a ViewPager under a tab strip, with a phone-number
 * search box that feeds its text to whichever page is current. initView sets up the toolbar and
 * the box's listeners, builds the pager through setViewPagerView, and registers with EventBus.
 * onPageScrolled keeps onPageScrolledPosition up to date. The edit listeners and onEvent read that
 * position to pick mFragment0 or mFragment1, and they only call a fragment that is added. Typed
 * text goes out live through setPhoneNum, while the search key and a LongLeaseCarEvent send the
 * trimmed text through setPhoneNumLoad.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.graphics.Typeface;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.BaseFragment;
import com.garteno.drivermanager.base.BaseFragmentStateAdater;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.event.LongLeaseCarEvent;
import com.garteno.drivermanager.ui.apply.fragment.LongRentMatchFragment;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the click listener for the clear icon and the page-change listener for
 * the pager.
 */
public class LongRentMatchActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    // Views are bound by LongRentMatchActivity$$ViewBinder
    Toolbar toolbar;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    TextView toolbarSortTv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText tvActivityNetSearchContent;
    AppBarLayout appBar;
    PagerSlidingTabStrip paperTabStrip;
    ViewPager viewPager;
    ImageView ivSearchNum;
    EditText editText;
    ImageView ivClear;

    /**
     * These are the same instances placed in fragments at index 0 and 1. Their index matches the
     * pager position used to choose between them.
     */
    private LongRentMatchFragment mFragment0;
    private LongRentMatchFragment mFragment1;
    private List<BaseFragment> fragments;
    private BaseFragmentStateAdater baseFragmentAdapter;
    /**
     * Holds the last trimmed search text, refreshed each time the search key or an event fires. It
     * starts empty.
     */
    private String phone = "";
    /**
     * This is the page ViewPager last reported to onPageScrolled. Its default of 0 matches the
     * initial item set in setViewPagerView.
     */
    private int onPageScrolledPosition;
    private ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_longrentmatch;
    }

    @Override
    protected void initView() {
        editText.setHint(R.string.moudle_1);
        ExtensionsKt.initToolbar(this,
                appBar,
                collapsingToolbarLayout,
                tvSubtitle,
                toolbarReturnIv, getString(R.string.moudle_2), getString(R.string.moudle_3));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        ivClear.setOnClickListener(this);
        // Returning true consumes the search action. Every other action returns false, so default
        // editor handling still runs.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                hideIputKeyboard(this);
                phone = editText.getText().toString().trim();
                // Only the fragment at the current position is told. If that fragment is null or
                // not added yet, the search is dropped rather than queued.
                if (onPageScrolledPosition == 0) {
                    if (mFragment0 != null && mFragment0.isAdded()) {
                        mFragment0.setPhoneNumLoad(phone, onPageScrolledPosition);
                    }
                }
                if (onPageScrolledPosition == 1) {
                    if (mFragment1 != null && mFragment1.isAdded()) {
                        mFragment1.setPhoneNumLoad(phone, onPageScrolledPosition);
                    }
                }
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the trimmed text, so input made only of spaces keeps the
                // clear icon hidden.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the search path, this passes the untrimmed text s and runs on every edit.
                // That includes the clear from onClick, which sends an empty string.
                if (onPageScrolledPosition == 0) {
                    if (mFragment0 != null && mFragment0.isAdded()) {
                        mFragment0.setPhoneNum(s.toString(), onPageScrolledPosition);
                    }
                }
                if (onPageScrolledPosition == 1) {
                    if (mFragment1 != null && mFragment1.isAdded()) {
                        mFragment1.setPhoneNum(s.toString(), onPageScrolledPosition);
                    }
                }
            }
        });
        setViewPagerView();
        // The isRegistered check keeps EventBus from throwing on a second register if initView
        // runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // The screen has no presenter, so the base class receives null.
        return null;
    }

    private void setViewPagerView() {
        // Clearing first keeps the list at exactly two titles, one per fragment, even if this
        // method runs again.
        tabTitles.clear();
        tabTitles.add("待配车");
        tabTitles.add("已配车");
        // getFragments also creates new mFragment0 and mFragment1. As a result, the adapter pages
        // and the references the listeners use are the same objects.
        fragments = getFragments();
        baseFragmentAdapter = new BaseFragmentStateAdater(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(baseFragmentAdapter);
        // Converts 4dp to pixels for the current density to use as the gap between pages. For
        // example, at density 2.0 this gives 8 pixels.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // With only two pages, a limit of 1 keeps both fragments alive whichever page is shown.
        viewPager.setOffscreenPageLimit(1);
        paperTabStrip.setSelectedTextColorResource(R.color.color_FFFFFF);
        paperTabStrip.setTextColor(ContextCompat.getColor(this, R.color.color_3AC57E));
        paperTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.distance_14));
        paperTabStrip.setSelectedTabTypefaceStyle(null, Typeface.BOLD);
        paperTabStrip.setIndicatorAsWideAsText(false);
        viewPager.setCurrentItem(0);
        paperTabStrip.setViewPager(viewPager);
        paperTabStrip.setScrollContainer(false);
        // The listener is added after the adapter and current item are in place, so the setup
        // above does not go through it.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the leftmost visible page. While dragging from page 0
        // towards page 1 it stays 0 until page 1 fills the view, so a search made mid-swipe
        // targets page 0.
        onPageScrolledPosition = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private List<BaseFragment> getFragments() {
        // The fragments are created again on each call, and both fields are replaced before the
        // list is returned.
        fragments = new ArrayList<>();
        mFragment0 = LongRentMatchFragment.newInstance(0, "0");
        mFragment1 = LongRentMatchFragment.newInstance(1, "1");
        fragments.add(mFragment0);
        fragments.add(mFragment1);
        return fragments;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Setting empty text fires the TextWatcher, which hides the icon and sends an empty
            // string to the current fragment.
            case R.id.iv_clear_num:
                editText.setText("");
                break;
        }
    }

    /**
     * Events are delivered on the main thread, so the handler can read editText and call into
     * fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LongLeaseCarEvent event) {
        phone = editText.getText().toString().trim();
        // A message of 0 reloads whichever tab is current. Any other value reloads only when page
        // 1 is current, so on page 0 it does nothing.
        if (event.getMessage() == 0) {
            if (onPageScrolledPosition == 0) {
                if (mFragment0 != null && mFragment0.isAdded()) {
                    mFragment0.setPhoneNumLoad(phone, onPageScrolledPosition);
                }
            }
            if (onPageScrolledPosition == 1) {
                if (mFragment1 != null && mFragment1.isAdded()) {
                    mFragment1.setPhoneNumLoad(phone, onPageScrolledPosition);
                }
            }
        }else {
            if (onPageScrolledPosition == 1) {
                if (mFragment1 != null && mFragment1.isAdded()) {
                    mFragment1.setPhoneNumLoad(phone, onPageScrolledPosition);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initView, so the bus stops delivering LongLeaseCarEvent
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mFragment0 != null) {
            mFragment0 = null;
        }
        if (mFragment1 != null) {
            mFragment1 = null;
        }
    }
}
