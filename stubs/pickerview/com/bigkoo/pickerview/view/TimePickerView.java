// Replacement of Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind), written
// for this app.
// A date/time picker of six wheels (year, month, day, hour, minute, second), each shown or hidden
// by the builder's type; the day wheel follows the month's length. returnData() hands the picked
// time to the OnTimeSelectListener (hidden wheels keep the value of the date last set).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHour;
    private final WheelView wvMinute;
    private final WheelView wvSecond;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        List<WheelView> wheels = initWheels(6);
        wvYear = wheels.get(0);
        wvMonth = wheels.get(1);
        wvDay = wheels.get(2);
        wvHour = wheels.get(3);
        wvMinute = wheels.get(4);
        wvSecond = wheels.get(5);
        wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wvHour.setAdapter(new NumericWheelAdapter(0, 23));
        wvMinute.setAdapter(new NumericWheelAdapter(0, 59));
        wvSecond.setAdapter(new NumericWheelAdapter(0, 59));
        for (int i = 0; i < 6; i++) {
            wheels.get(i).setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
        }
        wvYear.setOnItemSelectedListener(index -> updateDays());
        wvMonth.setOnItemSelectedListener(index -> updateDays());
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wvDay.getAdapter() == null ? 0 : wvDay.getCurrentItem();
        wvDay.setAdapter(new NumericWheelAdapter(1, days));
        wvDay.setCurrentItem(Math.min(day, days - 1));
    }

    public void setDate(Calendar date) {
        wvYear.setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        wvMonth.setCurrentItem(date.get(Calendar.MONTH));
        wvDay.setAdapter(null);
        updateDays();
        wvDay.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wvHour.setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wvMinute.setCurrentItem(date.get(Calendar.MINUTE));
        wvSecond.setCurrentItem(date.get(Calendar.SECOND));
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1,
                    wvHour.getCurrentItem(), wvMinute.getCurrentItem(), wvSecond.getCurrentItem());
            // v is null here since clickView is never set; Android-PickerView passes the view
            // given to show(View).
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
        }
    }

    /** The whole numbers from min to max. */
    private static class NumericWheelAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumericWheelAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            // Unchecked: an index past the end gives a value above max; Android-PickerView's
            // NumericWheelAdapter gives 0 there.
            return min + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - min;
        }
    }
}
