/*
 * Records photos and a chosen category for one vehicle part of a work order. initView reads the
 * ids, the type code and the isCan flag from the intent and wires two horizontal lists and three
 * image slots; getPartList then loads the parts, whose items fill the second list. A slot tap
 * selects it through selectIndex and either previews its picture or opens the photo dialog, and
 * onTakeSuccess stores the result in that slot. Confirm uploads local pictures, joins them with
 * the remote ones and handlerPart submits them with the picked item; success resets the form and
 * reloads. The type string decides the parameters, the slot use and the step views.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.squareup.picasso.Picasso;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.PartListBean;
import com.garteno.drivermanager.presenter.UserInfoMainPresenter;
import com.garteno.drivermanager.ui.apply.adapter.CarLevelAdapter;
import com.garteno.drivermanager.ui.apply.adapter.CarPartAdapter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.utils.widgetview.ItemCarStepView;
import com.garteno.drivermanager.view.LeftSmoothScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.Bind;

public class EntryPhotoActivity extends BasePhotoActivity<UserInfoMainPresenter> implements View.OnClickListener, PhotoOperateDialog.OnPhotoOperaListener, BasePhotoActivity.OnTakePhotoListener, CarPartAdapter.OnGroupSelectListener, CarLevelAdapter.OnChildSelectListener {
    /**
     * These fields are assigned by EntryPhotoActivity$$ViewBinder.bind and set to null by its
     * unbind; they are package-private so that binder, in the same package, can write them
     * directly.
     */
    @Bind(R.id.group_recyclerView)
    RecyclerView groupRecyclerView;
    @Bind(R.id.child_recyclerView)
    RecyclerView childRecyclerView;
    @Bind(R.id.tv_retakephoto)
    TextView tv_retakephoto;
    @Bind(R.id.iv_goback)
    ImageView iv_goback;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.iv_image_one)
    ImageView iv_image_one;
    @Bind(R.id.iv_image_two)
    ImageView iv_image_two;
    @Bind(R.id.iv_image_three)
    ImageView iv_image_three;
    @Bind(R.id.oneimg_layout)
    RelativeLayout oneimg_layout;
    @Bind(R.id.twoimg_layout)
    RelativeLayout twoimg_layout;
    @Bind(R.id.threeimg_layout)
    RelativeLayout threeimg_layout;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.ll_step_layout)
    LinearLayout ll_step_layout;
    /**
     * Parts from the latest load. The CarPartAdapter holds this same list instance, so getPartList
     * clears and refills it in place and then notifies the adapter, rather than assigning a new
     * list.
     */
    List<PartListBean> list = new ArrayList<>();
    CarPartAdapter adapter;
    /**
     * Second-level items of the current part. Every CarLevelAdapter built here receives this same
     * instance, so it is cleared and refilled rather than replaced. The items' select flags supply
     * the type "2" goods ids.
     */
    List<PartListBean.ObjectBean> levelist = new ArrayList<>();
    CarLevelAdapter levelAdapter;

    /**
     * Records of the currently selected part. onGroupSelectCallback sets it, and so does a reload
     * that goes back from part 1 to part 0, so before any part is tapped it is empty and the type
     * "2" matching in refeshLevel finds nothing.
     */
    private List<PartListBean.RecordArrayBean> curRcordarry = new ArrayList<>();
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;
    /**
     * Part whose items fill levelist. It is null only before the first successful load, which
     * getPartList uses to tell a first load from a reload.
     */
    private PartListBean curpart = null;
    /**
     * Second-level item picked through refeshLevel. Confirm stops with a toast while it is null,
     * and handlerPart reads its level id and price, so a part change and a successful submit both
     * set it back to null.
     */
    private PartListBean.ObjectBean curleve = null;
    private String partId = "";
    private String workorderId = "";
    private String carid = "";
    /**
     * Mode code "1", "2" or "3". It picks the extra request parameter in handlerPart, decides how
     * refeshLevel fills the slots and controls whether step views are built. It starts from the
     * intent; selecting part 0 then sets "3", selecting part 1 sets "2", and a reload turns "2"
     * into "3".
     */
    private String type = "";
    private String requestype = "";
    /**
     * Layout manager of childRecyclerView, the list that shows the parts; smothToPosition scrolls
     * through it.
     */
    private LinearLayoutManager groupLayoutManager;
    /**
     * Edit permission from the "isCan" extra, default true. When false, confirm and retake are
     * hidden and get no click listeners, and tapping an empty slot never opens the photo dialog.
     */
    private boolean IsCan = true;
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;
    private List<String> levelimgs = new ArrayList<>();
    /**
     * Slot currently selected, 0 to 2. onTakeSuccess writes the new picture into this slot, so the
     * slot tap must set it before the photo dialog opens.
     */
    private int selectIndex = 0;
    private CustomProgressDialog progressDialog;
    /**
     * Remote pictures collected at confirm. It is kept as a field because the upload callback
     * reads it after onClick has returned.
     */
    private List<String> netpics = new ArrayList<>();
    /**
     * Reused buffer for the selected type "2" level ids, sorted, each followed by a comma.
     */
    private StringBuffer curbuffer = new StringBuffer();
    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_entrypolling_layout;
    }

    @Override
    public void initView() {
        // getStringExtra returns null for a missing extra, and these values are passed to
        // putStringParam in both getPartList and handlerPart.
        partId = getIntent().getStringExtra("partId");
        workorderId = getIntent().getStringExtra("workOrderId");
        carid = getIntent().getStringExtra("car_id");
        type = getIntent().getStringExtra("type");
        requestype = getIntent().getStringExtra("requestType");
        IsCan = getIntent().getBooleanExtra("isCan", true);
        setTakePhotoListener(this);
        if (IsCan) {
            tv_confirm.setOnClickListener(this);
            tv_retakephoto.setOnClickListener(this);
            tv_confirm.setVisibility(View.VISIBLE);
            tv_retakephoto.setVisibility(View.VISIBLE);
        } else {
            tv_confirm.setVisibility(View.GONE);
            tv_retakephoto.setVisibility(View.GONE);
        }
        iv_goback.setOnClickListener(this);
        iv_image_one.setOnClickListener(this);
        iv_image_two.setOnClickListener(this);
        iv_image_three.setOnClickListener(this);
        // One DividerItemDecoration object is added to both lists, so the drawable set on it
        // applies to the dividers of both.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.HORIZONTAL);
        groupLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        childRecyclerView.setLayoutManager(groupLayoutManager);
        childRecyclerView.addItemDecoration(itemDecoration);
        // Parts go into childRecyclerView and their items into groupRecyclerView. The level
        // adapter receives type when it is built, which is why a new CarLevelAdapter is made
        // whenever type changes, in the reload and in the named part branches.
        adapter = new CarPartAdapter(this, list, this);
        childRecyclerView.setAdapter(adapter);
        levelAdapter = new CarLevelAdapter(levelist, this, this, type);
        groupRecyclerView.setAdapter(levelAdapter);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_itemdecoration_bg));
        groupRecyclerView.addItemDecoration(itemDecoration);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_itemdecoration_bg));
        LinearLayoutManager childLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        groupRecyclerView.setLayoutManager(childLayoutManager);
        // Highlights slot one to match the initial selectIndex of 0.
        oneimg_layout.setBackground(getResources().getDrawable(R.mipmap.icon_selected_img));
        // Starts the asynchronous load; both lists stay empty until its callback fills them.
        getPartList();
        childRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {


    }

    @Override
    public UserInfoMainPresenter bindPresenter() {
        return new UserInfoMainPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Slot taps set selectIndex and move the highlight frame to that slot. A slot that has a
        // picture shows it in img and hides the step list. An empty slot clears img and may open
        // the photo dialog.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.iv_image_one:
                selectIndex = 0;
                oneimg_layout.setBackground(getResources().getDrawable(R.mipmap.icon_selected_img));
                twoimg_layout.setBackground(null);
                threeimg_layout.setBackground(null);
                if (!TextUtils.isEmpty(firstImgPath)) {
                    if (firstImgPath.contains("http")) {
                        Glide.with(this).load(firstImgPath).placeholder(R.mipmap.icon_img_defalut)
                                .dontAnimate().into(img);
                    } else {
                        Glide.with(this).load("file://" + firstImgPath).into(img);
                    }
                    // The step list and img share the space, so showing a picture hides the steps.
                    ll_step_layout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setImageResource(R.color.transparent);
                    // An empty slot one opens the photo dialog only when IsCan holds and type is
                    // "1"; otherwise the step list is shown in place of img. Slots two and three
                    // open the dialog whenever IsCan holds.
                    if (IsCan && "1".equals(type)) {
                        // This activity is passed as the listener argument, as it implements
                        // PhotoOperateDialog.OnPhotoOperaListener with onTakePhoto and onGallery.
                        getPresenter().photoOperation(EntryPhotoActivity.this, this, 0);
                    } else {
                        ll_step_layout.setVisibility(View.VISIBLE);
                        img.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_image_two:
                selectIndex = 1;
                // Slots two and three clear the preview first, while slot one clears it only when
                // the slot is empty.
                img.setImageResource(R.color.transparent);
                oneimg_layout.setBackground(null);
                twoimg_layout.setBackground(getResources().getDrawable(R.mipmap.icon_selected_img));
                threeimg_layout.setBackground(null);
                if (!TextUtils.isEmpty(secondImgPath)) {
                    if (secondImgPath.contains("http")) {
                        Glide.with(this).load(secondImgPath).placeholder(R.mipmap.icon_img_defalut)
                                .dontAnimate().into(img);
                    } else {
                        Glide.with(this).load("file://" + secondImgPath).into(img);
                    }
                    ll_step_layout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setImageResource(R.color.transparent);
                    if (IsCan) {
                        getPresenter().photoOperation(EntryPhotoActivity.this, this, 0);
                    }
                }
                break;
            case R.id.iv_image_three:
                selectIndex = 2;
                img.setImageResource(R.color.transparent);
                oneimg_layout.setBackground(null);
                twoimg_layout.setBackground(null);
                threeimg_layout.setBackground(getResources().getDrawable(R.mipmap.icon_selected_img));
                if (!TextUtils.isEmpty(threeImgPath)) {
                    if (threeImgPath.contains("https://")) {
                        Glide.with(this).load(threeImgPath).placeholder(R.mipmap.icon_img_defalut)
                                .dontAnimate().into(img);
                    } else {
                        Glide.with(this).load("file://" + threeImgPath).into(img);
                    }
                    ll_step_layout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setImageResource(R.color.transparent);
                    if (IsCan) {
                        getPresenter().photoOperation(EntryPhotoActivity.this, this, 0);
                    }
                }
                break;
            case R.id.tv_confirm:
                List<String> list = new ArrayList<>();
                netpics = new ArrayList<>();
                if (!TextUtils.isEmpty(firstImgPath)) {
                    if (!firstImgPath.contains("https://")) {
                        list.add(firstImgPath);
                    } else {
                        netpics.add(firstImgPath);
                    }
                }
                if (!TextUtils.isEmpty(secondImgPath)) {
                    if (!secondImgPath.contains("https://")) {
                        list.add(secondImgPath);
                    } else {
                        netpics.add(secondImgPath);
                    }
                }
                if (!TextUtils.isEmpty(threeImgPath)) {
                    if (!threeImgPath.contains("https://")) {
                        list.add(threeImgPath);
                    } else {
                        netpics.add(threeImgPath);
                    }
                }
                // Checked after the split but before the progress dialog appears, so a missing
                // second-level item leaves no dialog open.
                if (curleve == null) {
                    new DialogUtil().showToastNormal(EntryPhotoActivity.this, "请选择二级类别");
                    return;
                }
                // The dialog stays up through upload and submit. It is dismissed in the upload
                // error callback or in handlerPart's callbacks.
                progressDialog = new CustomProgressDialog(EntryPhotoActivity.this, "请求中...");
                progressDialog.show();
                if (list.size() > 0) {
                    ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                    // Uploaded paths come first and the trimmed remote ones are appended after
                    // them, so slot order is not kept. For example, a remote slot one and a local
                    // slot two are submitted as "local,remote".
                    uploadUtils.uploadImage(list, 29, 0, new ImageUploadUtils.OnImageUploadListener() {
                        @Override
                        public void OnSuccess(List<String> remotePath, int taskflag) {
                            StringBuilder sb = new StringBuilder();
                            if (netpics.size() != 0) {
                                for (int i = 0; i < netpics.size(); i++) {
                                    String path = netpics.get(i);
                                    // Keeps the text from the first "img" up to, but not
                                    // including, the first "?". A remote value lacking either
                                    // makes substring throw, since indexOf then returns -1.
                                    String str = path.substring(path.indexOf("img"), path.indexOf("?"));
                                    remotePath.add(str);
                                }
                            }
                            // Joins with commas and no trailing comma, so [a, b, c] gives "a,b,c";
                            // the single-item branch gives the same result as the loop would.
                            if (remotePath.size() == 1) {
                                sb.append(remotePath.get(0));
                            } else {
                                for (int i = 0; i < remotePath.size(); i++) {
                                    if (i != remotePath.size() - 1) {
                                        sb.append(remotePath.get(i) + ",");
                                    } else {
                                        sb.append(remotePath.get(i));
                                    }
                                }
                            }
                            handlerPart(sb.toString());
                        }

                        @Override
                        public void OnError(String errorMessage) {
                            // The upload failed, so nothing is submitted. The dialog closes and
                            // the slots keep their paths for another try.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            new DialogUtil().showToastNormal(EntryPhotoActivity.this, errorMessage);
                        }
                    });
                } else {
                    // No local pictures: submits the trimmed remote paths only, or "" when every
                    // slot is empty.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < netpics.size(); i++) {
                        String path = netpics.get(i);
                        // Trims each remote value in place, using the same "img"-to-"?" rule as
                        // the upload path.
                        netpics.set(i, path.substring(path.indexOf("img"), path.indexOf("?")));
                    }
                    if (netpics.size() == 1) {
                        sb.append(netpics.get(0));
                    } else {
                        for (int i = 0; i < netpics.size(); i++) {
                            if (i != netpics.size() - 1) {
                                sb.append(netpics.get(i) + ",");
                            } else {
                                sb.append(netpics.get(i));
                            }
                        }
                    }
                    handlerPart(sb.toString());
                }
                break;
            case R.id.tv_retakephoto:
                // Type "1" can retake any slot. Other types, whose slot one shows a fixed icon,
                // ignore retake while slot one is selected.
                if ("1".equals(type)) {
                    getPresenter().photoOperation(EntryPhotoActivity.this, this, 0);
                } else if (selectIndex != 0) {
                    getPresenter().photoOperation(EntryPhotoActivity.this, this, 0);
                }
                break;
        }
    }

    /**
     * Sends the three ids and the current type, so a reload after a part switch asks with that
     * part's type.
     */
    public void getPartList() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("partId", partId);
        map.putStringParam("workOrderId", workorderId);
        map.putStringParam("carId", carid);
        map.putStringParam("type", type);
        getPresenter().getPartList(map.toMap(), new ResultCallback<List<PartListBean>>() {
            @Override
            public void onSuccess(List<PartListBean> data, int taskflag) {
                // A null or empty answer changes nothing on screen; otherwise the part list is
                // replaced in place.
                if (data != null && data.size() > 0) {
                    list.clear();
                    list.addAll(data);
                    if (list != null) {
                        // Always the first part is selected after a load, whichever part was
                        // selected before. A reload after part 1 was picked brings back part 0's
                        // type and records, as selecting part 0 does.
                        if (curpart != null && "2".equals(type)) {
                            type = "3";
                            curRcordarry = list.get(0).getRecordArray();
                            levelAdapter = new CarLevelAdapter(levelist, EntryPhotoActivity.this, EntryPhotoActivity.this, type);
                            groupRecyclerView.setAdapter(levelAdapter);
                        }
                        // Part 0 is marked selected and its items replace levelist. The level
                        // adapter is only notified here, unless the reload branch above has just
                        // built a new one.
                        curpart = list.get(0);
                        if (curpart != null) {
                            curpart.setSelect(true);
                            adapter.notifyDataSetChanged();
                            levelist.clear();
                            levelist.addAll(curpart.getObject());
                            levelAdapter.notifyDataSetChanged();
                        }
                    }
                    // Type "3" rebuilds the step list from part 0's records and hides the preview.
                    // Type "2" only sets the slot-one icon, and type "1" leaves the slots alone.
                    if ("3".equals(type)) {
                        type = "3";
                        ll_step_layout.removeAllViews();
                        ll_step_layout.setVisibility(View.VISIBLE);
                        img.setVisibility(View.GONE);
                        List<PartListBean.RecordArrayBean> recordArrayBean = list.get(0).getRecordArray();
                        for (int i = 0; i < recordArrayBean.size(); i++) {
                            // Each ItemCarStepView receives the whole record list plus its own
                            // index and the type, and the views are added in record order.
                            ItemCarStepView itemPollingStepView = new ItemCarStepView(EntryPhotoActivity.this, recordArrayBean, i, type);
                            ll_step_layout.addView(itemPollingStepView.getContentView());
                        }
                        iv_image_one.setImageResource(R.mipmap.icon_carinside);
                    } else if ("2".equals(type)) {
                        iv_image_one.setImageResource(R.mipmap.icon_carinside);
                    }
                }
            }

            @Override
            public void onError(String error, int taskFlag) {
                // Load errors are only shown as a toast; the list and the selection keep their
                // previous contents.
                new DialogUtil().showToastNormal(EntryPhotoActivity.this, error);
            }
        });
    }

    @Override
    public void onTakePhoto(View view, int code) {
        // Capture writes into a new file made by createImageFile. An empty path means no file
        // could be made, so a toast is shown and the camera is not opened.
        String imagePath = getPresenter().createImageFile(EntryPhotoActivity.this);
        if (TextUtils.isEmpty(imagePath)) {
            new DialogUtil().showToastNormal(EntryPhotoActivity.this, "系统资源错误");
        } else {
            Uri imageUri = Uri.fromFile(new File(imagePath));
            TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
            takePhoto.onPickFromCapture(imageUri);
        }
    }

    @Override
    public void onGallery(View view, int code) {
        // A gallery pick needs no target file, so only the presenter's TakePhoto configuration is
        // applied before it.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // Stores the compressed path in the slot that selectIndex names and shows it both as that
        // slot's thumbnail and in the large preview, hiding the step list.
        ll_step_layout.setVisibility(View.GONE);
        if (selectIndex == 0) {
            firstImgPath = result.getImage().getCompressPath();
            Picasso.with(EntryPhotoActivity.this).load("file://" + firstImgPath).placeholder(R.mipmap.icon_add_image).into(iv_image_one);
            isImageOneVisiable = true;
        } else if (selectIndex == 1) {
            secondImgPath = result.getImage().getCompressPath();
            Picasso.with(EntryPhotoActivity.this).load("file://" + secondImgPath).placeholder(R.mipmap.icon_add_image).into(iv_image_two);
        } else if (selectIndex == 2) {
            threeImgPath = result.getImage().getCompressPath();
            Picasso.with(EntryPhotoActivity.this).load("file://" + threeImgPath).placeholder(R.mipmap.icon_add_image).into(iv_image_three);
            isImageThreeVisiable = true;
        }
        img.setVisibility(View.VISIBLE);
        Glide.with(this).load("file://" + result.getImage().getCompressPath())
                .fitCenter().placeholder(R.mipmap.icon_img_defalut).into(img);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        // A failed pick only reports msg; the slot paths stay as they were.
        new DialogUtil().showToastNormal(EntryPhotoActivity.this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    /**
     * 一级类别层级
     */
    @Override
    public void onGroupSelectCallback(PartListBean myGroup, int index) {
        // Switching parts drops the picked item and all three slot paths, since they belong to the
        // old part. Confirm is blocked until a new item is picked.
        curleve = null;
        curRcordarry = myGroup.getRecordArray();
        firstImgPath = "";
        secondImgPath = "";
        threeImgPath = "";
        // Part 0 uses type "3" and part 1 uses type "2"; taps at other indexes keep the current
        // type.
        if (index == 0) {
            type = "3";
        } else if (index == 1) {
            type = "2";
        }
        // Slots go back to the add icon and the preview is cleared; the named branches below then
        // put the fixed icon back in slot one.
        iv_image_one.setImageResource(R.mipmap.icon_add_image);
        iv_image_two.setImageResource(R.mipmap.icon_add_image);
        iv_image_three.setImageResource(R.mipmap.icon_add_image);
        img.setImageResource(R.color.transparent);
        // Clears the select flags on the old items before levelist is refilled; the new part's
        // items keep whatever flags they arrived with.
        for (int i = 0; i < levelist.size(); i++) {
            levelist.get(i).setSelect(false);
        }
        smothToPosition(index);
        curpart = myGroup;
        levelist.clear();
        levelist.addAll(list.get(index).getObject());
        // For the two named device names, the level adapter is rebuilt with the new type and the
        // step list is redrawn. "物品情况" draws from part 1's records, so at least two parts must be
        // loaded; "清洁情况" draws from part 0's. Other names only notify the existing adapter, which
        // keeps the type it was built with.
        if ("物品情况".equals(myGroup.getDeviceName())) {
            oneimg_layout.setBackground(getResources().getDrawable(R.mipmap.icon_selected_img));
            twoimg_layout.setBackground(null);
            threeimg_layout.setBackground(null);
            levelAdapter = new CarLevelAdapter(levelist, this, this, type);
            groupRecyclerView.setAdapter(levelAdapter);
            ll_step_layout.removeAllViews();
            ll_step_layout.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            List<PartListBean.RecordArrayBean> recordArrayBean = list.get(1).getRecordArray();
            for (int i = 0; i < recordArrayBean.size(); i++) {
                ItemCarStepView itemPollingStepView = new ItemCarStepView(EntryPhotoActivity.this, recordArrayBean, i, type);
                ll_step_layout.addView(itemPollingStepView.getContentView());
            }
            iv_image_one.setImageResource(R.mipmap.icon_carinside);
        } else if ("清洁情况".equals(myGroup.getDeviceName())) {
            oneimg_layout.setBackground(getResources().getDrawable(R.mipmap.icon_selected_img));
            twoimg_layout.setBackground(null);
            threeimg_layout.setBackground(null);
            levelAdapter = new CarLevelAdapter(levelist, this, this, type);
            groupRecyclerView.setAdapter(levelAdapter);
            ll_step_layout.removeAllViews();
            ll_step_layout.setVisibility(View.VISIBLE);
            List<PartListBean.RecordArrayBean> recordArrayBean = list.get(0).getRecordArray();
            for (int i = 0; i < recordArrayBean.size(); i++) {
                ItemCarStepView itemPollingStepView = new ItemCarStepView(EntryPhotoActivity.this, recordArrayBean, i, type);
                ll_step_layout.addView(itemPollingStepView.getContentView());
            }
            img.setVisibility(View.GONE);
            iv_image_one.setImageResource(R.mipmap.icon_carinside);
        } else {
            levelAdapter.notifyDataSetChanged();
        }
    }

    private void smothToPosition(int index) {
        // Scrolls the parts list so that the tapped part at index becomes the target position,
        // using the parts list's own layout manager.
        LeftSmoothScroller mScroller = new LeftSmoothScroller(this);
        mScroller.setTargetPosition(index);
        groupLayoutManager.startSmoothScroll(mScroller);
    }

    /**
     * Submits one entry with imgPaths, either a comma-separated list or "". It requires curleve to
     * be set, which confirm checks, and for type "1" it requires curpart as well.
     */
    public void handlerPart(String imgPaths) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("partId", partId);
        map.putStringParam("workOrderId", workorderId);
        map.putStringParam("carId", carid);
        map.putStringParam("type", type);
        // Type "1" sends the current part's device id and the item's level id as lossLevel; type
        // "3" sends the level id as cleanType instead.
        if ("1".equals(type)) {
            map.putStringParam("deviceNameId", curpart.getDeviceId());
            map.putStringParam("lossLevel", curleve.getLevelId());
        }
        if ("2".equals(type)) {
            // Goods types are the selected items' level ids as integers, sorted ascending and
            // joined with commas, so selected ids 5 and 2 give "2,5". A non-numeric level id makes
            // Integer.valueOf throw.
            List<Integer> goodstypes = new ArrayList<>();
            if (levelist != null) {
                for (int i = 0; i < levelist.size(); i++) {
                    if (levelist.get(i).isSelect()) {
                        goodstypes.add(Integer.valueOf(levelist.get(i).getLevelId()));
                    }
                }
                Collections.sort(goodstypes);
            }
            StringBuffer typestr = new StringBuffer();
            for (int i = 0; i < goodstypes.size(); i++) {
                typestr.append(goodstypes.get(i));
                typestr.append(",");
            }
            // drop the trailing comma
            if (typestr.length() > 0) {
                typestr.setLength(typestr.length() - 1);
            }
            map.putStringParam("goodsType", typestr.toString());
        }
        if ("3".equals(type)) {
            map.putStringParam("cleanType", curleve.getLevelId());
        }
        map.putStringParam("img", imgPaths);
        // The picked item's price is sent for every type.
        map.putStringParam("money", curleve.getPrice());
        getPresenter().handlerPart(map.toMap(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data, int taskflag) {
                // On success the form is cleared so the next entry starts fresh, and then
                // getPartList reloads the parts.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                new DialogUtil().showToastNormal(EntryPhotoActivity.this, "录入完成");
                for (int i = 0; i < levelist.size(); i++) {
                    levelist.get(i).setSelect(false);
                }
                levelAdapter.notifyDataSetChanged();
                firstImgPath = "";
                secondImgPath = "";
                threeImgPath = "";
                curleve = null;
                selectIndex = 0;
                iv_image_one.setImageResource(R.mipmap.icon_add_image);
                iv_image_two.setImageResource(R.mipmap.icon_add_image);
                iv_image_three.setImageResource(R.mipmap.icon_add_image);
                img.setImageResource(R.color.transparent);
                getPartList();
            }

            @Override
            public void onError(String error, int taskflag) {
                // On failure the dialog closes and every slot and selection stays as it was, so
                // the user can submit again.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                new DialogUtil().showToastNormal(EntryPhotoActivity.this, error);
            }
        });
    }

    @Override
    public void OnChildSelectListener(PartListBean.ObjectBean myGroup, int index) {
        // Every item tap reloads the slots through refeshLevel, which also records the tapped item
        // as curleve.
        refeshLevel(myGroup);
    }

    // Shows the pictures already stored for the chosen second-level item in the three image slots
    private void refeshLevel(PartListBean.ObjectBean myGroup) {
        // Slot one starts with the fixed icon; type "1" replaces it below when the item has
        // pictures.
        iv_image_one.setImageResource(R.mipmap.icon_carinside);
        iv_image_two.setImageResource(R.mipmap.icon_add_image);
        iv_image_three.setImageResource(R.mipmap.icon_add_image);
        img.setImageResource(R.color.transparent);
        // Clears all slot paths first, so slots that the item's pictures do not cover stay empty
        // and are not submitted on confirm.
        firstImgPath = "";
        secondImgPath = "";
        threeImgPath = "";
        curleve = myGroup;
        if ("1".equals(type) || "3".equals(type)) {
            // Only the first PrcAray entry's picture string is used. With no entries, only the
            // slot-one icon is set.
            if (curleve.getPrcAray() != null && curleve.getPrcAray().size() > 0) {
                String curpicture = curleve.getPrcAray().get(0).getPicture();
                if (!TextUtils.isEmpty(curpicture)) {
                    // Type "1" spreads the comma-separated pictures over slots one to three. Other
                    // types keep the icon in slot one and fill slots two and three. Pictures
                    // beyond the available slots go only to levelimgs. For type "1" the preview
                    // shows the selected slot; other types update it only when slot one is not
                    // selected.
                    if (curpicture.contains(",")) {
                        // For example, "a,b,c" under type "3" gives secondImgPath a and
                        // threeImgPath b, while under type "1" it fills all three paths in order.
                        String[] imgs = curpicture.split(",");
                        for (int i = 0; i < imgs.length; i++) {
                            img.setImageResource(R.color.transparent);
                            if ("1".equals(type)) {
                                if (i == 0) {
                                    firstImgPath = imgs[i];
                                    Glide.with(this).load(firstImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(iv_image_one);
                                    if (selectIndex == 0) {
                                        if (firstImgPath.contains("https://")) {
                                            Glide.with(this).load(firstImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(img);
                                        } else {
                                            Glide.with(this).load("file://" + firstImgPath).thumbnail(0.2f).into(img);
                                        }
                                    }
                                } else if (i == 1) {
                                    secondImgPath = imgs[i];
                                    Glide.with(this).load(secondImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(iv_image_two);
                                    if (selectIndex == 1) {
                                        if (secondImgPath.contains("https://")) {
                                            Glide.with(this).load(secondImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(img);
                                        } else {
                                            Glide.with(this).load("file://" + secondImgPath).thumbnail(0.2f).into(img);
                                        }
                                    }
                                } else if (i == 2) {
                                    threeImgPath = imgs[i];
                                    Glide.with(this).load(threeImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(iv_image_three);
                                    if (selectIndex == 2) {
                                        if (threeImgPath.contains("https://")) {
                                            Glide.with(this).load(threeImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(img);
                                        } else {
                                            Glide.with(this).load("file://" + threeImgPath).thumbnail(0.2f).into(img);
                                        }
                                    }
                                }
                                // Each split picture is also appended to levelimgs.
                                levelimgs.add(imgs[i]);
                            } else {
                                iv_image_one.setImageResource(R.mipmap.icon_carinside);
                                if (i == 0) {
                                    secondImgPath = imgs[i];
                                    Glide.with(this).load(secondImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(iv_image_two);
                                    if (selectIndex != 0) {
                                        if (secondImgPath.contains("https://")) {
                                            Glide.with(this).load(secondImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(img);
                                        } else {
                                            Glide.with(this).load("file://" + secondImgPath).thumbnail(0.2f).into(img);
                                        }
                                    }
                                } else if (i == 1) {
                                    threeImgPath = imgs[i];
                                    Glide.with(this).load(threeImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(iv_image_three);
                                    if (selectIndex != 0) {
                                        if (threeImgPath.contains("https://")) {
                                            Glide.with(this).load(threeImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(img);
                                        } else {
                                            Glide.with(this).load("file://" + threeImgPath).thumbnail(0.2f).into(img);
                                        }
                                    }
                                }
                                levelimgs.add(imgs[i]);
                            }
                        }
                    } else {
                        // A single picture with no comma goes to slot one and the preview for type
                        // "1", and to slot two and the preview for the other types, regardless of
                        // selectIndex.
                        if ("1".equals(type)) {
                            firstImgPath = curleve.getPrcAray().get(0).getPicture();
                            Glide.with(this)
                                    .load(firstImgPath).placeholder(R.mipmap.icon_img_defalut)
                                    .thumbnail(0.2f).into(iv_image_one);
                            levelimgs.add(firstImgPath);
                            Glide.with(this).load(firstImgPath).placeholder(R.mipmap.icon_img_defalut)
                                    .thumbnail(0.2f).into(img);
                        } else {
                            iv_image_one.setImageResource(R.mipmap.icon_carinside);
                            secondImgPath = curleve.getPrcAray().get(0).getPicture();
                            Glide.with(this)
                                    .load(secondImgPath).placeholder(R.mipmap.icon_img_defalut)
                                    .thumbnail(0.2f).into(iv_image_two);
                            levelimgs.add(secondImgPath);
                            Glide.with(this).load(secondImgPath).placeholder(R.mipmap.icon_img_defalut)
                                    .thumbnail(0.2f).into(img);
                        }
                    }
                } else {
                    // An empty picture string resets the slot icons and clears the preview.
                    if ("1".equals(type)) {
                        iv_image_one.setImageResource(R.mipmap.icon_add_image);
                        iv_image_two.setImageResource(R.mipmap.icon_add_image);
                        iv_image_three.setImageResource(R.mipmap.icon_add_image);
                    } else {
                        iv_image_one.setImageResource(R.mipmap.icon_carinside);
                        iv_image_two.setImageResource(R.mipmap.icon_add_image);
                        iv_image_three.setImageResource(R.mipmap.icon_add_image);
                    }
                    img.setImageResource(R.color.transparent);
                }
            } else {
                iv_image_one.setImageResource(R.mipmap.icon_carinside);
            }
        } else {
            // Type "2": pictures come from the record whose goodsType equals the selected level
            // ids, in ascending order.
            secondImgPath = "";
            threeImgPath = "";
            iv_image_one.setImageResource(R.mipmap.icon_carinside);
            iv_image_two.setImageResource(R.mipmap.icon_add_image);
            iv_image_three.setImageResource(R.mipmap.icon_add_image);
            // Rebuilt on each call from the current select flags in levelist, so it reflects the
            // item state after the tap.
            curbuffer.setLength(0);
            List<Integer> selectedIds = new ArrayList<>();
            for (int m = 0; m < levelist.size(); m++) {
                if (levelist.get(m).isSelect()) {
                    selectedIds.add(Integer.valueOf(levelist.get(m).getLevelId()));
                }
            }
            // Ids are sorted as numbers, not as text, so ids 10 and 9 give the key "9,10,".
            Collections.sort(selectedIds);
            for (int m = 0; m < selectedIds.size(); m++) {
                curbuffer.append(selectedIds.get(m)).append(",");
            }
            for (int i = 0; i < curRcordarry.size(); i++) {
                // A record matches when its goodsType equals the key without its trailing comma
                // ("9,10" in the example above) or the key exactly as built ("9,10,"), and the
                // record has a picture.
                if ((!TextUtils.isEmpty(curbuffer.toString()) &&
                        (curbuffer.toString().substring(0, curbuffer.toString().length() - 1)).equals(curRcordarry.get(i).getGoodsType())
                        && !TextUtils.isEmpty(curRcordarry.get(i).getPicture())) || curbuffer.toString().equals(curRcordarry.get(i).getGoodsType()) && !TextUtils.isEmpty(curRcordarry.get(i).getPicture())) {
                    // The first picture goes to slot two and the second to slot three, and any
                    // further ones are ignored. The preview follows only when slot one is not
                    // selected.
                    String[] imgarr = curRcordarry.get(i).getPicture().split(",");
                    for (int j = 0; j < imgarr.length; j++) {
                        if (j == 0) {
                            secondImgPath = imgarr[j];
                            Glide.with(this).load(secondImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(iv_image_two);
                            if (selectIndex != 0) {
                                if (secondImgPath.contains("https://")) {
                                    Glide.with(this).load(secondImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(img);
                                } else {
                                    Glide.with(this).load("file://" + secondImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(img);
                                }
                            }
                        } else if (j == 1) {
                            threeImgPath = imgarr[j];
                            Glide.with(this).load(threeImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(iv_image_three);
                            if (selectIndex != 0) {
                                if (threeImgPath.contains("https://")) {
                                    Glide.with(this).load(threeImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(img);
                                } else {
                                    Glide.with(this).load("file://" + threeImgPath).placeholder(R.mipmap.icon_img_defalut).thumbnail(0.2f).into(img);
                                }
                            }
                        }
                    }
                } else {
                    // Runs for every non-matching record, even after a match. Slots two and three
                    // are reloaded from the current paths, with the add icon as placeholder and
                    // error image. The preview is cleared, unless slot one is selected, in which
                    // case the step list is shown.
                    Glide.with(this).load(secondImgPath).placeholder(R.mipmap.icon_add_image)
                            .error(R.mipmap.icon_add_image).into(iv_image_two);
                    Glide.with(this).load(threeImgPath).placeholder(R.mipmap.icon_add_image)
                            .error(R.mipmap.icon_add_image).into(iv_image_three);
                    if (selectIndex != 0) {
                        img.setImageResource(R.color.transparent);
                    } else {
                        ll_step_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
