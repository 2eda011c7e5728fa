package com.garteno.drivermanager.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment without a presenter. initView runs once the layout is inflated and bound; lazyLoad
 * runs each time the page becomes visible: when it is first shown, when a ViewPager selects it
 * and when it is shown again after hide().
 */
public abstract class BaseOtherFragment extends Fragment {

    /**
     * True from the end of the view's creation until it is destroyed.
     */
    private boolean isPrepared;

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so subclasses have finished setting up their views.
        isPrepared = true;
        onVisibleChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibleChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged();
    }

    private void onVisibleChanged() {
        if (isPrepared && getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
