package cn.galletra.activity.widget.waterfall;

import android.content.Context;
import android.widget.ImageView;

import cn.galletra.activity.widget.ImageLoaderUtils;

/**
 * Loads picture URLs into the cells of a picture grid through the app's image loader. While its screen is
 * leaving (exitTasksEarly), new loads are skipped.
 */
public class ImageFetcher {
	boolean exitTasksEarly = false;

	/** The size is left to the image loader, which fits each picture to its view. */
	public ImageFetcher(Context context, int imageSize) {
	}

	public void loadImage(String url, ImageView imageView) {
		if (!exitTasksEarly) {
			ImageLoaderUtils.displayImage(url, imageView);
		}
	}
}
