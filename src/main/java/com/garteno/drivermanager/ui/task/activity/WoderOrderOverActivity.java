/*
 * Shows a screen with a toolbar back button that finishes the activity and a RecyclerView laid out
 * as a two-column grid.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.ui.apply.adapter.CarListDetailAdapter;

public class WoderOrderOverActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageButton toolbar_return_iv;       // 返回按钮
    private RecyclerView recyclerview;
    private String[] titleArray = {"巡检", "充电", "洗车", "调度", "车损", "维修", "挪车", "调度司机", "订单救援"};
    CarListDetailAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_woderorder_over);
        // initView must run after setContentView, because findViewById returns null before the
        // layout is inflated, and setOnClickListener would then throw.
        initView();
    }


    private void initView() {
        // 提取View
        toolbar_return_iv = (AppCompatImageButton) findViewById(R.id.toolbar_return_iv);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // 添加listener
        toolbar_return_iv.setOnClickListener(this);
        mAdapter = new CarListDetailAdapter(null);

        // A span count of 2 places items two per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        intBtn();

    }

    private void intBtn() {
    }


    @Override
    public void onClick(View view) {
        // Only the back button registers this listener, so any other id does nothing.
        int id = view.getId();
        if (id == R.id.toolbar_return_iv) {
            finish();

        }

    }
}
