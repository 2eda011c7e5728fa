/*
 * Dialog that shows an order's header details and its step sections from the
 * moudle_item_useorderlist layout, with fields filled by the view binder and no content set in the
 * shown code. The root view is inflated once and reused across view recreations, rebound on each
 * onCreateView and unbound in onDestroyView.
 */
package com.garteno.drivermanager.ui.apply.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.StepView;

public class carUseDialogFragment extends DialogFragment {
    TextView orderdetalHeadName;
    TextView orderdetalHeadPhone;
    TextView orderdetalHeadUsetime;
    TextView orderdetalHeadMoneycost;
    TextView orderdetalHeadCarcode;
    LinearLayout orderLayout;
    StepView subView;
    TextView tvSub;
    TextView applyTime;
    LinearLayout applyLayout;
    StepView stepView;
    TextView tvDo;
    TextView tvUsetime;
    LinearLayout useLayout;
    StepView orderstepView;
    TextView tvFinish;
    TextView tvFinishtime;
    LinearLayout finishLayout;
    LinearLayout llOrderlistItem;
    /**
     * Cached root view; it survives onDestroyView, so later onCreateView calls reuse it instead of
     * inflating again.
     */
    private View fragmentRoot;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //代码执行这里是view已经被创建
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentRoot == null) {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            fragmentRoot = inflater.inflate(R.layout.moudle_item_useorderlist, container, false);
        }
        // 复用已创建的根视图时，先从旧的父容器中移除
        if (fragmentRoot != null) {
            // A reused root may still sit in its previous parent, and Android throws if a view
            // with a parent is added elsewhere, hence the removal.
            ViewGroup parent = (ViewGroup) fragmentRoot.getParent();
            if (parent != null) {
                parent.removeView(fragmentRoot);
            }
        }
        // Rebinding on every call is needed because onDestroyView's unbind nulls the fields even
        // though the root is kept.
        ButterKnife.bind(this, fragmentRoot);
        return fragmentRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);//解绑监听
    }
}
