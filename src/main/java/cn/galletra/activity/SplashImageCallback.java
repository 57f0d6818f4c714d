/*
 * Handles the splash image response. When a result is present, it downloads the image from the
 * result's op_icon address, saves it to external storage as splashImg and shows it as the startup
 * logo.
 */
package cn.galletra.activity;

import android.graphics.Bitmap;

import cn.solrira.bean.OpenImagResult;
import cn.solrira.util.AppUtils;
import cn.galletra.util.Callback;

class SplashImageCallback implements Callback<OpenImagResult> {
    final ShlashActivity activity;

    SplashImageCallback(ShlashActivity activity) {
        this.activity = activity;
    }


	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(OpenImagResult t) {
		  if (t != null && t.getResult()!= null) {
  			// Download, save and display share one try block, so if the display fails, the image
  			// saved by the earlier step is kept.
  			try {
  				Bitmap bitmap = AppUtils.downloadBitmap(t.getResult().getOp_icon());
  				AppUtils.saveBitmapToExternal(bitmap, "splashImg");//保存图片
  				activity.startupLogo.setImageBitmap(bitmap);
  			} catch (Exception e) {
  				e.printStackTrace();
  			} 

  		}
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(String msg) {
	}

	@Override
	public void onRetry() {
		
	}
	

}
