/*
 * Opens HomeAct and finishes at once. If the activity is not the task root, or its intent carries
 * the brought-to-front flag, it finishes before setting any layout or state. Otherwise it resets
 * APP.flag to 0, records itself in appStartAct, opens HomeAct through BaseUtils and finishes.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;

import com.zhy.autolayout.AutoLayoutActivity;

public class AppStartAct extends AutoLayoutActivity {

    /**
     * Set to the instance that reaches setContentView, until it is destroyed.
     */
    public static AppStartAct appStartAct;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果当前 Activity 不是任务栈的根 Activity，直接结束
        if (!isTaskRoot() ) {
            finish();
            return;
        }
        // 已经启动过（被带到前台）就直接结束
        if ((getIntent().getFlags() &Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.app_start_layout);
        APP.flag=0;
        appStartAct=this;
        StatusBarUtil.setStatusBarLightMode(getWindow());
        BaseUtils.with(this).into(HomeAct.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points to this instance, so a reference held by
        // a newer instance stays in place.
        if (appStartAct == this) {
            appStartAct = null;
        }
    }

    public void init(){

    }

    protected void initTitle(){

    }

    // 不保存状态
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

}
