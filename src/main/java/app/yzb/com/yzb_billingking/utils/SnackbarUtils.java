/*
 * Builds and shows a Snackbar on one lazily created shared instance. setParamater stores the view,
 * text, duration and optional action label. crateSnakeBar makes the Snackbar and routes the action
 * click to the registered ActionListen. showSnakeBar shows it. Each step returns the shared
 * instance for chaining, and setBackGround recolours the bar, its text and the action button.
 */
package app.yzb.com.yzb_billingking.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

public class SnackbarUtils {

    private Snackbar snackbar;
    private View mView;
    private boolean setAction;
    private String actionContent;
    private String Content;
    private int duration;
    private ActionListen actionListen;
    /**
     * One shared instance, so stored parameters and the listener carry over between callers until
     * overwritten.
     */
    private static SnackbarUtils snackbarUtilsl;

    public static SnackbarUtils getInstance() {
        if (snackbarUtilsl == null) {
            snackbarUtilsl = new SnackbarUtils();
        }
        return snackbarUtilsl;
    }

    public SnackbarUtils setParamater(View view, String Content, boolean setAction, String actionContent, int duration){
        this.mView = view;
        this.Content = Content;
        this.setAction = setAction;
        this.actionContent = actionContent;
        this.duration = duration;
        return snackbarUtilsl;
    }

    /**
     * Needs setParamater first; the click handler reads actionListen when clicked, so a listener
     * set after creation is still called.
     */
    public SnackbarUtils crateSnakeBar() {
        snackbar = Snackbar.make(mView, Content, duration);
        if (setAction){
            snackbar.setAction(actionContent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListen != null){
                        actionListen.setOnActionList();
                    }
                }
            });
        }
        return snackbarUtilsl;
    }

    public SnackbarUtils showSnakeBar() {
        if (snackbar != null){
            snackbar.show();
        }
        return snackbarUtilsl;
    }

    /**
     * Must follow crateSnakeBar, since it reads snackbar; it finds the text and button through the
     * design library's snackbar_text and snackbar_action ids.
     */
    public SnackbarUtils setBackGround(int bkColor,int tvColor , int btnColor) {
        View snackbarview = snackbar.getView();
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarview;
        snackbarview.setBackgroundColor(bkColor);
        //获取提示文本对象
        TextView tv = (TextView) snackbarview.findViewById(R.id.snackbar_text);
        tv.setTextColor(tvColor);    //给文本设置颜色
        //获取触发按钮对象
        Button btn = (Button) snackbarview.findViewById(R.id.snackbar_action);
        btn.setTextColor(btnColor);    //给按钮文本设置颜色
        return snackbarUtilsl;
    }


    public interface ActionListen{
        void setOnActionList();
    }

    public void setActionListen(ActionListen ActionListen){
        actionListen = ActionListen;
    }
}
