/*
 * Shows the signed-in user's profile page: name, department and avatar come from the user-info
 * JSON cached in shared preferences, and a red dot appears when the server's newest message id
 * differs from the one stored as read. A single onClick switch handles clicks on the avatar, the
 * four rows and the logout button. Changing the avatar is a chain: the presenter gets this
 * fragment as its photo-operation listener, a capture or gallery pick comes back through
 * onTakeSuccess, and the compressed image is uploaded. The presenter then saves the returned URL,
 * and ChangeImg reloads the user and writes the new avatar into the cached JSON. initView
 * dereferences the bound view fields, so they must be filled first, and the hosting activity must
 * be a BasePhotoActivity.
 */
package com.garteno.drivermanager.ui.userinfo.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseFragment;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.MessageBean;
import com.garteno.drivermanager.bean.OrderPointBean;
import com.garteno.drivermanager.bean.UserBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.presenter.MainPresenter;
import com.garteno.drivermanager.presenter.UserInfoMainPresenter;
import com.garteno.drivermanager.ui.LoginActivity;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.userinfo.CarRecordActivity;
import com.garteno.drivermanager.ui.userinfo.MineMessageActivity;
import com.garteno.drivermanager.ui.userinfo.MineWalletActivity;
import com.garteno.drivermanager.ui.userinfo.MissonActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.utils.PushUtils;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.UserInfoUtils;
import com.garteno.drivermanager.utils.widgetview.OrderTableView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class UserInfoMainFragment extends BaseFragment<UserInfoMainPresenter> implements OrderTableView.OnTableSelectListener, View.OnClickListener, PhotoOperateDialog.OnPhotoOperaListener, BasePhotoActivity.OnTakePhotoListener {

    /**
     * Log tag used by getUserInfo.
     */
    private static final String TAG = UserInfoMainFragment.class.getSimpleName();

    CircleImageView imgLogo;//头像

    TextView tv_username;//真实姓名

    TextView tv_departmentName;//所在部门

    Button login_out_bt;//退出按钮

    RelativeLayout mission_layout;//我的任务

    RelativeLayout minewallet_layout;//个人钱包

    RelativeLayout message_layout;//消息中心

    RelativeLayout car_recordlayout;//车辆信息

    /**
     * Red dot on the message row, visible only while the newest message id differs from the stored
     * "noRead" id.
     */
    ImageView iv_red_msg;

    /**
     * Latest message returned by getMessage. It stays null until a fetch returns a non-null body,
     * and onClick reads it to record which id has been read.
     */
    private MessageBean message;

    @Override
    protected int getLayoutResource() {
        return R.layout.moudle_fragment_caremain;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserInfoMainPresenter(getActivity());
    }

    /**
     * Set in initView from the user-info preferences. The "noRead" key there holds the newest
     * message id the user has already opened.
     */
    private SharedPreferences mSharedPreferences;

    @Override
    protected void initView() {
        imgLogo.setOnClickListener(this);
        login_out_bt.setOnClickListener(this);
        mission_layout.setOnClickListener(this);
        minewallet_layout.setOnClickListener(this);
        message_layout.setOnClickListener(this);
        car_recordlayout.setOnClickListener(this);
        ((BasePhotoActivity)getActivity()).setTakePhotoListener(this);
        mSharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        // First avatar load uses CacheInfo.getAvatar(), and onResume loads it again from the
        // cached JSON. The placeholder and error icon cover loading and failure, and a half-size
        // thumbnail is shown before the full image.
        Glide.with(getActivity())
                .load(CacheInfo.getAvatar())
                .placeholder(R.mipmap.icon_apply_members)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.icon_apply_members)
                .dontAnimate()
                .thumbnail(0.5f)
                .into(imgLogo);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so name, avatar and red dot are re-read from preferences and the
        // server each time the page returns to the front.
        getUserInfo();
        getMessage();
    }

    public void getUserInfo(){
        // When no user is logged in, nothing is changed and the views keep their layout text.
        if(UserInfoUtils.isSharedLogin()){
            SharedPreferences sharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
            String userInfo = sharedPreferences.getString("UserInfo","");
            // Gson returns null for the empty default used when nothing is cached, and the check
            // below then returns before any view is touched.
            UserInfoBean userInfoBean = new Gson().fromJson(userInfo, UserInfoBean.class);
            if(userInfoBean==null)return;
            tv_username.setText(userInfoBean.getRealName() + "");
            tv_departmentName.setText(userInfoBean.getDepartmentName() + "");
            KLog.i(TAG,"getUserInfo:" + userInfoBean.toString());
            Glide.with(getActivity())
                    .load(userInfoBean.getAvatar()!=null ? userInfoBean.getAvatar():"")
                    .placeholder(R.mipmap.icon_apply_members)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.mipmap.icon_apply_members)
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .into(imgLogo);
        }
    }
    @Override
    public void onTableSelect(int index, OrderPointBean.StatsBean point) {

    }

    @Override
    public void onRestoreSelect(int index, OrderPointBean.StatsBean point) {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // All six views registered in initView share this listener, and the view id selects the
        // action.
        switch (view.getId()) {
            case R.id.mission_layout:
                intent = new Intent(getActivity(), MissonActivity.class);
                startActivity(intent);
                break;
            case R.id.img_logo:
                //直接跳到登录界面
                if (!UserInfoUtils.isSharedLogin()) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Passes this fragment to the presenter as its photo-operation listener, so
                    // the chosen action returns here through onTakePhoto or onGallery.
                    mPresenter.photoOperation(getActivity(), this, 0);
                }
                break;
            case R.id.minewallet_layout:
                MineWalletActivity.Companion.newInstance(getActivity());
                break;
            case R.id.car_recordlayout:
                //车辆信息
                CarRecordActivity.Companion.newInstance(getActivity());
                break;
            case R.id.message_layout:
                // Opening the message list records the newest id as read and hides the dot. If no
                // message has loaded yet, the list opens without changing anything.
                if (message != null) {
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putString("noRead", message.getNewestId());
                    editor.commit();
                    iv_red_msg.setVisibility(View.GONE);
                }
                MineMessageActivity.Companion.newInstance(getActivity());
                break;
            case R.id.login_out_bt:
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("确定退出登录吗");
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.setPositiveButton("退出", (dialog, which) -> {
                    // Removes the push alias for the cached user id before the preferences holding
                    // the user are cleared.
                    PushUtils.removeAlias(CacheInfo.getUserInfoFromCache().getId(),getActivity());
                    SharedPreferencesManager.getInstance().getUserInfoPreferences().edit().clear().commit();
                    // The clear above also wipes "noRead", so the newest id is written back into
                    // the same user-info preferences. Without this, the next login would show the
                    // red dot for messages already opened.
                    if (message != null) {
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putString("noRead", message.getNewestId());
                        editor.commit();
                    }
                    dialog.dismiss();
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                });
                CustomAlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
        }
    }

    @Override
    public void onTakePhoto(View view, int i) {
        // An empty path means no image file was made, so the user gets a toast and no capture
        // starts.
        String photoPath = mPresenter.createImageFile(getActivity());
        if (TextUtils.isEmpty(photoPath)) {
            new DialogUtil().showToastNormal(getActivity(), "系统资源错误");
            return;
        }
        Uri imageUri = Uri.fromFile(new File(photoPath));
        // The presenter configures the activity's TakePhoto instance, and the capture then writes
        // to the file behind imageUri.
        TakePhoto takePhoto = mPresenter.configTakePhoto(((BasePhotoActivity) getActivity()).getTakePhoto());
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onGallery(View view, int i) {
        TakePhoto takePhoto = mPresenter.configTakePhoto(((BasePhotoActivity) getActivity()).getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // Uses the compressed path, so the upload below sends the compressed image.
        String imagPath = result.getImage().getCompressPath();
        final ImageUploadUtils uploadUtils = new ImageUploadUtils(getActivity());
        List<String> data = new ArrayList<>();
        data.add(imagPath);
        uploadUtils.uploadImage(data, 1, 0, new ImageUploadUtils.OnImageUploadListener() {
            @Override
            public void OnSuccess(List<String> string, int index) {
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the returned URLs with commas, so ["a","b","c"] becomes "a,b,c". A single
                // URL is appended as is, and an empty list gives "".
                if (string.size() == 1) {
                    stringBuilder.append(string.get(0));
                } else {
                    for (int i = 0; i < string.size(); i++) {
                        if (i != string.size() - 1) {
                            stringBuilder.append(string.get(i) + ",");
                        } else {
                            stringBuilder.append(string.get(i));
                        }
                    }
                }
                // Saves the joined URL as the avatar. On success, ChangeImg refreshes the image
                // and the cached user from the server.
                mPresenter.updateUserImage(stringBuilder.toString(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        ChangeImg();
                    }

                    @Override
                    public void onError(String s, int tag) {
                        KLog.e("Err0----", s);
                        new DialogUtil().showToastNormal(getActivity(), s);
                    }
                });
            }

            @Override
            public void OnError(String s) {
                // An upload failure is logged and shown as a toast, and the avatar is left
                // unchanged.
                KLog.e("Err0----", s);
                new DialogUtil().showToastNormal(getActivity(), s);
            }
        });
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(getActivity(), msg);
    }

    @Override
    public void onTakeCancel() {

    }

    /**
     * 获取会员信息接口
     */
    public void ChangeImg() {
        // Uses the cached user id with a new MainPresenter, and 0x47 is passed through as the
        // request tag.
        String memberId = CacheInfo.getUserID();
        MainPresenter mainPresenter = new MainPresenter(getActivity());
        mainPresenter.getMyUserInfo(memberId, 0x47, new ResultCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean s, int tag) {
                Glide.with(getActivity())
                        .load(s.getAvatar())
                        .placeholder(R.mipmap.icon_apply_members)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .error(R.mipmap.icon_apply_members)
                        .dontAnimate()
                        .thumbnail(0.5f)
                        .into(imgLogo);

                // This local shadows the field but reads the same user-info preferences. Only the
                // avatar in the cached JSON is replaced and the other fields are kept, so
                // getUserInfo shows the new image on the next resume.
                SharedPreferences mSharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
                String userInfo = mSharedPreferences.getString("UserInfo", "");
                UserInfoBean userBeanLoacl = new Gson().fromJson(userInfo,UserInfoBean.class);
                userBeanLoacl.setAvatar(s.getAvatar());
                mSharedPreferences.edit().putString("UserInfo", new Gson().toJson(userBeanLoacl)).commit();
            }
            // Errors are ignored here, so the old avatar stays both on screen and in the cache.
            @Override
            public void onError(String s, int tag) {
            }
        });
    }

    /**
     * Asks the presenter for the newest message, stores it in message and sets the red dot from
     * it.
     */
    public void getMessage() {
        BaseParamMap map = new BaseParamMap();
        mPresenter.getNewMessage(map.toMap(), new ResultCallback<MessageBean>() {
            @Override
            public void onSuccess(MessageBean s, int tag) {
                if (s != null) {
                    message = s;
                    String noRead = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("noRead", "");
                    // An equal id means the newest message was already opened from this page, so
                    // the dot stays hidden.
                    if (s.getNewestId().equals(noRead)) {
                        iv_red_msg.setVisibility(View.GONE);
                    } else {
                        iv_red_msg.setVisibility(View.VISIBLE);
                    }

                } else {
                    // A null body, like an error, hides the dot and leaves message as it was.
                    iv_red_msg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String s, int tag) {
                iv_red_msg.setVisibility(View.GONE);
            }
        });
    }
}
