/*
 * Lets the user pick a network point or a garage for a car from two tabbed fragments, then hands
 * the choice back to the calling activity as a result. Callers start it through newInstance with a
 * request code, car id and optional subtitle. The subtitle decides whether both fragments get the
 * dispatch or the normal type. When a fragment reports a pick through onSelect, the activity puts
 * id, name and type into the result intent and finishes.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageButton
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.garteno.drivermanager.R
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.ui.apply.adapter.ViewPagerAdapter
import com.garteno.drivermanager.ui.apply.fragment.GarageFragment
import com.garteno.drivermanager.ui.apply.fragment.NetWorkFragment
import com.garteno.drivermanager.utils.initToolbar

import org.jetbrains.anko.startActivityForResult

/**
 * @Description 到网点车库
 */
class NetWorkGarageActivity : BaseActivity<MvpBasePresenter<*>>(), GarageFragment.OnItemClick {

    /**
     * Read lazily so the intent is available, and falls back to -1 when no car id extra was
     * passed.
     */
    private val car_id: Int by lazy { intent.getIntExtra(KEY_CAR_ID, -1) }

    private val subtitle: String? by lazy { intent.getStringExtra(KEY_SUBTITLE) }

    private val adapter: ViewPagerAdapter by lazy {
        val fragments = ArrayList<Fragment>()
        // Only a subtitle exactly equal to the dispatch work order label gives TYPE_DISPATCH; a
        // null or empty subtitle gives TYPE_NORMAL.
        val type = if ("调度工单" == subtitle) TYPE_DISPATCH else TYPE_NORMAL

        fragments.add(NetWorkFragment.newInstance(car_id, type))
        fragments.add(GarageFragment.newInstance(car_id, type))

        // Title order follows fragment order: index 0 is the network point tab, index 1 the garage
        // tab.
        ViewPagerAdapter(supportFragmentManager, fragments, arrayOf("到网点", "到车库"))
    }

    companion object {
        const val KEY_CAR_ID = "car_id"
        const val KEY_DATA = "data"
        const val KEY_TYPE = "type"
        private const val KEY_SUBTITLE = "subtitle"

        // 正常流程
        const val TYPE_NORMAL = 2
        // 调度工单
        const val TYPE_DISPATCH = 1

        /**
         * The default empty subtitle makes the fragments use TYPE_NORMAL.
         */
        fun newInstance(context: Activity, requestCode: Int, id: Int, subtitle: String = "") {
            context.startActivityForResult<NetWorkGarageActivity>(requestCode,
                    KEY_CAR_ID to id, KEY_SUBTITLE to subtitle)
        }
    }

    override fun onSelect(id: String, name: String, type: String) {
        val intent = Intent()
        // The id here is a String from the fragment, although the incoming car id is an Int, so
        // callers read it back with getStringExtra.
        intent.putExtra(KEY_CAR_ID, id)
        intent.putExtra(KEY_DATA, name)
        intent.putExtra(KEY_TYPE, type)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId(): Int = R.layout.moudle_activity_network_garage_layout

    override fun initView() {
        initToolbar(this, findViewById<AppBarLayout>(R.id.app_bar),
                findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout),
                findViewById<TextView>(R.id.tv_subtitle),
                findViewById<AppCompatImageButton>(R.id.toolbar_return_iv),
                "网点车库",
                subtitle
        )
        // This first access of the lazy adapter builds both fragments.
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.viewpager), arrayOf("到网点", "到车库"))
        findViewById<ViewPager>(R.id.viewpager).currentItem = 0
    }

    override fun bindPresenter(): MvpBasePresenter<*>? = null
}
