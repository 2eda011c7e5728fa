/*
 * Runs a car-wash expense reimbursement form: it fills the plate number, amount and merchant from
 * the launching Intent and keeps up to four chosen photos in imgPath. The string form of a
 * drawable id acts as a sentinel entry that the grid shows as an add tile; tapping it opens the
 * photo dialog, which records the slot in mCurrentPosition so onTakeSuccess can put the compressed
 * file there. The confirm button runs uploadImage, which validates, uploads the photos, joins the
 * remote paths and hands them to commitInfo, which posts them with the amount and the remark from
 * EditVoiceActivity.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.GridView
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
import kotlinx.android.synthetic.main.moudle_activity_expense_reimbursement.*
import java.io.File

/**
 * Description:洗车费用报销页面
 */

class WashReimbursementActivity : BasePhotoActivity<MvpBasePresenter<*>>(),
    ImageShowAdapter.OnImageClickListener, PhotoOperateDialog.OnPhotoOperaListener,
    BasePhotoActivity.OnTakePhotoListener {
    /**
     * Grid slot that started the current photo pick; written by onTakePhoto and onGallery, read
     * later by onTakeSuccess.
     */
    private var mCurrentPosition: Int = 0
    private var imageShowAdapter: ImageShowAdapter? = null
    private val cost by lazy {
        intent.getStringExtra("cost")
    }
    private val carNumber by lazy {
        intent.getStringExtra("carNumber")
    }
    private val wm by lazy {
        intent.getStringExtra("wm")
    }

    private val workOrderId by lazy {
        intent.getStringExtra("workOrderId")
    }
    private val type by lazy {
        intent.getIntExtra(TYPE , 0)
    }
    /**
     * Local image paths shared with ImageShowAdapter, possibly ending with the defaultImg
     * sentinel; every change is followed by checkImage so the grid refreshes.
     */
    private val imgPath = ArrayList<String>()

    /**
     * Sentinel compared by string equality against paths; it is the resource id as a decimal
     * string, not a file path.
     */
    private val defaultImg = R.drawable.icon_upload_default_img.toString()

    /**
     * Remark text; stays empty until EditVoiceActivity returns a result.
     */
    private var mark: String? = ""
    /**
     * Amount copied from et_fee when the upload starts and read by commitInfo once the upload
     * callback fires.
     */
    private var esensmoney = ""

    companion object {
        private const val TYPE = "Type"
        private const val DATA = "data"
    }

    override fun onTakeSuccess(result: TResult?) {
        // The tapped slot holds the sentinel, so it is replaced in place: with [a, sentinel] and
        // position 1 the list becomes [a, new], then checkImage appends a fresh sentinel because
        // the size is 2.
        imgPath.removeAt(mCurrentPosition)
        // result is force-unwrapped, so a null result throws here.
        val image = result!!.image
        val compressPath = image.compressPath
        imgPath.add(mCurrentPosition, compressPath)
        checkImage(imgPath)
    }

    override fun onTakeFail(result: TResult?, msg: String?) {
        DialogUtil().showToastNormal(this, msg)
    }

    override fun onTakeCancel() {
    }

    override fun onTakePhoto(view: View?, flag: Int) {
        // flag is the grid position passed through the photo dialog.
        mCurrentPosition = flag
        val path = ImageUtil.createImageFile()
        // An empty path means no capture file could be created, so the pick stops with a toast.
        if (TextUtils.isEmpty(path)) {
            DialogUtil().showToastNormal(this, "系统资源错误")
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


    override fun onClearClick(v: View?, path: String?, position: Int) {
        // After removal checkImage restores the add tile if it was absent, e.g. [a, b, c, d] minus
        // c becomes [a, b, d, sentinel].
        imgPath.removeAt(position)
        checkImage(imgPath)
    }

    override fun onImageClick(v: View?, path: String?, position: Int) {
        // Only the sentinel tile opens the dialog; taps on chosen images do nothing.
        if (path == defaultImg) {  //说明点击了添加图片
            ImageUtil.photoDialogShow(this, this, position)  //弹框添加图片
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.moudle_activity_expense_reimbursement
    }

    override fun initView() {
        initToolbar(
            app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv,
            "洗车费用报销", "洗车费用报销"
        )
        // The list starts with just the sentinel, so the grid first shows one add tile.
        imgPath.clear()
        if (imgPath.size < 4) {
            imgPath.add(defaultImg)
        }
        imageShowAdapter = ImageShowAdapter(this@WashReimbursementActivity, imgPath, defaultImg)
        gridview_picture.adapter = imageShowAdapter
        // The grid height is set here from the adapter's current count; checkImage only notifies
        // the adapter when it already exists.
        setGridViewHeightByChildren(
            this@WashReimbursementActivity,
            gridview_picture,
            4
        )
        imageShowAdapter!!.setOnImageClickListener(this)
        setTakePhotoListener(this)  //照相获取图片监听

        toolbar_right_tv.text = "确认"

        tv_parkname.text = "报销商户"

        reimtype_layout.visibility=View.GONE  //报销类型隐藏
        rl_tingchechang.visibility=View.VISIBLE  //报销商户

        lin_evaluate.visibility=View.GONE //订单评价隐藏

        tvNo.text=carNumber
        // Prefilled from the "cost" extra but still editable; uploadImage reads whatever the field
        // holds.
        et_fee.text = Editable.Factory.getInstance().newEditable(cost)
        tv_tignchechang.text = wm


        toolbar_right_tv.setOnClickListener {
            uploadImage(imgPath)
        }

        // Request code 0 is the one onActivityResult matches to read the remark.
        rl_beizhu.setOnClickListener {
            val intent = Intent(this@WashReimbursementActivity, EditVoiceActivity::class.java)
            intent.putExtra("title","洗车费用报销")
            startActivityForResult(intent, 0)
        }


    }

    override fun bindPresenter(): MvpBasePresenter<*>? {
        return null
    }


    /***
     * 改方法的作用：动态设置多图显示gridview的高度,
     * @param context  上下文
     * @param mGridView  gridview 的实例
     * @param numColumns 设置gridview 显示的列数
     */

    private fun setGridViewHeightByChildren(
        context: Context,
        mGridView: GridView, numColumns: Int
    ) {
        // Without an adapter there is nothing to measure.
        val mGridViewAdapter = mGridView.adapter ?: return

        val totalNum = mGridViewAdapter.count
        val itemHeightWidth = 16f //行间距(dp)
        // Rows are the ceiling of count over columns, e.g. 5 items in 4 columns gives 2 rows.
        val rowNumber: Int = if (totalNum % numColumns == 0) {  //判断有多少行
            totalNum / numColumns
        } else {
            totalNum / numColumns + 1
        }


        // Every row is taken to be as tall as the first item, measured without constraints.
        val itemView = mGridViewAdapter.getView(0, null, mGridView)
        itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Item height times rows plus 16dp for each gap between rows, e.g. 100px items, 2 rows and
        // 16dp at 48px gives 248px.
        val totalHeight =
            itemView.measuredHeight * rowNumber + (rowNumber - 1) * Density.dip2px(context, itemHeightWidth)


        val params = mGridView.layoutParams
        params.height = totalHeight
        mGridView.layoutParams = params
    }


    private fun checkImage(list: MutableList<String>) {
        // The sentinel is added only when absent and the list is below four, so four real images
        // leave no add tile.
        if (list.size <= 4) {
            if (!list.contains(defaultImg)&&list.size!=4) {
                list.add(defaultImg)
            }
        }

        if (null == imageShowAdapter) {
            imageShowAdapter = ImageShowAdapter(this@WashReimbursementActivity, list, defaultImg)
            gridview_picture.adapter = imageShowAdapter
            setGridViewHeightByChildren(
                this@WashReimbursementActivity,
                gridview_picture,
                4
            )
        } else {
            imageShowAdapter!!.notifyDataSetChanged()
        }

        // The shown count leaves out the sentinel, e.g. [a, b, sentinel] shows 2.
        tv_picture_number.text =
            getString(
                R.string.tupian,
                if (list.contains(defaultImg)) list.size - 1 else list.size
            )

    }


    private fun uploadImage(list: ArrayList<String>) {

        // Taken before validation so commitInfo later sees the amount as typed.
        esensmoney = et_fee.text.toString()
        if (et_fee.text.isBlank()) {
            DialogUtil().showToastNormal(this@WashReimbursementActivity, "请填写报销金额")
            return
        }

        // A copy, so dropping the sentinel leaves the list the grid shows unchanged.
        val arrayList = ArrayList<String>()

        arrayList.addAll(list)

        if (arrayList.contains(defaultImg)) {
            // remove drops only the first match; checkImage keeps at most one sentinel in the
            // list.
            arrayList.remove(defaultImg)
        }

        if (arrayList.isEmpty()) {
            DialogUtil().showToastNormal(this@WashReimbursementActivity, "请添加图片")
            return
        }

        val progressDialog = CustomProgressDialog(this@WashReimbursementActivity, "请求中...")
        progressDialog.show()
        val imageUpload = ImageUploadUtils(this@WashReimbursementActivity)

        // The progress dialog is dismissed in both callbacks; only success goes on to commitInfo.
        imageUpload.uploadImage(arrayList, 32, 0,
            object : ImageUploadUtils.OnImageUploadListener {
                override fun OnSuccess(remotePath: MutableList<String>, count: Int) {
                    progressDialog.dismiss()

                    // Remote paths are joined with commas, e.g. [u1, u2, u3] becomes "u1,u2,u3",
                    // and a single path is used as it is.
                    val stringBuilder = StringBuilder()
                    if (remotePath.size == 1) {
                        stringBuilder.append(remotePath[0])
                    } else {
                        for (i in remotePath.indices) {
                            if (i != remotePath.size - 1) {
                                stringBuilder.append(remotePath[i] + ",")
                            } else {
                                stringBuilder.append(remotePath[i])
                            }
                        }
                    }

                    commitInfo(stringBuilder.toString())
                }

                override fun OnError(error: String) {
                    progressDialog.dismiss()
                    DialogUtil().showToastNormal(this@WashReimbursementActivity, error)
                }
            })


    }


    private fun commitInfo(sb: String) {
        val map = BaseParamMap()

        // getStringExtra gives null when the launching Intent had no such extra.
        map.putStringParam("workOrderId", workOrderId)
        map.putStringParam("remark", mark)
        map.putStringParam("images",sb)
        map.putStringParam("fee", esensmoney)

        val observable = RetrofitFactory.API.reimburse(map.toMap())
            .io_main()
        observable.subscribe(
            object : BaseObserver<String>(
                this@WashReimbursementActivity,
                true
            ) {
                // On success the screen closes; on failure it stays open with the form intact so
                // the user can confirm again.
                override fun onSuccees(t: BaseResultEntity<String>?) {
                    DialogUtil().showToastNormal(this@WashReimbursementActivity, "申请提交成功")
                    finish()
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    DialogUtil().showToastNormal(
                        this@WashReimbursementActivity,
                        e.localizedMessage
                    )
                }
            }
        )

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 0 with returned data is handled; resultCode is not checked, so any returned
        // Intent sets both the label and the remark.
        if (requestCode == 0 && data != null) {
            tv_beizhu.text = data.getStringExtra("voicestr")
            mark = data.getStringExtra("voicestr")
        }
    }


}
