/*
 * Stand-in for CityPicker's CityPickerView (com.lljjcoder.style.citypickerview): the code only
 * makes one and calls init(context), which ties it to the screen that would show it. Nothing
 * shows it or listens to it, so it holds no city data and no dialog.
 */
package com.lljjcoder.style.citypickerview;

import android.content.Context;

public class CityPickerView {

    private Context context;

    public CityPickerView() {
    }

    public void init(Context context) {
        this.context = context;
    }
}
