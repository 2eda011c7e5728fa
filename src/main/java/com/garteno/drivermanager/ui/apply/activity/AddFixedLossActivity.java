/*
 * Screen for entering or editing a fixed-loss amount, a remark and a grid of photos, which it then
 * saves through CarFixLossPresenter. initView reads lossDetailId and AssId from the launching
 * intent. When AssId is present, getAssInfo loads the existing record and mhandler fills the form
 * and the photo list from it. Photos from the camera or gallery are added to datas, the list the
 * grid adapter shows. On save, local photos are uploaded first, image URLs are trimmed down to
 * their stored path, and addAss sends the comma-joined list, posts AssNotifyEvent and closes the
 * screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.adapter.GridViewAddImgesAdpter;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.AssLossBean;
import com.garteno.drivermanager.bean.event.AssNotifyEvent;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.ui.task.presenter.CarFixLossPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加定损信息
 */
public class AddFixedLossActivity extends BasePhotoActivity<CarFixLossPresenter> implements PhotoOperateDialog.OnPhotoOperaListener, BasePhotoActivity.OnTakePhotoListener, CustomChooseView.OnChooseViewListener {
    /**
     * Set by AddFixedLossActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    GridView gw;
    Button save_bt;
    EditText tv_addedit;
    LinearLayout remarks_layout;
    TextView tv_remarks;

    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    // 相册数据
    private List<Map<String, String>> datas;
    /**
     * Both ids are overwritten in initView, and getStringExtra returns null when an extra is
     * absent. The TextUtils.isEmpty check on assId treats null and "" alike.
     */
    private String lossDetailId="";
    private String assId="";
    /**
     * Replaced by the record that getAssInfo returns before message 1140 is sent.
     */
    private AssLossBean assbean=new AssLossBean();
    /**
     * A new dialog is created on each save tap. The upload error handler or the addAss callbacks
     * dismiss it.
     */
    private CustomProgressDialog progressDialog;

    enum PictureType {
        ONE_IMG, TWO_IMG, THREE_IMG
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_fixloss_add;
    }

    @Override
    public void initView() {
        lossDetailId=getIntent().getStringExtra("lossDetailId");
        assId=getIntent().getStringExtra("AssId");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "添加/修改定损信息", "");
        setTakePhotoListener(this);
        datas = new ArrayList<Map<String, String>>();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, "0", this);
        // The adapter is given a maximum of nine images.
        gridViewAddImgesAdpter.setMaxImages(9);
        gw.setAdapter(gridViewAddImgesAdpter);
        //如果是编辑 获取定损详细信息
        if(!TextUtils.isEmpty(assId)){
            getAssInfo();
        }
        // A tap on any grid cell starts the presenter's photo operation with this activity as the
        // listener.
        gw.setOnItemClickListener((parent, view, position, id) -> {
            getPresenter().photoOperation(this, this, 1);
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public CarFixLossPresenter bindPresenter() {
        return new CarFixLossPresenter(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            //添加/修改定损
            case R.id.save_bt:
                // Only emptiness is checked here. The text is otherwise sent as typed.
                String asscost = tv_addedit.getText().toString();
                if (TextUtils.isEmpty(asscost)) {
                    new DialogUtil().showToastNormal(AddFixedLossActivity.this, "请输入定损金额");
                } else {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        //只上传本地的图片
                        if (!datas.get(i).get("path").contains("https://")) {
                            list.add(datas.get(i).get("path"));
                        }
                    }
                    // The dialog is shown before the branch, so every later outcome must dismiss
                    // it.
                    progressDialog = new CustomProgressDialog(AddFixedLossActivity.this, "请求中...");
                    progressDialog.show();
                    if (list.size() > 0) {
                        ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                        uploadUtils.uploadImage(list, 32, 0, new ImageUploadUtils.OnImageUploadListener() {
                            @Override
                            public void OnSuccess(List<String> remotePath, int count) {
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < datas.size(); i++) {
                                    String img = datas.get(i).get("path");
                                    if(!TextUtils.isEmpty(img)){
                                        if(img.contains("https://")){
                                            remotePath.add(img.substring(img.indexOf("img"), img.indexOf("?")));
                                        }
                                    }
                                }
                                // Joins with commas and no trailing comma. For example,
                                // ["img/a","img/b"] becomes "img/a,img/b" and a single element
                                // stands alone.
                                if(remotePath.size()==1){
                                    sb.append(remotePath.get(0));
                                }else{
                                    for(int i=0;i<remotePath.size();i++){
                                        if(i!=remotePath.size()-1){
                                            sb.append(remotePath.get(i)+",");
                                        }else{
                                            sb.append(remotePath.get(i));
                                        }
                                    }
                                }
                                addAss(asscost, sb.toString());
                            }

                            @Override
                            public void OnError(String error) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                new DialogUtil().showToastNormal(AddFixedLossActivity.this, error);
                            }
                        });
                    } else {
                        // Reached when nothing is local. Every entry is trimmed the same way and
                        // followed by a comma, so two images give "img/a.jpg,img/b.jpg," and an
                        // empty datas gives "".
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < datas.size(); i++) {
                            String img = datas.get(i).get("path");
                            sb.append(img.substring(img.indexOf("img"), img.indexOf("?")) + ",");
                        }
                        addAss(asscost, sb.toString());
                    }
                }
                break;
            // Opens the remark editor with the current remark, using request code 2. The edited
            // text comes back in onActivityResult.
            case R.id.remarks_layout:
                Intent intent = new Intent(AddFixedLossActivity.this, EditVoiceActivity.class);
                intent.putExtra("title", "添加/修改定损信息");
                intent.putExtra("remark", tv_remarks.getText().toString());
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTakePhoto(View view, int flag) {
        Uri imageUri = null;
        // The presenter supplies the file path for the capture. An empty path stops here with a
        // toast and opens no camera.
        String createImageFile = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(createImageFile)) {
            new DialogUtil().showToastNormal(AddFixedLossActivity.this, "系统资源错误");
            return;
        }
        File file = new File(createImageFile);
        imageUri = Uri.fromFile(file);
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        // The photo is written to this file Uri. The result reaches onTakeSuccess through the
        // listener registered with setTakePhotoListener in initView.
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onGallery(View view, int flag) {
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        // Uses the same presenter configuration as the camera path but picks from the gallery
        // instead.
        takePhoto.onPickFromGallery();
    }

    @Override
    public void onChooseViewClick(View view) {

    }

    @Override
    public void onTakeSuccess(TResult result) {
        // The compressed copy's path is stored, so that file is what a later save uploads.
        String imgpath = result.getImage().getCompressPath();
        Map<String, String> imgmap = new HashMap<>();
        imgmap.put("path", imgpath);
        datas.add(imgmap);
        Message msg = new Message();
        // The grid refresh goes through mhandler rather than calling notifyDataSetChanged directly
        // here.
        msg.what = 1120;
        mhandler.sendMessage(msg);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {

    }

    @Override
    public void onTakeCancel() {

    }

    //添加或者修改定损信息
    private void addAss(String assmoney, String imgs) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("assId", assId);
        map.putStringParam("assMoney", assmoney);
        if(!TextUtils.isEmpty(imgs)){
            map.putStringParam("assImage", imgs);
        }else{
            map.putStringParam("assImage", "");
        }
        map.putStringParam("remark", tv_remarks.getText().toString());
        map.putStringParam("lossDetailId", lossDetailId);
        getPresenter().addAss(map.toMap(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, int tag) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                new DialogUtil().showToastNormal(AddFixedLossActivity.this, "保存成功");
                // Subscribers to AssNotifyEvent hear about the save before this screen finishes.
                EventBus.getDefault().post(new AssNotifyEvent());
                finish();
            }

            @Override
            public void onError(String error, int tag) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                new DialogUtil().showToastNormal(AddFixedLossActivity.this, error);
            }
        });

    }

    /**
     * 刷新图片列表，并显示获取到的定损详细信息
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1120:
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                    break;
                case 1140:
                    tv_addedit.setText(assbean.getMoney());
                    tv_remarks.setText(assbean.getRemark());
                    // The stored picture string is split on commas and empty pieces are skipped.
                    // For example, "img/a.jpg,,img/b.jpg" adds two entries, each kept exactly as
                    // received.
                    String[] assimg = assbean.getPicture().split(",");
                    for (int i = 0; i < assimg.length; i++) {
                        if (TextUtils.isEmpty(assimg[i])) {
                            continue;
                        }
                        Map<String, String> imgmap = new HashMap<>();
                        imgmap.put("path", assimg[i]);
                        datas.add(imgmap);
                    }
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                    break;
            }
        }
    };

    //获取定损详细信息，如果不是第一次点进来（即上一个界面传进来的assid不为空）
    private void getAssInfo() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("assId", assId);
        getPresenter().getAssInfo(map.toMap(), new ResultCallback<AssLossBean>() {
            @Override
            public void onSuccess(AssLossBean s, int tag) {
                assbean = s;
                Message msg = new Message();
                msg.what = 1140;
                mhandler.sendMessage(msg);
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(AddFixedLossActivity.this, error);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result that carries a non-empty "voicestr" replaces the remark, whatever
        // the request code. An empty or missing value leaves the remark unchanged.
        if (data != null) {
            String voice = data.getStringExtra("voicestr");
            if (!TextUtils.isEmpty(voice)) {
                tv_remarks.setText(voice);
            }
        }
    }
}
