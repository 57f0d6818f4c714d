/*
 * Screen that lists recommended apps and downloads a chosen APK for install. Startup loads the
 * list through the application's city manager with an os=android parameter and
 * SpecialResultCallback, or posts message 5 to AdhibitionHandler when offline. ApkDownloadTask
 * saves the file under the last URL segment in a download folder, moves progressBar along, and
 * reports failure or success to the handler as messages 3 and 4 carrying messageTarget. installApk
 * rebuilds the same path from downloadUrl, so that field must stay unchanged between download and
 * install.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.SpecialAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.UserManager;
import cn.solrira.bean.Special;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用推荐列表，支持下载并安装APK
 * 
 */

public class GalletraAdhibitionActivity extends SuperActivity {

	private XListView listView;
	SpecialAdapter adapter;
	private UserManager specialManager;
	ArrayList<Special> specialList = new ArrayList<Special>();
	ApkDownloadTask downloadTask;
	ProgressBar progressBar;
	LoadingStateView loadingStateView;

	public TextView titleView;
	/**
	 * View sent as the obj of the download result messages, so the handler knows which item they
	 * concern.
	 */
	public View messageTarget;
	/**
	 * URL of the APK to fetch; getFileName and installApk both derive the file name from it.
	 */
	String downloadUrl;

	public Handler handler = new AdhibitionHandler(this);

	@Override
	public void initLayout() {
		setContentView(R.layout.adhibit_list);
	}

	@Override
	public void initData() {
		// The loader for the list comes from the application's city manager.
		specialManager = application.getCityManager();

	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("应用推荐");
		loadingStateView = (LoadingStateView) findViewById(R.id.loading_view);
		listView = (XListView) findViewById(R.id.allsingle_lv);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		// Pull-refresh and load-more are both switched off, so the list holds a single loaded
		// batch.
		listView.setXListViewListener(new AdhibitionListListener(this));

	}

	@Override
	public void initListeners() {
		// The adapter is given specialList itself, the same list the activity keeps as a field.
		adapter = new SpecialAdapter(this, specialList);
		adapter.setOrderListener(new SpecialItemClickListener(this));
		adapter.setDetailListener(new SpecialItemLongClickListener(this));
		listView.setAdapter(adapter);
		// Without a network, message 5 goes to AdhibitionHandler in place of a request.
		if (checkNetwork(this, false)) {
			showLoading();
			loadData();
		} else {
			handler.sendEmptyMessage(5);
		}

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		default:
			break;
		}
	}

	// ========APK下载===========================================================

	private boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public String getDownloadDir() {
		File outFile; // 获得保存的文件夹地址
		// Uses a galletraDownload folder on external storage when it is mounted, otherwise one
		// under the app's private files directory.
		if (isExternalStorageMounted()) { // 如果有sd卡
			outFile = new File(Environment.getExternalStorageDirectory() + "/galletraDownload/");
		} else {
			outFile = new File(getFilesDir() + "/galletraDownload/");
		}

		if (!outFile.exists()) {
			// 建立这个文件夹
			outFile.mkdirs();
		}

		return outFile.getPath();
	}

	public String getFileName() {
		// Takes everything after the last slash, so a/b/app.apk gives app.apk; a URL with no slash
		// gives the whole string, since lastIndexOf returns -1.
		int lastIndex = downloadUrl.lastIndexOf("/");
		return downloadUrl.substring(lastIndex + 1, downloadUrl.length());
	}

	final void installApk() {
		// 获得安装文件名
		String apkName = "/" + getFileName();
		// The leading slash is needed because File.getPath drops the folder's trailing separator.
		String filePath = getDownloadDir() + apkName;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the system offer its installer for the file.
		intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	final void showList() {
		// Both loading-view changes are posted to that view's queue, so they run after the current
		// UI pass, while the list's visibility changes at once.
		loadingStateView.post(new AdhibitionDismissRunnable(this));
		listView.setVisibility(View.VISIBLE);
	}

	private void showLoading() {
		listView.setVisibility(View.INVISIBLE);
		loadingStateView.post(new AdhibitionLoadRunnable(this));
	}

	private void loadData() {
		specialManager.loadSpecialResult(buildParams(), new SpecialResultCallback(this));
	}

	private HashMap<String, String> buildParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("os", "android");
		return params;
	}

	// 异步下载APK

	class ApkDownloadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... sUrl) {
			// Runs on AsyncTask's background thread; the other two overrides run on the UI thread.
			return downloadFile(sUrl);
		}

		@Override
		protected void onPostExecute(String result) {
			notifyResult(result);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			updateProgress(values);
		}

		protected String downloadFile(String... sUrl) {
			try {
				progressBar.setProgress(0);
				URL url = new URL(sUrl[0]);
				URLConnection connection = url.openConnection();
				connection.connect();
				// this will be useful so that you can show a typical 0-100%
				// progress bar
				int fileLength = connection.getContentLength();
				File file = new File(getDownloadDir(), getFileName());
				// Any earlier copy with the same name is deleted before writing.
				if (file.exists()) {
					file.delete();
				}
				// download the file
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = null;
				try {
					output = new FileOutputStream(file.getPath());

					byte data[] = new byte[1024];
					long total = 0;
					int count;
					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
						if (fileLength > 0) {
							// Progress is published only when the server gave a length. Long
							// arithmetic keeps total*100 from overflowing, and for example 512000
							// of 1024000 bytes gives 50.
							publishProgress("" + (int) (total * 100 / fileLength));
						}
						output.write(data, 0, count);
					}
					output.flush();
				} finally {
					// Both streams are closed even when reading or writing throws.
					if (output != null) {
						output.close();
					}
					input.close();
				}
				return "100"; // 下载成功，返回完成进度100%
			} catch (Exception e) {
				// Any exception, such as a malformed URL or a write failure, is printed and turns
				// into 0, the failure code.
				System.out.println(e.getMessage());
			}
			return "0";
		}

		protected void updateProgress(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			progressBar.setProgress(Integer.parseInt(progress[0]));
		}

		protected void notifyResult(String result) {
			// downloadFile returns only 0 or 100, which become handler messages 3 and 4.
			if (result.equals("0")) {
				Message msg = new Message();
				msg.what = 3; // 下载失败的状态消息
				msg.obj = messageTarget;
				handler.sendMessage(msg);
			} else if (result.equals("100")) {
				Message msg = new Message();
				msg.what = 4; // 下载完成的状态消息
				msg.obj = messageTarget;
				handler.sendMessage(msg);
			}

		}
	}

}
