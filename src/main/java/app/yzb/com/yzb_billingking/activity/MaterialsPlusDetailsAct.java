/*
 * Shows a material's detail page in a full-screen web view under a title bar that fades in as the
 * page scrolls. onCreate makes the status bar transparent, inflates and binds the layout, then
 * init reads the intent extras and loads the page, and initTitle shows or hides the select button.
 * After each page finishes loading, a scroll listener recolours the bar from scroll offset and
 * direction. The back button finishes the activity, and the select button returns the start intent
 * with a choice bundle as result code 9.
 */
package app.yzb.com.yzb_billingking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.view.ObservableWebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.net.CommonUrl;

public class MaterialsPlusDetailsAct extends AppCompatActivity {
    private String url;
    private String materialName;
    @Bind(R.id.webView)
    ObservableWebView webView;
    @Bind(R.id.iv_top_black)
    ImageView ivTopBlack;
    @Bind(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @Bind(R.id.tv_material_details_title)
    TextView tvMaterialDetailsTitle;
    @Bind(R.id.iv_top_go_card)
    ImageView ivTopGoCard;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.tv_material_details_title_right)
    TextView tvMaterialDetailsTitleRight;
    @Bind(R.id.lineBottom)
    View lineBottom;
    @Bind(R.id.re_material_title)
    RelativeLayout reMaterialTitle;
    /**
     * Read from the "formtype" extra; 1 hides the select button, and any other value, including
     * the default 0 when the extra is absent, shows it.
     */
    private int formType = 0;
    private CodeMaterialsResult codeMaterialsResult;
    /**
     * Index passed in by the caller and echoed back unchanged in the result bundle, so the caller
     * can tell which item was chosen.
     */
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.materials_plus_details);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // init has to run before initTitle, since initTitle depends on the formType that init
        // reads from the intent.
        init();
        initTitle();
    }

    //获取参数初初始化数据
    public void init() {
        // The extra is a path that gets appended to the CommonUrl.IMGOSS prefix when the page is
        // loaded.
        url = getIntent().getStringExtra("url");
        position = getIntent().getIntExtra("position", 0);
        materialName = getIntent().getStringExtra("materialName");
        formType = getIntent().getIntExtra("formtype", 0);
        initWebView();
        tvMaterialDetailsTitle.setText(materialName);
    }

    public void initTitle() {
        // For example, formtype 1 gives no select button, while formtype 0 shows it with the label
        // "选择" (choose).
        if (formType != 1) {
            tvMaterialDetailsTitleRight.setText("选择");
            tvMaterialDetailsTitleRight.setVisibility(View.VISIBLE);
        } else {

            tvMaterialDetailsTitleRight.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36";
        webSettings.setUserAgentString(userAgent);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);                   // 开启 Application Caches 功能
        webSettings.setUseWideViewPort(true);                   // 此设置将图像调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 排版适应屏幕
        webSettings.setLoadWithOverviewMode(true);              // 缩放比例 1
        webSettings.setDomStorageEnabled(true);                 // 开启 DOM storage API 功能
        webSettings.setSupportZoom(false);                      // 不支持缩放
        webSettings.setBuiltInZoomControls(false);              // 不显示webview缩放按钮
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);                // 不阻止加载网络图片
        // With LOAD_NO_CACHE, every visit fetches the page from the network rather than reusing a
        // stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(CommonUrl.IMGOSS + url);
        webView.setWebViewClient(new WebViewClient() {//当有新连接时，使用当前的 WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // The scroll listener is attached only once a page has finished loading, so the title-bar
        // fading starts after content is shown.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setScrollViewListener(new ObservableWebView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableWebView scrollView, int x, int y, int oldx, int oldy) {
                        // Scroll offsets in pixels from 0 to 750 map linearly onto a 0 to 255
                        // alpha for the bar and its text.
                        int scrollYHeight = 750;
                        // At the top of the page, the bar background and title are fully
                        // transparent and the select text is plain white.
                        if (y <= 0) {
                            reMaterialTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            tvMaterialDetailsTitle.setTextColor(Color.argb(0, 0, 0, 0));
                            tvMaterialDetailsTitleRight.setTextColor(Color.WHITE);
                        } else if (y > 0 && y <= scrollYHeight) {//滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                            // For example, y = 375 gives scale 0.5 and alpha 127.5, which becomes
                            // 127 when cast for the colour values.
                            float scale = (float) y / scrollYHeight;
                            float alpha = (255 * scale);
                            reMaterialTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            tvMaterialDetailsTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                            ivTopBlack.setAlpha(alpha);
                            ivTopGoCard.setAlpha(alpha);
                            tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                            // Scrolling further down the page switches the icons to black and
                            // removes their backgrounds; scrolling back up restores the white
                            // icons on rounded backgrounds, and the select text takes the same
                            // alpha in white.
                            if (oldy < y) {//向上滑动
                                llTitleLeft.setBackground(null);
                                llTitleRight.setBackground(null);
                                ivTopBlack.setImageResource(R.drawable.icon_return_black);
                                ivTopGoCard.setImageResource(R.drawable.icon_shop_black);
                                tvMaterialDetailsTitleRight.setBackground(null);
                                tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                            } else {//向下滑动
                                llTitleLeft.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                                llTitleRight.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                                ivTopBlack.setImageResource(R.drawable.icon_return_white);
                                ivTopGoCard.setImageResource(R.drawable.icon_shop_white);
                                tvMaterialDetailsTitleRight.setBackground(getResources().getDrawable(R.drawable.material_details_title_right_shape));
                                tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                            }
                        } else {//滑动距离大于banner图时候，设置标题颜色
                            // Past 750 pixels, only the background is set to solid white; text
                            // colours and icons keep whatever the last in-range scroll event gave
                            // them.
                            reMaterialTitle.setBackgroundColor(Color.WHITE);
                        }
                    }
                });


            }
        });
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is detached from its parent before destroy so that it is no longer part
            // of the view tree when its resources are released.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.clearHistory();
            webView.clearMatches();
            webView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_title_left, R.id.tv_material_details_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_material_details_title_right:
                // The intent that started this activity is reused, so its original extras go back
                // to the caller along with the new bundle.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isChoice", true);
                bundle.putInt("position", position);
                intent.putExtra("bundle", bundle);
                // Result code 9 tells the caller that a material was chosen; leaving by the back
                // button sets no result.
                setResult(9, intent);
                finish();
                break;
        }
    }
}
