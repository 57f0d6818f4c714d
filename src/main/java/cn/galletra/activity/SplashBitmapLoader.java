/*
 * Decodes the saved splash image from the activity's image path and shows it as the startup logo;
 * any failure is printed and the logo stays as it was.
 */
package cn.galletra.activity;

import android.graphics.Bitmap;

import cn.solrira.util.AppUtils;

class SplashBitmapLoader implements Runnable {
    final ShlashActivity activity;

    SplashBitmapLoader(ShlashActivity activity) {
        this.activity = activity;
    }
	@Override
	public void run() {
			try {
				Bitmap bitmap = AppUtils.decodeBitmapFile(activity.imageDirPath);
	   			// This call touches a view, so the runnable must run on the main thread.
	   			activity.startupLogo.setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			} 
	}
}
