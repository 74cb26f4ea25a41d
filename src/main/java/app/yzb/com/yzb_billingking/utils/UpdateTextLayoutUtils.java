/*
 * Styles a row of TextViews as a segmented selector: the view at position gets a "_true"
 * background and white text, all others get the plain background and black text. The background
 * shape depends on place in the row, with left for the first view, right for the last and center
 * for the rest.
 */
package app.yzb.com.yzb_billingking.utils;

import android.graphics.Color;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import java.util.List;

public class UpdateTextLayoutUtils {

    private static UpdateTextLayoutUtils textLayoutUtils;

    public static UpdateTextLayoutUtils getInstance(){
        if(null==textLayoutUtils){
            textLayoutUtils = new UpdateTextLayoutUtils();
        }
        return textLayoutUtils;
    }

    /**
     * Example: with three views and position 1, view 0 gets bk_left_ground, view 1
     * bk_center_ground_true and view 2 bk_right_ground. With one view the i==0 check wins, so it
     * gets the left shape; a position outside 0 to size-1 leaves every view unselected.
     */
    public void UpdateTextLayout(List<TextView> viewList, int position){
        for(int i=0;i<viewList.size();i++){
            if (position==i){
                if(i==0){
                    viewList.get(i).setBackgroundResource(R.drawable.bk_left_ground_true);
                }else if(i == viewList.size()-1){
                    viewList.get(i).setBackgroundResource(R.drawable.bk_right_ground_true);
                }else {
                    viewList.get(i).setBackgroundResource(R.drawable.bk_center_ground_true);
                }
                viewList.get(i).setTextColor(Color.WHITE);
            }else {
                if(i==0){
                    viewList.get(i).setBackgroundResource(R.drawable.bk_left_ground);
                }else if(i == viewList.size()-1){
                    viewList.get(i).setBackgroundResource(R.drawable.bk_right_ground);
                }else {
                    viewList.get(i).setBackgroundResource(R.drawable.bk_center_ground);
                }
                viewList.get(i).setTextColor(Color.BLACK);
            }
        }
    }
}
