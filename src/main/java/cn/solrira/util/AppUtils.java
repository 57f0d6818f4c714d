/*
 * Static helpers for network checks, debug logging, text tests, MD5 hex digests, device and push
 * ids, and bitmap download, decode, scale, save and delete. Bitmaps arrive through downloadBitmap,
 * which reads bytes via readStream, or from files through decodeBitmapFile and
 * decodeSampledBitmap. They leave through the save methods, either to a fixed internal img
 * directory or to an external galletra folder. getImageDir shares the static imageDirCache,
 * externalRoot and sdCardMounted fields. The last two are read from Environment once when the
 * class loads, so later storage changes are not seen.
 */
package cn.solrira.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import cn.galletra.util.DensityUtil;
import cn.galletra.util.Logger;

import com.umeng.message.UmengRegistrar;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {
	
	/**
	 * Controls whether logDebug writes under the galletra tag.
	 */
	private static boolean debugEnabled = true;
	
	/**
	 * Returns false for a null context or when there is no active network; otherwise it reports
	 * whether the active network is available.
	 */
	public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mgr = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null)
                return info.isAvailable();
        }
        return false;
    }
	
	public static void logDebug(String msg) {
        if (AppUtils.debugEnabled) {
            Logger.log("galletra", msg);
        }
    }
	
	/**
	 * False for null, empty, whitespace-only, or "null" in any case after trimming. For example, "
	 * NULL " gives false and " a " gives true.
	 */
	public static boolean hasText(String str) {
		return (str != null && !"".equalsIgnoreCase(str.trim()) 
				&&!"null".equalsIgnoreCase(str.trim()) 
				&&str.length()>0);
	}
	
	 /**
	  * Hashes the string's bytes in the platform default charset, so the 16 digest bytes become 32
	  * lowercase hex characters with no separator.
	  */
	 public static String md5(String s) {
		  MessageDigest digest = null;
		  try {
		   digest = MessageDigest.getInstance("MD5");
		  } catch (NoSuchAlgorithmException e) {
		        
		  }
	        digest.reset();
	        digest.update(s.getBytes());
	        byte[] a = digest.digest();
	        
	        return toHex(a,"");
	  
	   }
	 /**
	  * Masks each byte to 0..255 and writes it as two lowercase hex digits, padding with a leading
	  * zero. For example, 0x0A gives "0a" and -1 gives "ff"; spliter is appended after every byte,
	  * including the last.
	  */
	 private static String toHex(byte[] a, String spliter) {
         StringBuilder result = new StringBuilder();
         for (byte b : a) {
        	 
        	 if(Integer.toHexString(0xFF & b).length()<2)
        		 result.append("0");
        	 
        	 result.append(Integer.toHexString(0xFF & b)).append(spliter);
         }
         return result.toString();
	 }

	    /**
	     * Reads the telephony device id. This needs the phone-state permission, and the call can
	     * return null when the device has no such id.
	     */
	    public static String getDeviceId2(Context context){
	        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	    	return tm.getDeviceId();
	    }

	    /**
	     * Sends a GET with a 5 second connect timeout and decodes the body as a bitmap. The body
	     * is read only for a 200 response. Another answer that still opens a body gives null.
	     */
	    public static Bitmap downloadBitmap(String path) throws Exception {  
		       URL url = null;    
		       url = new URL(path);     
		       HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
		       try {
		       conn.setConnectTimeout(5000);  
		       byte[] data = null;  
		       conn.setRequestMethod("GET");    
		       /* 取得输入流 */    
		       InputStream inputStream = conn.getInputStream();  
		       // The stream is opened before the status check, so the request has already been
		       // sent; this inner finally closes it whether or not the body was read.
		       try {
		       if(conn.getResponseCode() == 200){  
		           /* 读取信息 */    
		           data = readStream(inputStream);  
		       }    
		       } finally {
		           inputStream.close();
		       }
		       if (data == null) {
		           return null;
		       }
		       // decodeByteArray also returns null when the bytes do not form a decodable image.
		       return BitmapFactory.decodeByteArray(data, 0, data.length);  
		       } finally {
		           // The outer finally disconnects on every path, including when decoding throws.
		           conn.disconnect();
		       }
		   }  

	    /**
	     * Copies the stream in 1024-byte chunks until read returns -1, then closes the caller's
	     * stream, which can't be read again afterwards. An empty stream yields a zero-length
	     * array.
	     */
	    public static byte[] readStream(InputStream inputStream) throws Exception {  
		       byte[] buffer = new byte[1024];  
		       int len = 0;    
		       ByteArrayOutputStream bout = new ByteArrayOutputStream();  
		       while((len = inputStream.read(buffer)) !=-1){  
		           bout.write(buffer, 0, len);  
		       }   
		       bout.close();  
		       inputStream.close();  
		       return bout.toByteArray();  
		   } 
	    
	    /**
	     * Compresses to JPEG at quality 80 into a fixed app-data img directory; a file with the
	     * same name is overwritten.
	     */
	    public static void saveBitmapToInternal(Bitmap bitmap,String imageName) throws IOException{ 
	    	//保存到手机内部
            File path = new File("/data/data/cn.galletra.activity/img/");
            if(!path.exists()){
                    path.mkdir();
            }
            File file=new File("/data/data/cn.galletra.activity/img/" + imageName);
    
            BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(file));
            
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
	    }
	    
	    /**
	     * Read once at class load; buildImageDirPath prefixes it to the app folder name.
	     */
	    private static String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	    
	    /**
	     * Ends with a slash so saveBitmapToExternal can append the image name directly.
	     */
	    private static final String imageDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/galletra/";
	    
	    /**
	     * Blank until the first getImageDir call fills it; every later call returns that same
	     * path.
	     */
	    private static String imageDirCache = "";
	    
	    /**
	     * Snapshot of the external storage state at class load; getImageDir reads it through
	     * isSdCardMounted.
	     */
	    private static boolean sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	    
	    /**
	     * Same steps as saveBitmapToInternal, but writes into imageDirPath at JPEG quality 100.
	     */
	    public static void saveBitmapToExternal(Bitmap bitmap,String imageName) throws IOException{ 
            File path = new File(imageDirPath);
            if(!path.exists()){
                    path.mkdir();
            }
            File file=new File(imageDirPath + imageName);
    
            BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(file));
            
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
	    }
	    
	    /**
	     * Returns null when the file is missing, when decodeFile cannot decode it, or when
	     * decoding throws an Exception. Errors that are not Exceptions, such as OutOfMemoryError,
	     * still propagate.
	     */
	    public static Bitmap decodeBitmapFile(String imageAbstractPath)
	    {
	    	Bitmap b = null;
	    	File f = new File(imageAbstractPath);
	    	if(f.exists())
	    	{
	    		try
	    		{
	    			b = BitmapFactory.decodeFile(imageAbstractPath);
	    		} catch(Exception e)
	    		{
	    			
	    		}
	    	}
	    	return b;
	    	
	    }
	    /**
	     * 按380x260dp的显示区域计算采样率并解码图片
	     */
	    public static Bitmap decodeSampledBitmap(String path,Context context)
	    {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		int sample = 1;
		// The first pass fills only outWidth and outHeight without allocating pixels, so the
		// sample size is chosen before the real decode.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inJustDecodeBounds = false;
		
		int outWidth = opts.outWidth;
		int outHeight = opts.outHeight;
		
		// The target box is 380 by 260 dp, converted to pixels for this screen's density.
		float maxOutWidth =DensityUtil.dpToPx(context, 380.0F); 
		float maxOutHeight = DensityUtil.dpToPx(context, 260.0F);
		
		// A wide image is sampled by width and a tall one by height. For example, if 380 dp is 760
		// px, a 2000x1000 image gets sample (int)(2000/760) = 2. The decoder may round the sample
		// down to a power of two.
		if(outWidth>outHeight && outWidth>maxOutWidth)
			sample = (int)(opts.outWidth/maxOutWidth);
		else if(outWidth<outHeight && outHeight>maxOutHeight)
			sample = (int)(opts.outHeight/maxOutHeight);
		if(sample<=0)
			sample=1;
		opts.inSampleSize = sample;
		opts.inPurgeable = true;
		opts.inInputShareable =true;
		return BitmapFactory.decodeFile(path, opts);
	    }
	    
	    /**
	     * Removes a file saved by saveBitmapToInternal under the same name; the delete result is
	     * ignored, so a missing file causes no error.
	     */
	    public static void deleteImage(String imageName){
	    	File file=new File("/data/data/cn.galletra.activity/img/" + imageName);
	    	file.delete();
	    }
	    
	    /**
	     * Scales width and height independently, width to the display width minus 100 px and
	     * height to exactly 500 px, so the aspect ratio can change. For example, a 1000x1000
	     * bitmap on a 1080 px wide display gets scales 0.98 and 0.5, giving about 980x500.
	     */
	    public static Bitmap scaleBitmapToScreen(Activity activity_self,Bitmap bm){
	        int CAPTURED_IMAGE_WIDTH = bm.getWidth();
	        int CAPTURED_IMAGE_HEIGHT = bm.getHeight();
	        
	        float scaleWidth = (float)(activity_self.getWindowManager().getDefaultDisplay().getWidth() - 100) / (float) CAPTURED_IMAGE_WIDTH;
	        float scaleHeight = 500 / (float) CAPTURED_IMAGE_HEIGHT;
	        
	        Matrix matrix = new Matrix();
	        matrix.postScale(scaleWidth, scaleHeight);
	        return Bitmap.createBitmap(bm, 0, 0, CAPTURED_IMAGE_WIDTH, CAPTURED_IMAGE_HEIGHT,matrix, true);
	    }
	    
	    /**
	     * 根据路径和文件名创建文件， 如果文件夹不存在，先创建文件夹，创建失败时返回null.
	     */
	    public static File createFile(String folderPath, String fileName) {
	        File destDir = new File(folderPath);
	        if (!destDir.exists()) {
	            destDir.mkdirs();
	        }
	        File file = new File(destDir,fileName);
	        // An existing file is returned as it is, without being truncated. Only a throwing
	        // createNewFile yields null, for instance when mkdirs could not create the folder.
	        if (!file.exists()) {
	            try {
	                file.createNewFile();
	            } catch (Exception e) {
	                file = null;
	            }
	        }
	        return (file);
	    }
	    
	    /**
	     * With storage mounted, the path is externalRoot plus "/", the app folder name and
	     * "/file/image/". Otherwise it is the app files directory plus "/image/". Both end with a
	     * slash, ready for a file name.
	     */
	    public static String getImageDir(Context context) {
	        if (isEmptyDir(imageDirCache)) {
	            String tempImageDir = null;
	            if (isSdCardMounted()) {
	                tempImageDir = buildImageDirPath(context);
	                imageDirCache = tempImageDir + "/file/image/";
	            } else {
	                tempImageDir = getFilesImageDir(context);
	                imageDirCache = tempImageDir + "/image/";
	            }
	        }
	        return imageDirCache;
	    }
	    
	    private static String getFilesImageDir(Context context) {
	        return getFilesDir(context);
	    }

	    public static String getFilesDir(Context context) {
	        return context.getFilesDir().getAbsolutePath();
	    }
	    
	    private static boolean isSdCardMounted() {
	        return sdCardMounted;
	    }

	    private static boolean isEmptyDir(String dir) {
	        return isBlank(dir);
	    }
	    
	    /**
	     * Unlike hasText, this counts the text "null" as non-blank.
	     */
	    public static boolean isBlank(String value) {
	        return (value == null) || (value.trim().length() == 0);
	    }
	    
	    private static String buildImageDirPath(Context context) {
	        return externalRoot + "/" + getAppFolderName(context);
	    }
	    
	    /**
	     * The context is not used; the same fixed folder name is always returned.
	     */
	    private static String getAppFolderName(Context context) {
	        return "myzhuna";
	    }

	    /**
	     * Delegates to the Umeng push library for this device's registration id.
	     */
	    public static String getPushRegistrationId(Context context){
	    	return UmengRegistrar.getRegistrationId(context);
	    }
}
