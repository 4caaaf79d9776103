// Stand-in for Android-PickerView 3.x (not served by any registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** Wheels for the parts of a date that setType switches on; 确定 gives the chosen date, kept within setRangDate. */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Year, month, day, hour, minute, second: which wheels are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Wheel labels and styling are left to the platform in this stand-in. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        /** The stand-in always shows a dialog. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            TimePickerView view = new TimePickerView(context, listener, type);
            view.start = start;
            view.end = end;
            view.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
            return view;
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Calendar start;
    private Calendar end;
    private Calendar date;

    private TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        super(context);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void addWheels() {
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = addWheel();
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            picker.setMinValue(field == Calendar.YEAR ? (start != null ? start.get(Calendar.YEAR) : 1900)
                    : date.getActualMinimum(field) + offset);
            picker.setMaxValue(field == Calendar.YEAR ? (end != null ? end.get(Calendar.YEAR) : 2100)
                    : field == Calendar.DAY_OF_MONTH ? 31 : date.getMaximum(field) + offset);
            picker.setValue(date.get(field) + offset);
            pickers[i] = picker;
        }
    }

    @Override
    protected void onSubmit(View v) {
        Calendar chosen = (Calendar) date.clone();
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                chosen.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (start != null && chosen.before(start)) {
            chosen = (Calendar) start.clone();
        }
        if (end != null && chosen.after(end)) {
            chosen = (Calendar) end.clone();
        }
        listener.onTimeSelect(chosen.getTime(), v);
    }
}
