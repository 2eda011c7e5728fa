/*
 * Shows a dialog listing CarDamageDetail items decoded from a JSON argument, with a count label
 * and buttons to clear, submit or close. Removing one item, clearing all items and submitting each
 * post an ObjectNotifyEvent on the default EventBus. Each event is tagged with
 * AddServiceActivity's simple name, carries the dialog's own list and uses a code for the action.
 * Views are bound in onCreateView, then filled with the list and given click handlers, and unbound
 * in onDestroyView.
 */
package com.garteno.drivermanager.utils.widgetview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.CarDamageDetail;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.ui.apply.activity.AddServiceActivity;
import com.garteno.drivermanager.ui.apply.adapter.ShopCarAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：购物车
 */

public class ShopCarDialog extends DialogFragment implements View.OnClickListener, ShopCarAdapter.OnCarDeviceRemoveListener {
    /**
     * Set by ShopCarDialog$$ViewBinder in onCreateView and set back to null in onDestroyView.
     */
    LinearLayout llClearLayout;
    ListView lvList;
    TextView tvNumber;
    LinearLayout llShopCar;
    TextView tvSubmit;
    View vEmpty;
    private ShopCarAdapter adapter;
    private Dialog dialog;
    /**
     * The list the adapter displays, passed by reference in every event; removing and clearing
     * change it in place.
     */
    private List<CarDamageDetail> lossDetailListBeanList;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a styled window with no title; DialogFragment later installs the view returned by
        // onCreateView as its content.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moudle_dialog_shop_car);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moudle_dialog_shop_car, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The arguments must hold a JSON array under "LossDetailBeanList"; the TypeToken keeps the
        // generic element type so Gson builds CarDamageDetail objects.
        String lossDetailBeanListsJson = getArguments().getString("LossDetailBeanList");
        Type type = new TypeToken<List<CarDamageDetail>>() {
        }.getType();
        lossDetailListBeanList = new Gson().fromJson(lossDetailBeanListsJson, type);
        adapter = new ShopCarAdapter(getActivity(), lossDetailListBeanList);
        lvList.setAdapter(adapter);
        adapter.setOnCarDeviceRemoveListener(this);
        tvSubmit.setOnClickListener(this);
        llClearLayout.setOnClickListener(this);
        vEmpty.setOnClickListener(this);

        refreshNumber();
    }

    @Override
    public void onClick(View v) {
        // Posted events use code 1 after clearing and 2 on submit, and the removal callback below
        // uses 0.
        switch (v.getId()) {
            case R.id.ll_clear_layout:
                lossDetailListBeanList.clear();
                adapter.notifyDataSetChanged();
                refreshNumber();
                EventBus.getDefault().post(new ObjectNotifyEvent(AddServiceActivity.class.getSimpleName(), lossDetailListBeanList, 1));
                break;
            case R.id.tv_submit:
                // Submit closes the dialog before posting, so subscribers receive the final list.
                dismiss();
                EventBus.getDefault().post(new ObjectNotifyEvent(AddServiceActivity.class.getSimpleName(), lossDetailListBeanList, 2));
                break;
            case R.id.v_empty:
                // Tapping the empty area closes the dialog without posting any event.
                dialog.dismiss();
                break;

        }
    }

    private void refreshNumber() {
        // Shows the current number of items, for example "3" for three items.
        tvNumber.setText(lossDetailListBeanList.isEmpty() ? "0" : lossDetailListBeanList.size() + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so no view field may be used after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCarDeviceRemoveCallback(View view, int position, CarDamageDetail detailListBean) {
        // position must be a valid index in the list; the adapter and count are refreshed before
        // subscribers receive the shortened list.
        lossDetailListBeanList.remove(position);
        adapter.notifyDataSetChanged();
        refreshNumber();
        EventBus.getDefault().post(new ObjectNotifyEvent(AddServiceActivity.class.getSimpleName(),lossDetailListBeanList,0));
    }
}
