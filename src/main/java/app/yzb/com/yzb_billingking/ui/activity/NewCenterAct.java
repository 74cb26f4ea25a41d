/*
 * Shows the message centre screen: after binding the views it sets a light status bar and fills
 * the list with ten empty strings. The row binder writes nothing, so the list shows ten unchanged
 * copies of item_news_layout. refreshData is empty and nothing reloads the list; the back button
 * only closes the screen.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NewCenterAct extends BaseActivity {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    private SingleReAdpt<String> adapter;
    private List<String> mList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_center_layout);

        // Binding must follow setContentView and come before init, which uses the recycler and
        // refresh fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    @Override
    public void refreshData() {

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Turns off automatic load-more in the SmartRefreshLayout, so reaching the bottom of the
        // list starts no loading.
        refresh.setEnableAutoLoadmore(false);
        mList = new ArrayList<>();
        // The ten entries alone set the row count, since BindAdapterData never reads them.
        for (int i = 0; i < 10; i++) {
            mList.add("");
        }
        adapter = new SingleReAdpt<String>(mContext, mList, R.layout.item_news_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, String item) {

            }
        };
        recycler.setAdapter(adapter);

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("消息");
    }

    /**
     * Bound to the back button only; it closes this screen.
     */
    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }
}
