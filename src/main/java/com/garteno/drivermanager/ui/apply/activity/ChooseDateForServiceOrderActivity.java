/*
 * Shows a calendar titled for the expected leave-factory date. Picking a day posts that day as
 * text over EventBus and closes the screen. The event carries SetServiceActivity's simple class
 * name, the formatted day and 0. Nothing is returned through setResult.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ChooseDateForServiceOrderActivity extends AppCompatActivity implements OnDateSelectedListener {
    /**
     * The posted text has the form AddServiceActivity parses ("yyyy年MM月dd日"), whatever the
     * device's locale. The shared instance is used only from the selection callback.
     */
    private static final DateFormat FORMATTER = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    ImageView ivGoback;
    TextView ivTitle;
    MaterialCalendarView calendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are looked up after setContentView, because they exist only once the layout
        // has been inflated.
        setContentView(R.layout.moudle_activity_choosedate_for_service);
        ivGoback=(ImageView)findViewById(R.id.iv_goback);
        ivTitle=(TextView)findViewById(R.id.iv_title);
        calendarView=(MaterialCalendarView)findViewById(R.id.calendarView);
        // Every selection callback from the calendar goes to onDateSelected below.
        calendarView.setOnDateChangedListener(this);
        ivTitle.setText("预计出厂日期");
        ivGoback.setVisibility(View.VISIBLE);
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // The pattern zero-pads month and day to two digits, and fixes the year, month and day
        // marker characters in the text.
        String time= FORMATTER.format(date.getDate());
        EventBus.getDefault().post(new ObjectNotifyEvent(SetServiceActivity.class.getSimpleName(),time,0));
        // The screen closes right after the event is posted.
        finish();
    }
}
