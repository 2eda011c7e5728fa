/*
 * Lets the user choose members of the current group for an entity passed in through the intent,
 * then submit that choice. When the view is set up, it loads the group's members, flags the ones
 * already in the entity's members, and shows them in a list. The commit button gathers the ids of
 * checked items into a comma-separated string and sends it with the entity id, closing the screen
 * on success. addMemberEntity is the state shared by loading and committing. A commit before
 * loading finishes sees an empty list and only shows a prompt.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView

import com.garteno.drivermanager.R
import com.garteno.drivermanager.adapter.AddMemberAdapter
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.AddMemberEntity
import com.garteno.drivermanager.bean.CalassEntity
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

class AddMemberActivity : BaseActivity<MvpBasePresenter<*>>() {

    /**
     * Stays null until the member request succeeds, and commit reads its list to find checked
     * items.
     */
    private var addMemberEntity: AddMemberEntity? = null

    private val mAdapter by lazy { AddMemberAdapter(null) }

    /**
     * Read from the "id" extra on first use, and the non-null cast throws if that extra is
     * missing.
     */
    private val entity by lazy { intent.getSerializableExtra("id") as CalassEntity }

    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_add_member    }

    override fun initView() {

        initToolbar(this,
            findViewById<AppBarLayout>(R.id.app_bar),
            findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout),
            findViewById<TextView>(R.id.tv_subtitle),
            findViewById<AppCompatImageButton>(R.id.toolbar_return_iv),
            "添加成员",
            "班次成员")

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        // Starts loading before the commit listener is attached, but the result arrives
        // asynchronously, so the button can be tapped before data exists.
        getData()

        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            commit()
        }
    }

    private fun getData(){
        val map = BaseParamMap()
        // A page size of 5000 with page 1 asks for the whole group in a single response.
        map.putStringParam("pageSize", "5000")
        map.putStringParam("pageNum" , "1")
        map.putStringParam("groupId" , CacheInfo.getGroupID())
        map.putStringParam("stod" , "1")
        mSubscription =
            RetrofitFactory.API
                .getMemberList(map.toMap() )
                .io_main()
                .subscribe(object : BaseObserver<AddMemberEntity>(this, true) {
                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                }

                override fun onSuccees(t: BaseResultEntity<AddMemberEntity>?) {
                    addMemberEntity = t!!.data
                    // A null or empty result disables commit, so nothing can be submitted for an
                    // empty group.
                    if (addMemberEntity == null || addMemberEntity!!.list.size == 0){
                        DialogUtil().showToastNormal(this@AddMemberActivity , "本小组暂无人员")
                        findViewById<Button>(R.id.btn_commit).isEnabled = false
                    }else{
                        // Compares every existing member with every loaded item by id, so the cost
                        // is members times list size. A loaded item is flagged if any member
                        // shares its id.
                        for(item in entity.members){
                            for ( item1 in addMemberEntity!!.list){
                                if (item1.id == item.id){
                                    item1.isSelected = true
                                }
                            }
                        }
                        mAdapter.setNewData(addMemberEntity!!.list)
                    }
                }
            })
    }

    private fun commit(){
        val list = arrayListOf<Int>()
        // orEmpty turns a not-yet-loaded null into an empty loop.
        for(item in addMemberEntity?.list.orEmpty()){
            if (item.isChecked){
                list.add(item.id)
            }
        }

        // This early return also ensures ArraytoString never gets an empty list.
        if (list.size == 0){
            DialogUtil().showToastNormal(this , "请选择小组人员")
            return
        }

        val map = BaseParamMap()
        map.putStringParam("id" , entity.id)
        map.putStringParam("memberIds" , ArraytoString(list))

        mSubscription = RetrofitFactory.API
            .updateUser(map.toMap())
            .io_main()
            .subscribe(object : BaseObserver<String>(this , true){
                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                }

                override fun onSuccees(t: BaseResultEntity<String>?) {
                    // Only a successful update closes the screen.
                    finish()
                }
            })

    }

    /**
     * Appends each id with a trailing comma and then cuts off the last character, so [3, 7]
     * becomes "3,7," and then "3,7". An empty list would give substring(0, -1), which throws.
     */
    private fun ArraytoString(list: ArrayList<Int>): String {
        var result = ""
        for (item in list) {
            result += item.toString() + ","
        }
        return result.substring(0, result.length - 1)
    }

    override fun bindPresenter(): MvpBasePresenter<*>? = null
}
