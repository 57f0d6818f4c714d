/*
 * Downloads a file over HTTP into updata.apk at the external storage root and pushes a 0–100
 * percentage to the given ProgressDialog as bytes arrive. A static volatile flag links the two
 * public methods: downloadApk clears it on entry and checks it before writing each 1 KB chunk, and
 * cancelDownload sets it to stop the loop. closeQuietly repeats the closes in the finally block so
 * streams are released when an exception is thrown.
 */
package cn.galletra.manager;

import android.app.ProgressDialog;
import android.os.Environment;

import cn.solrira.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
	/**
	 * Absolute path of the external storage root, read once when the class loads.
	 */
	public static final String externalStoragePath = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	// Set by cancelDownload(); checked between chunks of the download
	private static volatile boolean cancelled = false;

	/**
	 * Returns the saved file, or null when storage is not mounted or the download was cancelled;
	 * network and file errors propagate to the caller.
	 */
	public static File downloadApk(String url, ProgressDialog dialog)
			throws Exception {
		cancelled = false;
		String sdCardState = Environment.getExternalStorageState();
		if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
			URL httpUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) httpUrl
					.openConnection();
			InputStream in = null;
			FileOutputStream fos = null;
			BufferedInputStream bis = null;
			try {
			conn.setConnectTimeout(5000);
			int fileLength = conn.getContentLength();
			in = conn.getInputStream();
			File apkFile = new File(Environment.getExternalStorageDirectory(),
					"updata.apk");
			fos = new FileOutputStream(apkFile);
			bis = new BufferedInputStream(in);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = bis.read(buffer)) != -1) {
				// On cancel the flag is reset for the next call and null is returned; bytes
				// already written stay in updata.apk.
				if (cancelled) {
					cancelled = false;
					apkFile = null;
					break;
				}
				fos.write(buffer, 0, len);
				total += len;
				// getContentLength gives -1 when the server sends no length, so progress is
				// skipped; 100L keeps the product in long, e.g. 600000 of 1200000 bytes gives 50.
				if (fileLength > 0) {
					dialog.setProgress((int) (total * 100L / fileLength));
				}
				AppUtils.logDebug(total * 100 + "");
			}
			fos.close();
			bis.close();
			in.close();
			return apkFile;
			} finally {
				closeQuietly(fos);
				closeQuietly(bis);
				closeQuietly(in);
				conn.disconnect();
			}
		} else {
			return null;
		}

	}
	public static void cancelDownload(){
		cancelled = true;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
