/*
 * Keeps one process-wide Volley ImageLoader with its own request queue and an in-memory LruCache
 * keyed by URL, sized at an eighth of the runtime's maximum memory. getInstance creates it lazily
 * under the class lock, and later calls return that same instance whatever context they pass.
 */
package cn.galletra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 网络图片加载（Volley ImageLoader，内存缓存为可用内存的八分之一）。One instance for the app.
 */
public class ImageLoaderManager {

	private static ImageLoaderManager instance;

	private final ImageLoader imageLoader;

	private ImageLoaderManager(Context context) {
		RequestQueue queue = Volley.newRequestQueue(context);
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Entry sizes are in bytes, matching the byte limit; e.g. a 100×100 ARGB_8888
				// bitmap counts 400 × 100 = 40 000.
				return value.getRowBytes() * value.getHeight();
			}
		};
		imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	public static synchronized ImageLoaderManager getInstance(Context context) {
		if (instance == null) {
			// The application context is stored rather than the caller's, so the singleton does
			// not keep an Activity alive.
			instance = new ImageLoaderManager(context.getApplicationContext());
		}
		return instance;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
