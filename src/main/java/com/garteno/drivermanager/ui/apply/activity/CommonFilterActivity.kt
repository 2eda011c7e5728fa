/*
 * Shows a grid of filter options grouped under section headers, lets the user tick them, and
 * returns the ticked entries to the caller. Callers start it through newInstance, which packs the
 * option list, title, subtitle and a selection flag into the intent. The lazy properties read
 * these back when initView first uses them. A tap on an option flips that entry's isChecked in
 * place, and for some groups it first clears the other entries of the same type. Reset clears
 * every entry, and confirm finishes with RESULT_OK, putting only the checked entries under
 * KEY_DATA.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.garteno.drivermanager.R
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.FilterSectionEntity
import com.garteno.drivermanager.ui.apply.adapter.CommonFilterAdapter
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.view.statebutton.StateButton

import org.jetbrains.anko.startActivityForResult

/**
 * Describe: 筛选
 */
class CommonFilterActivity : BaseActivity<MvpBasePresenter<*>>() {

    override fun getLayoutId() = R.layout.moudle_activity_taskfilter_layout

    override fun bindPresenter(): MvpBasePresenter<*>? = null

    /**
     * The adapter is built with no data so it can exist before the intent is read; initView fills
     * it with setNewData.
     */
    private val adapter = CommonFilterAdapter(R.layout.moudle_item_section_content,R.layout.moudle_item_section_header,null)

    /**
     * This is lazy because the intent is only readable after the activity starts. The cast throws
     * if the extra is absent, so every launch has to supply KEY_DATA.
     */
    private val data by lazy {
        intent.getSerializableExtra(KEY_DATA) as ArrayList<FilterSectionEntity>
    }
    private val filterTitle : String? by lazy { intent.getStringExtra(KEY_TITLE) }
    private val subtitle : String? by lazy { intent.getStringExtra(KEY_SUBTITLE) }
    private val isSelect:Boolean by lazy { intent.getBooleanExtra(KEY_SELECT,false) }

    companion object {
        /**
         * This key also holds the result list put on confirm, which is why it is not private.
         */
        const val KEY_DATA = "data"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_SELECT = "select"

        /**
         * The list must be an ArrayList so it travels as a Serializable extra and the cast on the
         * receiving side succeeds.
         */
        fun newInstance(context: Activity, requestCode: Int, data: ArrayList<FilterSectionEntity>, title: String,subtitle:String,isSelect : Boolean) {
            context.startActivityForResult<CommonFilterActivity>(requestCode = requestCode,
                    params = *arrayOf(KEY_DATA to data,
                            KEY_TITLE to title,
                            KEY_SUBTITLE to subtitle,
                            KEY_SELECT to isSelect))
        }
    }

    override fun initView() {
        val appBar = findViewById<AppBarLayout>(R.id.app_bar)
        val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        val subtitle = findViewById<TextView>(R.id.tv_subtitle)
        val returnButton = findViewById<AppCompatImageButton>(R.id.toolbar_return_iv)

        // this.subtitle means the subtitle string property, because the local subtitle above is
        // the TextView.
        initToolbar(this, appBar, collapsingToolbar, subtitle, returnButton, filterTitle, this.subtitle)

        // Three options share each row.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        adapter.setNewData(data)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.state_btn -> {
                    // Here adapter is the listener's parameter, and its data is the same list
                    // given to setNewData, so edits made through it change the shown items.
                    val data = adapter.data as ArrayList<FilterSectionEntity>
                    val item = data[position]
                    // Headers are skipped, so only option entries toggle.
                    if(!item.isHeader){
                        // Options of the same type exclude each other: clear the others before toggling
                        item.t.run {
                            // Which title groups count as mutually exclusive depends on this flag.
                            // Clearing a group also clears the tapped item, so a tap on an already
                            // checked option in such a group sets it false here and then back to
                            // true at the flip below.
                            if (!isSelect){

                                if ("高".equals(item.t.title) || "一般".equals(item.t.title) || "低".equals(item.t.title)) {
                                    data.forEach {
                                        // Header entries carry no t, so the safe call keeps them
                                        // out of the match.
                                        if (it.t?.type == item.t.type) {
                                            it.t.isChecked = false
                                        }
                                    }
                                }

                                if ("未超停".equals(item.t.title) || "已超停".equals(item.t.title)) {
                                    data.forEach {
                                        if (it.t?.type == item.t.type) {
                                            it.t.isChecked = false
                                        }
                                    }
                                }

                                if ("有车网点".equals(item.t.title) || "无车网点".equals(item.t.title)) {
                                    data.forEach {
                                        if (it.t?.type == item.t.type) {
                                            it.t.isChecked = false
                                        }
                                    }
                                }
                            }else{

                                // When the flag is set, this group of titles and every item of
                                // type "3" become mutually exclusive instead.
                                if ("低油电车".equals(item.t.title) || "离线超时".equals(item.t.title) || "超时未还车".equals(item.t.title)) {
                                    data.forEach {
                                        if (it.t?.type == item.t.type) {
                                            it.t.isChecked = false
                                        }
                                    }
                                }

                                if ("3".equals(item.t.type)) {
                                    data.forEach {
                                        if (it.t?.type == item.t.type) {
                                            it.t.isChecked = false
                                        }
                                    }
                                }
                            }
                        }
                        // The flip runs for every option, whether or not a group was cleared. For
                        // example, an unchecked option in a cleared group ends as the only checked
                        // entry of its type.
                        item.t.isChecked = !item.t.isChecked
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        findViewById<StateButton>(R.id.btn_reset).setOnClickListener {
            val data = adapter.data as ArrayList<FilterSectionEntity>
            data.forEach {
                // Entries without t, such as headers, are left untouched.
                it.t?.let { item ->
                    item.isChecked = false
                }
                adapter.notifyDataSetChanged()
            }
        }

        findViewById<StateButton>(R.id.btn_confirm_filter).setOnClickListener {
            val data = adapter.data as ArrayList<FilterSectionEntity>
            val selectList = ArrayList<FilterSectionEntity>()
            // Headers never qualify, because their t is null and so the comparison is not true.
            data.forEach { if (it.t?.isChecked == true){ selectList.add(it) } }
            // Only the checked entries go back, and in their original list order.
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_DATA,selectList))
           finish()
        }
    }
}
