/*
 * Stand-in for com.zhy.autolayout's AutoLayoutActivity: an AppCompatActivity. The library's
 * scaling of px sizes to the screen is not reproduced; layouts keep the sizes they give.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
