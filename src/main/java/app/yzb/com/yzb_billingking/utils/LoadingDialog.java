/*
 * A single app-wide loading dialog kept in static fields: a transparent dialog holding an image
 * that spins while the dialog is visible. init must run before the other methods, because show,
 * hide and dissmiss do nothing while mDialog is null, and isShowing assumes it has been built.
 * show only runs when the stored context is a live Activity or a running Service, which it checks
 * through isContextExisted and isServiceExisted. Every init replaces the dialog and the context,
 * so the latest caller's context is the one used.
 */
package app.yzb.com.yzb_billingking.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.yzb.com.yzb_billingking.R;

import java.util.List;

public class LoadingDialog {
    private static Dialog mDialog;
    private static Context mContext;
    private static ImageView imageView;
    /**
     * Used as the window dim amount, where 0 means the screen behind is not darkened.
     */
    private static float dimAmount=0.0f;

    /**
     * Builds a new dialog from loading_layout each time it is called and keeps the spinning image
     * for startRotate and closeRotate.
     */
    public static void init(Context context){
        mContext=context;
        mDialog=new Dialog(context,R.style.Dialog_notBG);
        View view=View.inflate(context,R.layout.loading_layout,null);
        imageView=(ImageView)view.findViewById(R.id.imgRotate);
        mDialog.setContentView(view);
        Window window=mDialog.getWindow();
        if (window!=null){
            // FLAG_ALT_FOCUSABLE_IM changes how this window relates to the soft keyboard, relative
            // to its focusability.
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams lp=window.getAttributes();
            lp.dimAmount=dimAmount;
            window.setAttributes(lp);
        }
    }

    public static void show (){
        // Does nothing when the context is null, is an Application, is a finishing Activity,
        // or fails isContextExisted.
        if (mContext!=null&&!(mContext instanceof Application)&&isContextExisted(mContext)){
            if (mDialog!=null) {
                mDialog.show();
                startRotate();
            }
        }
    }

    /**
     * hide() keeps the dialog so show() can reuse it. dissmiss() below takes it down fully. Both
     * stop the spin.
     */
    public static void hide(){
        if (mDialog!=null&&mDialog.isShowing()){
            mDialog.hide();
            closeRotate();
        }
    }
    /**
     * mDialog is null until init has been called.
     */
    public static boolean isShowing(){
     return    mDialog.isShowing();
    }

    public static void dissmiss(){
        if (mDialog!=null){
            mDialog.dismiss();
            closeRotate();
        }
    }

    /**
     * Loads image_rotate and makes it turn at a constant speed with a linear interpolator.
     */
    private static void startRotate(){
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext,R.anim.image_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim!=null) {
            imageView.startAnimation(operatingAnim);
        }
    }
    private static void closeRotate(){
        imageView.clearAnimation();
    }

    /**
     * 判断一个服务是否存在
     * @param context 上下文
     * @param className 服务的全限定名
     * @return
     */
    public static boolean isServiceExisted(Context context,String className){
        boolean isExisted  = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. The method returns true as soon as one
        // has the exact class name given.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if(serviceList.size()>0){
            for(int i=0;i<serviceList.size();i++){
                ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
                ComponentName serviceName = serviceInfo.service;
                if (serviceName.getClassName().equals(className)){
                    isExisted = true;  //判断服务是否存在
                    break;
                }
            }
        }
        return isExisted;
    }

    /**
     * An Activity counts as long as it is not finishing, a Service counts if it is found among the
     * running services, and an Application always counts. Any other context, or null, gives false.
     * show() rejects Application contexts before it calls this.
     */
    public static boolean isContextExisted(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return !((Activity) context).isFinishing();
            }
            if (context instanceof Service) {
                return isServiceExisted(context, context.getClass().getName());
            }
            if (context instanceof Application) {
                return true;
            }
        }
        return false;
    }
}
