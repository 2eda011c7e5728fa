/*
 * Shows one inspection problem as a tab page, with its description, its photo and a panel of two
 * rows marking it fixed or not fixed. Tapping the photo toggles the panel, unless the page was
 * built with isNeedHide set, in which case the panel never opens. Tapping the fixed row sends a
 * fix request through the presenter of the hosting ImageFixDetailActivity. On a "true" reply the
 * entity is marked fixed, the two rows swap highlight and the listener gets this page's index.
 * initView must run before initData, because initData writes into the views that initView looks
 * up, and both work on the entity given to the constructor or to setData.
 */
package com.garteno.drivermanager.ui.apply.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseTabPager;
import com.garteno.drivermanager.bean.PollingBean;
import com.garteno.drivermanager.ui.apply.activity.ImageFixDetailActivity;
import com.garteno.drivermanager.ui.apply.presenter.PollingManagerPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.KLog;

public class ImageFixTabPage extends BaseTabPager {

    private TextView tvMessage;
    private ImageView ivIcon;
    private RelativeLayout layout;
    private ImageView ivFix;
    private TextView tvFix;
    private View viewFix;
    private LinearLayout llFixLayout;
    private ImageView ivUnfix;
    private TextView tvUnfix;
    private View viewUnfix;
    private LinearLayout llUnfixLayout;
    private LinearLayout llLayout;
    /**
     * Position of this page; it is written to the log and passed back unchanged to
     * OnImageStateChangeListener after a successful fix.
     */
    private int mIndex;
    /**
     * True while the llLayout panel counts as hidden; showFixLayout and hideFixLayout act only
     * when this flag differs from the wanted state, so it must follow every visibility change of
     * llLayout.
     */
    private boolean isHideFixHide = true;
    /**
     * When true, showFixLayout does nothing, so the panel stays hidden for the whole life of the
     * page.
     */
    private boolean isNeedHide;
    /**
     * The problem shown by this page; initData reads it without a null check, and a successful fix
     * sets its fix flag in place.
     */
    private PollingBean.LastPatrolOrderVoBean.OrderProblemVoListBean mEntity;
    private OnImageStateChangeListener onImageStateChangeListener;

    /**
     * Only stores its arguments; no views exist yet, so the entity is first shown when initData
     * runs.
     */
    public ImageFixTabPage(Context context, int index, boolean isNeedHide, PollingBean.LastPatrolOrderVoBean.OrderProblemVoListBean entity) {
        super(context);
        mIndex = index;
        this.isNeedHide = isNeedHide;
        mEntity = entity;
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.moudle_item_image_fix, null);
        tvMessage = view.findViewById(R.id.tv_message);
        ivIcon = view.findViewById(R.id.iv_icon);
        layout = view.findViewById(R.id.rl_image_layout);
        ivFix = view.findViewById(R.id.iv_fix);
        tvFix = view.findViewById(R.id.tv_fix);
        viewFix = view.findViewById(R.id.view_fix);
        llFixLayout = view.findViewById(R.id.ll_fix_layout);
        ivUnfix = view.findViewById(R.id.iv_unfix);
        tvUnfix = view.findViewById(R.id.tv_unfix);
        viewUnfix = view.findViewById(R.id.view_unfix);
        llUnfixLayout = view.findViewById(R.id.ll_unfix_layout);
        llLayout = view.findViewById(R.id.ll_layout);
        // The flag already starts true, so this call leaves llLayout at the visibility given in
        // the layout file; the next line sets the flag so that the first tap on the photo opens
        // the panel.
        hideFixLayout();
        isHideFixHide = true;
        return view;
    }

    /**
     * Replaces the entity without touching the views; the click handlers read the field at click
     * time and see the new entity, but the text, photo and row highlight change only when initData
     * runs again.
     */
    public void setData(PollingBean.LastPatrolOrderVoBean.OrderProblemVoListBean entity) {
        mEntity = entity;
    }

    @Override
    public void initData() {
        super.initData();
        KLog.e(ImageFixDetailActivity.class.getSimpleName(), ImageFixTabPage.class.getCanonicalName() + ":" + mIndex);
        KLog.e(ImageFixDetailActivity.class.getSimpleName(), ImageFixTabPage.class.getCanonicalName() + "initData");
        // Calls toString on mEntity, so a null entity fails here before anything is shown.
        KLog.e(ImageFixDetailActivity.class.getSimpleName(), ImageFixTabPage.class.getCanonicalName() + "mEntity:" + mEntity.toString());
        // A null or empty description clears the text instead of showing "null".
        tvMessage.setText(!TextUtils.isEmpty(mEntity.getDescription()) ? "" + mEntity.getDescription() : "");
        // The no-camera icon shows while the photo loads and also if loading fails;
        // DiskCacheStrategy.SOURCE keeps the downloaded original in Glide's disk cache.
        Glide.with(mContext)
                .load(mEntity.getProblemImg())
                .placeholder(R.mipmap.icon_no_camera)
                .error(R.mipmap.icon_no_camera)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivIcon);

        // Tapping the photo area opens or closes the panel, according to the flag.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHideFixLayout()) {
                    showFixLayout();
                } else {
                    hideFixLayout();
                }
            }
        });

        // The handler casts mContext to ImageFixDetailActivity and its presenter to
        // PollingManagerPresenter, so a tap only works when that activity hosts the page; any
        // other context throws ClassCastException.
        llFixLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An already fixed problem is turned away here with a toast, so no second request
                // goes out.
                if (mEntity.isFix()) {
                    new DialogUtil().showToastNormal(mContext, "已修复，无需再次修复");
                    return;
                }
                ((PollingManagerPresenter) ((ImageFixDetailActivity) mContext).getPresenter()).fixPollingProblem(mEntity.getProId(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data, int requestCode) {
                        // Only the exact reply "true" counts as fixed; any other text takes the
                        // failure branch, which keeps the not-fixed row highlighted.
                        if (data.equals("true")) {
                            new DialogUtil().showToastNormal(mContext, "修复成功");
                            if (onImageStateChangeListener != null) {
                                // The listener runs before mEntity.setFix(true) below, so inside
                                // the callback the entity still reports that it is not fixed.
                                onImageStateChangeListener.onImageStateChange(mIndex);
                            }
                            mEntity.setFix(true);
                            fixState(true);
                            unFixState(false);
                        } else {
                            new DialogUtil().showToastNormal(mContext, "修复失败");
                            fixState(false);
                            unFixState(true);
                        }
                    }

                    @Override
                    public void onError(String msg, int requestCode) {
                        // On a request error only the message is shown; the entity and the row
                        // highlight stay as they were.
                        new DialogUtil().showToastNormal(mContext, msg);
                    }
                });
            }
        });

        // Sets the starting highlight from the entity, so exactly one of the two rows is enabled
        // with a theme-colored divider and the other is disabled with a black one.
        if (mEntity.isFix()) {
            fixState(true);
            unFixState(false);
        } else {
            fixState(false);
            unFixState(true);
        }
    }

    /**
     * Enables or disables the fixed row's icon and text and colors its divider; every call is
     * paired with unFixState given the opposite value.
     */
    private void fixState(boolean check) {
        ivFix.setEnabled(check);
        tvFix.setEnabled(check);
        viewFix.setBackgroundColor(mContext.getResources().getColor(check ? R.color.theme_color : R.color.black_new));
    }


    /**
     * Does for the not-fixed row what fixState does for the fixed row.
     */
    private void unFixState(boolean firstCheck) {
        ivUnfix.setEnabled(firstCheck);
        tvUnfix.setEnabled(firstCheck);
        viewUnfix.setBackgroundColor(mContext.getResources().getColor(firstCheck ? R.color.theme_color : R.color.black_new));
    }

    public boolean isHideFixLayout() {
        return isHideFixHide;
    }

    /**
     * Opens the panel only while it is hidden and isNeedHide is false; otherwise nothing changes,
     * the flag included.
     */
    public void showFixLayout() {
        if (isHideFixHide && !isNeedHide) {
            isHideFixHide = false;
            llLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideFixLayout() {
        if (!isHideFixHide) {
            isHideFixHide = true;
            // INVISIBLE rather than GONE keeps the panel's space, so the page layout does not
            // shift when the panel toggles.
            llLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnImageStateChangeListener(OnImageStateChangeListener onImageStateChangeListener) {
        this.onImageStateChangeListener = onImageStateChangeListener;
    }

    /**
     * Receives the index of the page whose problem was just fixed.
     */
    public interface OnImageStateChangeListener {
        void onImageStateChange(int index);
    }
}
