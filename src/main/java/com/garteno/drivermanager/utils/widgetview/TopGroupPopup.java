/*
 * Shows a full-window popup with a ListView of group names, where a panel a quarter of the given
 * width is pinned to the left or right edge when type is 1 or 2. The constructor inflates the
 * layout, sizes the panel in initWidget, then sets up the window in setPopup. show binds the
 * PopupAdapter, and showAsDropDown recomputes the height on newer platforms before displaying.
 * Releasing a touch below or beside the panel dismisses the popup.
 */
package com.garteno.drivermanager.utils.widgetview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.adapter.PopupAdapter;
import com.garteno.drivermanager.bean.GroupNameBean;

import java.util.List;

public class TopGroupPopup extends PopupWindow {

    /**
     * Starts true so the first show call builds the adapter; nothing here sets it back, so the
     * adapter is created at most once per instance.
     */
    private boolean myIsDirty = true;
    private View myMenuView;
    private ListView myLv;
    private LinearLayout popupLL;
    private Context myContext;
    private List<GroupNameBean> myItems;//数据集合
    private AdapterView.OnItemClickListener myOnItemClickListener;//服务条目点击监听
    private LayoutInflater inflater = null;
    private int myWidth, myHeight;
    private PopupAdapter adapter;
    /**
     * 1 puts the panel on the left and 2 on the right; any other value keeps the sizes from the
     * layout file.
     */
    private int myType;
    private String mgoupid;

    public TopGroupPopup(Context context, int w, int h, AdapterView.OnItemClickListener itemsOnClick, List<GroupNameBean> items, int type, String groupid) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.moudle_pop_groupname_layout, null);
        myContext = context;
        myItems = items;
        myOnItemClickListener = itemsOnClick;
        myType = type;
        mgoupid = groupid;
        myWidth = w;
        myHeight = h;
        System.out.println("--myWidth--:" + myWidth + "--myHeight--:" + myHeight);
        // initWidget has to run after the fields above are set, because it reads myWidth, myType
        // and the listener; setPopup then installs the prepared view.
        initWidget();
        setPopup();
    }

    //初始化控件
    private void initWidget() {
        myLv = (ListView) myMenuView.findViewById(R.id.popup_lv);
        popupLL = (LinearLayout) myMenuView.findViewById(R.id.popup_layout);
        myLv.setOnItemClickListener(myOnItemClickListener);
        // With w = 1080 the panel is 1080/4 = 270 wide and has a right margin of 1080*3/4 = 810,
        // so it fills the leftmost quarter. The cast needs popup_layout to sit inside a
        // RelativeLayout.
        if (myType == 1) {//左
            RelativeLayout.LayoutParams lpPopup = (RelativeLayout.LayoutParams) popupLL.getLayoutParams();
            lpPopup.width = (int) ((double) myWidth * 1 / 4);
            lpPopup.setMargins(0, 0, (int) ((double) myWidth * 3 / 4), 0);
            popupLL.setLayoutParams(lpPopup);
        } else if (myType == 2) {//右
            RelativeLayout.LayoutParams lpPopup = (RelativeLayout.LayoutParams) popupLL.getLayoutParams();
            lpPopup.width = (int) ((double) myWidth * 1 / 4);
            // Mirror of the left case: the 3/4 margin goes on the left, which leaves the panel in
            // the rightmost quarter.
            lpPopup.setMargins((int) ((double) myWidth * 3 / 4), 0, 0, 0);
            popupLL.setLayoutParams(lpPopup);
        }

    }

    //设置弹窗样式
    private void setPopup() {
        //设置contentView
        this.setContentView(myMenuView);
        //设置宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both axes makes the content view cover the window, so taps outside the
        // list panel still reach the touch listener below.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        if (myType == 1) {
        }

        //设置背景颜色
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        //实现pop中的touch
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当前坐标的y轴位置+popup的bottom,z则消失
                int height = popupLL.getBottom();
                int left = popupLL.getLeft();
                int right = popupLL.getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起屏幕时进行的操作
                    // A release under the panel's bottom or outside its left or right edge
                    // dismisses the popup; the top edge is not checked.
                    if ((y > height) || (x < left) || (x > right)) {
                        System.out.println("---点击位置在列表下方--");
                        dismiss();
                    }
                }
                v.performClick();//此行代码消除警告，无实际用处

                return true;
            }
        });
    }

    //首次调用时设置列表适配器
    public void show(View v) {
        if (myIsDirty) {
            myIsDirty = false;
            adapter = new PopupAdapter(myContext, myItems, myType, mgoupid);
            myLv.setAdapter(adapter);
        }
    }


    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height becomes the space from the anchor's visible bottom to the
        // screen bottom, replacing MATCH_PARENT. For example, 1920 - 300 = 1620.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();

            anchor.getGlobalVisibleRect(rect);

            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            setHeight(h);
        }


        // setHeight runs before the super call so the adjusted height applies to this showing;
        // below API 24 the MATCH_PARENT height from setPopup stays.
        super.showAsDropDown(anchor);
    }
}
