/*
 * Every resolve method returns the same value: the URL with surrounding whitespace trimmed, or an
 * empty string for null, whatever context is passed.
 */
package cn.galletra.util;

import android.content.Context;

/**
 * 图片地址：服务器给出的是完整地址，原样使用；空地址给空串，让加载器显示默认图。
 */
public class ImageUrlResolver {

	public static String resolveThumbnailUrl(Context context, String url) {
		return resolve(url);
	}

	public static String resolveBannerUrl(Context context, String url) {
		return resolve(url);
	}

	public static String resolveLargeImageUrl(Context context, String url) {
		return resolve(url);
	}

	private static String resolve(String url) {
		return url == null ? "" : url.trim();
	}
}
