/*
 * Shows a full-height drawer from the left that lists material classifications in two levels and
 * reports the user's pick through itemListen. getInstance records the previously selected first-
 * and second-level positions in static fields and returns one shared instance; showPopWindow then
 * inflates the layout, builds the first-level list and shows the popup. getClassify fetches the
 * children of a parent id from the server, appends them to the list it is given, and marks
 * expanded or chosen rows from the stored positions. Each first-level row after row 0 loads its
 * own second-level list when bound. Row 0 and every second-level row report through the listener
 * and close the drawer, while other first-level rows expand or collapse.
 */
package app.yzb.com.yzb_billingking.utils;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:分类
 */

public class AllKindPopupWindowUtils {
    private static AllKindPopupWindowUtils allKindPopupWindowUtils;
    private static int mPositionOne;
    private static int mPositionSecound;
    /**
     * Page size sent with every classification request; getClassify also signs the literal "2000"
     * in its parameter map.
     */
    private int pagerSize = 2000;
    private FragmentActivity mActivity;
    private PopupWindow popupWindow;
    private itemListen mItemListen;

    /**
     * The positions are overwritten on every call, even when the instance already exists. They
     * decide which first-level row starts expanded and which second-level row shows a check mark.
     */
    public static AllKindPopupWindowUtils getInstance(int positionOne, int positionSecound) {
        mPositionOne = positionOne;
        mPositionSecound = positionSecound;

        if (allKindPopupWindowUtils == null) {
            allKindPopupWindowUtils = new AllKindPopupWindowUtils();
        }
        return allKindPopupWindowUtils;
    }

    /**
     * Each call inflates a new view and replaces popupWindow. setitemListen must be called before
     * the user taps a row, since the click handlers call mItemListen without checking it.
     */
    public AllKindPopupWindowUtils showPopWindow(FragmentActivity mActivity) {
        this.mActivity = mActivity;
        View popView = mActivity.getLayoutInflater().inflate(R.layout.popop_window_left_kind, null);
        ViewHolder holder = new ViewHolder(popView);
        InitRecycler(holder.recycler);

        DisplayMetrics dm = new DisplayMetrics();  //取得窗口属性
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;  //窗口的宽度
        // The popup built next is 60% of the screen wide, for example 648 px on a 1080 px display.
        // The height passed to it is replaced by MATCH_PARENT below, and the true flag makes it
        // focusable.
        int screenHeight = dm.heightPixels;  //窗口高度

        //设置PopupWindow的弹出窗体的宽
        popupWindow = new PopupWindow(popView,
                (int) (screenWidth * 0.6),
                screenHeight, true);

        popupWindow.setAnimationStyle(R.style.AnimationLeftFade);//动画
        ColorDrawable dw = new ColorDrawable(0xffffffff); //填充色，目前为全白

        //设置PopupWindow 的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置位置
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(),
                Gravity.LEFT, 0, 0);
        // Window alpha is set to fully opaque here and again on dismiss, so the activity behind
        // the drawer is not dimmed.
        backgroundAlpha(1f);
        popupWindow.setOnDismissListener(new AllKindPopupWindowUtils.popupDismissListener());

        holder.tvCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        return allKindPopupWindowUtils;
    }

    private void InitRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Row 0 is a blank placeholder standing for all classifications, and it is pre-selected
        // when mPositionOne is 0. Server rows are appended after it, so the server item at index 0
        // becomes row 1.
        final List<ClassifyResult.DataBean> mlist = new ArrayList<>();
        ClassifyResult.DataBean dataBean = new ClassifyResult.DataBean();
        if (mPositionOne == 0) {
            dataBean.setChoice(true);
        }
        mlist.add(dataBean);
        final SingleReAdpt<ClassifyResult.DataBean> adapter = new SingleReAdpt<ClassifyResult.DataBean>(mActivity, mlist, R.layout
                .item_popup_left) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final ClassifyResult.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvNameclassify);
                ImageView imgDown = (ImageView) holder.getView(R.id.imgDown);
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.itemRecycler);

                tvName.setText(item.getName());

                //初始化二级默认数据
                if (position != 0) {
                    initSecondRecycler(recyclerView, item.getId(), position);
                }

                //是否选中
                if (item.isChoice()) {
                    imgDown.setImageResource(R.drawable.choice_crook_img);
                } else {
                    imgDown.setImageResource(R.drawable.arrow_down_big_img);
                }

                //显示隐藏recyclerview
                if (position != 0) {
                    if (item.isShowRecycler()) {
                        recyclerView.setVisibility(View.VISIBLE);
                        imgDown.setImageResource(R.drawable.arrow_up_big_img);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        imgDown.setImageResource(R.drawable.arrow_down_big_img);
                    }
                }


            }
        };

        recyclerView.setAdapter(adapter);
        //一级数据的获取
        getClassify("0", mlist, adapter, 1);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Row 0 reports allKind with the placeholder item and second position 0.
                if (position == 0) {
                    //全部分类接口传值
                    mItemListen.allKind(mlist.get(position), position, 0);
                    popupWindow.dismiss();
                } else {
                    // Only the tapped row can be open: it toggles and every other row is closed.
                    // For example, with row 1 open, tapping row 2 closes 1 and opens 2, and
                    // tapping 2 again closes it.
                    for (int i = 0; i < mlist.size(); i++) {
                        //判断隐藏时候要显示，还有显示时候要隐藏
                        if (i == position) {
                            if (mlist.get(i).isShowRecycler()) {
                                mlist.get(i).setShowRecycler(false);
                            } else {
                                mlist.get(i).setShowRecycler(true);
                            }
                        } else {
                            mlist.get(i).setShowRecycler(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * @param classify  父分类id
     * @param mlist     获取到数据
     * @param adapter   适配器
     * @param typeKind  1为一级，2为二级
     */
    private void getClassify(String classify, final List<ClassifyResult.DataBean> mlist,
                             final SingleReAdpt<ClassifyResult.DataBean> adapter, final int typeKind) {
        // The sign is computed from this map, while the call passes pagerSize and the same parent
        // id and timestamp as separate arguments.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "2000");
        map.put("parent.id", CheckStringIsEmpty.checkIsEmpty(classify));
        String timeStamp = (DateUtils.getTimestamp() + "");
        map.put("timeStamp", timeStamp + "");
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMaterialClassifyResult(pagerSize, CheckStringIsEmpty.checkIsEmpty(classify), sign, timeStamp)
                .compose(RxSchedulers.<ClassifyResult>io_main())
                .subscribe(new RxSubject<ClassifyResult>() {
                    @Override
                    protected void _onNext(ClassifyResult data, String key, String errorKey) {
                        // Results are appended to whatever the list already holds.
                        mlist.addAll(data.getData());
                        // At the first level, the row at mPositionOne is expanded and the others
                        // collapsed, skipping placeholder row 0. At the second level, only the row
                        // at mPositionSecound is marked chosen. For example, getInstance(2, 1)
                        // opens row 2 and marks index 1 in every sub-list, but the check is drawn
                        // only inside row 2 because of the positionOne test in the sub-adapter.
                        if (typeKind == 1) {
                            for (int i = 0; i < mlist.size(); i++) {
                                if (i != 0) {
                                    if (i == mPositionOne) {
                                        mlist.get(i).setShowRecycler(true);
                                    } else {
                                        mlist.get(i).setShowRecycler(false);
                                    }
                                }
                            }
                        } else if (typeKind == 2) {
                            for (int i = 0; i < mlist.size(); i++) {
                                if (mPositionSecound == i) {
                                    mlist.get(i).setChoiceSecound(true);
                                } else {
                                    mlist.get(i).setChoiceSecound(false);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void errorKey() {
                        // On an error key an offline notice dialog is shown on the activity.
                        OffLineNoticeDialog.getInstance(mActivity, mActivity.getSupportFragmentManager());
                    }
                });

    }


    /**
     * 展示二级
     *
     * @param recyclerView 二级列表
     * @param classify     一级分类id
     */
    private void initSecondRecycler(RecyclerView recyclerView, String classify, final int positionOne) {
        // 第一步，设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // Each sub-list owns its own list, filled later by the asynchronous request.
        final List<ClassifyResult.DataBean> mlist = new ArrayList<>();
        SingleReAdpt<ClassifyResult.DataBean> adapter = new SingleReAdpt<ClassifyResult.DataBean>(mActivity, mlist, R
                .layout.item_popup_second_left) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, ClassifyResult.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvNameclassify);
                ImageView imgDown = (ImageView) holder.getView(R.id.imgDown);
                tvName.setText(item.getName());
                //判断是否选中
                if (item.isChoiceSecound() && positionOne == mPositionOne) {
                    imgDown.setImageResource(R.drawable.choice_crook_img);
                    imgDown.setVisibility(View.VISIBLE);
                } else {
                    imgDown.setVisibility(View.GONE);
                }

            }
        };

        recyclerView.setAdapter(adapter);
        //二级数据的获取
        getClassify(classify, mlist, adapter, 2);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Log.e("partntId", mlist.get(position).getParentId());
                //二级直接回到页面
                mItemListen.itemSecoundKind(mlist.get(position), positionOne, position);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Changes the alpha of the whole activity window, not of the popup.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * pop消失监听器
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Restores full opacity each time the drawer closes, whether through cancel or a pick.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }



    public void setitemListen(AllKindPopupWindowUtils.itemListen itemListen) {
        mItemListen = itemListen;
    }

    public interface itemListen {
        void allKind(ClassifyResult.DataBean item, int positionOne, int positionSecond);

        void itemSecoundKind(ClassifyResult.DataBean item, int positionOne, int positionSecond);
    }

    /**
     * Fields are filled by the generated ViewBinder when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.tvCance)
        TextView tvCance;
        @Bind(R.id.recycler)
        RecyclerView recycler;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
