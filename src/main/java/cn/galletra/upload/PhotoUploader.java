/*
 * Uploads one image file described by an UploadInfo as a multipart/form-data POST and reports the
 * outcome through two listeners. Callers set the progress listener, the callback and the upload
 * info, then call startUpload. startUpload builds the query URL with buildUploadUrl and streams
 * the part header, the file bytes and the closing boundary under a precomputed fixed length,
 * reporting progress after each chunk. A 200 reply is read by parseResponse into an UploadResponse
 * and passed to onSuccess; other statuses and exceptions go to onError with a numeric code.
 */
package cn.galletra.upload;

import com.google.gson.Gson;
import android.os.Build;
import android.view.View;

import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.UUID;

import org.apache.http.conn.ConnectTimeoutException;

public class PhotoUploader {

	/**
	 * onStart receives the file length in bytes and, from startUpload, always isFirst true;
	 * onProgress receives the cumulative bytes sent and that same total.
	 */
	public interface UploadProgressListener {
		
		public void onStart(long totalUploadSize, boolean isFirst, View view);
		
		public void onProgress(int progress, long total, View view);
		
	}
	
	/**
	 * eventType carries the UploadInfo index; onError codes are 1 for a timeout, 2 for another I/O
	 * failure or a non-200 status, and 3 for anything else.
	 */
	public interface UploadCallback {
		
		public void onSuccess(UploadResponse response, View view,int eventType);
		
		public void onError(int errorId, View view);
		
	}
	/**
	 * The endpoint ends with '?', so buildUploadUrl appends the query string directly after it.
	 */
	private String baseUrl = "http://app.api.hotelbooking.example/v30/member/postUserImage.php?";
	/**
	 * 保存参数
	 */
	private UploadInfo uploadParams;
	/**
	 * 进度监听器
	 */
	private UploadProgressListener progressListener;
	/**
	 * Like progressListener, it is invoked without a null check, so both must be set before
	 * startUpload.
	 */
	private UploadCallback callback;
	/**
	 * 标记是否停止上传
	 */
	private boolean active = true;
	public PhotoUploader() {
		
	}
	public void setProgressListener(UploadProgressListener progressListener) {
		this.progressListener = progressListener;
	}
	
	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}
	public void setUploadInfo(UploadInfo uploadParams)
	{
		this.uploadParams = uploadParams;
	}
	/**
	 * Runs the whole transfer on the calling thread, so on Android it must be called off the main
	 * thread.
	 */
	public void startUpload() {
		String end = "\r\n";
		String twoHyphens = "--";
		/**
		 * 设定分隔符放在数据之间
		 */
		String boundary = UUID.randomUUID().toString();
		File mFile = uploadParams.file;
		HttpURLConnection conn = null;
		DataOutputStream dos = null;
		InputStream is = null;
		try {
			// Holds the file length in bytes, not a time; it is the total passed to both listener
			// calls.
			long requestTime = mFile.length();
			String baseUrlStr=buildUploadUrl(uploadParams.userId, uploadParams.typeKey, uploadParams.orderId, uploadParams.token,uploadParams.latitude, uploadParams.longitude);
			StringBuffer buffer = new StringBuffer();
			buffer.append(twoHyphens);
			buffer.append(boundary);
			buffer.append(end);
			
			// The multipart filename packs the user id, type key and order id ahead of the file's
			// own name, separated by double underscores.
			String fileName=uploadParams.userId+"__"+uploadParams.typeKey+"__"+uploadParams.orderId+"__"+mFile.getName();
			buffer.append("Content-Disposition: form-data; name=\"photos\"; filename=\""+ fileName+"\"" + end);
			buffer.append("Content-Type: image/pjpeg,image/png,image/gif, image/jpeg; charset=utf-8" + end);
			buffer.append(end);
			// Counts the bytes written after the file: the CRLF that ends the part plus the
			// closing '--boundary--' line. A UUID string has 36 characters, so this is 2+36+2+2 =
			// 42 plus 2, giving 44; the fixed length declared below adds the part header bytes and
			// the file length.
			int length=(twoHyphens + boundary + twoHyphens + end).getBytes().length+end.getBytes().length;
		    URL url = new URL(HttpRequester.toApi(baseUrlStr));
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			//添加固定长度
			conn.setFixedLengthStreamingMode((int) (length + (buffer.toString().getBytes().length + mFile.length())));
			conn.setUseCaches(false);
			conn.setReadTimeout(60 * 1000);
			conn.setConnectTimeout(60 * 1000);
			conn.setRequestMethod("POST"); // Post方式
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("Connection", "keep-alive");
			// This is a process-wide property, so it also turns off keep-alive for later
			// HttpURLConnection use elsewhere in the process, whatever this request's Connection
			// header says.
			System.setProperty("http.keepAlive", "false");
			conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
			
			if (mFile != null) {
				dos = new DataOutputStream(conn.getOutputStream());
				// The part header goes first; its byte count is part of the fixed length, so it
				// must be written unchanged.
				dos.write(buffer.toString().getBytes());
				is = new FileInputStream(mFile);
				byte[] bytes = new byte[1024];
				int len = 0;
				int curLen = 0;
				System.out.println("view == " + uploadParams.view);
				progressListener.onStart(requestTime, true, uploadParams.view);
				while ((len = is.read(bytes)) != -1) {
					// Stopping here returns without any callback, while the finally block still
					// closes the streams and disconnects.
					if (!active) {
						return;
					}
					curLen += len;
					dos.write(bytes, 0, len);
					dos.flush();
					// Pauses 10 ms after each chunk of up to 1024 bytes, so a 1 MiB file spends
					// about 1024 × 10 ms ≈ 10 s sleeping.
					Thread.sleep(10);
					Logger.log("tid", uploadParams.typeKey+">>>>>>>");
					progressListener.onProgress(curLen, requestTime, uploadParams.view);
				}
				is.close();
				// The CRLF and the closing boundary must add up to the length computed earlier,
				// otherwise the fixed-length stream does not complete.
				dos.write(end.getBytes());
				dos.write((twoHyphens + boundary + twoHyphens + end).getBytes());
				dos.flush();
				// Reading the status finishes the request and blocks for the reply, up to the
				// 60-second read timeout.
				int res = conn.getResponseCode();// 得到相应码
				Logger.log("hotelapp", "上传标示" + res);
				if (res == 200) {
					AppUtils.logDebug("xutis--" + uploadParams.index);
					UploadResponse response = parseResponse(conn.getInputStream());
					// Both branches pass the response to onSuccess, so the callback has to check
					// getIsok itself to tell acceptance from rejection.
					if(response.getIsok().equals("1")){
						Logger.log("hotelapp",">>>>>>>>>>>>>>>>"+response.getIsok()+">>>>>>>>>>"+response.getMsg());
						callback.onSuccess(response, uploadParams.view,uploadParams.index);
					}else {
						Logger.log("hotelapp",">>>>>>>>>>>>>>>>"+response.getIsok()+">>>>>>>>>>"+response.getMsg());
						callback.onSuccess(response, uploadParams.view,uploadParams.index);
					}
				} else {
					callback.onError(2, uploadParams.view);
				}
			}
		} catch (Exception e) {
			// Connect timeouts are matched by their cause and read timeouts by their type; both
			// map to code 1, and this check comes before the broader IOException case.
			if(e.getCause() instanceof org.apache.http.conn.ConnectTimeoutException
					|| e instanceof java.net.SocketTimeoutException ){
				Logger.log("hotelapp", "上传超时(MalformedURLException)>>>>>>>>>>>>>>>>");
			    callback.onError(1, uploadParams.view);
			}else {
				if (e instanceof IOException) {
					Logger.log("hotelapp", "上传异常(IOException)>>>>>>>>>>>>>>>>");
					callback.onError(2, uploadParams.view);
				} else {
					Logger.log("hotelapp", "上传错误(Exception)>>>>>>>>>>>>>>>>");
					callback.onError(3, uploadParams.view);
				}
			}
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
			try {
				if (dos != null) {
					dos.close();
				}
			} catch (IOException e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	/**
	 * x and y receive the latitude and longitude from startUpload. The values are concatenated
	 * without URL encoding, and code is the md5 of the user id joined with
	 * LocationDefaults.cityName.
	 */
	private String buildUploadUrl(String userid ,String sid ,String orderid,String key,double x,double y){
		AppUtils.logDebug(orderid+"-22-"+key);
		StringBuffer urlSbu =new StringBuffer(baseUrl)
		.append("userid=" + userid).append("&")
		.append("sid="+sid).append("&")
		.append( "orderid="+ orderid).append("&")
		.append("key="+key).append("&")
		.append("os=android").append("&")
		.append("x="+x).append("&")
		.append("y="+y).append("&")
		.append( "devicename=" +android.os.Build.MODEL).append("&")
		.append( "comefrom=android").append("&")
		.append("code=" +AppUtils.md5(userid+LocationDefaults.cityName));
		return urlSbu.toString();
	}
	/**
	 * 解析返回的json字符串
	 */
	private UploadResponse parseResponse(InputStream is) throws IOException {
		// The whole body is collected, URL-decoded, and then mapped by Gson onto UploadResponse
		// fields.
		StringBuffer buf = new StringBuffer();
		byte[] bytes = new byte[1024];
		int len = 0;
		while ((len = is.read(bytes)) != -1) {
			buf.append(new String(bytes, 0, len, "utf-8"));
		}
		String json = buf.toString();
		json = URLDecoder.decode(json);
		Gson jsonParser = new Gson();
		return jsonParser.fromJson(json, UploadResponse.class);
	}
}
