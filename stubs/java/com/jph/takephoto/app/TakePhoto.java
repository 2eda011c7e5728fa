/*
 * Stand-in for TakePhoto of the TakePhoto library (com.jph.takephoto.app). The real library hands
 * the taking and picking of photos to the device's camera and gallery apps, which don't exist
 * here: this is a plain stand-in, written from the app's calls.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /** Takes a photo into the file outPutUri names. */
    void onPickFromCapture(Uri outPutUri);

    /** Picks one photo from the gallery. */
    void onPickFromGallery();

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
