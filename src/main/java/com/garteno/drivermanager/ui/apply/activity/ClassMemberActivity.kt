/*
 * Shows the members of one shift in a swipe-menu list and lets each member be deleted with a
 * swipe. initView wires the toolbar, reads the shift passed in the "id" extra and attaches a
 * right-side delete menu. Every onResume calls getInfo, which fetches the group's shift list and
 * replaces entity and the adapter data with the entry at the "position" extra. A delete sends the
 * shift id and member id and, on success, calls getInfo again, so the list always comes from the
 * server rather than being edited locally.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.Intent
import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.garteno.drivermanager.R
import com.garteno.drivermanager.adapter.ClassMemberAdapter
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.app.AppApplication
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CalassEntity
import com.garteno.drivermanager.bean.MemberEntity
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.Density
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

import java.io.Serializable

class ClassMemberActivity : BaseActivity<MvpBasePresenter<*>>() {
    /**
     * Starts with no data; getInfo fills it after each successful fetch.
     */
    private val mAdapter: ClassMemberAdapter by lazy { ClassMemberAdapter(null) }
    /**
     * Lazy so inflation waits until the layout is set, because getEmptyView looks up the recycler
     * view's parent.
     */
    private val notDataView: View by lazy { getEmptyView(R.layout.moudle_view_empty) }


    /**
     * Set from the intent in initView, then replaced on each refresh; the delete handler and the
     * add-member button read it.
     */
    var entity: CalassEntity? = null
    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_classmember
    }

    override fun initView() {
        val app_bar: AppBarLayout = findViewById(R.id.app_bar)
        val collapsing_toolbar_layout: CollapsingToolbarLayout =
            findViewById(R.id.collapsing_toolbar_layout)
        val tv_subtitle: TextView = findViewById(R.id.tv_subtitle)
        val toolbar_return_iv: AppCompatImageButton = findViewById(R.id.toolbar_return_iv)

        initToolbar(
            this,
            app_bar,
            collapsing_toolbar_layout,
            tv_subtitle,
            toolbar_return_iv,
            "班次人员",
            "排班"
        )
        val toolbar_right_tv: TextView = findViewById(R.id.toolbar_right_tv)
        toolbar_right_tv.text = "添加成员"
        // The button is hidden, but its click handler stays wired and would pass the current
        // entity to AddMemberActivity under "id".
        toolbar_right_tv.visibility= View.GONE
        toolbar_right_tv.setOnClickListener {
            var intent = Intent(this@ClassMemberActivity, AddMemberActivity::class.java)
            intent.putExtra("id", entity as Serializable?)
            startActivity(intent)
        }
        // A missing extra makes this non-null cast throw.
        entity = intent.getSerializableExtra("id") as CalassEntity
        // Runs for each row and adds a single delete item to the right menu.
        val mSwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, position ->
            val addItem = SwipeMenuItem(mContext) // 各种文字和图标属性设置。
            addItem.text = "删除"
            addItem.setBackgroundColor(Color.parseColor("#E83E53"))
            rightMenu.addMenuItem(addItem) // 添加菜单到右侧。
            // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the item fills the row
            // height; the width is 58dp converted to pixels.
            addItem.height = -1
            addItem.width = Density.dip2px(AppApplication.getAppContext(), 58.0f)
            addItem.setTextColor(ContextCompat.getColor(
                this,
                R.color.white
            ))
        }

        val mItemMenuClickListener =
            SwipeMenuItemClickListener { menuBridge ->
                menuBridge.closeMenu()
                // The menu has one item, so index 0 is delete. The row's adapter position is used
                // directly as the index into entity.members.
                if (menuBridge.position == 0) {
                    deleteClass(
                        entity!!.id,(entity!!.members[menuBridge.adapterPosition] as MemberEntity).id.toString()
                    )
                }
            }
        val swipeRecyclerView: SwipeMenuRecyclerView = findViewById(R.id.swipeRecyclerView)
        swipeRecyclerView.setLayoutManager(LinearLayoutManager(this))
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator)
        swipeRecyclerView.setSwipeMenuItemClickListener(mItemMenuClickListener)
        swipeRecyclerView.adapter = mAdapter
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    private fun getInfo() {
        val params = BaseParamMap()
        params.putStringParam("wgid", CacheInfo.getGroupID())
        val observable = RetrofitFactory.API.getClassList(params.toMap())
        mSubscription = observable.io_main().subscribe(object :
            BaseObserver<List<CalassEntity>>(this@ClassMemberActivity, true) {

            override fun onSuccees(t: BaseResultEntity<List<CalassEntity>>?) {
                // The "position" extra (default 0) indexes the fresh list, so it only finds the
                // right shift if the server returns shifts in the same order as the caller's list;
                // an index out of range throws.
                entity = t!!.data[intent.getIntExtra("position", 0)]
                // For no members, the empty view is attached; the setNewData below still runs with
                // the empty list.
                if (entity!!.members.isEmpty()) {
                    mAdapter.setNewData(null)
                    mAdapter.setEmptyView(notDataView)
                }
                mAdapter.setNewData(entity!!.members)
            }

            @Throws(Exception::class)
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

            }

        })
    }

    override fun onResume() {
        super.onResume()
        getInfo()
    }

    /**
     * Despite its name, the first argument carries the shift id.
     */
    private fun deleteClass(adapterPosition: String,memberid:String) {
        val params = BaseParamMap()
        params.putStringParam("id", adapterPosition)
        params.putStringParam("memberId", memberid)
        val observable = RetrofitFactory.API.deleteUser(params.toMap())
        mSubscription = observable.io_main().subscribe(object :
            BaseObserver<String>(this@ClassMemberActivity, true) {

            override fun onSuccees(t: BaseResultEntity<String>?) {
                // Reloads the whole shift list instead of removing the row locally.
                getInfo()
            }

            @Throws(Exception::class)
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

            }

        })
    }

    private fun getEmptyView(layoutResId: Int): View {
        val layoutInflater = layoutInflater
        // Passing the parent supplies layout params, while attachToRoot false leaves the view for
        // the adapter to place.
        return layoutInflater.inflate(
            layoutResId,
            findViewById<SwipeMenuRecyclerView>(R.id.swipeRecyclerView).parent as ViewGroup,
            false
        )
    }

}
