/*
 * Gathers photo helpers: showing a photo-operation dialog, creating a uniquely named JPEG file in
 * a fixed external storage folder, and setting compression and options on a TakePhoto instance.
 * configTakePhoto runs the compression setup and then the option setup on the same instance, and
 * returns that instance so calls can be chained.
 */
package com.garteno.drivermanager.utils

import android.app.Activity
import android.os.Environment
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.TakePhotoOptions
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageUtil {

    /**
     * 弹出图片处理弹框
     * @param activity activity
     * @param listener 回调
     * @param flag 其他
     */
    fun photoDialogShow(activity: Activity, listener: PhotoOperateDialog.OnPhotoOperaListener, flag: Int) {
        val photoOperateDialog = PhotoOperateDialog(listener, flag)
        photoOperateDialog.show(activity.fragmentManager, "PhotoOperateDialog")
    }

    /**
     * 创建图片文件
     * @return imagePath
     */
    fun createImageFile(): String {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // The folder sits at the external storage root, and the mkdirs result is not checked, so a
        // failure to create it shows up as the IOException below.
        val path = Environment.getExternalStorageDirectory().toString() + "/jiabei/"
        val storageDir = File(path)
        if (!storageDir.isDirectory) {
            storageDir.mkdirs()
        }
        try {
            // createTempFile adds a random part between prefix and suffix, so two calls in the
            // same second still get distinct names.
            val image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",  /* suffix */
                    storageDir /* directory */
            )
            return image.path
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // An empty string means no file was created, and callers must check for it.
        return ""
    }

    /************************************************ 配置TakePhoto  */

    /**
     * @param takePhoto
     * @return TakePhoto
     */
    fun configTakePhoto(takePhoto: TakePhoto): TakePhoto {
        configCompress(takePhoto)
        configTakePhotoOption(takePhoto)
        return takePhoto
    }

    /**
     * 压缩配置
     */
    fun configCompress(takePhoto: TakePhoto) {
        // 100 * 1024 gives a size cap of 102400, and 800 is the pixel cap.
        val maxSize = 100 * 1024
        val width = 800
        val config: CompressConfig = CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width).enableReserveRaw(true).create()
        takePhoto.onEnableCompress(config, false)
    }

    /**
     * TakePhoto配置
     */
    fun configTakePhotoOption(takePhoto: TakePhoto) {
        val builder = TakePhotoOptions.Builder()
        // The system gallery is used instead of TakePhoto's own one, and image correction is
        // turned on.
        builder.setWithOwnGallery(false)
        builder.setCorrectImage(true)
        takePhoto.setTakePhotoOptions(builder.create())
    }
}
