/*
 * Lets the user create or edit a shift with a name plus start and end times, then submits it to
 * the server. initView fills the form from an optional entity passed in the intent extra "data"
 * and wires the click handlers. Tapping either time view opens an hour-and-minute picker whose
 * callback updates both the label and the matching Date field. The save button validates the form
 * and then calls saveInfo, which sends the label texts rather than the Date fields and closes the
 * screen once the request succeeds.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageButton
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.garteno.drivermanager.R
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BaseActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CalassEntity
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.moudle_activity_edit_class.*

class EditClassActivity : BaseActivity<MvpBasePresenter<*>>(), View.OnClickListener {

    // startDate and endDate are only checked for null at save time, so they act as "time chosen"
    // markers; the values sent come from the labels.
    private var startDate: Date? = null
    private var endDate: Date? = null
    // Non-null only when editing; its id is what ties the save request to an existing record.
    private var classEntity: CalassEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_edit_class
    }

    override fun initView() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        val tvSubtitle = findViewById<TextView>(R.id.tv_subtitle)
        val toolbar_return_iv = findViewById<AppCompatImageButton>(R.id.toolbar_return_iv)
        initToolbar(appBarLayout, collapsingToolbarLayout, tvSubtitle,
                toolbar_return_iv, "班次", "排班")
        tv_start_work.setOnClickListener(this)
        tv_end_work.setOnClickListener(this)
        val save = findViewById<TextView>(R.id.toolbar_right_tv)
        save.text = "保存"
        toolbar_right_tv.setOnClickListener(this)
        // A missing extra yields null, which leaves the form empty for a new entry.
        classEntity = intent.getSerializableExtra("data") as CalassEntity?
        if (classEntity != null) {
            etClassName.setText(classEntity!!.name)
            // The duration is split by position, so "08:00-17:30" gives "08:00" here and "17:30"
            // at index 6, skipping the separator character at index 5.
            tv_start_work.text = classEntity!!.duration.substring(0, 5)
            tv_end_work.text = classEntity!!.duration.substring(6)
            val pickerDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            // The trailing space in this pattern lets today's date be joined directly to "HH:mm",
            // so the result matches the "yyyy-MM-dd HH:mm" parser.
            val pickerFormat = SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA)
            val time = pickerFormat.format(Date())
            // Setting both dates marks the loaded times as already chosen, so saving an unchanged
            // entity passes validation.
            startDate = pickerDateFormat.parse(time + tv_start_work.text.toString())
            endDate = pickerDateFormat.parse(time + tv_end_work.text.toString())
        }
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null;
    }


    override fun onClick(v: View?) {
        // A null view would throw here.
        when (v!!.id) {
            R.id.toolbar_right_tv -> {
                val className = etClassName.text
                if (className.isBlank()) {
                    DialogUtil().showToastNormal(this, "请输入班次名称")
                    return
                }

                // Both times must be set, either from the loaded entity or from the picker, before
                // anything is sent.
                if (startDate == null || endDate == null) {
                    DialogUtil().showToastNormal(this, "请选择上下班时间")
                    return
                }
                saveInfo()
            }
            R.id.tv_start_work -> {
                showTimeDialog(true)
            }
            R.id.tv_end_work -> {
                showTimeDialog(false)
            }


        }
    }

    private fun saveInfo() {
        val params = BaseParamMap()
        if (classEntity != null)
            // The id is added only when editing; a new entry is sent without it.
            params.putStringParam("id", classEntity!!.id)
        params.putStringParam("name", etClassName.text.toString().trim())
        // These labels hold "HH:mm" text written either by initView or by getTime.
        params.putStringParam("startTime", tv_start_work.text.toString().trim())
        params.putStringParam("endTime", tv_end_work.text.toString().trim())
        params.putStringParam("wgid", CacheInfo.getGroupID())
        mSubscription = RetrofitFactory.API
                .update(params.toMap())
                .io_main()
                .subscribe(object : BaseObserver<String>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<String>?) {
                        // The activity closes only after the server reports success.
                        finish()
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                    }

                })
    }

    private fun showTimeDialog(isStart: Boolean) {
        // The keyboard is hidden first, for example while the name field still has focus, so it
        // does not cover the picker.
        hideSoftKeyboard(this)
        val pvTime = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, _ ->
            if (isStart) {
                tv_start_work.text = getTime(date)
                startDate = date
            } else {
                endDate = date
                tv_end_work.text = getTime(date)
            }
        })
                .setType(booleanArrayOf(false, false, false, true, true, false))//分别对应年月日时分秒
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isCyclic(true)//是否循环滚动
                .setDividerColor(Color.WHITE)//设置分割线的颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.theme_color))//设置选中项的颜色
                .setTextColorOut(Color.parseColor("#FF4A4A4A"))//设置没有被选中项的颜色
                .setContentSize(18)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(this, R.color.black_new))
                .setCancelText("取消")
                .setSubmitColor(ContextCompat.getColor(this, R.color.theme_color))
                .setSubmitText("确定")
                .setLineSpacingMultiplier(2.2f)
                .setTextXOffset(-10, 0, 10, 0, -10, 0)
                .setDecorView(null)//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build()

        // The picker is shown with the view supplied by the base activity.
        pvTime.show(mContextView)
    }

    // Uses a 24-hour clock, so 9:05 pm becomes "21:05", the same format that initView cuts out of
    // the duration.
    private fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("HH:mm", Locale.CHINA)
        return format.format(date)
    }

    //隐藏软键盘
    private fun hideSoftKeyboard(activity: Activity) {
        // Nothing is hidden when no view has focus.
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
