package app.yzb.com.yzb_billingking.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.bean.CartListEntity;
import app.yzb.com.yzb_billingking.ui.activity.NewCommitOrderAct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The free-combination order of the lines a material's detail page hands over ("mDataList": the
 * materials group, then the services group). It is the main version's order screen for the cart's
 * chosen lines (NewCommitOrderAct), given the two groups as that screen reads them. The groups and
 * their titles stay in mDataList and drugBeanList, where GoodsCombineAdapter edits them.
 */
public class CombineOrderAct extends NewCommitOrderAct {
    public static List<CartListEntity> mDataList = new ArrayList<>();
    public static List<DrugBean> drugBeanList = new ArrayList<>();
    public static boolean isEdit = false;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mDataList = (List<CartListEntity>) getIntent().getSerializableExtra("mDataList");
        drugBeanList = new ArrayList<>();
        for (CartListEntity group : mDataList) {
            DrugBean title = new DrugBean();
            title.setTitle(group.getTitle());
            drugBeanList.add(title);
        }
        isEdit = false;
        Bundle bundle = new Bundle();
        bundle.putSerializable("materialsList", (Serializable) mDataList.get(0).getmList());
        bundle.putSerializable("servicesList", (Serializable) mDataList.get(1).getmList());
        getIntent().putExtra("bundle", bundle);
        super.onCreate(savedInstanceState);
    }
}
