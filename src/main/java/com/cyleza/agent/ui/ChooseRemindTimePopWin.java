/*
 * Shows a bottom popup with three wheels for choosing a reminder time and reports the pick through
 * a callback. The wheels are a date over the next 30 days, an hour from 0 to 23, and a minute in
 * 5-minute steps. An optional existing date is split into three strings that preselect the wheels
 * by exact text match. On confirm, showChoose turns the selected indices back into the matching
 * Date and a formatted string. The wheels must exist and initData must have run before the set*
 * methods attach their adapters.
 */
package com.cyleza.agent.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyleza.agent.R;
import com.cyleza.agent.tools.CalendarUtil;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChooseRemindTimePopWin extends PopupWindow {
    public Context context;
    private WheelView mDateView;
    private WheelView mHourView;
    private WheelView mMinsView;
    private List<String> mHours;
    private List<String> mMins;
    private List<String> mDateStrs;
    private List<Date> mDates;
    private RelativeLayout centerLineLy;
    /**
     * Invoked only from showChoose, so cancelling or tapping outside reports nothing.
     */
    public ChooseRemindTimeCallback dialogCallback;
    /**
     * Only the minute starts as ""; the date and hour stay null unless a date is passed in.
     */
    private String mCurrentMin = "";
    private String mCurrentHour;
    private String mCurrentDate;

    public ChooseRemindTimePopWin(Context context, Date date , ChooseRemindTimeCallback cb) {//传入参数date 为已存在的截至时间
        super(context);
        this.context = context;
        this.dialogCallback = cb;

        if (date != null){ //如果日期不为空，则有参数
            // Uses the default locale. The date wheel is preselected only when this text equals
            // one of its strings exactly.
            SimpleDateFormat df = new SimpleDateFormat("M月d日 EE");
            mCurrentDate = df.format(date);
            // A 24-hour hour such as "9" or "21" and a two-digit minute, as the wheel strings are;
            // the minute matches only when it is a multiple of 5.
            String [] mCurrentTime = new SimpleDateFormat("H:mm").format(date).split(":");
            mCurrentHour = mCurrentTime[0];
            mCurrentMin = mCurrentTime[1];
        }

        // Builds the lists so they exist from this point on; the call after the wheels are found
        // rebuilds them with the same contents before the adapters use them.
        initData();

        View view = LayoutInflater.from(context).inflate(R.layout.choose_remind_time_pop, null);

        centerLineLy = view.findViewById(R.id.center_line_ly);
        Button postiveBtn = view.findViewById(R.id.postive_btn);
        Button cancelBtn = view.findViewById(R.id.cancel_btn);

        postiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //确认按钮
                showChoose(); //回调所选时间
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        mDateView = view.findViewById(R.id.id_date);
        mHourView = view.findViewById(R.id.id_hour);
        mMinsView = view.findViewById(R.id.id_min);

        initData();

        // Hours and minutes wrap around, but the date wheel stops at both ends, so it cannot
        // scroll from the last day back to today.
        mMinsView.setCyclic(true);
        mHourView.setCyclic(true);
        mDateView.setCyclic(false);
        mDateView.setDividerColor(Color.WHITE); //去掉线条
        mHourView.setDividerColor(Color.WHITE);
        mMinsView.setDividerColor(Color.WHITE);

        setDates();
        setHours();
        setMins();
        setDefaultChoose();;


        setContentView(view);

        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_translate_from_down_side);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void initData() {
        // mDates and mDateStrs must stay index-aligned, because showChoose looks up the Date using
        // the date wheel's index.
        mDates = CalendarUtil.getAnyDate(30); //30天
        mDateStrs = CalendarUtil.getAnyDateString(30);

        // Only the displayed label of entry 0 changes; mDates keeps its Date.
        mDateStrs.set(0, "今天");  //需要改动一下字符

        mHours = new ArrayList<>();
        mMins = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            mHours.add("" + i);
        }
        for (int i = 0; i < 60; i++) {
            // Keeps 12 entries, "00", "05" up to "55", which are two-digit so they match the "mm"
            // format used for preselection.
            if (i % 5 == 0) { //5分钟显示一个
                mMins.add(String.format("%02d", i));
            }
        }
    }

    /**
     * Scans every label and selects each match. With no current date or no match, the wheel keeps
     * its initial position.
     */
    private void setDates() {

        mDateView.setAdapter(new ArrayWheelAdapter<>(mDateStrs));
        if (mCurrentDate == null || "".equals(mCurrentDate)) {

        } else {
            for (int i = 0; i < mDateStrs.size(); i++) {
                if (mCurrentDate.equals(mDateStrs.get(i))) {
                    mDateView.setCurrentItem(i);
                }
            }
        }
    }

    private void setHours() {
        mHourView.setAdapter(new ArrayWheelAdapter<>(mHours));
        if (mCurrentHour == null || "".equals(mCurrentHour)) {

        } else {
            for (int i = 0; i < mHours.size(); i++) {
                if (mCurrentHour.equals(mHours.get(i))) {
                    mHourView.setCurrentItem(i);
                }
            }
        }
    }

    private void setMins() {
        mMinsView.setAdapter(new ArrayWheelAdapter<>(mMins));
        if (mCurrentMin == null || "".equals(mCurrentMin)) {

        } else {
            for (int i = 0; i < mMins.size(); i++) {
                if (mCurrentMin.equals(mMins.get(i))) {
                    mMinsView.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Resets all three wheels to their first item only when all three current strings are exactly
     * "".
     */
    private void setDefaultChoose(){
        if ("".equals(mCurrentDate) && "".equals(mCurrentHour) && "".equals(mCurrentMin)){
            mDateView.setCurrentItem(0);
            mHourView.setCurrentItem(0);
            mMinsView.setCurrentItem(0);
        }

    }


    /**
     * Must run while mDates, mHours and mMins are the lists behind the wheel adapters, since the
     * indices are read against them.
     */
    public void showChoose() {

        int dateIndex=0;
                int hourIndex=0;
                int minIndex=0;
        try {
            dateIndex = mDateView.getCurrentItem();
            hourIndex = mHourView.getCurrentItem();
            minIndex = mMinsView.getCurrentItem();
        }catch (Exception e){
            dateIndex = 0;
            hourIndex = 0;
        }

        // Changes the Date held in mDates in place, so the same object is both passed to the
        // callback and kept in the list.
        Date date = mDates.get(dateIndex);
        String hour = mHours.get(hourIndex);
        String min = mMins.get(minIndex);

        // Uses the deprecated Date setters, which work in the default time zone. For example, hour
        // "21" and minute "05" give 21:05:00 on the chosen day; milliseconds are left as
        // CalendarUtil set them.
        date.setHours(Integer.parseInt(hour));
        date.setMinutes(Integer.parseInt(min));
        date.setSeconds(0);  //默认为0

        // A 12-hour clock follows the am/pm marker, with no space between the day and the weekday.
        // For example, 21:05 formats its time part as the afternoon marker followed by "09:05".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-ddEE aahh:mm");
        String dateString = df.format(date); //这里化成了标准格式

        dialogCallback.enter(date, dateString);
    }


    public interface ChooseRemindTimeCallback {
        public void enter(Date selectedDate, String dateString);
    }
}
