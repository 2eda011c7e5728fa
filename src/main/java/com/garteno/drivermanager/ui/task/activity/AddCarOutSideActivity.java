/*
 * Lets the user record a car damage entry for one part: photos in three slots, a damage level
 * picked from a side drawer, an amount and a remark, then submits them. Photo slots are filled
 * through the presenter's photo dialog and the TakePhoto callbacks, with pictureType carrying
 * which slot asked. The level drawer is filled from the part passed in the intent, and a pick
 * fills the level and amount fields. On submit, onClick uploads local photos and merges them with
 * matching existing picture URLs of the part, and handlerPart posts everything through the
 * presenter, finishing the activity on success.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.PartListBean;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.presenter.UserInfoMainPresenter;
import com.garteno.drivermanager.ui.apply.adapter.LevelMenuAdapter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own listener for view clicks, the photo dialog, capture results, the chooser view
 * and the level menu, so all callbacks below read and write the same fields.
 */
public class AddCarOutSideActivity extends BasePhotoActivity<UserInfoMainPresenter> implements View.OnClickListener,
        PhotoOperateDialog.OnPhotoOperaListener, BasePhotoActivity.OnTakePhotoListener, CustomChooseView.OnChooseViewListener,
        LevelMenuAdapter.OnWayMenuClickListener {

    ImageView ivImageOne;
    ImageView ivImageTwo;
    ImageView ivImageThree;
    ImageView ivImageOneDelete;
    ImageView ivImageTwoDelete;
    ImageView ivImageThreeDelete;
    CustomChooseView customServiceWay;
    CustomChooseView customBirthDay;
    TextView tvNext;
    ListView lvListWay;
    DrawerLayout drawerLayout;
    LinearLayout remarks_layout;
    TextView tv_remarks;
    EditText tv_evaluate;

    /**
     * Local paths of the three photo slots; null or empty means the slot has no photo, and
     * deleting a slot sets its path back to an empty string.
     */
    private String firstImgPath, secondImgPath, threeImgPath;
    /**
     * Part passed in the intent under CurGroup; its level list feeds the drawer, and its ids go
     * into the submission.
     */
    PartListBean curpart = null;
    /**
     * Level chosen in the drawer, null until onWayMenuCallback runs; while null, handlerPart sends
     * neither lossLevel nor the level price.
     */
    PartListBean.ObjectBean curlelvel = null;

    /**
     * True while a slot shows a taken photo; a tap on a filled slot opens the viewer instead of
     * the photo picker.
     */
    private boolean isImageOneVisiable = false, isImageTwoVisiable = false, isImageThreeVisiable = false;

    /**
     * Label of the last level chosen, handed to LevelMenuAdapter each time the menu is rebuilt.
     */
    private String key = "";

    enum PictureType {
        ONE_IMG, TWO_IMG, THREE_IMG
    }

    /**
     * Slot that last requested a photo, set just before the picker opens so onTakeSuccess knows
     * which image view and path to fill.
     */
    private PictureType pictureType;
    private CustomProgressDialog progressDialog;
    private LevelMenuAdapter adapter;
    /**
     * Stays empty unless the incoming part has a non-empty device name, in which case it is the
     * part's own level list; when empty, the level chooser shows a toast instead of the drawer.
     */
    private List<PartListBean.ObjectBean> levelArray = new ArrayList<>();

    private String carNumber = "";
    private String workorderid = "";
    private String carid = "";
    private String type = "";
    /**
     * Existing remote picture URLs of the part, collected anew on each tap of the next button.
     */
    private List<String> netpics = new ArrayList<String>();
    /**
     * Becomes true on the first level pick and is not reset in this class; it enables level
     * matching when pictures are collected on submit.
     */
    private boolean isLeve = false;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_polling_cardamage;
    }


    @Override
    public UserInfoMainPresenter bindPresenter() {
        return new UserInfoMainPresenter(this);
    }


    /**
     * Installs the common toolbar as the action bar and routes its navigation tap to
     * onBackPressed.
     */
    @Override
    public void initmap(Bundle bundle) {
        Toolbar toolbar = (Toolbar) findViewById(com.garteno.common.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void initView() {
        // carNumber is used only in the remark editor's title, while workorderid, carid and type
        // are sent unchanged by handlerPart.
        carNumber = getIntent().getStringExtra("carNumber");
        curpart = (PartListBean) getIntent().getSerializableExtra("CurGroup");
        workorderid = getIntent().getStringExtra("workOrderId");
        carid = getIntent().getStringExtra("carId");
        type = getIntent().getStringExtra("type");

        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(2131230900);
        mCollapsingToolbarLayout.setTitle("添加车损");
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));

        Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Registration here is balanced by the unregister in onDestroy; onEventCome only receives
        // events between the two.
        EventBus.getDefault().register(this);
        remarks_layout.setOnClickListener(this);
        if (curpart != null) {
            // Only a non-empty device name fills the service field and the level list, so a part
            // without one leaves the level drawer unavailable.
            if (curpart.getDeviceName() != null && !TextUtils.isEmpty(curpart.getDeviceName())) {
                customServiceWay.setValue(curpart.getDeviceName());
                levelArray = curpart.getObject();
            }
        }

        setTakePhotoListener(this);
        // Delete icons stay hidden until onTakeSuccess fills their slot.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);
        customBirthDay.setOnChooseViewListener(this);
        // Locked closed so a swipe cannot open the drawer; it is opened from onChooseViewClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ivImageOne.setOnClickListener(this);
        ivImageTwo.setOnClickListener(this);
        ivImageThree.setOnClickListener(this);
        ivImageOneDelete.setOnClickListener(this);
        ivImageTwoDelete.setOnClickListener(this);
        ivImageThreeDelete.setOnClickListener(this);
        tvNext.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                return;
            case R.id.remarks_layout:
                // Opens the remark editor with request code 2 and the current remark text;
                // onActivityResult copies back its voicestr extra.
                Intent remarkintent = new Intent(this, EditVoiceActivity.class);
                remarkintent.putExtra("title", "添加车损-" + carNumber);
                remarkintent.putExtra("remark", tv_remarks.getText().toString());
                startActivityForResult(remarkintent, 2);
                return;
            case R.id.tv_next:
                // Rebuilt on every tap so a repeated submission does not append the same URLs
                // twice.
                netpics.clear();
                List<PartListBean.ObjectBean> objectBeans = curpart.getObject();
                if (objectBeans.size() > 0) {
                    for (int i = 0; i < objectBeans.size(); i++) {
                        List<PartListBean.ObjectBean.PrcArayBean> prcArayBeans = objectBeans.get(i).getPrcAray();
                        for (int k = 0; k < prcArayBeans.size(); k++) {
                            // A picture row counts when its work order id equals the part's and
                            // either its level equals the picked level or its level is the literal
                            // "0级". Before any pick, only the second case can match.
                            if (isLeve && curlelvel.getLevel().equals(objectBeans.get(i).getLevel())
                                    && curpart.getWorkOrderId().equals(prcArayBeans.get(k).getWorkOrderId())) {
                                String url = prcArayBeans.get(k).getPicture();
                                if (!TextUtils.isEmpty(url)) {
                                    // A value such as "a,b" is split into two URLs; a value with
                                    // no comma is added whole.
                                    if (url.contains(",")) {//有“，”隔开的多张图片
                                        String[] imgs = url.split(",");
                                        for (int j = 0; j < imgs.length; j++) {
                                            netpics.add(imgs[j]);
                                        }
                                    } else {
                                        netpics.add(prcArayBeans.get(k).getPicture());
                                    }
                                }
                            } else if ("0级".equals(objectBeans.get(i).getLevel()) && curpart.getWorkOrderId().equals(prcArayBeans.get(k).getWorkOrderId())) {
                                String url = objectBeans.get(i).getPrcAray().get(k).getPicture();
                                if (!TextUtils.isEmpty(url)) {
                                    if (url.contains(",")) {//有“，”隔开的多张图片
                                        String[] imgs = url.split(",");
                                        for (int j = 0; j < imgs.length; j++) {
                                            netpics.add(imgs[j]);
                                        }
                                    } else {
                                        netpics.add(prcArayBeans.get(k).getPicture());
                                    }
                                }
                            }
                        }
                    }
                }

                // At least one of the three slots must hold a photo; otherwise a toast is shown
                // and nothing is sent.
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(this, "图片不能为空");
                    return;
                }
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(firstImgPath) && !firstImgPath.contains("https://")) {
                    list.add(firstImgPath);
                }
                if (!TextUtils.isEmpty(secondImgPath) && !secondImgPath.contains("https://")) {
                    list.add(secondImgPath);
                }
                if (!TextUtils.isEmpty(threeImgPath) && !threeImgPath.contains("https://")) {
                    list.add(threeImgPath);
                }
                // The dialog is dismissed by the upload error callback or by either result
                // callback of handlerPart.
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                if (list.size() > 0) {
                    ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                    uploadUtils.uploadImage(list, 29, 0, new ImageUploadUtils.OnImageUploadListener() {
                        @Override
                        public void OnSuccess(List<String> remotePathList, int code) {
                            // The existing URLs, reduced to their storage path, are appended after
                            // the newly uploaded paths, so the submitted list holds the new photos
                            // first.
                            StringBuilder sb = new StringBuilder();
                            if (netpics.size() != 0) {
                                for (int i = 0; i < netpics.size(); i++) {
                                    String path = netpics.get(i);
                                    // Keeps the text from the first img up to, but not including,
                                    // the first ?; for example x/img/a.jpg?t=1 yields img/a.jpg.
                                    String imagePath = path.substring(path.indexOf("img"), path.indexOf("?"));
                                    remotePathList.add(imagePath);
                                }
                            }

                            // Joins the paths with commas and no trailing comma, so [p1, p2,
                            // img/a.jpg] becomes p1,p2,img/a.jpg, and a single path is sent as is.
                            if (remotePathList.size() == 1) {
                                sb.append(remotePathList.get(0));
                            } else {
                                for (int i = 0; i < remotePathList.size(); i++) {
                                    if (i != remotePathList.size() - 1) {
                                        sb.append(remotePathList.get(i) + ",");
                                    } else {
                                        sb.append(remotePathList.get(i));
                                    }

                                }
                            }
                            handlerPart(sb.toString());
                        }

                        @Override
                        public void OnError(String error) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            new DialogUtil().showToastNormal(AddCarOutSideActivity.this, error);
                        }
                    });
                }
                break;
            case R.id.iv_image_one:
                // A filled slot opens the full-screen viewer on just that photo. An empty one
                // records the slot in pictureType and asks the presenter for the photo dialog,
                // passing its slot number: 1 here, 2 and 3 in the cases below.
                if (isImageOneVisiable) {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(firstImgPath);
                    PictureConfig config = new PictureConfig.Builder().setListData((ArrayList) imgs).setPosition(0).setDownloadPath("pictureviewer").setIsShowNumber(true).needDownload(true).setPlacrHolder(R.mipmap.icon_fail_img).build();
                    ImagePagerActivity.startActivity(this, config);
                    return;
                }
                pictureType = PictureType.ONE_IMG;
                getPresenter().photoOperation(AddCarOutSideActivity.this, this, 1);
                break;
            case R.id.iv_image_two:
                if (isImageTwoVisiable) {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(secondImgPath);
                    PictureConfig config = new PictureConfig.Builder().setListData((ArrayList) imgs).setPosition(0).setDownloadPath("pictureviewer").setIsShowNumber(true).needDownload(true).setPlacrHolder(R.mipmap.icon_fail_img).build();
                    ImagePagerActivity.startActivity(this, config);
                    return;
                }
                pictureType = PictureType.TWO_IMG;
                getPresenter().photoOperation(AddCarOutSideActivity.this, this, 2);
                break;
            case R.id.iv_image_three:
                if (isImageThreeVisiable) {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(threeImgPath);
                    PictureConfig config = new PictureConfig.Builder().setListData((ArrayList) imgs).setPosition(0).setDownloadPath("pictureviewer").setIsShowNumber(true).needDownload(true).setPlacrHolder(R.mipmap.icon_fail_img).build();
                    ImagePagerActivity.startActivity(this, config);
                    return;
                }
                pictureType = PictureType.THREE_IMG;
                getPresenter().photoOperation(AddCarOutSideActivity.this, this, 3);
                break;
            case R.id.iv_image_one_delete:
                // Deleting resets the flag, hides the icon, clears the path and shows the add
                // placeholder, so the slot reads as empty both to later taps and to the submit
                // check.
                isImageOneVisiable = false;
                ivImageOneDelete.setVisibility(View.GONE);
                firstImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case R.id.iv_image_two_delete:
                isImageTwoVisiable = false;
                ivImageTwoDelete.setVisibility(View.GONE);
                secondImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case R.id.iv_image_three_delete:
                isImageThreeVisiable = false;
                ivImageThreeDelete.setVisibility(View.GONE);
                threeImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageThree);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChooseViewClick(View view) {
        switch (view.getId()) {
            // The drawer list gets a fresh adapter on each tap, carrying key from the last pick;
            // with no levels, a toast is shown instead.
            case R.id.custom_birthDay:
                if (levelArray != null && levelArray.size() > 0) {
                    adapter = new LevelMenuAdapter(this, levelArray, key);
                    adapter.setOnWayMenuClickListener(this);
                    lvListWay.setAdapter(adapter);
                    drawerLayout.openDrawer(Gravity.RIGHT);
                } else {
                    new DialogUtil().showToastNormal(this, "该器件下还没有车损级别，请先去后台添加");
                }
                break;
        }
    }

    /**
     * Any returned intent with a non-empty voicestr extra replaces the remark, whatever the
     * request or result code; a null intent or empty text leaves the remark as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String voice = data.getStringExtra("voicestr");
            if (!TextUtils.isEmpty(voice)) {
                tv_remarks.setText(voice);
            }
        }
    }

    /**
     * Runs on the main thread per the subscription mode and acts only on events whose class name
     * equals this activity's simple name. The payload is cast to String, shown in the level
     * chooser, and the next button is enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent event) {
        if (event != null && event.getClassName().equals(AddCarOutSideActivity.class.getSimpleName())) {
            String date = (String) event.getObject();
            customBirthDay.setValue(date);
            tvNext.setEnabled(true);
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so a photo result delivered after recreation still finds its slot.
        outState.putSerializable("pictureType", pictureType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
    }

    /**
     * position indexes curpart.getObject(), which is the same list the adapter was built from,
     * because levelArray is only ever assigned that list. The pick closes the drawer, becomes key
     * and the chooser text, and pre-fills the amount with the level's price.
     */
    @Override
    public void onWayMenuCallback(View view, String result, int position) {
        isLeve = true;

        curlelvel = curpart.getObject().get(position);

        drawerLayout.closeDrawer(Gravity.RIGHT);
        key = result;
        customBirthDay.setValue(result);
        tv_evaluate.setText(curlelvel.getPrice());
        // Moves the cursor to the end of the pre-filled price so typing continues after it.
        tv_evaluate.setSelection(tv_evaluate.getText().toString().length());
    }

    /**
     * The presenter creates the target file first. An empty path shows a toast and skips the
     * camera; otherwise the capture is written to that file's URI.
     */
    @Override
    public void onTakePhoto(View view, int which) {
        String filePath = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(filePath)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        Uri imageUri = Uri.fromFile(new File(filePath));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onGallery(View view, int which) {
        // Gallery picks go through the same presenter-configured TakePhoto as captures, so both
        // end in onTakeSuccess or onTakeFail.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    /**
     * Fills the slot named by pictureType with the compressed image path, marks it filled and
     * shows its delete icon. If the image cannot be loaded, the add placeholder is shown in its
     * place.
     */
    @Override
    public void onTakeSuccess(TResult result) {
        switch (pictureType) {
            case ONE_IMG:
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                firstImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case TWO_IMG:
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                secondImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case THREE_IMG:
                isImageThreeVisiable = true;
                ivImageThreeDelete.setVisibility(View.VISIBLE);
                threeImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(threeImgPath).error(R.mipmap.icon_add_image).into(ivImageThree);
                break;
        }
    }

    /**
     * Failure only shows the library's message; the slot keeps its previous content.
     */
    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(this, msg);
    }

    /**
     * Cancelling leaves every slot and pictureType as they were.
     */
    @Override
    public void onTakeCancel() {

    }


    /**
     * ----------------------------------添加零部件-----------------------------------------------
     */
    public void handlerPart(String networkpath) {
        // Builds the submission from the intent values, the picked level, the joined image paths
        // in networkpath, the amount and the remark, then sends it through the presenter.
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("partId", curpart.getPartId());
        map.putStringParam("workOrderId", workorderid);
        map.putStringParam("carId", carid);
        map.putStringParam("type", type);
        // Only type "1" sends the device id, and sends the loss level only once a level has been
        // picked.
        if ("1".equals(type)) {
            map.putStringParam("deviceNameId", curpart.getDeviceId());
            if (curlelvel != null)
                map.putStringParam("lossLevel", curlelvel.getLevelId());
        }

        map.putStringParam("img", networkpath);
        // money is first the level price and is then overwritten by the amount field when that is
        // non-blank: a price of 200 edited to 150 sends 150, and a cleared field keeps 200.
        if (curlelvel != null) {
            map.putStringParam("money", curlelvel.getPrice());
        }

        if (!TextUtils.isEmpty(tv_evaluate.getText().toString().trim())) {
            map.putStringParam("money", tv_evaluate.getText().toString().trim());
        }
        map.putStringParam("remark", tv_remarks.getText().toString().trim());
        // Both callbacks close the dialog opened in onClick. Success also shows a toast and
        // finishes the activity, while an error leaves the form open for another try.
        getPresenter().handlerPart(map.toMap(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, int statusCode) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                new DialogUtil().showToastNormal(AddCarOutSideActivity.this, "录入完成");
                AddCarOutSideActivity.this.finish();
            }

            @Override
            public void onError(String e, int statusCode) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                new DialogUtil().showToastNormal(AddCarOutSideActivity.this, e);
            }
        });

    }
}
