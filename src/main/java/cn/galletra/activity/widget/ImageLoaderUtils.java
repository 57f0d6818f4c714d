package cn.galletra.activity.widget;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载参数（Universal Image Loader，由 GalletraApplication 初始化）。
 */
public class ImageLoaderUtils {

	/**
	 * The placeholder shows while loading, for an empty URL and on failure.
	 */
	public static DisplayImageOptions buildOptions(int placeholderRes, boolean cacheInMemory, boolean cacheOnDisk) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholderRes)
				.showImageForEmptyUri(placeholderRes)
				.showImageOnFail(placeholderRes)
				.cacheInMemory(cacheInMemory)
				.cacheOnDisk(cacheOnDisk)
				.build();
	}

	public static void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
