/*
 * A reimbursement form for charging work orders. Intent extras fill the header and choose the
 * charging-only or charging-plus-parking layout, and the user attaches up to four photos from the
 * camera or gallery, enters a fee and gets a remark back from EditVoiceActivity. imgPath is shared
 * by reference with ImageShowAdapter and holds local photo paths followed by at most one
 * defaultImg placeholder. Tapping the placeholder records its slot in mCurrentPosition before the
 * photo result arrives, and onTakeSuccess fills that slot. Submitting runs uploadImage, then
 * ImageUploadUtils, then commitInfo, which posts the joined remote paths.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity
import com.garteno.drivermanager.utils.Density
import com.garteno.drivermanager.utils.DialogUtil
import com.garteno.drivermanager.utils.ImageUtil
import com.garteno.drivermanager.utils.PhotoOperateDialog
import com.garteno.drivermanager.utils.initToolbar
import com.garteno.drivermanager.utils.io_main

import java.io.File

/**
 * Description: 充电费用报销
 */
class ChargeReimbursementActivity : BasePhotoActivity<MvpBasePresenter<*>>(), ImageShowAdapter.OnImageClickListener, PhotoOperateDialog.OnPhotoOperaListener, BasePhotoActivity.OnTakePhotoListener {
    /**
     * Created in initView over imgPath, so the adapter and imgPath are the same list; checkImage
     * only builds a new adapter when this is null.
     */
    private var imageShowAdapter: ImageShowAdapter? = null
    /**
     * Index of the placeholder tile that was tapped; set by onTakePhoto and onGallery, and read in
     * onTakeSuccess to pick the slot to replace.
     */
    private var mCurrentPosition: Int = 0

    /**
     * Each extra is read on first access. type is parsed with toInt in initView and commitInfo, so
     * a missing or non-numeric value throws there.
     */
    private val cost by lazy { intent.getStringExtra("cost") }
    private val carNumber by lazy { intent.getStringExtra("carNumber") }
    private val station by lazy { intent.getStringExtra("station") }
    private val type by lazy { intent.getStringExtra("type") }
    private val workOrderId by lazy { intent.getStringExtra("workOrderId") }
    /**
     * The placeholder is only ever appended, so it stays the last entry, e.g. [a, b, placeholder].
     */
    private var imgPath: ArrayList<String> = ArrayList()

    /**
     * Placeholder marker made from the drawable id as a string; list entries are compared with it
     * by equality to tell the add tile from real photos.
     */
    private val defaultImg: String = R.drawable.icon_upload_default_img.toString()
    /**
     * mark comes from the EditVoiceActivity result and esensmoney is read from et_fee at submit
     * time; both start empty and are sent by commitInfo.
     */
    private var mark = ""
    private var esensmoney = ""

    override fun onTakeSuccess(result: TResult?) {
        // Remove-then-insert swaps the tapped placeholder for the photo, e.g. [a, placeholder]
        // with position 1 becomes [a, photo]; checkImage then appends a new placeholder if room
        // remains.
        imgPath.removeAt(mCurrentPosition)
        imgPath.add(mCurrentPosition, result!!.image.compressPath)
        checkImage(this.imgPath)
    }

    override fun onTakeFail(result: TResult?, msg: String?) {
        DialogUtil().showToastNormal(this@ChargeReimbursementActivity, msg)
    }

    override fun onTakeCancel() {

    }

    /**
     * flag is the grid position handed to photoDialogShow in onImageClick.
     */
    override fun onTakePhoto(view: View?, flag: Int) {
        mCurrentPosition = flag
        val path = ImageUtil.createImageFile()
        // An empty path means no capture file could be made, so the camera is not launched.
        if (TextUtils.isEmpty(path)) {
            DialogUtil().showToastNormal(this@ChargeReimbursementActivity, "系统资源错误")
            return
        }
        val uri = Uri.fromFile(File(path))
        ImageUtil.configTakePhoto(takePhoto).onPickFromCapture(uri)
    }

    override fun onGallery(view: View?, flag: Int) {
        mCurrentPosition = flag
        ImageUtil.configTakePhoto(takePhoto).onPickFromGallery()
    }

    override fun initmap(savedInstanceState: Bundle?) {

    }

    /**
     * With four photos and no placeholder, removing one leaves three, and checkImage appends the
     * placeholder again.
     */
    override fun onClearClick(v: View?, path: String?, position: Int) {
        imgPath.removeAt(position)
        checkImage(this.imgPath)
    }


    override fun onImageClick(v: View?, path: String?, position: Int) {
        // Only the add tile opens the photo dialog; taps on real photos do nothing here.
        if (path == defaultImg) {
            ImageUtil.photoDialogShow(this@ChargeReimbursementActivity, this, position)
        }
    }

    override fun getLayoutId(): Int = R.layout.moudle_activity_expense_reimbursement
    override fun initView() {
        // Type 0 hides the parking fields; type 1 shows cost and station. Any other number leaves
        // the layout as inflated.
        when (type.toInt()) {
            0 -> {
                initToolbar(this@ChargeReimbursementActivity,
                        findViewById(R.id.app_bar),
                        findViewById(R.id.collapsing_toolbar_layout),
                        findViewById(R.id.tv_subtitle),
                        findViewById(R.id.toolbar_return_iv),
                        "充电费用报销",
                        "充电工单"
                )
                findViewById<RelativeLayout>(R.id.lin_evaluate).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_tingchechang).visibility = View.GONE
                findViewById<TextView>(R.id.tv_tignchechang).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.reimtype_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_shoufei).visibility = View.GONE
            }
            1 -> {
                initToolbar(this@ChargeReimbursementActivity,
                        findViewById(R.id.app_bar),
                        findViewById(R.id.collapsing_toolbar_layout),
                        findViewById(R.id.tv_subtitle),
                        findViewById(R.id.toolbar_return_iv),
                        "充电停车费用报销",
                        "充电工单"
                )
                findViewById<RelativeLayout>(R.id.lin_evaluate).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_next).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.reimtype_layout).visibility = View.GONE
                findViewById<TextView>(R.id.tv_parkname).text = "充电站"
                findViewById<TextView>(R.id.tvEvaluate).text = cost
                findViewById<TextView>(R.id.tv_tignchechang).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tignchechang).text = station
            }
        }


        // After clear the size check always passes, so the grid starts with just the placeholder.
        imgPath.clear()
        if (imgPath.size < 4) {
            imgPath.add(defaultImg)
        }
        imageShowAdapter = ImageShowAdapter(this@ChargeReimbursementActivity, imgPath, defaultImg)
        findViewById<GridView>(R.id.gridview_picture).adapter = imageShowAdapter
        // The height is computed here for one item; later changes only call notifyDataSetChanged,
        // so it is not recomputed.
        setGridViewHeightByChildren(this@ChargeReimbursementActivity, findViewById(R.id.gridview_picture), 4)
        imageShowAdapter!!.setOnImageClickListener(this)
        setTakePhotoListener(this)
        findViewById<TextView>(R.id.toolbar_right_tv).text = "提交"
        // Passes the live list; uploadImage works on a copy so the grid is not changed.
        findViewById<TextView>(R.id.toolbar_right_tv).setOnClickListener { uploadImage(imgPath) }
        findViewById<RelativeLayout>(R.id.rl_beizhu).setOnClickListener {
            val intent: Intent = Intent(this@ChargeReimbursementActivity, EditVoiceActivity::class.java)
            // Request code 0 is matched in onActivityResult to read the remark.
            startActivityForResult(intent, 0)
        }
        findViewById<TextView>(R.id.tvNo).text = carNumber
    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null;
    }

    /**
     * Rows are the ceiling of count over columns, and height is rows times one item's height plus
     * a 16dp gap between rows. For example, five items in four columns give 2 rows, so the height
     * is 2h plus 16dp in pixels.
     */
    private fun setGridViewHeightByChildren(context: Context, gridView: GridView?, numColumns: Int) {
        val adapter = gridView!!.adapter
        if (adapter != null) {
            val rowCount: Int
            if (adapter.count % numColumns == 0) {
                rowCount = adapter.count / numColumns
            } else {
                rowCount = adapter.count / numColumns + 1
            }

            val gvItemView = adapter.getView(0, null, gridView)
            // Measuring with 0 specs (UNSPECIFIED) makes the item report its natural height.
            gvItemView.measure(0, 0)
            val gvHeight = (rowCount * gvItemView.measuredHeight
                    + (rowCount - 1) * Density.dip2px(context, 16f))
            val layoutParams = gridView.layoutParams
            layoutParams.height = gvHeight
            gridView.layoutParams = layoutParams
        }
    }

    private fun checkImage(paths: MutableList<String>) {
        val picList: MutableList<String> = paths
        // This reduces to fewer than four entries with no placeholder. Three photos gain an add
        // tile; four do not, which caps the photos at four.
        if (picList.size <= 4 && !picList.contains(defaultImg) && picList.size != 4) {
            picList.add(defaultImg)
        }
        if (imageShowAdapter == null) {
            imageShowAdapter = ImageShowAdapter(this@ChargeReimbursementActivity, picList, defaultImg)
            findViewById<GridView>(R.id.gridview_picture).adapter = imageShowAdapter
            setGridViewHeightByChildren(this@ChargeReimbursementActivity, findViewById(R.id.gridview_picture), 4)
        } else {
            // The adapter holds this same list, so a notify is enough to show the change.
            imageShowAdapter?.notifyDataSetChanged()
        }
        // The count leaves out the placeholder, e.g. [a, b, placeholder] shows 2.
        findViewById<TextView>(R.id.tv_picture_number).text = getString(R.string.tupian, if (picList.contains(defaultImg)) picList.size - 1 else picList.size)
    }

    private fun commitInfo(string: String) {
        val mapParam = BaseParamMap()
        mapParam.putStringParam("workOrderId", workOrderId)
        mapParam.putStringParam("remark", mark)
        mapParam.putStringParam("images", string)
        // Type 0 is sent as "1" and every other type as "3".
        when (type.toInt()) {
            0 -> mapParam.putStringParam("type", "1")
            else -> mapParam.putStringParam("type", "3")
        }
        mapParam.putStringParam("fee", esensmoney)
        val observable = RetrofitFactory.API.chargereimburse(mapParam.toMap())
       // On success it shows a toast and closes the screen; onFailure adds no handling here.
       observable.io_main().subscribe(object : BaseObserver<String>(this@ChargeReimbursementActivity, true) {
            override fun onSuccees(t: BaseResultEntity<String>) {
                DialogUtil().showToastNormal(this@ChargeReimbursementActivity, "申请提交成功")
                finish()
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

            }

        })
    }

    /**
     * 上传图片
     */
    private fun uploadImage(list: ArrayList<String>) {
        // The fee is captured before the check; isBlank also rejects input that is only
        // whitespace.
        esensmoney = findViewById<EditText>(R.id.et_fee).text.toString()
        if(findViewById<EditText>(R.id.et_fee).text.isBlank()){
            DialogUtil().showToastNormal(this@ChargeReimbursementActivity,"请填写报销金额")
            return
        }
        // The copy lets the placeholder be dropped without touching the list the grid shows.
        val pathList = ArrayList<String>()
        pathList.addAll(list)
        if (pathList.contains(defaultImg)) {
            pathList.remove(defaultImg)
        }
        if (pathList.isEmpty()) {
            DialogUtil().showToastNormal(this@ChargeReimbursementActivity, "请添加图片")
            return
        }
        var progressDialog = CustomProgressDialog(this@ChargeReimbursementActivity, "请求中...")
        progressDialog.show()
        val uploadUtils = ImageUploadUtils(this@ChargeReimbursementActivity)
        uploadUtils.uploadImage(pathList, 32, 0, object : ImageUploadUtils.OnImageUploadListener {
            override fun OnSuccess(remotePath: MutableList<String>, arriveCount: Int) {
                progressDialog.dismiss()
                var sb: StringBuilder = StringBuilder()
                // Paths are joined with commas and no trailing comma, e.g. [u1, u2] becomes
                // "u1,u2"; an empty result list gives an empty string.
                if (remotePath.size == 1) {
                    sb.append(remotePath[0])
                } else {
                    remotePath.forEachIndexed { index, s ->
                        if (index != remotePath.size - 1) {
                            sb.append(remotePath[index] + ",")
                        } else {
                            sb.append(remotePath[index])
                        }
                    }
                }
                commitInfo(sb.toString())
            }

            override fun OnError(error: String) {
                // The error text from the uploader is shown and nothing is submitted.
                progressDialog.dismiss()
                DialogUtil().showToastNormal(this@ChargeReimbursementActivity, error)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data means no remark came back, so the previous mark is kept; otherwise voicestr
        // is shown and becomes the remark sent on submit.
        if (requestCode == 0 && data != null) {
            findViewById<TextView>(R.id.tv_beizhu).text = data.getStringExtra("voicestr")
            mark = data.getStringExtra("voicestr")
        }
    }

}
