/*
 * Shows a vehicle's damage photos for a work order: a horizontal list of parts, and an image
 * banner whose current page shows who added the photo, when, and its remark. onResume calls
 * getPartList, which fetches the parts through the presenter, marks the first one current and
 * flattens its picture records into three parallel lists (imgurls, levellist, remarkBeans). Those
 * lists feed the banner and its page listener. Tapping another part calls onGroupSelectCallback,
 * which rebuilds the same lists from that part. The add button opens AddCarOutSideActivity with
 * the current part and the order values, and the photo callbacks pass capture and gallery picks to
 * a TakePhoto instance configured by the presenter.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.PartListBean;
import com.garteno.drivermanager.bean.RemarkBean;
import com.garteno.drivermanager.presenter.UserInfoMainPresenter;
import com.garteno.drivermanager.ui.apply.adapter.CarLevelAdapter;
import com.garteno.drivermanager.ui.apply.adapter.CarPartAdapter;
import com.garteno.drivermanager.ui.task.activity.AddCarOutSideActivity;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.view.LeftSmoothScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CarOutSideEntryActivity extends BasePhotoActivity<UserInfoMainPresenter> implements
        View.OnClickListener, PhotoOperateDialog.OnPhotoOperaListener, BasePhotoActivity.OnTakePhotoListener, CarPartAdapter.OnGroupSelectListener, CarLevelAdapter.OnChildSelectListener {
    @Bind(R.id.child_recyclerView)
    RecyclerView childRecyclerView;
    @Bind(R.id.tv_retakephoto) TextView tv_retakephoto;
    @Bind(R.id.iv_goback) ImageView iv_goback;
    @Bind(R.id.tv_confirm) TextView tv_confirm;
    @Bind(R.id.tv_add) TextView tv_add;
    @Bind(R.id.xbanner) XBanner xBanner;
    @Bind(R.id.tv_curpic) TextView tv_curpic;
    @Bind(R.id.remark_layout) RelativeLayout remark_layout;

    /**
     * Built in initView around the same list instance as below, so refilling that list and
     * notifying the adapter redraws the parts row.
     */
    CarPartAdapter adapter;
    /**
     * Parts from the last successful fetch; it is cleared and refilled in place rather than
     * replaced, because the adapter holds this instance.
     */
    List<PartListBean> list = new ArrayList<>();
    /**
     * Part whose pictures are on screen: the first part after each fetch, or the tapped part after
     * a selection. It is also sent as the "CurGroup" extra and is null before the first successful
     * fetch.
     */
    private PartListBean curpart = null;
    /**
     * Set by the child-selection callback and reset to null whenever another part is chosen.
     */
    private PartListBean.ObjectBean curleve = null;
    /**
     * Request values are read from the launching intent in initView; getStringExtra returns null
     * for an absent extra, which replaces these empty defaults.
     */
    private String partId = "";
    private String workorderId = "";
    private String carid = "";
    private String carNumber = "";
    private String type = "";
    private String requestype = "";
    /**
     * When false, the add button is hidden and the confirm and retake views get no click listener.
     */
    private boolean IsCan = true;

    /**
     * One URL per banner page; index i here, in levellist and in remarkBeans describes the same
     * page.
     */
    List<String> imgurls;
    /**
     * The object that owns each page's picture; an empty list hides the remark panel.
     */
    List<PartListBean.ObjectBean> levellist = null;
    /**
     * Kept as a field so smothToPosition can start a scroll on the parts row.
     */
    private LinearLayoutManager groupLayoutManager;
    private int selectIndex = 0;
    /**
     * Time, name and remark for each banner page. The page listener reads it, so it is cleared and
     * refilled rather than replaced.
     */
    private List<RemarkBean> remarkBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_caroutsidepol;
    }

    @Override
    public void initView() {
        carNumber = getIntent().getStringExtra("carNumber");
        partId = getIntent().getStringExtra("partId");
        workorderId = getIntent().getStringExtra("workOrderId");
        carid = getIntent().getStringExtra("car_id");
        type = getIntent().getStringExtra("type");
        requestype = getIntent().getStringExtra("requestType");
        IsCan = getIntent().getBooleanExtra("isCan", true);

        // Registers this activity as the photo listener, so capture and gallery requests reach
        // onTakePhoto and onGallery.
        setTakePhotoListener(this);
        tv_confirm.setVisibility(View.VISIBLE);
        tv_retakephoto.setVisibility(View.VISIBLE);
        // Confirm and retake stay visible in both cases, because they are used as labels for the
        // current page's creator and remark.
        if (IsCan) {
            tv_add.setVisibility(View.VISIBLE);
            tv_confirm.setOnClickListener(this);
            tv_retakephoto.setOnClickListener(this);
        } else {
            tv_add.setVisibility(View.GONE);
        }
        iv_goback.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        //分组recyclerview
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                this, DividerItemDecoration.HORIZONTAL);
        // Horizontal, non-reversed layout for the parts row.
        groupLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        childRecyclerView.setLayoutManager(groupLayoutManager);
        childRecyclerView.addItemDecoration(itemDecoration);
        adapter = new CarPartAdapter(this, list, this);
        childRecyclerView.setAdapter(adapter);
        // Dividers between part items are drawn with the shape_itemdecoration_bg drawable.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_itemdecoration_bg));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        childRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView childRecyclerView, int newState) {
                super.onScrollStateChanged(childRecyclerView, newState);
            }
        });

        // Keeps the page counter and the remark labels in step with the banner as the user swipes.
        xBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // imgurls stays null until the first fetch succeeds, so a page event before then
                // changes nothing.
                if (imgurls != null && tv_curpic != null) {
                    // The counter is 1-based: position 0 of 5 pages shows "1/5".
                    tv_curpic.setText(position + 1 + "/" + imgurls.size());
                    if (remarkBeans.size() > 0) {
                        if (position <= remarkBeans.size()) {
                            // tv_confirm shows the page's creation time with the name of the
                            // person who added it, and tv_retakephoto shows its remark.
                            tv_confirm.setText(remarkBeans.get(position).createTime + "由" + remarkBeans.get(position).realName + "添加");
                            tv_retakephoto.setText(remarkBeans.get(position).remark);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        // Refetching on every resume means the screen reflects changes made while another screen
        // was in front, such as AddCarOutSideActivity. It also resets the selection to the first
        // part.
        super.onResume();
        getPartList();
    }

    @Override
    public UserInfoMainPresenter bindPresenter() {
        return new UserInfoMainPresenter(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back and add views are handled; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.iv_goback:
                this.finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, AddCarOutSideActivity.class);
                intent.putExtra("carNumber", carNumber);
                intent.putExtra("CurGroup", curpart);
                intent.putExtra("workOrderId", workorderId);
                // The car ID is sent under "carId", while this screen reads its own under
                // "car_id".
                intent.putExtra("carId", carid);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the four request values to the presenter. On success it replaces the parts and
     * rebuilds the banner for the first part; on failure it only shows a toast.
     */
    public void getPartList() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("partId", partId);
        map.putStringParam("workOrderId", workorderId);
        map.putStringParam("carId", carid);
        map.putStringParam("type", type);
        getPresenter().getPartList(map.toMap(), new ResultCallback<List<PartListBean>>() {
            @Override
            public void onSuccess(List<PartListBean> response, int tag) {
                // A null or empty response leaves the list, the banner and the labels unchanged
                // and only shows the toast below.
                if (response != null && response.size() > 0) {
                    list.clear();
                    list.addAll(response);
                    if (list != null) {
                        // The first part always becomes current, so any earlier selection is lost
                        // on each fetch.
                        curpart = list.get(0);
                        if (curpart != null) {
                            // Marks the part as selected in its bean and redraws the whole row.
                            curpart.setSelect(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // New URL and owner lists are created, and the shared remarkBeans list is
                    // cleared, so pages from the previous part cannot remain.
                    imgurls = new ArrayList<>();
                    levellist = new ArrayList<>();
                    remarkBeans.clear();
                    List<PartListBean.ObjectBean> objectBeans = curpart.getObject();
                    if (objectBeans != null) {
                        // Flattening rule: objects and their records are walked in order, records
                        // with an empty picture are skipped, and a comma-separated picture field
                        // yields one page per URL, all sharing that record's time, name and
                        // remark. Example: object A has records "u1,u2" and "u3", and object B has
                        // "u4"; this gives imgurls [u1,u2,u3,u4] and levellist [A,A,A,B].
                        for (int i = 0; i < objectBeans.size(); i++) {
                            if (objectBeans.get(i).getPrcAray() != null && objectBeans.get(i).getPrcAray().size() > 0) {
                                for (int k = 0; k < objectBeans.get(i).getPrcAray().size(); k++) {
                                    String url = objectBeans.get(i).getPrcAray().get(k).getPicture();
                                    if (!TextUtils.isEmpty(url)) {
                                        if (url.contains(",")) {
                                            // String.split drops trailing empty strings, so
                                            // "u1,u2," yields two pages, not three.
                                            String[] imgs = url.split(",");
                                            for (int j = 0; j < imgs.length; j++) {
                                                RemarkBean remarkBean = new RemarkBean();
                                                // The index is remarkBeans.size(), read before
                                                // remarkBeans grows a few lines later. That size
                                                // equals the current length of all three lists, so
                                                // each add appends and the lists stay aligned.
                                                levellist.add(remarkBeans.size(), objectBeans.get(i));
                                                imgurls.add(remarkBeans.size(), imgs[j]);
                                                remarkBean.createTime = objectBeans.get(i).getPrcAray().get(k).getCreateTime();
                                                remarkBean.picture = imgs[j];
                                                remarkBean.realName = objectBeans.get(i).getPrcAray().get(k).getRealName();
                                                remarkBean.remark = objectBeans.get(i).getPrcAray().get(k).getRemark();
                                                remarkBeans.add(remarkBeans.size(), remarkBean);
                                            }
                                        } else {
                                            RemarkBean remark = new RemarkBean();
                                            levellist.add(remarkBeans.size(), objectBeans.get(i));
                                            remark.createTime = objectBeans.get(i).getPrcAray().get(k).getCreateTime();
                                            remark.picture = objectBeans.get(i).getPrcAray().get(k).getPicture();
                                            remark.realName = objectBeans.get(i).getPrcAray().get(k).getRealName();
                                            remark.remark = objectBeans.get(i).getPrcAray().get(k).getRemark();
                                            imgurls.add(remarkBeans.size(), objectBeans.get(i).getPrcAray().get(k).getPicture());
                                            remarkBeans.add(remarkBeans.size(), remark);
                                        }

                                    }
                                }
                            }
                        }

                        // levellist and remarkBeans always have the same length, so a non-empty
                        // levellist guarantees that remarkBeans.get(0) exists.
                        if (levellist.size() > 0) {
                            remark_layout.setVisibility(View.VISIBLE);
                            tv_confirm.setText(remarkBeans.get(0).createTime + "由" + remarkBeans.get(0).realName + "添加");
                            tv_retakephoto.setText(remarkBeans.get(0).remark);
                        } else {
                            remark_layout.setVisibility(View.GONE);
                        }
                        // The counter starts at "1/" even when there are no pictures, which gives
                        // "1/0".
                        tv_curpic.setText("1/" + imgurls.size());
                        // The banner is set up without indicator dots or auto-play, and each page
                        // is filled from imgurls.
                        xBanner.setPointsIsVisible(false);
                        xBanner.setAutoPlayAble(false);
                        xBanner.setData(imgurls, null);
                        xBanner.setmAdapter((banner, model, view, position) -> {
                            ImageView img = (ImageView) view;
                            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // Reads the imgurls field when a page is loaded, scaled with
                            // FIT_CENTER through Glide.
                            Glide.with(CarOutSideEntryActivity.this).load(imgurls.get(position)).into(img);
                        });
                    } else {
                        // Shown when the first part has no object list; the previous banner and
                        // labels are left unchanged.
                        new DialogUtil().showToastNormal(CarOutSideEntryActivity.this, "该器件下还没有车损级别，请先去后台添加");
                    }
                } else {
                    new DialogUtil().showToastNormal(CarOutSideEntryActivity.this, "该部位下还没有子级，请先去后台添加");
                }

            }

            @Override
            public void onError(String error, int tag) {
                // The error text from the request is shown as-is.
                new DialogUtil().showToastNormal(CarOutSideEntryActivity.this, error);
            }
        });
    }

    @Override
    public void onTakePhoto(View mPhotoView, int mPhotoPosition) {
        // The presenter supplies the capture file path; an empty path stops before the camera is
        // started.
        String tempFile = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(tempFile)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        Uri imageUri = Uri.fromFile(new File(tempFile));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onGallery(View mPhotoView, int mPhotoPosition) {
        // The presenter configures the TakePhoto instance before each pick, as in onTakePhoto.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    public void onTakeSuccess(TResult tResult) {
    }

    @Override
    public void onTakeFail(TResult tResult, String msg) {
        // Failures only show the library's message; nothing on screen is updated.
        new DialogUtil().showToastNormal(this, msg);
    }

    @Override
    public void onTakeCancel() {
    }

    @Override
    public void onGroupSelectCallback(PartListBean myGroup, int index) {

        // Clearing this list first means every insert index below starts at 0.
        remarkBeans.clear();
        curleve = null;
        // Scrolls the parts row toward the tapped item before the banner is rebuilt.
        smothToPosition(index);
        curpart = myGroup;

        imgurls = new ArrayList<>();
        levellist = new ArrayList<>();
        List<PartListBean.ObjectBean> objectBeans = curpart.getObject();
        for (int i = 0; objectBeans != null && i < objectBeans.size(); i++) {
            if (objectBeans.get(i).getPrcAray() != null && objectBeans.get(i).getPrcAray().size() > 0) {
                for (int k = 0; k < objectBeans.get(i).getPrcAray().size(); k++) {
                    String url = objectBeans.get(i).getPrcAray().get(k).getPicture();
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains(",")) {
                            String[] imgs = url.split(",");
                            for (int j = 0; j < imgs.length; j++) {
                                RemarkBean remarkBean = new RemarkBean();
                                levellist.add(remarkBeans.size(), objectBeans.get(i));
                                imgurls.add(remarkBeans.size(), imgs[j]);
                                remarkBean.createTime = objectBeans.get(i).getPrcAray().get(k).getCreateTime();
                                remarkBean.picture = imgs[j];
                                remarkBean.realName = objectBeans.get(i).getPrcAray().get(k).getRealName();
                                remarkBean.remark = objectBeans.get(i).getPrcAray().get(k).getRemark();
                                remarkBeans.add(remarkBeans.size(), remarkBean);
                            }

                        } else {
                            RemarkBean remark = new RemarkBean();
                            levellist.add(remarkBeans.size(), objectBeans.get(i));
                            remark.createTime = objectBeans.get(i).getPrcAray().get(k).getCreateTime();
                            remark.picture = objectBeans.get(i).getPrcAray().get(k).getPicture();
                            remark.realName = objectBeans.get(i).getPrcAray().get(k).getRealName();
                            remark.remark = objectBeans.get(i).getPrcAray().get(k).getRemark();
                            imgurls.add(remarkBeans.size(), objectBeans.get(i).getPrcAray().get(k).getPicture());
                            remarkBeans.add(remarkBeans.size(), remark);
                        }
                    }
                }
            }
        }

        // The lists stay aligned here too, so a non-empty levellist makes remarkBeans.get(0)
        // present.
        if (levellist.size() > 0) {
            remark_layout.setVisibility(View.VISIBLE);
            tv_confirm.setText(remarkBeans.get(0).createTime + "由" + remarkBeans.get(0).realName + "添加");
            tv_retakephoto.setText(remarkBeans.get(0).remark);
        } else {
            remark_layout.setVisibility(View.GONE);
        }
        // The counter resets to the first page of the new part, for example "1/3".
        tv_curpic.setText("1/" + imgurls.size());
        xBanner.setPointsIsVisible(false);
        xBanner.setAutoPlayAble(false);
        xBanner.setData(imgurls, null);
        // Pages for a tapped part are loaded with Picasso and FIT_XY scaling with wrap-content
        // layout params, whereas pages for the first fetched part use Glide and FIT_CENTER.
        xBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView img = (ImageView) view;
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                img.setLayoutParams(mParams);
                Picasso.with(CarOutSideEntryActivity.this).load(imgurls.get(position)).into(img);
            }
        });
    }

    /**
     * Each call creates a new scroller targeting index and passes it to the row's layout manager,
     * which runs the scroll.
     */
    private void smothToPosition(int index) {
        LeftSmoothScroller mScroller = new LeftSmoothScroller(this);
        mScroller.setTargetPosition(index);
        groupLayoutManager.startSmoothScroll(mScroller);
    }

    @Override
    public void OnChildSelectListener(PartListBean.ObjectBean myGroup, int index) {
        refeshLevel(myGroup);
    }

    private void refeshLevel(PartListBean.ObjectBean myGroup) {
        curleve = myGroup;
    }
}
