/*
 * Shows the task list screen: a collapsing toolbar whose buttons open the filter, search, map and
 * group task screens, above a tab strip and a ViewPager with four TaskListFragment pages. The
 * filter choices (selected types, priority, group) live in fields. dealWorktype turns them into a
 * comma-separated work type string. On page 3 that list is cut down to the types that the user's
 * menu buttons mark as visible. Pages talk to this fragment over EventBus with TaskNotifyEvent:
 * type 0 replaces the tab titles, and type 1 asks for a page's query values and is answered with a
 * type 2 event. Filter and search results are announced with a type 3 event. initView registers on
 * the bus and uses the bound views, and onDestroy unregisters.
 */
package com.garteno.drivermanager.ui.task.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseFragment;
import com.garteno.drivermanager.base.BaseFragmentStateAdater;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.TaskNotifyEvent;
import com.garteno.drivermanager.ui.task.activity.AddSearchCarNumberActivity;
import com.garteno.drivermanager.ui.task.activity.GourpTaskActivity;
import com.garteno.drivermanager.ui.task.activity.TaskFliterActivity;
import com.garteno.drivermanager.ui.task.activity.TaskMapActivity;
import com.garteno.drivermanager.ui.task.presenter.TaskListPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListMainFragment extends BaseFragment<BasePresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Filled by the ViewBinder and set back to null by its unbind.
     */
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
    ImageView ivFilter;
    ViewPager viewPager;
    /**
     * The same four objects as in fragments, in page order. They are kept here only so onDestroy
     * can drop them.
     */
    private TaskListFragment mTaskListFragment0;
    private TaskListFragment mTaskListFragment1;
    private TaskListFragment mTaskListFragment2;
    private TaskListFragment mTaskListFragment3;
    /**
     * The last computed work type list. It starts as all twelve types "0,...,11" and is rewritten
     * by dealWorktype and onActivityResult.
     */
    private String worktype = "";
    private String priority;
    private String groupstr;
    /**
     * The comma-separated types chosen in the filter screen. Empty means no filter, and then
     * dealWorktype falls back to all types or all permitted types.
     */
    private String curselecttype;
    private List<BaseFragment> fragments;
    private BaseFragmentStateAdater baseFragmentAdapter;
    private ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * A scratch buffer shared by initView, dealWorktype and both permission methods. Each of them
     * except initView empties it before building, so a result must be taken with toString before
     * the next call.
     */
    private StringBuffer workTypebuffer = new StringBuffer();
    /**
     * Reused on every permission check and cleared at the start of each one.
     */
    private List<TaskListPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();
    /**
     * The leftmost page index from the latest scroll callback. It is reset to 0 in initView.
     */
    private int onPageScrolledPosition;

    @Override
    protected int getLayoutResource() {
        return R.layout.moudle_fragment_taskmain;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onPageScrolledPosition = 0;
        // Builds "0,1,2,3,4,5,6,7,8,9,10,11", all twelve types with no trailing comma. The buffer
        // is empty here only on the first call, because nothing else has written to it yet.
        workTypebuffer.append("0").append(",").append("1").append(",").append("2").append(",").append("3").append(",").append("4").append(",").append("5").append(",").append("6").append(",").append("7").append(",").append("8").append(",").append("9").append(",").append("10").append(",").append("11");
        worktype = workTypebuffer.toString();
        priority = "";
        groupstr = "";
        curselecttype = "";
        toolbarReturnIv.setVisibility(View.GONE);
        toolbarSortTv.setVisibility(View.VISIBLE);
        toolbarSortTv.setText(getActivity().getResources().getString(R.string.moudle_135));
        toolbarRightTv.setText(getActivity().getResources().getString(R.string.moudle_136));
        // setPadding takes pixels, so this is 16 px on every side, not 16 dp.
        tvSubtitle.setPadding(16, 16, 16, 16);
        tvSubtitle.setVisibility(View.VISIBLE);
        // The main title is the cached user's real name followed by a fixed suffix. The second
        // text is passed as the subtitle.
        ExtensionsKt.initToolbar((AppCompatActivity) getActivity(), appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, CacheInfo.getUserInfoFromCache().getRealName() + "的任务", "小组任务");
        // This runs on every offset step while the app bar scrolls or collapses. Each time it
        // resets the subtitle text and replaces its layout params with wrap-content plus 16 px
        // margins, so it ends up the same at any offset.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                tvSubtitle.setText(getActivity().getResources().getString(R.string.moudle_137));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(16, 16, 16, 16);
                tvSubtitle.setLayoutParams(lp);
                tvSubtitle.setVisibility(View.VISIBLE);
            }
        });
        // The pager and tab strip are set up before the click listeners are attached.
        setViewPagerView();
        // All four clickable views share onClick, which branches on the view id.
        ivFilter.setOnClickListener(this);
        toolbarSortTv.setOnClickListener(this);
        tvSubtitle.setOnClickListener(this);
        toolbarRightTv.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {

    }

    private void setViewPagerView() {
        // Clearing first keeps titles from piling up if this runs again. The four titles line up
        // by index with the four pages from getFragments.
        pageTitles.clear();
        pageTitles.add(getActivity().getResources().getString(R.string.moudle_129));
        pageTitles.add(getActivity().getResources().getString(R.string.moudle_130));
        pageTitles.add(getActivity().getResources().getString(R.string.moudle_131));
        pageTitles.add(getActivity().getResources().getString(R.string.moudle_132));
        fragments = getFragments();
        baseFragmentAdapter = new BaseFragmentStateAdater(getChildFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(baseFragmentAdapter);
        // Converts 4 dp to pixels with the screen density; at density 2.0 that gives 8 px between
        // pages.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        paperTabStrip.setTabType(false);
        paperTabStrip.setSelectedTextColorResource(R.color.color_3AC57E);
        paperTabStrip.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        paperTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.distance_14));
        paperTabStrip.setIndicatorAsWideAsText(false);
        // Page 0 is selected before the strip is attached, and this fragment listens for page
        // changes only after that.
        viewPager.setCurrentItem(0);
        paperTabStrip.setViewPager(viewPager);
        paperTabStrip.setScrollContainer(false);
        viewPager.addOnPageChangeListener(this);
    }

    private List<BaseFragment> getFragments() {
        // Replaces the fragments list each time. The first argument of newInstance equals the
        // page's index in the list. Page 0 gets "0" and the other three get "1".
        fragments = new ArrayList<>();
        mTaskListFragment0 = TaskListFragment.newInstance(0, "0");
        mTaskListFragment1 = TaskListFragment.newInstance(1, "1");
        mTaskListFragment2 = TaskListFragment.newInstance(2, "1");
        mTaskListFragment3 = TaskListFragment.newInstance(3, "1");
        fragments.add(mTaskListFragment0);
        fragments.add(mTaskListFragment1);
        fragments.add(mTaskListFragment2);
        fragments.add(mTaskListFragment3);
        return fragments;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page. When swiping from page 1 to 2 it stays 1 until
        // the swipe settles on 2.
        onPageScrolledPosition = position;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Each branch checks getActivity because the intent needs a context and the fragment may
        // be detached.
        switch (v.getId()) {
            case R.id.iv_filter:
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), TaskFliterActivity.class);
                    // The current filter values go to the filter screen. Its result comes back
                    // under request code 0 with the same extra keys.
                    intent.putExtra("worktype", curselecttype);
                    intent.putExtra("priority", priority);
                    intent.putExtra("curselecttype", curselecttype);
                    intent.putExtra("grouptype", groupstr);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.toolbar_right_tv:
                if (getActivity() != null) {
                    Intent searchintent = new Intent(getActivity(), AddSearchCarNumberActivity.class);
                    // Request code 3 is handled in onActivityResult whatever the result code or
                    // data.
                    startActivityForResult(searchintent, 3);
                }
                break;
            case R.id.toolbar_sort_tv:
                if (getActivity() != null) {
                    // The map and group screens are started without waiting for a result.
                    Intent Mapintent = new Intent(getActivity(), TaskMapActivity.class);
                    startActivity(Mapintent);
                }
                break;
            case R.id.tv_subtitle:
                if (getActivity() != null) {
                    Intent groupintent = new Intent(getActivity(), GourpTaskActivity.class);
                    startActivity(groupintent);
                }
                break;
        }
    }

    /**
     * Returns the work type string for a page and also stores it in worktype. For example, with
     * curselecttype "1,11", page 0 gets "1,11". Page 3 gets "1,11," if both matching buttons are
     * visible, or "1," if only the first is. Permission-based strings end with a comma, while the
     * default full list does not.
     */
    private String dealWorktype(int pagePosition) {
        if (pagePosition == 3) {
            if (TextUtils.isEmpty(curselecttype)) {
                worktype = isHavePower();
            } else {
                worktype = isFiterHavePower();
            }
        } else {
            // The buffer may still hold an earlier permission result, so it is emptied before the
            // full list is rebuilt. The rebuilt list is used only when no filter is set.
            workTypebuffer.setLength(0);
            workTypebuffer.append("0").append(",").append("1").append(",").append("2").append(",").append("3").append(",").append("4").append(",").append("5").append(",").append("6").append(",").append("7").append(",").append("8").append(",").append("9").append(",").append("10").append(",").append("11");
            if (TextUtils.isEmpty(curselecttype)) {
                worktype = workTypebuffer.toString();
            } else {
                worktype = curselecttype;
            }
        }
        return worktype;
    }

    // Builds the work type list from the button codes the logged-in user is allowed to see.
    private String isHavePower() {
        mButtonBeanList.clear();
        workTypebuffer.setLength(0);
        // Expects a saved UserInfo entry. For the empty default, Gson returns null and the
        // getMenus call below would throw.
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        // The list is handed to checkListData, and the loop below reads whatever it holds
        // afterward.
        new TaskListPresenter(getActivity()).checkListData(loginBean.getMenus(), mButtonBeanList);
        if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
            // Each visible button whose code appears in the chain appends its fixed work type
            // number and a comma, in list order. For example, visible P2N8 then P2N4 gives "1,0,".
            // Hidden buttons and unknown codes add nothing, and a repeated visible code appends
            // its number twice.
            for (int i = 0; i < mButtonBeanList.size(); i++) {
                TaskListPresenter.ButtonBean bean = mButtonBeanList.get(i);
                if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N4")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("0").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N8")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("1").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N9")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("2").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N1")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("3").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N6")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("4").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N5")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("5").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N3")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("6").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N7")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("7").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N2")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("8").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N10")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("9").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N11")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("10").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P3N18")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("11").append(",");
                    }
                }
            }
        }
        // Returns "" when no listed button is visible.
        return workTypebuffer.toString();
    }

    // Same as isHavePower, but only keeps the work types chosen in the filter.
    private String isFiterHavePower() {
        mButtonBeanList.clear();
        workTypebuffer.setLength(0);
        // Reads the stored user info the same way as isHavePower, with the same need for a saved
        // entry.
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        new TaskListPresenter(getActivity()).checkListData(loginBean.getMenus(), mButtonBeanList);
        if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
            for (int i = 0; i < mButtonBeanList.size(); i++) {
                TaskListPresenter.ButtonBean bean = mButtonBeanList.get(i);
                // A button code adds its work type only when the button is visible and its
                // number is one of the types chosen in curselecttype.
                if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N4") && selected("0")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("0").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N8") && selected("1")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("1").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N9") && selected("2")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("2").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N1") && selected("3")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("3").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N6") && selected("4")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("4").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N5") && selected("5")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("5").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N3") && selected("6")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("6").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N7") && selected("7")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("7").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N2") && selected("8")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("8").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N10") && selected("9")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("9").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N11") && selected("10")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("10").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P3N18") && selected("11")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("11").append(",");
                    }
                }
            }
        }
        // Returns "" when the chosen types and the visible buttons share nothing. For example,
        // curselecttype "5" with P2N5 hidden gives "".
        return workTypebuffer.toString();
    }

    /** Whether the filter chose the work type: "11" is not "1". */
    private boolean selected(String type) {
        // "1,11" splits into ["1", "11"], so only exact entries match. A trailing comma adds no
        // empty entry, because split drops trailing empty strings. Callers reach this only after
        // dealWorktype has checked that curselecttype is not empty.
        return java.util.Arrays.asList(curselecttype.split(",")).contains(type);
    }

    /**
     * Delivered on the main thread, so views and the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskNotifyEvent event) {
        // A type 0 event with titles replaces pageTitles with the event's own list, hands it to
        // the adapter and redraws the strip. An empty or null title list is ignored.
        if (event.getType() == 0 && event.getTitles() != null && event.getTitles().size() > 0) {
            pageTitles = event.getTitles();
            baseFragmentAdapter.setPageTitle(pageTitles);
            paperTabStrip.notifyDataSetChanged();
        } else if (event.getType() == 1) {
            // The reply reuses the event's position and refresh flags and adds the work types for
            // that page plus the current priority and group. This handler does not react to the
            // type 2 and type 3 events the fragment posts itself.
            EventBus.getDefault().post(new TaskNotifyEvent(2, event.getOnPageScrolledPosition(), event.isRefresh(), event.isShowRefreshing(),
                    dealWorktype(event.getOnPageScrolledPosition()), priority, groupstr));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the filter screen returns no data, nothing changes and nothing is posted.
        if (requestCode == 0 && data != null) {
            // worktype is overwritten here but recomputed at once by dealWorktype.
            worktype = data.getStringExtra("worktype");
            priority = data.getStringExtra("priority");
            curselecttype = data.getStringExtra("curselecttype");
            groupstr = data.getStringExtra("grouptype");
            // Java evaluates arguments left to right, so dealWorktype(3) runs last and worktype
            // keeps the page 3 value.
            EventBus.getDefault().post(new TaskNotifyEvent(3, dealWorktype(0), dealWorktype(3), priority, groupstr));
        } else if (requestCode == 3) {
            // After search the filters are unchanged; only the work type strings are rebuilt and
            // sent again.
            EventBus.getDefault().post(new TaskNotifyEvent(3, dealWorktype(0), dealWorktype(3), priority, groupstr));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops calling onEvent once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
        // Drops this fragment's references to the four pages.
        if (mTaskListFragment0 != null) {
            mTaskListFragment0 = null;
        }
        if (mTaskListFragment1 != null) {
            mTaskListFragment1 = null;
        }
        if (mTaskListFragment2 != null) {
            mTaskListFragment2 = null;
        }
        if (mTaskListFragment3 != null) {
            mTaskListFragment3 = null;
        }
    }

}
