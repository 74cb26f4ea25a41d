/*
 * Abstract base activity that runs a fixed startup sequence in onCreate: it locks portrait, passes
 * itself to ActivityCollector and CacheActivity, calls the initOnCreate hook before
 * super.onCreate, registers with EventBus, then calls initBefore, sets the layout from
 * getContentViewLayoutId, and finishes with initData and initListener. The setContentView override
 * wraps getLoadingTargeView in a VaryViewHelperController so the toggle methods can show loading,
 * error or no-data states over it. EventBus delivers EventCenter objects to onEventMainThread,
 * which routes them to onToLogin or onReceiverEvent. One ProgressDialog field backs showLoading
 * and dissLoading, and onDestroy dismisses it and unregisters from EventBus.
 */
package com.base.library.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.base.library.Event.EventCenter;
import com.base.library.R;
import app.yzb.com.yzb_billingking.utils.ActivityCollector;
import com.base.library.util.CacheActivity;
import com.base.library.util.loding.VaryViewHelperController;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Single dialog shared by both showLoading overloads; only the most recently created instance
	 * is tracked.
	 */
	private ProgressDialog progressDialog;
	private LinearLayout mDectorView = null;
	private FrameLayout mContentView = null;
	/**
	 * Millisecond timestamp of the previous isFastDoubleClick call; starts at 0.
	 */
	long lastClickTime; // 上次点击的时间
	/**
	 * Assigned only when SDK_INT is above LOLLIPOP, so it stays null on API 21 and lower.
	 */
	public Window mWindow;
	/**
	 * Stays null when getLoadingTargeView returned null, which turns every toggle method into a
	 * no-op.
	 */
	protected VaryViewHelperController varyViewHelperController;

	private Toolbar mtoolBar;
	public enum TransitionMode {
		LEFT, RIGHT, TOP, BOTTOM, SCALE_FADE
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		// Checked after super.setContentView so subclasses can return a view found in the layout
		// just inflated.
		if (getLoadingTargeView() != null) {
			this.varyViewHelperController = new VaryViewHelperController(
					getLoadingTargeView());
		}
	}

	public abstract void initBefore(Bundle savedInstanceState);

	public abstract View getLoadingTargeView();

	/**
	 * Must be positive; zero or a negative id makes onCreate throw IllegalArgumentException.
	 */
	public abstract int getContentViewLayoutId();

	public abstract void initData();

	public abstract void initListener();

	private void initToolBar(){

		// Inflating with mDectorView as root attaches the toolbar to it and returns that root, so
		// mDectorView must exist first, which initDectorView ensures.
		View   view=getLayoutInflater().inflate(R.layout.base_toolbar,mDectorView);
		 mtoolBar= (Toolbar) view.findViewById(R.id.toolbar);
		 mtoolBar.setTitleTextColor(Color.parseColor("#ffffff"));
	}

	private void  initDectorView(){
		mDectorView = new LinearLayout(this);
		mDectorView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mDectorView.setOrientation(LinearLayout.VERTICAL);
		initToolBar();

		mContentView = new FrameLayout(this);
		mContentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the toolbar, so in the vertical layout the content frame sits below it.
		mDectorView.addView(mContentView);


	}
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Set before super.onCreate and before any layout is inflated.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏显示
		ActivityCollector.addActivity(this);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			mWindow = getWindow();
		}
		CacheActivity.addActivity(this);
		if (openOverridePendingTransition()
				&& getOverridePendingTransitionMode() != null) {
			switch (getOverridePendingTransitionMode()) {
			default:
				break;
			}
		}
		// Runs before super.onCreate, before EventBus registration and before any view exists.
		initOnCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		setTranslucentStatus(isApplyStatusBarTranslucency());
		// Eventbus
		if (isRegisterEventBus()) {
			// Skips registration when this subscriber is already registered, so the same activity
			// is never registered twice.
			if (!EventBus.getDefault().isRegistered(this)) {
				if (isRegisterEventBusForSticky()) {
					EventBus.getDefault().registerSticky(this);
				} else {
					EventBus.getDefault().register(this);
				}
			}
		}

		initBefore(savedInstanceState);
		if (getContentViewLayoutId() > 0) {
			// The fullscreen flag is applied before setContentView, while the window is still
			// being configured.
			if (isFullScreen()) {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			setContentView(getContentViewLayoutId());
		} else {
			throw new IllegalArgumentException("you contentview is null ");
		}

		// initData runs before initListener, and both run only after the layout and state
		// controller exist.
		initData();
		initListener();
	}

	public void initOnCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so it does not outlive the activity
		// window.
		dissLoading();
		super.onDestroy();
		ActivityCollector.removeActivity(this);
		// 取消事件订阅
		if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 是否需要activiy切换动画，默认开启
	 * 
	 * @return
	 */
	public boolean openOverridePendingTransition() {
		return true;
	}

	/**
	 * 切换动画的效果
	 * 
	 * @return
	 */
	public TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	/**
	 * 是否是粘性事件订阅
	 * 
	 * @return
	 */
	public boolean isRegisterEventBusForSticky() {
		return false;
	}

	/**
	 * 当前的activity是否需要全屏，默认不是全屏
	 * 
	 * @return
	 */
	public boolean isFullScreen() {
		return false;
	}

	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

	/**
	 * 是否需要订阅事件，默认订阅事件
	 * 
	 * @return
	 */
	public boolean isRegisterEventBus() {
		return true;
	}
	

	/**
	 * 处理返回事件，默认处理
	 * 
	 * @return true 交给baseActivity处理 false 自行写处理
	 */
	public boolean doOnBackPressed() {
		return true;
	}

	/**
	 * 是否自行处理退出登录事件
	 *
	 * @return : true:自行处理，false:不处理
	 */
	protected boolean handleLogoutEvent() {
		return false;
	}

	private void setTranslucentStatus(boolean on) {

	}

	/**
	 * 事件码为111时跳转登录，否则交给子类处理
	 */
	public void onEventMainThread(EventCenter eventCenter) {
		// A null event is ignored.
		if (eventCenter != null) {
			// An event with code 111 goes only to onToLogin; every other code, such as 110, goes
			// to onReceiverEvent.
			if (eventCenter.getEventCode() == 111) {
				onToLogin();
			} else {
				onReceiverEvent(eventCenter);
			}
		}
	}

	protected abstract void onToLogin();

	protected abstract void onReceiverEvent(EventCenter eventCenter);

	public void showTixing(EventCenter eventCenter) {

	}

	@Override
	public void finish() {
		super.finish();
		if (openOverridePendingTransition()
				&& getOverridePendingTransitionMode() != null) {
			switch (getOverridePendingTransitionMode()) {
			default:
				break;
			}
		}
	};

	protected boolean hasMain() {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isFastDoubleClick() {
		// Returns true when called within 500 ms of the previous call; calls at 1000 and 1400 give
		// 400, so the second is a double click. The timestamp is updated on every call, even a
		// rejected one, so a steady stream of calls 300 ms apart keeps returning true, while the
		// first call compares against 0 and returns false.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		lastClickTime = time;
		if (timeD <= 500) {
			return true;
		}
		return false;
	}

	/**
	 * 显示无网状态
	 */
	protected void toggleShowNoNetWorkView(boolean toggle, String msg,
			View.OnClickListener click, int drawableRes) {
		// With toggle false, restore brings back the original content view instead of the error
		// state.
		if (varyViewHelperController != null) {
			if (toggle) {
				varyViewHelperController
						.showNoNetworkError(msg, click, drawableRes);
			} else {
				varyViewHelperController.restore();

			}
		}

	}

	/**
	 * 显示网络超时错误状态
	 */
	protected void toggleShowNetWorkWrongView(boolean toggle, String msg,
			View.OnClickListener click, int drawbleRes) {
		if (varyViewHelperController != null) {
			if (toggle) {
				varyViewHelperController.showNetworkTimeoutError(msg, click,
						drawbleRes);
			} else {
				varyViewHelperController.restore();
			}
		}

	}

	/**
	 * 无数据状态
	 */
	protected void toggleShowNoDataView(boolean toggle, String msg,
			View.OnClickListener click, int drawbleRes) {
		if (varyViewHelperController != null) {
			if (toggle) {
				varyViewHelperController.showNoDataError(msg, click, drawbleRes);
			} else {
				varyViewHelperController.restore();
			}
		}
	}

	/**
	 * 其他错误
	 */
	protected void toggleShowOtherWrongView(boolean toggle, String msg,
			View.OnClickListener click, int drawbleRes) {
		if (varyViewHelperController != null) {
			if (toggle) {
				varyViewHelperController.showOtherWrong(msg, click, drawbleRes);
			} else {
				varyViewHelperController.restore();
			}
		}
	}

	/**
	 * 加载状态
	 */

	protected void toggleShowLoadingView(boolean toggle, String msg) {
		if (varyViewHelperController != null) {
			if (toggle) {
				varyViewHelperController.showLoading(msg);
			} else {
				varyViewHelperController.restore();
			}
		}
	}

	/**
	 * 取消加载状态
	 */
	protected void toggleDisLoading() {
		// Delegates to the controller's disLoading rather than restore.
		if (varyViewHelperController != null) {
			varyViewHelperController.disLoading();
		}
	}

	public void showLoading(String msg, Context mContext) {
		// Builds a new dialog only when none is showing; a second call while one is visible keeps
		// the first dialog and its message.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(mContext);
			// The title feature is requested before show, which is required for window features to
			// take effect.
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(msg);
			progressDialog.show();
		}

	}

	public void showLoading(Context mContext) {
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(mContext);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Same setup as the overload above, with a fixed message.
			progressDialog.setMessage("请求网络中..");
			progressDialog.show();
		}

	}

	public void dissLoading() {
		// Calling this with no dialog, or with one already dismissed, does nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}



}
