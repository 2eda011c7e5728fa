/*
 * Shows a bottom sheet with two map choices and a cancel row, reusing the same choice layout as
 * the yes/no sheet with different texts. One onClick compares the tapped view's id with the three
 * row ids and calls the matching listener method; only the cancel row dismisses the dialog itself,
 * so after a map choice the sheet stays up until the caller closes it.
 */
package com.garteno.drivermanager.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garteno.drivermanager.R;

/**
 * Bottom sheet that asks which map app navigates: 高德地图 calls doGetCamera, 百度地图 calls
 * doGetPic. The caller dismisses the dialog after a choice; 取消 calls doCancel and closes it.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        //高德地图
        void doGetCamera();

        //百度地图
        void doGetPic();

        void doCancel();
    }

    /**
     * All three ids must exist in view_dialog_choice, since each found view is used at once with
     * no null check.
     */
    public CommomDialog(Context context) {
        super(context, R.style.ViewDialog);
        setContentView(R.layout.view_dialog_choice);
        TextView first = findViewById(R.id.view_choice_first);
        TextView second = findViewById(R.id.view_choice_second);
        first.setText(R.string.view_nav_gaode);
        second.setText(R.string.view_nav_baidu);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        findViewById(R.id.view_choice_cancel).setOnClickListener(this);
        // The window is pinned to the bottom and stretched to the full screen width, its height
        // following the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes the dialog even without a listener, but with no listener set, a tap on
        // either map row is ignored and the sheet stays open.
        if (id == R.id.view_choice_cancel) {
            if (clickListenerInterface != null) {
                clickListenerInterface.doCancel();
            }
            dismiss();
        } else if (clickListenerInterface != null) {
            if (id == R.id.view_choice_first) {
                clickListenerInterface.doGetCamera();
            } else if (id == R.id.view_choice_second) {
                clickListenerInterface.doGetPic();
            }
        }
    }
}
