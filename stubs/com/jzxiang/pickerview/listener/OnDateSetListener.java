/*
 * Stand-in for pickerview's OnDateSetListener (com.jzxiang.pickerview.listener): gets the time
 * picked, in milliseconds.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
