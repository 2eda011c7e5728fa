/*
 * Screen for filing one of three expense claims against a car-use record: type 0 a point parking
 * fee, type 1 a vehicle dispatch fee, type 2 a highway toll, chosen by the intent extra that
 * newInstance sets. The user enters an amount, an optional remark and type-specific fields, and
 * attaches up to four photos kept in imgPath, where a placeholder entry marks the add slot in the
 * grid. Camera, gallery and clear callbacks edit imgPath, then call checkImage to restore the
 * placeholder and refresh the grid and counter. Submitting runs uploadImage, which validates the
 * input, uploads the real photos, joins their remote paths and hands them to commitInfo;
 * commitInfo picks the endpoint by type, and on success posts ReimburseCostEvent and closes the
 * screen. Results from the remark editor and the point picker arrive in onActivityResult and fill
 * mark and pointId.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.AppCompatImageButton
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jph.takephoto.model.TResult
import com.garteno.common.commonwidget.CustomProgressDialog
import com.garteno.drivermanager.R
import com.garteno.drivermanager.adapter.ImageShowAdapter
import com.garteno.drivermanager.api.BaseResultEntity
import com.garteno.drivermanager.api.ImageUploadUtils
import com.garteno.drivermanager.api.retrofit.BaseObserver
import com.garteno.drivermanager.api.retrofit.RetrofitFactory
import com.garteno.drivermanager.api.utils.BaseParamMap
import com.garteno.drivermanager.base.BasePhotoActivity
import com.garteno.drivermanager.base.MvpBasePresenter
import com.garteno.drivermanager.bean.CarRecordDetailEntity
import com.garteno.drivermanager.bean.EvaluateEntity
import com.garteno.drivermanager.bean.NetPointBean
import com.garteno.drivermanager.bean.event.ReimburseCostEvent
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity
import com.garteno.drivermanager.utils.Density
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.ImageUtil
import com.garteno.drivermanager.utils.PhotoOperateDialog
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 费用报销
 */
class ExpenseReimbursementActivity :
        BasePhotoActivity<MvpBasePresenter<*>>(), ImageShowAdapter.OnImageClickListener, PhotoOperateDialog.OnPhotoOperaListener, BasePhotoActivity.OnTakePhotoListener {

    /**
     * Created in initView; checkImage builds a new one only if this is still null, otherwise it
     * just notifies it that imgPath changed.
     */
    private var imageShowAdapter: ImageShowAdapter? = null
    /**
     * Grid slot chosen in the photo dialog; onTakePhoto and onGallery store it so onTakeSuccess
     * knows which entry of imgPath to replace.
     */
    private var mCurrentPosition: Int = 0
    /**
     * Set only by a request-code-1 result in onActivityResult; a type 1 claim is refused while it
     * is null.
     */
    private var pointId: String? = null
    /**
     * Estimated amount from getEvaluate, sent as estimateMoney for type 0; it stays empty if that
     * request has not succeeded.
     */
    private var esensmoney = ""


    companion object {
        private const val DATA = "data"
        private const val TYPE = "Type"
        /**
         * Callers must pass the record, because mCarRecordDetailEntity casts the extra without a
         * null check; type selects the claim the screen handles (0, 1 or 2).
         */
        fun newInstance(context: Activity, type: Int, data: CarRecordDetailEntity) {
            context.startActivity<ExpenseReimbursementActivity>(
                    TYPE to type, DATA to data
            )
        }
    }
    /**
     * Read once on first use; a missing extra falls back to 0, the parking-fee claim.
     */
    private val type: Int by lazy { intent.getIntExtra(TYPE, 0) }
    private val mCarRecordDetailEntity: CarRecordDetailEntity by lazy { intent.getSerializableExtra(DATA) as CarRecordDetailEntity }

    /**
     * Local image paths shown by the grid, plus at most one defaultImg placeholder that acts as
     * the add button; it holds four entries at most.
     */
    private val imgPath = ArrayList<String>()

    /**
     * The drawable resource id turned into a string and used as a sentinel entry in imgPath rather
     * than as a file path; the adapter receives it too.
     */
    private val defaultImg = R.drawable.icon_upload_default_img.toString()

    /**
     * Remark text returned by the remark editor; empty until one comes back, and sent as remark
     * with every claim.
     */
    private var mark: String = ""


    /**
     * The picked image replaces the tapped slot, which is the placeholder, since only that slot
     * opens the dialog. Example: [a, placeholder] at position 1 becomes [a, b], and checkImage
     * then appends a new placeholder, giving [a, b, placeholder].
     */
    override fun onTakeSuccess(result: TResult?) {
        imgPath.removeAt(mCurrentPosition)
        imgPath.add(mCurrentPosition, result!!.image.compressPath)
        checkImage(imgPath)
    }

    /**
     * The photo library's failure message is shown as a toast, and imgPath is left unchanged.
     */
    override fun onTakeFail(result: TResult?, msg: String?) {
        DialogUtil().showToastNormal(this, msg)
    }

    override fun onTakeCancel() {}

    /**
     * flag is the grid position passed to photoDialogShow. An empty path from createImageFile
     * aborts with a toast instead of starting the camera.
     */
    override fun onTakePhoto(view: View?, flag: Int) {
        mCurrentPosition = flag
        val path = ImageUtil.createImageFile() //创建图片的路径

        when {
            TextUtils.isEmpty(path) -> DialogUtil().showToastNormal(this, "系统资源错误")
            else -> ImageUtil.configTakePhoto(takePhoto).onPickFromCapture(Uri.fromFile(File(path)))
        }

    }

    /**
     * Uses the same slot bookkeeping as onTakePhoto; the picked file arrives through
     * onTakeSuccess.
     */
    override fun onGallery(view: View?, flag: Int) {
        mCurrentPosition = flag
        ImageUtil.configTakePhoto(takePhoto).onPickFromGallery()
    }


    /**
     * Nothing is restored from savedInstanceState.
     */
    override fun initmap(savedInstanceState: Bundle?) {
    }

    /**
     * Removes the entry at the adapter position, then checkImage adds the placeholder back if the
     * list lost it. Example: [a, b, c, d] with b cleared becomes [a, c, d, placeholder].
     */
    override fun onClearClick(v: View?, path: String?, position: Int) {
        imgPath.removeAt(position)
        checkImage(imgPath)
    }

    /**
     * Only the placeholder reacts to taps; taps on real photos do nothing here.
     */
    override fun onImageClick(v: View?, path: String?, position: Int) {
        if (path == defaultImg) {
            //拍照的弹窗
            ImageUtil.photoDialogShow(this, this, position)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_expense_reimbursement
    }

    override fun initView() {
        val mAppBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        val mCollapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        val mTvSubtitle = findViewById<TextView>(R.id.tv_subtitle)
        val mToolbarReturnIv = findViewById<AppCompatImageButton>(R.id.toolbar_return_iv)
        initToolbar(this, mAppBarLayout, mCollapsingToolbarLayout, mTvSubtitle, mToolbarReturnIv, "费用报销", "用车详情")

        // The list is emptied on each initView, so it starts with exactly one placeholder slot.
        imgPath.clear()
        if (imgPath.size < 4) {
            imgPath.add(defaultImg)
        }
        imageShowAdapter = ImageShowAdapter(this, imgPath, defaultImg)
        findViewById<GridView>(R.id.gridview_picture).adapter = imageShowAdapter
        // The grid height is fixed from its contents here; with one entry that is a single row of
        // four columns.
        setGridViewHeightByChildren(this, findViewById<GridView>(R.id.gridview_picture), 4)
        imageShowAdapter!!.setOnImageClickListener(this)

        setTakePhotoListener(this)

        findViewById<TextView>(R.id.toolbar_right_tv).text = "提交"
        // Submission starts with the photo upload, and commitInfo runs only after that upload
        // succeeds.
        findViewById<TextView>(R.id.toolbar_right_tv).setOnClickListener {
            uploadImage(imgPath)
        }
        // Opens the remark editor with the current remark; request code 0 routes its result to
        // onActivityResult.
        findViewById<RelativeLayout>(R.id.rl_beizhu).setOnClickListener { v: View? ->
            val intent = Intent(this, EditVoiceActivity::class.java)
            intent.putExtra("remark", findViewById<TextView>(R.id.tv_beizhu).text.toString())
            startActivityForResult(intent, 0)
        }
        // Each type shows its own fields: 0 loads the estimated cost and fills the point name from
        // the record, 1 lets the user pick a point from a list, and 2 hides the parking row and
        // shows the toll-station fields.
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tvTitle).text = "网点停车费用报销"
                findViewById<RelativeLayout>(R.id.lin_evaluate).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_shoufei).visibility = View.GONE
                getEvaluate()
                findViewById<TextView>(R.id.tv_tignchechang).text = mCarRecordDetailEntity.pointName
            }
            1 -> {
                findViewById<TextView>(R.id.tvTitle).text = "车辆调度费用报销"
                findViewById<RelativeLayout>(R.id.lin_evaluate).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_next).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lin_next).setOnClickListener {
                    NetWorkListActivity.newInstance(1,this,"费用报销")
                }
            }
            2 -> {
                findViewById<TextView>(R.id.tvTitle).text = "高速公路通行费报销"
                findViewById<RelativeLayout>(R.id.rl_tingchechang).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.lin_evaluate).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_shoufei).visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.tvNo).text = mCarRecordDetailEntity.number
    }

    /**
     * No presenter is used; every request goes through RetrofitFactory directly.
     */
    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }

    //动态获取Gridview的高度
    private fun setGridViewHeightByChildren(context: Context, gridView: GridView, numColumns: Int) {
        val listAdapter = gridView.adapter // 获取gridview的adapter
                ?: return
        // Rows are the ceiling of count / numColumns: 4 items in 4 columns give 1 row, and 5 items
        // give 2.
        val lineNum = if (listAdapter.count % numColumns == 0) listAdapter.count / numColumns else listAdapter.count / numColumns + 1
        // The first item is measured with an unspecified size, and its height is used for every
        // row.
        val listItem = listAdapter.getView(0, null, gridView)
        listItem.measure(0, 0)
        // Adds a 16dp gap between rows but not after the last one; for example, item height h and
        // 2 rows give 2h plus 16dp in pixels.
        val totalHeight = listItem.measuredHeight * lineNum + (lineNum - 1) * Density.dip2px(context, 16F)
        val params = gridView.layoutParams
        params.height = totalHeight
        gridView.layoutParams = params
    }

    /**
     * 检查图片数量
     */
    private fun checkImage(list: MutableList<String>) {
        // Adds the placeholder only when there are fewer than four entries and none is present, so
        // a full grid of four photos has no add slot. Example: three photos become three photos
        // plus the placeholder, while four photos stay four.
        if (list.size <= 4 && !list.contains(defaultImg) && list.size != 4) {
            list.add(defaultImg)
        }
        // After initView the adapter exists, so this path only refreshes the grid and does not
        // recompute its height.
        if (imageShowAdapter == null) {
            imageShowAdapter = ImageShowAdapter(this, list, defaultImg)
            findViewById<GridView>(R.id.gridview_picture).adapter = imageShowAdapter
            setGridViewHeightByChildren(this, findViewById<GridView>(R.id.gridview_picture), 4)
        } else {
            imageShowAdapter!!.notifyDataSetChanged()
        }
        // The counter leaves out the placeholder: [a, b, placeholder] shows 2.
        findViewById<TextView>(R.id.tv_picture_number).text = getString(R.string.tupian, if (list.contains(defaultImg)) list.size - 1 else list.size)
    }

    /**
     * 获取评估费用
     */
    private fun getEvaluate() {
        // The estimate is requested for the record's car, point and order record.
        val mBaseParamMap = BaseParamMap()
        mBaseParamMap.putStringParam("carId", mCarRecordDetailEntity.carId)
        mBaseParamMap.putStringParam("pointId", mCarRecordDetailEntity.pointId)
        mBaseParamMap.putStringParam("carOrderRecordId", mCarRecordDetailEntity.carOrderRecordId)
        RetrofitFactory
                .API
                .getEstimateMoney(mBaseParamMap.toMap())
                .io_main()
                .subscribe(object : BaseObserver<EvaluateEntity>(this, true) {
                    override fun onSuccees(t: BaseResultEntity<EvaluateEntity>) {
                        // The formatted amount is shown, and the raw string is kept for the type 0
                        // submission.
                        findViewById<TextView>(R.id.tvEvaluate).text = getString(R.string.rmb, t.data.estimateMoney)
                        esensmoney = t.data.estimateMoney
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                    }
                })
    }

    /**
     * str is the comma-joined list of uploaded image paths. Every claim sends the car, order
     * record, remark and images; the type then adds its own fields and picks the endpoint.
     */
    private fun commitInfo(str: String) {

        val mBaseParamMap = BaseParamMap()
        mBaseParamMap.putStringParam("carId", mCarRecordDetailEntity.carId)
        mBaseParamMap.putStringParam("carOrderRecordId", mCarRecordDetailEntity.carOrderRecordId)
        mBaseParamMap.putStringParam("remark", mark)
        mBaseParamMap.putStringParam("img", str)
        when (type) {
            0 -> {//网点停车费用报销
                mBaseParamMap.putStringParam("pointId", mCarRecordDetailEntity.pointId)
                // The substring spans the whole text, so applyMoney is the amount exactly as
                // typed.
                mBaseParamMap.putStringParam("applyMoney", findViewById<EditText>(R.id.et_fee).text.toString().substring(0, findViewById<EditText>(R.id.et_fee).text.toString().length))
                mBaseParamMap.putStringParam("estimateMoney", esensmoney)
                RetrofitFactory
                        .API
                        .pointMoney(mBaseParamMap.toMap())
                        .io_main()
                        .subscribe(object : BaseObserver<String>(this, true) {
                            override fun onSuccees(t: BaseResultEntity<String>) {
                                // The event is posted before finish, so subscribers learn of the
                                // new claim.
                                EventBus.getDefault().post(ReimburseCostEvent())
                                DialogUtil().showToastNormal(this@ExpenseReimbursementActivity, "申请提交成功")
                                finish()
                            }

                            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                            }
                        })
            }
            1 -> {//车辆调度报销
                // pointId comes from the point picker, and uploadImage has already rejected a null
                // value.
                mBaseParamMap.putStringParam("pointId", pointId.toString())
                mBaseParamMap.putStringParam("money", findViewById<EditText>(R.id.et_fee).text.toString())
                mBaseParamMap.putStringParam("workOrderId", mCarRecordDetailEntity.workOrderId)
                RetrofitFactory
                        .API
                        .pikeDeclare(mBaseParamMap.toMap())
                        .io_main()
                        .subscribe(object : BaseObserver<String>(this, true) {
                            override fun onSuccees(t: BaseResultEntity<String>) {
                                EventBus.getDefault().post(ReimburseCostEvent())
                                DialogUtil().showToastNormal(this@ExpenseReimbursementActivity, "申请提交成功")
                                finish()
                            }

                            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                            }
                        })
            }
            2 -> {//高速通行费报销
                mBaseParamMap.putStringParam("money", findViewById<EditText>(R.id.et_fee).text.toString())
                mBaseParamMap.putStringParam("workOrderId", mCarRecordDetailEntity.workOrderId)
                // Station names are trimmed; blank ones were already rejected in uploadImage.
                mBaseParamMap.putStringParam("entrance", findViewById<EditText>(R.id.etStartStation).text.toString().trim())
                mBaseParamMap.putStringParam("export", findViewById<EditText>(R.id.etEndStation).text.toString().trim())
                RetrofitFactory
                        .API
                        .transitMoney(mBaseParamMap.toMap())
                        .io_main()
                        .subscribe(object : BaseObserver<String>(this, true) {
                            override fun onSuccees(t: BaseResultEntity<String>) {
                                EventBus.getDefault().post(ReimburseCostEvent())
                                DialogUtil().showToastNormal(this@ExpenseReimbursementActivity, "申请提交成功")
                                finish()
                            }

                            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                            }
                        })
            }
        }
    }


    /**
     * Checks run in this order: amount, type-specific fields, at least one photo, then the point.
     * The first failure shows a toast and stops before any upload.
     */
    private fun uploadImage(list: ArrayList<String>) {
        if (findViewById<EditText>(R.id.et_fee).text.isBlank()) {
            DialogUtil().showToastNormal(this, "请填写报销金额")
            return
        }
        when (type) {
            1 -> {
                if (pointId == null) {
                    DialogUtil().showToastNormal(this, "请先选择网点")
                    return
                }
            }
            2 -> {
                // The check fails when either station is blank.
                if (findViewById<EditText>(R.id.etStartStation).text.isBlank() || findViewById<EditText>(R.id.etEndStation).text.isBlank()) {
                    DialogUtil().showToastNormal(this, "请填写收费站的出口和入口信息")
                    return
                }
            }
        }
        // A copy is filtered so the placeholder is never uploaded, while imgPath, which the grid
        // shows, keeps it.
        val list1 = ArrayList<String>()
        list1.addAll(list)
        if (list1.contains(defaultImg)) {
            list1.remove(defaultImg)
        }
        if (list1.isEmpty()) {
            DialogUtil().showToastNormal(this, "请添加图片")
            return
        }
        // Type 0 needs the point on the record itself, because it has no picker.
        if (type == 0 && mCarRecordDetailEntity.pointId == null) {
            DialogUtil().showToastNormal(this, "网点或停车场为空，请退出重试")
            return
        } else if (type == 1 && pointId == null) {
            DialogUtil().showToastNormal(this, "请先选择网点")
            return
        }
        // The dialog stays up through the upload and is closed in both callbacks.
        val mCustomProgressDialog = CustomProgressDialog(this, "请求中...")
        mCustomProgressDialog.show()

        ImageUploadUtils(this).uploadImage(list1, 32, 0, object : ImageUploadUtils.OnImageUploadListener {
            override fun OnSuccess(remotePath: MutableList<String>?, count: Int) {
                mCustomProgressDialog.dismiss()
                val stringBuilder = StringBuilder()
                when {
                    // Remote paths are joined with commas and no trailing comma: [x, y, z] gives
                    // "x,y,z", and a single path is sent as is.
                    remotePath!!.size == 1 ->
                        stringBuilder.append(remotePath[0])
                    else -> remotePath.indices.forEach {
                        when (it != remotePath.size - 1) {
                            true -> stringBuilder.append(remotePath[it] + ",")
                            else -> stringBuilder.append(remotePath[it])
                        }

                    }
                }
                // The claim is submitted only once every image has a remote path.
                commitInfo(stringBuilder.toString())
            }

            override fun OnError(error: String?) {
                mCustomProgressDialog.dismiss()
                DialogUtil().showToastNormal(this@ExpenseReimbursementActivity, error)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the remark editor; its "voicestr" text is shown and stored in mark.
        if (requestCode == 0 && data != null) {
            findViewById<TextView>(R.id.tv_beizhu).text = data.getStringExtra("voicestr")
            mark = data.getStringExtra("voicestr")


        }
        // Request code 1 returns a NetPointBean.ListBean under "data"; its id becomes pointId and
        // its name replaces the parking-lot label.
        if (requestCode == 1 && data != null) {
            val point = data.getSerializableExtra("data") as NetPointBean.ListBean
            pointId = point.id
            findViewById<TextView>(R.id.tv_tignchechang).text = point.name
        }
    }

}
