/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written for this project: a Dialog
 * with one NumberPicker per field that setType turns on (year, month, day, hours, minutes,
 * seconds, in that order) starting at today, and a "确定" button that dismisses the dialog and
 * hands the picked Date to the OnTimeSelectListener. Only the members the app calls are provided. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int startYear = 1900;
        private int endYear = 2100;
        private boolean[] type = {true, true, true, false, false, false};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    /** Calendar fields in setType order; month is shown 1-12. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder b;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        b = builder;
    }

    private boolean on(int i) {
        return b.type != null && i < b.type.length && b.type[i];
    }

    public void show() {
        Context ctx = b.context;
        // A platform Dialog holds the picker here, whereas the library by default lays its view
        // over the activity's decor view at the bottom of the screen.
        final Dialog dialog = new Dialog(ctx);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(ctx);
        Calendar now = Calendar.getInstance();
        int[] min = {b.startYear, 1, 1, 0, 0, 0};
        int[] max = {b.endYear, 12, 31, 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!on(i)) {
                continue;
            }
            // Columns are platform NumberPickers here, where the library draws its own wheel
            // views.
            NumberPicker p = new NumberPicker(ctx);
            p.setMinValue(min[i]);
            p.setMaxValue(max[i]);
            int today = now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            p.setValue(Math.max(min[i], Math.min(max[i], today)));
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickers[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (i < 2) {
                p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        fitDays();
                    }
                });
            }
        }
        fitDays();
        Button confirm = new Button(ctx);
        // Only a confirm button: the library's top bar also has a 取消 button and a title area.
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (b.listener != null) {
                    b.listener.onTimeSelect(picked(), v);
                }
            }
        });
        root.addView(row);
        root.addView(confirm);
        dialog.setContentView(root);
        dialog.show();
    }

    /** The first day of the picked month (the year defaults to this year, the month to 1). */
    private Calendar pickedMonth() {
        Calendar c = Calendar.getInstance();
        int year = pickers[0] != null ? pickers[0].getValue()
                : Math.max(b.startYear, Math.min(b.endYear, c.get(Calendar.YEAR)));
        c.clear();
        c.set(year, pickers[1] != null ? pickers[1].getValue() - 1 : 0, 1);
        return c;
    }

    /** Limits the day picker to the length of the picked month. */
    private void fitDays() {
        if (pickers[2] != null) {
            pickers[2].setMaxValue(pickedMonth().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /** The picked date; fields turned off take the start of their period (month 1, day 1, 0). */
    private Date picked() {
        Calendar c = pickedMonth();
        int day = pickers[2] != null ? pickers[2].getValue() : 1;
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            c.set(FIELDS[i], pickers[i] != null ? pickers[i].getValue() : 0);
        }
        return c.getTime();
    }
}
