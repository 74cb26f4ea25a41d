package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialDetailsResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FreedomBillngActUpData extends BaseActivity implements View.OnLayoutChangeListener {

    //根据类型分
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();

    private int keyHeight = 0;
    private View activityRootView;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    //设置add位置
    private int currentIndex;

    /**
     * The last edited count field and its position, kept so onLayoutChange can reopen the counter
     * dialog for it.
     */
    private int roomTypeEd;
    private int roomAccountIndexEd;
    private int roomListIndexEd;
    private EditText edNumEd;
    private int typeEd;
    ImageView imgAddEd;
    ImageView imgReduceEd;

    /**
     * 选择项中，房间类型
     */
    private int roomType_choice;
    /**
     * 选择项中，房间下标
     */
    private int roomCurrentIndex_choice;
    /**
     * 选择项中，商品下标
     */
    private int rooomListIndex__choice;

    //用选中的商品详情更新当前选择项
    public void codeAddMaterialsResult(MaterialDetailsResult.DataBean dataBean) {

        // Walks roomMap by room type, then room index, then the list under key 1, then item index,
        // using the slot saved by packageChoiceMaterials. That type must be present and both
        // indices still in range, and the item there must be a FreedomMaterialsResult, or this
        // throws.
        FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult)
                roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);

        freedmMaterials.setMaterialsName(dataBean.getName());
        freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
        freedmMaterials.setPrice(dataBean.getPriceCustom());
        freedmMaterials.setMaterialsId(dataBean.getId());
        freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
        freedmMaterials.setChoiceMaterials(true);
        freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
        freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
        freedmMaterials.setPriceShow(dataBean.getPriceShow());
        freedmMaterials.setPriceCost(dataBean.getPriceCost());

        // Falls back to 1 when the type string is not a valid integer; a null string also lands in
        // the catch.
        int type = 1;
        try {
            type = Integer.parseInt(dataBean.getType());
        } catch (Exception e) {

        }
        // A packageType of "1" becomes "2" once a material is picked; other values stay as they
        // are. packageType must be non-null here.
        if (freedmMaterials.getPackageType().equals("1")) {
            freedmMaterials.setPackageType("2");
        }

        freedmMaterials.setMerchantId(dataBean.getMerchantId());
        if (freedmMaterials.getYzbFreeTemplate() == null) {
            freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
        }
        //给yzbfreetemplete 赋值yzbspecite 里的id
        freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());
        //给packageCategory赋值
        if (freedmMaterials.getPackageCategory() == null) {
            // This must run before the category id is overwritten below, so packageCategory keeps
            // the first category id; an existing packageCategory is kept as is.
            freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
        } else {
            freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
        }

        //取最细一级的分类id
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
        }

        freedmMaterials.setType(type);

        // Redraws the section at currentIndex so the updated item shows.
        initViewLayout(currentIndex);
    }

    //恢复时监听布局变化
    @Override
    protected void onResume() {
        super.onResume();

        // activityRootView must be assigned before the first onResume.
        activityRootView.addOnLayoutChangeListener(this);
    }

    //改变
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom means there is no earlier layout to compare against, so no keyboard change
        // can be judged.
        if (oldBottom == 0 || bottom == 0)
            return;
        //如果当前页在布局中可视区域的底部位置减去之前保存的底部位置大于某一个正数，即被判定为虚拟键盘弹出
        if (oldBottom - bottom > keyHeight)
        {
        } else {
            // Growth beyond keyHeight counts as the keyboard closing. With keyHeight 0, any growth
            // counts, e.g. oldBottom 1200 to bottom 1800. Only then, and only if the last edited
            // count field is blank, the counter dialog is reopened for that same item.
            if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                //如果当前页在布局中可视区域的底部位置减去之前保存的底部位置小于于某一个负数，即被判定为虚拟键盘隐藏
                if (edNumEd != null && edNumEd.getText().toString().trim().isEmpty()) {
                    //回调计数器弹窗
                    showNumDilaog(typeEd, roomTypeEd, roomAccountIndexEd, roomListIndexEd, 1, edNumEd, imgAddEd, imgReduceEd);
                }
            }
        }
    }

    // 商城商品选择
    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex, int rooomListIndex, boolean isAdd, String category, int currentMatPosition, String categoryName) {
        // Saves the slot that codeAddMaterialsResult fills once the chosen material returns.
        roomType_choice = roomType;
        roomCurrentIndex_choice = roomCurrentIndex;
        rooomListIndex__choice = rooomListIndex;
        // Passed through a static field on APP rather than the intent; the request code 10 marks
        // the returning result.
        APP.scarnCategry = categoryName;
        //请求选择商品
        BaseUtils.with(mContext).put("category", category).put("fromType", 2).
                put("materialsId", materialsId).put("position", currentMatPosition).into(ChoiceMaterialsShopPlusAct.class, 10);
    }

    //独立对话框点击添加项
    private void showAloneRoomAddMaterialsOrServicce() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_common_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
                        LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
                        layotManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler.setLayoutManager(layotManager);
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        tvTitle.setText("请选择添加项");
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        List<String> mList = new ArrayList<>();
                        // The list follows the array order, so a click position equals the index
                        // into freedomAddContext used below.
                        for (int i = 0; i < CommentUtils.freedomAddContext.length; i++) {
                            mList.add(CommentUtils.freedomAddContext[i]);
                        }

                        SingleReAdpt<String> adapter = new SingleReAdpt<String>(mContext, mList, R.layout.item_text_layout) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, String item) {
                                TextView tvText = (TextView) holder.getView(R.id.tvText);
                                tvText.setText(item);

                            }
                        };
                        recycler.setAdapter(adapter);
                        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                dialog.dismiss();
                                // Each option opens its own screen with a distinct request code
                                // (0, 2, 3, 5), so the returning result can be told apart.
                                switch (position) {
                                    case 0:
                                        BaseUtils.with(mContext)
                                                .put("title", CommentUtils.freedomAddContext[0])
                                                .into(AddPlusAct.class, 0);
                                        break;
                                    case 1:
                                        BaseUtils.with(mContext)
                                                .put("title", CommentUtils.freedomAddContext[1])
                                                .into(AddLocalityMaterialsAct.class, 2);
                                        break;
                                    case 2:
                                        BaseUtils.with(mContext)
                                                .put("title", CommentUtils.freedomAddContext[2])
                                                .put("type", 2)
                                                .into(AddServicePlusAct.class, 3);
                                        break;
                                    case 3:
                                        BaseUtils.with(mContext)
                                                .put("title", CommentUtils.freedomAddContext[3])
                                                .into(AddCustomServiceAct.class, 5);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setShowBottom(true)
                .setWidth(2)
                .show(getSupportFragmentManager());
    }

    /**
     * The fields are bound from the given view, so every id must exist in that layout.
     */
    static class ViewHolder {
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;
        @Bind(R.id.tvCheck)
        TextView tvCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Maps 0 to 'A' and 25 to 'Z' by adding 65. There is no range check, so values outside 0..25
     * give other characters.
     */
    public char asciiToString(int i) {
        char t = (char) (i + 65);
        return t;
    }

}
