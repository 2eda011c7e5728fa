/*
 * Screen for closing a rescue work order. The user marks yes or no, picks a rescue type and any
 * number of peers from a list in a right-side drawer, attaches up to three photos, and enters a
 * cost and a remark, which can also be dictated by speech. On save, the inputs are checked, any
 * local photos are uploaded and their remote paths joined with commas, and fininshRescue sends
 * everything to the presenter; the screen closes on success. Peer and rescue-type data are loaded
 * once when the view is set up. The selected peers are kept in userlist, and two buffers joined
 * from it are rebuilt whenever the drawer closes. curstr mirrors the remark text, and speech
 * results are appended to it.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jph.takephoto.model.TResult;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.PartInfo;
import com.garteno.drivermanager.bean.PeerInfoBean;
import com.garteno.drivermanager.ui.apply.adapter.RescueMenuAdapter;
import com.garteno.drivermanager.ui.apply.presenter.FinishRescuePresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.JsonParser;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The activity is its own listener for clicks, photo results, photo source choices, chooser taps
 * and drawer menu item taps. The view fields below are left package-private so that the generated
 * binder can assign them.
 */
public class FinishRescueActivity extends BasePhotoActivity<FinishRescuePresenter> implements BasePhotoActivity.OnTakePhotoListener, View.OnClickListener, PhotoOperateDialog.OnPhotoOperaListener, CustomChooseView.OnChooseViewListener, RescueMenuAdapter.OnCarMenuClickListener {
    ImageView ivGoback;
    TextView ivTitle;
    TextView ivRightMenu;
    TextView tv_yes;
    TextView tv_no;
    CustomChooseView custom_part;
    CustomChooseView custom_device;
    ListView menu_list;
    DrawerLayout drawerLayout;
    ImageView ivImageOne;
    ImageView ivImageOneDelete;
    ImageView ivImageTwo;
    ImageView ivImageTwoDelete;
    ImageView ivImageThree;
    ImageView ivImageThreeDelete;
    EditText etInput;
    EditText remark_et_input;
    LinearLayout llVoice;
    TextView tvComplete;
    TextView tv_voiceview;
    TextView tv_confirm;
    /**
     * "1" means tv_yes is chosen and "2" means tv_no. With "1", save requires at least one photo;
     * with "2", photos are optional.
     */
    private String whetState = "1";
    private String workOrderId;
    private String rescueCost = "";
    /**
     * True once the slot holds a photo. Tapping the slot then opens a preview instead of the photo
     * picker, and the delete button sets it back to false.
     */
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;
    /**
     * Local paths of the compressed images. Each is null before its first pick and "" after a
     * delete, and TextUtils.isEmpty treats both as empty when saving.
     */
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;
    /**
     * Records which slot the next onTakeSuccess fills. It is written into the instance state so
     * the slot is still known if the activity is recreated before the photo result arrives.
     */
    private PictureType pictureType;
    private RescueMenuAdapter menuAdapter;  //菜单
    /**
     * Backs whichever chooser is open. It holds either peer beans or rescue-type beans, and is
     * cleared and refilled every time a chooser opens.
     */
    private List<Object> list = new ArrayList<>(); //菜单列表数据
    private PeerInfoBean.RecusTypeBean mSelectedRescue; //记录选择的救援类型
    private PeerInfoBean.UserListBean mSelectedUer; //记录选择的同行
    private PeerInfoBean mPeerInfoBean;  //同行列表数据和救援列表数据
    /**
     * Created only when photos must be uploaded. It is dismissed on upload error or when the
     * submit callback returns.
     */
    private CustomProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_finish_rescuse;
    }

    @Override
    public void initView() {
        // workOrderId is read from the intent extras here and later sent with the submit request.
        final String carNumber = getIntent().getStringExtra("carNumber");
        workOrderId = getIntent().getStringExtra("workOrderId");
        ivTitle.setText("救援工单-" + carNumber);
        // Locking the drawer closed stops the user from swiping it open; it opens only through
        // openDrawer in onChooseViewClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ivGoback.setVisibility(View.VISIBLE);
        ivGoback.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ivImageOne.setOnClickListener(this);
        ivImageOneDelete.setOnClickListener(this);
        ivImageTwo.setOnClickListener(this);
        ivImageTwoDelete.setOnClickListener(this);
        ivImageThree.setOnClickListener(this);
        ivImageThreeDelete.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        custom_part.setOnChooseViewListener(this);
        custom_device.setOnChooseViewListener(this);
        //初始化同行和救援公司数据
        getRescueInfo();
        setTakePhotoListener(this);
        // Delete icons stay hidden until a photo fills their slot; onTakeSuccess shows them.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);
        //语音识别
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(FinishRescueActivity.this, mInitListener);
        // Push-to-talk dictation on the voice area. A press clears earlier results, sets the
        // recognizer parameters and starts listening. Release or cancel hides the hint and stops
        // listening, after which results still arrive in mRecognizerListener.
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //开始识别
                        tv_voiceview.setVisibility(View.VISIBLE);
                        mIatResults.clear();
                        setParam();
                        int ret = mIat.startListening(mRecognizerListener);
                        if (ret != ErrorCode.SUCCESS) {
                            new DialogUtil().showToastNormal(FinishRescueActivity.this, "听写失败");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //停止识别
                        tv_voiceview.setVisibility(View.GONE);
                        mIat.stopListening();
                        break;
                    default:
                        break;
                }
                // Returning true claims the touch, which is what makes Android deliver the later
                // ACTION_UP or ACTION_CANCEL to this listener. Without it, recognition would never
                // be stopped.
                return true;
            }
        });
        // Keeps curstr equal to the remark text, so dictated words are appended after whatever the
        // user typed. For example, with the text "abc", a result "de" makes curstr "abcde".
        // onResult then calls setText, which fires this watcher again and rebuilds curstr as the
        // same "abcde".
        remark_et_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                curstr = new StringBuffer();
                if (!TextUtils.isEmpty(remark_et_input.getText().toString()))
                    curstr.append(remark_et_input.getText().toString());

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            // Each close rebuilds the peer id and name buffers from userlist and shows the names.
            // The buffers keep a trailing comma, and only the displayed text drops it: peers A and
            // B give "A,B," and the view shows "A,B". fininshRescue removes the buffers' trailing
            // comma before sending.
            @Override
            public void onDrawerClosed(View drawerView) {
                usernamebuffer = new StringBuffer();
                useridbuffer = new StringBuffer();
                // With no peers selected, the buffers end up empty rather than null, and the view
                // is cleared.
                if (userlist.size() > 0) {
                    for (int i = 0; i < userlist.size(); i++) {
                        useridbuffer.append(userlist.get(i).getId()).append(",");
                        usernamebuffer.append(userlist.get(i).getRealName()).append(",");
                    }
                    custom_device.setValue(((usernamebuffer.toString().substring(0, usernamebuffer.toString().length() - 1))));
                } else {
                    custom_device.setValue("");
                }
                // menuAdapter is null until a chooser has been opened once.
                if (null != menuAdapter)
                    menuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public FinishRescuePresenter bindPresenter() {
        return new FinishRescuePresenter(this);
    }

    /* 获取同行和服务单位 */
    private void getRescueInfo() {
        // The request carries only the cached groupId. Flag 91 goes to the presenter and comes
        // back as the flag argument of the callback.
        String groupid = CacheInfo.getGroupID();
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("groupId", groupid);
        // On error, mPeerInfoBean stays null, and the load is requested again when a drawer menu
        // is tapped.
        getPresenter().getRescueInfo(paramMap.toMap(), 91, new ResultCallback<PeerInfoBean>() {
            @Override
            public void onSuccess(PeerInfoBean data, int flag) {
                // onChooseViewClick needs this data; until it arrives, tapping a chooser only
                // starts the request again.
                mPeerInfoBean = data;
            }

            @Override
            public void onError(String error, int flag) {
                new DialogUtil().showToastNormal(FinishRescueActivity.this, error);
            }
        });
    }

    /*点击事件*/
    @Override
    public void onClick(View v) {
        // The bundle is used only by the preview cases, which put the slot's local path under
        // "path".
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            // Builds the same peer buffers and display text as onDrawerClosed. closeDrawer then
            // fires onDrawerClosed, which rebuilds them again from the same userlist, so the
            // result does not change.
            case R.id.tv_confirm:
                usernamebuffer = new StringBuffer();
                useridbuffer = new StringBuffer();
                for (int i = 0; i < userlist.size(); i++) {
                    useridbuffer.append(userlist.get(i).getId()).append(",");
                    usernamebuffer.append(userlist.get(i).getRealName()).append(",");
                }
                if (usernamebuffer.length() > 0) {
                    custom_device.setValue(((usernamebuffer.toString().substring(0, usernamebuffer.toString().length() - 1))));
                } else {
                    custom_device.setValue("");
                }
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_yes:
                // The backgrounds are swapped only when the choice actually changes; tapping the
                // option that is already chosen does nothing.
                if (!"1".equals(whetState)) {
                    tv_yes.setBackground(getResources().getDrawable(R.mipmap.icon_part_info_select_bg));
                    tv_no.setBackground(getResources().getDrawable(R.mipmap.icon_part_info_normal));
                    whetState = "1";
                }
                break;
            case R.id.tv_no:
                if (!"2".equals(whetState)) {
                    tv_yes.setBackground(getResources().getDrawable(R.mipmap.icon_part_info_normal));
                    tv_no.setBackground(getResources().getDrawable(R.mipmap.icon_part_info_select_bg));
                    whetState = "2";
                }
                break;
            // A filled slot opens its preview. An empty slot records itself in pictureType and
            // asks the presenter for a photo operation, passing the slot number (1, 2 or 3). The
            // other two slots work the same way.
            case R.id.iv_image_one:
                if (isImageOneVisiable) {
                    bundle.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.ONE_IMG;
                    getPresenter().photoOperation(this, this, 1);
                }
                break;
            // Puts the slot back to empty: the flag is cleared, the delete icon hidden, the path
            // set to "" and the add-image placeholder loaded again.
            case R.id.iv_image_one_delete:
                isImageOneVisiable = false;
                ivImageOneDelete.setVisibility(View.GONE);
                firstImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case R.id.iv_image_two:
                if (isImageTwoVisiable) {
                    bundle.putString("path", secondImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.TWO_IMG;
                    getPresenter().photoOperation(this, this, 2);
                }
                break;
            case R.id.iv_image_two_delete:
                isImageTwoVisiable = false;
                ivImageTwoDelete.setVisibility(View.GONE);
                secondImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case R.id.iv_image_three:
                if (isImageThreeVisiable) {
                    bundle.putString("path", threeImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.THREE_IMG;
                    getPresenter().photoOperation(this, this, 3);
                }
                break;
            case R.id.iv_image_three_delete:
                isImageThreeVisiable = false;
                ivImageThreeDelete.setVisibility(View.GONE);
                threeImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageThree);
                break;
            // Checks run in this order: cost is not empty, a rescue type is chosen, then photos.
            // The local list here hides the menu list field of the same name. For example, with
            // whetState "2" and no photos, list stays empty and fininshRescue("", desc) runs at
            // once, with no upload and no progress dialog.
            case R.id.tv_save:
                List<String> list = new ArrayList<String>();
                final String desc = remark_et_input.getText().toString().trim();
                // The cost is checked only for being empty. fininshRescue reads the field again
                // for the value it sends.
                String cost = etInput.getText().toString().toString();
                if (TextUtils.isEmpty(cost)) {
                    new DialogUtil().showToastNormal(this, "请输入救援费用");
                    return;
                }
                if (mSelectedRescue == null) {
                    new DialogUtil().showToastNormal(this, "未选择救援类型");
                    return;
                }
                if (!"2".equals(whetState)) {
                    if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) &&
                            TextUtils.isEmpty(threeImgPath)) {
                        new DialogUtil().showToastNormal(this, "图片不能为空");
                        return;
                    } else {
                        if (!TextUtils.isEmpty(firstImgPath)) {
                            list.add(firstImgPath);
                        }
                        if (!TextUtils.isEmpty(secondImgPath)) {
                            list.add(secondImgPath);
                        }
                        if (!TextUtils.isEmpty(threeImgPath)) {
                            list.add(threeImgPath);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(firstImgPath)) {
                        list.add(firstImgPath);
                    }
                    if (!TextUtils.isEmpty(secondImgPath)) {
                        list.add(secondImgPath);
                    }
                    if (!TextUtils.isEmpty(threeImgPath)) {
                        list.add(threeImgPath);
                    }
                }
                if (list.size() == 0) {
                    fininshRescue("", desc);
                    return;
                }
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                // Only slots that hold a path are uploaded, and in slot order. The listener
                // receives the remote paths.
                uploadUtils.uploadImage(list, 29, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> remotePath, int flag) {
                        // Joins the remote paths with commas and no trailing comma: ["a","b","c"]
                        // gives "a,b,c", and ["a"] gives "a". An empty list gives "".
                        StringBuilder sb = new StringBuilder();
                        if (remotePath.size() == 1) {
                            sb.append(remotePath.get(0));
                        } else {
                            for (int i = 0; i < remotePath.size(); i++) {
                                if (i != (remotePath.size() - 1)) {
                                    sb.append(remotePath.get(i) + ",");
                                } else {
                                    sb.append(remotePath.get(i));
                                }

                            }
                        }
                        // The progress dialog stays open through the submit; fininshRescue's
                        // callbacks dismiss it.
                        fininshRescue(sb.toString(), desc);
                    }

                    @Override
                    public void OnError(String error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(FinishRescueActivity.this, error);
                    }
                });
                break;
        }
    }

    @Override
    public void onChooseViewClick(View view) {
        switch (view.getId()) {
            case R.id.custom_device:
                tv_confirm.setVisibility(View.VISIBLE);
                if (mPeerInfoBean == null) {
                    getRescueInfo();
                    return;
                }
                list.clear();
                list.addAll(mPeerInfoBean.getUserList());
                // A new adapter is built on every open, passing the current selection's display
                // text (or ""). The peer beans are the same objects each time, so their select
                // state carries over between openings.
                menuAdapter = new RescueMenuAdapter(this, list, RescueMenuAdapter.CarPartType.TYPE_PEER, mSelectedUer != null ? mSelectedUer.getRealName() : "");
                menu_list.setAdapter(menuAdapter);
                menuAdapter.setOnCarMenuClickListener(this);
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.custom_part:
                tv_confirm.setVisibility(View.GONE);
                if (mPeerInfoBean == null) {
                    getRescueInfo();
                    return;
                }
                list.clear();
                list.addAll(mPeerInfoBean.getRecusType());
                menuAdapter = new RescueMenuAdapter(this, list, RescueMenuAdapter.CarPartType.TYPE_RESCUE, mSelectedRescue != null ? mSelectedRescue.getValue() : "");
                menu_list.setAdapter(menuAdapter);
                menuAdapter.setOnCarMenuClickListener(this);
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void OnMenuPartClick(View v, PeerInfoBean.RecusTypeBean values, int position) {
        if (mSelectedRescue != null) {
            if (mSelectedRescue.getValue().equals(values.getValue())) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                mSelectedRescue = values;
                custom_part.setValue(values.getValue());
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        } else {
            mSelectedRescue = values;
            custom_part.setValue(values.getValue());
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void OnMenuDeviceClick(View v, PeerInfoBean.UserListBean values, int position) {
        if (mSelectedUer != null) {
            if (values.getSelectstate() == 1) {
                values.setSelectstate(0);
                userlist.remove(values);
            } else {
                values.setSelectstate(1);
                mSelectedUer = values;
                userlist.add(values);
            }
        } else {
            values.setSelectstate(1);
            mSelectedUer = values;
            userlist.add(values);
        }
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnMenuLevelClick(View v, PartInfo.DevicesBean.LeveArrayBean.GradesBean values, int position) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An enum is Serializable, so it can go into the Bundle directly.
        outState.putSerializable("pictureType", pictureType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
    }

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

    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    /*创建文件*/
    @Override
    public void onTakePhoto(View v, int flag) {
        // The presenter supplies a file path for the capture. An empty path shows a toast and
        // cancels the capture; otherwise the camera writes into that file and the result arrives
        // in onTakeSuccess.
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        File file = new File(path);
        Uri fileUri = Uri.fromFile(file);
        getPresenter().configTakePhoto(getTakePhoto()).onPickFromCapture(fileUri);
    }

    @Override
    public void onGallery(View v, int flag) {
        // Uses the same presenter configuration as capture; the picked image also arrives in
        // onTakeSuccess.
        getPresenter().configTakePhoto(getTakePhoto()).onPickFromGallery();
    }

    @Override
    protected void onDestroy() {
        // The recognizer is cancelled and destroyed before the superclass teardown, and only if it
        // was created.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    /* 提交救援完成信息 */
    public void fininshRescue(String rescueimg, String remark) {
        // Removes one trailing comma from both buffers, for example "3,7," becomes "3,7". The
        // endsWith guard stops a second trim when the user saves again after a failed submit. The
        // precondition is that mSelectedRescue is non-null, which the save checks guarantee.
        if (useridbuffer != null && useridbuffer.toString().endsWith(",")) {
            useridbuffer.setLength(useridbuffer.length() - 1);
            usernamebuffer.setLength(usernamebuffer.length() - 1);
        }
        rescueCost = etInput.getText().toString();
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId", workOrderId);
        paramMap.putStringParam("whetState", whetState);
        paramMap.putStringParam("rescueCost", rescueCost);
        paramMap.putStringParam("resueType", mSelectedRescue.getKey());
        // Peer fields are sent only if a peer has ever been selected and the buffers have been
        // built; otherwise both are sent as "".
        if (mSelectedUer != null && useridbuffer != null) {
            paramMap.putStringParam("peerId", useridbuffer.toString());
            paramMap.putStringParam("peerName", usernamebuffer.toString());
        } else {
            paramMap.putStringParam("peerId", "");
            paramMap.putStringParam("peerName", "");
        }
        paramMap.putStringParam("recueOrderImg", rescueimg);
        paramMap.putStringParam("remark", remark);
        paramMap.putStringParam("longitude", CacheInfo.getLongitude());
        paramMap.putStringParam("latitude", CacheInfo.getLatitude());
        // Flag 90 identifies this request in the callbacks. Success closes the screen, and an
        // error keeps every input so the user can save again.
        getPresenter().finishRescueOrder(paramMap.toMap(), 90, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data, int flag) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
            }

            @Override
            public void onError(String error, int flag) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                new DialogUtil().showToastNormal(FinishRescueActivity.this, error);
            }
        });
    }

    // 语音听写对象
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Private and never set to true, so onResult always takes the plain dictation branch and
     * onError shows only the plain description.
     */
    private boolean mTranslateEnable = false;
    private StringBuffer curstr = new StringBuffer();
    /**
     * Comma-joined ids of the selected peers, with usernamebuffer holding the names in the same
     * order. Both are null until a drawer close or confirm builds them.
     */
    private StringBuffer useridbuffer;
    private StringBuffer usernamebuffer;
    /**
     * Selected peers in the order they were tapped; a deselected peer is removed by object
     * equality.
     */
    private List<PeerInfoBean.UserListBean> userlist = new ArrayList();
    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                new DialogUtil().showToastNormal(FinishRescueActivity.this, "语音识别初始化失败");
            }
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入

        }

        @Override
        public void onError(SpeechError error) {
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(FinishRescueActivity.this, error.getPlainDescription(true) + "\n" + "请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(FinishRescueActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (mTranslateEnable) {

                printTransResult(results);
            } else {

                printResult(results);
                remark_et_input.setText(curstr.toString());
                remark_et_input.setSelection(remark_et_input.length());

            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int agr2, Bundle obj) {
        }
    };

    /**
     * Called on every press before listening starts: dictation domain, Chinese language, Mandarin
     * accent.
     */
    public void setParam() {
        // 设置听写领域
        mIat.setParameter("domain", "iat");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
    }

    private void printResult(RecognizerResult results) {
        // JsonParser turns the recognizer's JSON result into plain text.
        String text = JsonParser.parseIatResult(results.getResultString());

        curstr.append(text);
    }

    /**
     * Only checks that both the translated and the source text parse as non-empty, and shows a
     * toast if not; nothing is written to the remark field.
     */
    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            new DialogUtil().showToastNormal(this, "解析结果失败，请确认是否已开通翻译功能。");
        }
    }

    /**
     * The three photo slots; the value is stored in pictureType and survives recreation through
     * the instance state.
     */
    enum PictureType {
        ONE_IMG, TWO_IMG, THREE_IMG
    }
}
