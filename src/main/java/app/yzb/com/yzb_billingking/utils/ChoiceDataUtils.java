/*
 * Wraps a year-month-day picker dialog that writes the chosen date into a given TextView as
 * yyyy-MM-dd. The constructor builds the dialog once with this object as its callback, and show
 * displays it. onDateSet then formats the picked milliseconds.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChoiceDataUtils implements OnDateSetListener {
    /**
     * This is 100 × 365 days in milliseconds. Starting with the long 100L keeps the whole product
     * in long arithmetic. The picker allows dates from 50 × 365 days before construction time up
     * to 100 × 365 days after.
     */
    private long tenYears = 100L * 365 * 1000 * 60 * 60 * 24L;
    private long tenYears_form = 50L * 365 * 1000 * 60 * 60 * 24L;
    private TimePickerDialog mDialogYearMonthDay;
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private TextView mTvtime;

    public ChoiceDataUtils(Context mContext, TextView tvTime) {
        mTvtime = tvTime;
        if (null == mDialogYearMonthDay) {
            mDialogYearMonthDay = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setCallBack(this)
                    .setToolBarTextColor(mContext.getResources().getColor(R.color.colorTheme))
                    .setThemeColor(mContext.getResources().getColor(R.color.colorTheme))
                    .setTitleStringId("日期选择")
                    .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                    .setMinMillseconds(System.currentTimeMillis() - tenYears_form)
                    .setWheelItemTextSize(14)
                    .build();
        }
    }

    public void show(FragmentManager fragmentManager) {
        mDialogYearMonthDay.show(fragmentManager, "YEAR_MONTH_DAY");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        mTvtime.setText(getDateToString(millseconds));
    }

    /**
     * sf uses the device's default time zone, so the text shows the local calendar day of the
     * picked instant.
     */
    private String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }
}
