/*
 * Stand-in for pickerview's TimePickerDialog (com.jzxiang.pickerview): a DialogFragment, made with
 * new TimePickerDialog.Builder()...build(), that shows a bar (取消, the title, 确定) over the
 * platform DatePicker held between the minimum and maximum times. 确定 calls the callback with
 * the date picked (at midnight, local time) and closes; 取消 closes. The toolbar text colour tints
 * 取消 and 确定, the theme colour the line under the bar; the platform picker keeps its own
 * wheel text size.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    /**
     * The type is stored but never read, so this stub always offers year, month and day, unlike
     * the library, where the chosen Type decides which wheels (hours and minutes among them) the
     * picker shows.
     */
    private Type type = Type.YEAR_MONTH_DAY;
    private OnDateSetListener callBack;
    private int toolBarTextColor = Color.BLACK;
    private int themeColor = Color.GRAY;
    private String title = "";
    private Long minMillseconds;
    private Long maxMillseconds;
    private int wheelItemTextSize;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        final DatePicker picker = new DatePicker(context);
        if (minMillseconds != null) {
            picker.setMinDate(minMillseconds);
        }
        if (maxMillseconds != null) {
            picker.setMaxDate(maxMillseconds);
        }

        TextView cancel = barText(context, "取消", toolBarTextColor, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView sure = barText(context, "确定", toolBarTextColor, pad);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, picked.getTimeInMillis());
                }
                dismiss();
            }
        });
        TextView titleView = barText(context, title, Color.DKGRAY, pad);
        titleView.setGravity(Gravity.CENTER);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);

        View line = new View(context);
        line.setBackgroundColor(themeColor);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        root.addView(picker);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    private static TextView barText(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            dialog.callBack = callBack;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            dialog.toolBarTextColor = color;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            dialog.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
