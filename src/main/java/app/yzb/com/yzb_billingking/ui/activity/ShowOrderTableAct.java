/*
 * Shows an exported order spreadsheet and lets the user share it. A caller starts the screen
 * through show, which keeps the title in a static field and passes an id in the intent. init signs
 * that id with a key and timestamp, asks the server for the export and stores the returned path.
 * When the file view asks for the path, a path containing "http" is downloaded into external
 * storage under a name built from the title, then displayed; any other path is displayed as a
 * local file. fileUri, filled once the download is written, decides whether the share button
 * shares or shows a loading message.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.ExportOrderResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.superFileView.LoadFileModel;
import app.yzb.com.yzb_billingking.widget.superFileView.Md5Tool;
import app.yzb.com.yzb_billingking.widget.superFileView.SuperFileView2;
import app.yzb.com.yzb_billingking.widget.superFileView.TLog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowOrderTableAct extends BaseActivity {

	private String TAG = "ShowOrderTableAct";

	/**
	 * Holds the most recently created instance. It is reassigned in every onCreate and cleared
	 * in onDestroy when it still refers to this instance.
	 */
	public static ShowOrderTableAct showOrderTableAct;

	/**
	 * These fields are filled by ShowOrderTableAct$$ViewBinder.bind during ButterKnife.bind in
	 * onCreate and set to null by its unbind.
	 */
	@Bind(R.id.superFileView)
	SuperFileView2 mSuperFileView;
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
	LinearLayout lieanTitle;

	/**
	 * Set from the server result in init and read by getFilePathAndShowFile, which throws if it is
	 * still null.
	 */
	private String filePath;
	/**
	 * Uri of the downloaded spreadsheet that the right button shares; null means nothing is ready
	 * to share.
	 */
	private Uri fileUri;
	/**
	 * Static, so show can set it before the activity exists; every instance shares it for the
	 * title text and the cache file name.
	 */
	private static String mOrderTitle;
	private String urlFile;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_order_table_layout);
		showOrderTableAct = this;
		// setContentView must run first because bind looks up views in the inflated layout; init
		// and initTitle then use the bound fields.
		ButterKnife.bind(this);
		hideStatusBar();
		StatusBarUtil.setStatusBarLightMode(getWindow());
		LoadingDialog.init(this);
		// The dialog stays up until the server answers in init's _onNext or the back key dismisses
		// it.
		LoadingDialog.show();
		init();
		initTitle();
	}

	@Override
	protected void hideStatusBar() {
		// Window.setStatusBarColor needs Lollipop or later; the flag asks for dark status bar
		// icons to suit the white color.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(getResources().getColor(R.color.colorWhite));
		}
	}

	@Override
	public void init() {
		// The listener is registered before the request starts, so it is in place by the time the
		// response calls show().
		mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
			@Override
			public void onGetFilePath(SuperFileView2 mSuperFileView2) {
				getFilePathAndShowFile(mSuperFileView2);
			}
		});
		// The value that show stores under "path" is sent to the server as the id parameter.
		String finallyId = (String) getIntent().getSerializableExtra("path");

		// 请求参数签名
		Map<String, String> map = new HashMap<>();
		map.put("id", finallyId);
		map.put("key", APP.key);
		// The same timestamp string is signed and then sent with the request, so the sign matches
		// the parameters the server receives.
		String timeStamp = DateUtils.getTimestamp() + "";
		map.put("timeStamp", timeStamp);
		String sign = CreateSignUtils.validateParam(map);

		RetrofitUtils.getInstance().create(ApiService.newLogin.class).getExportOrderResult(finallyId,
				APP.key, sign, timeStamp).compose(RxSchedulers.io_main()).subscribe(new RxSubject<ExportOrderResult>() {
			@Override
			protected void _onNext(ExportOrderResult exportOrderResult,String key,String errorKey) {
				TLog.d(TAG, "文件path:" + exportOrderResult.getData() + "  "+exportOrderResult.toString());
				Log.e("dataFile", U.FileUrl+exportOrderResult.getData() );

				// The returned data is appended to U.FileUrl. filePath is set before show(), so
				// getFilePathAndShowFile reads the new path if show() leads to the listener.
				setFilePath(U.FileUrl + exportOrderResult.getData());
				urlFile = U.FileUrl + exportOrderResult.getData();

				LoadingDialog.dissmiss();
				// The field can be null here because the back key clears it when the user leaves
				// before the response arrives.
				if (mSuperFileView != null) {
					mSuperFileView.show();
				}

			}

			@Override
			protected void errorKey() {
				OffLineNoticeDialog.getInstance(ShowOrderTableAct.this, getSupportFragmentManager());
			}
		});
	}

	@Override
	public void refreshData() {

	}

	/**
	 * The title goes into a static field, not the intent, so initTitle and the cache file naming
	 * of whichever instance runs next read it.
	 */
	public static void show(Context mContext, String url, String mOrderTitle) {
		ShowOrderTableAct.mOrderTitle = mOrderTitle;
		Intent mIntent = new Intent(mContext, ShowOrderTableAct.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("path", url);
		mIntent.putExtras(mBundle);
		mContext.startActivity(mIntent);
	}

	@Override
	protected void initTitle() {
		// Reads the static title set by show; it is null if the activity was started some other
		// way.
		tvTitle.setText(mOrderTitle);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.share_img2);
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	private void getFilePathAndShowFile(final SuperFileView2 mSuperFileView2) {

		// A null filePath throws here, so this must not run before init's response has set it.
		if (getFilePath().contains("http")) {
			downLoadFromNet(getFilePath(), mSuperFileView2);
		} else {
			// 本地存在的文件的读取方式
			mSuperFileView2.displayFile(new File(getFilePath()));
		}
	}

	/**
	 * Writes the download to the title-based cache file, then displays it and sets fileUri for
	 * sharing; on a failed call the leftover file is deleted.
	 */
	private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView2) {

		//1.网络下载、存储路径、
		File cacheFile = getCacheFileByName(mOrderTitle);
		// A file from an earlier download with the same title is removed first so it is never
		// shown instead of this one. getCacheFileByName also sets fileUri, so it is cleared here
		// and sharing stays disabled until the download has been written.
		if (cacheFile.exists()) {
			cacheFile.delete();
		}
		fileUri = null;

		LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				TLog.d(TAG, "下载文件-->onResponse");

				InputStream is = null;
				byte[] buf = new byte[2048];
				int len = 0;
				FileOutputStream fos = null;

				try {
					// A null body makes the next line throw. That lands in the catch below, which
					// logs and tells the user, so nothing is displayed.
					ResponseBody responseBody = response.body();
					is = responseBody.byteStream();

					long total = responseBody.contentLength();

					// getCacheDir ignores url and returns the same directory every time; it is
					// created when missing so FileOutputStream can open the file.
					File dir = getCacheDir(url);
					if (!dir.exists()) {
						dir.mkdirs();
						TLog.d(TAG, "创建缓存目录： " + dir.toString());
					}
					File outFile = getCacheFileByName(mOrderTitle);
					// getCacheFileByName set fileUri again, so it is reset until the file below is
					// fully written.
					fileUri = null;
					TLog.d(TAG, "创建缓存文件： " + outFile.toString());
					if (!outFile.exists()) {
						outFile.createNewFile();
					}

					fos = new FileOutputStream(outFile);
					long sum = 0;
					while ((len = is.read(buf)) != -1) {
						fos.write(buf, 0, len);
						sum += len;
						// Percent written: with total 10000 and sum 2048 this gives 20.
						// contentLength is -1 when the size is unknown, which makes the value
						// negative; it is only logged.
						int progress = (int) (sum * 1.0f / total * 100);
						TLog.d(TAG, "写入缓存文件" + outFile.getName() + "进度: " + progress);
					}
					fos.flush();
					// Set only after flush, so a share tapped during writing gets the loading
					// message and not a partial file.
					fileUri = file2Uri(ShowOrderTableAct.this, outFile);

					TLog.d(TAG, "文件下载成功,准备展示文件。");

					mSuperFileView2.displayFile(outFile);
				} catch (Exception e) {
					TLog.d(TAG, "文件下载异常 = " + e.toString());
					ToastUtils.show("文件下载失败");
				} finally {
					// Each stream is closed in its own try, so a failure closing one still lets
					// the other close; close errors are ignored.
					try {
						if (null != is)
							is.close();
					} catch (IOException e) {

					}
					try {
						if (null != fos)
							fos.close();
					} catch (IOException e) {

					}
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				TLog.d(TAG, "文件下载失败");
				// Removes whatever was written for this title and clears fileUri, so the share
				// button keeps showing the loading message.
				File file = getCacheFileByName(mOrderTitle);
				fileUri = null;
				if (file.exists()) {
					TLog.d(TAG, "删除下载失败文件");
					file.delete();
				}
			}
		});
	}

	/**
	 * Builds the name from Md5Tool.hashKey of the path plus its extension, in the same directory,
	 * and sets fileUri as a side effect.
	 */
	private File getCacheFile(String path) {
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/"
				+ getFileName(path));
		TLog.d(TAG, "缓存文件 = " + file.toString());
		fileUri = file2Uri(this, file);
		return file;
	}

	/**
	 * 以文件名创建文件
	 *
	 * @param fileName
	 * @return
	 */
	private File getCacheFileByName(String fileName) {
		// Dots and middle dots are removed and ".xls" is appended, so "Order 1.2·A" becomes "Order
		// 12A.xls"; a null name throws. The call also sets fileUri, which callers reset.
		if(fileName.contains(".")){
			fileName = fileName.replace(".","");
		}
		if(fileName.contains("·")){
			fileName = fileName.replace("·","");
		}

		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/"
				+ fileName+".xls");
		fileUri = file2Uri(this, file);
		return file;
	}

	public static Uri file2Uri(Context context, File file) {
		Uri fileUri = null;
		if (Build.VERSION.SDK_INT >= 24) {
			fileUri = FileProvider.getUriForFile(context, "app.yzb.com.yzb_billingking.fileprovider", file);
		} else {
			fileUri = Uri.fromFile(file);
		}
		return fileUri;
	}

	private File getCacheDir(String url) {
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
	}

	/**
	 * @param url
	 * @return path
	 */
	private String getFileName(String url) {
		return Md5Tool.hashKey(url) + "." + getFileType(url);
	}

	private String getFileType(String paramString) {
		String type = "";
		if (TextUtils.isEmpty(paramString)) {
			TLog.d(TAG, "paramString---->null");
			return type;
		}
		TLog.d(TAG, "paramString:" + paramString);
		// Uses the last dot, so "a/b.tar.gz" gives "gz"; an empty input or one with no dot gives
		// "".
		int i = paramString.lastIndexOf('.');
		if (i <= -1) {
			TLog.d(TAG, "i <= -1");
			return type;
		}
		type = paramString.substring(i + 1);
		TLog.d(TAG, "paramString.substring(i + 1)------>" + type);
		return type;
	}

	/**
	 * 获取文件路径
	 *
	 * @return path
	 */
	private String getFilePath() {
		return this.filePath;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when the back key has already stopped the display.
		if (mSuperFileView != null) {
			mSuperFileView.onStopDisplay();
		}
		// Clears the static reference only when no newer instance has replaced it.
		if (showOrderTableAct == this) {
			showOrderTableAct = null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Nulling the field after stopping the display makes onDestroy skip a second stop, and
			// a late server response skip show().
			if (mSuperFileView != null) {
				mSuperFileView.onStopDisplay();
				mSuperFileView = null;
			}
			if (LoadingDialog.isShowing()) {
				LoadingDialog.dissmiss();
			}
			finish();
			// Returning true consumes the back key, so the default handling does not also run
			// after finish.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({R.id.btn_left_back, R.id.btn_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_left_back:
				finish();
				break;
			case R.id.btn_right:
				// fileUri stays null until the downloaded file has been written.
				if (fileUri == null) {
					ToastUtils.show("文件正在加载...");
				} else {

					Share2.Builder builder = new Share2.Builder(ShowOrderTableAct.this);
					//指定文件类型
					builder.setContentType("*/*");
					//单文件分享
					builder.setShareFileUri(fileUri);
					Share2 share2 = builder.build();
					share2.shareBySystem();
				}
				break;
			default:
				break;
		}
	}

}
