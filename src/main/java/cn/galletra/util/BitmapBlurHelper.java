/*
 * Renders views and image drawables into ARGB_8888 bitmaps. fromView measures a view with
 * unspecified specs so it takes its wanted size, lays it out and draws it. blur draws an
 * ImageView's drawable into a full-size bitmap, crops the bottom barHeight rows, shrinks them
 * eight-fold, and averages each pixel with its neighbours in boxBlur.
 */
package cn.galletra.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 视图截图（地图标注用）和标题栏的模糊背景。
 */
public class BitmapBlurHelper {

	/**
	 * Draws a view, laid out at its natural size, into a bitmap.
	 */
	public static Bitmap fromView(View view) {
		// UNSPECIFIED with size 0 lets the view report its own wanted size instead of one bounded
		// by a parent.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		// Clamped to 1 because Bitmap.createBitmap throws on a zero width or height; a view
		// measuring 0×0 still yields a 1×1 bitmap.
		int width = Math.max(1, view.getMeasuredWidth());
		int height = Math.max(1, view.getMeasuredHeight());
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap viewToBitmap(View view) {
		return fromView(view);
	}

	/**
	 * The image is drawn at width × imageHeight; its bottom strip, as tall as the title bar, is
	 * blurred and returned as the bar's background.
	 */
	public static BitmapDrawable blur(ImageView imageView, int imageHeight, int width, int barHeight) {
		width = Math.max(1, width);
		imageHeight = Math.max(1, imageHeight);
		// Kept within 1..imageHeight so the crop below stays inside the image; e.g. barHeight 300
		// with imageHeight 200 becomes 200.
		barHeight = Math.max(1, Math.min(barHeight, imageHeight));
		Bitmap image = Bitmap.createBitmap(width, imageHeight, Bitmap.Config.ARGB_8888);
		Drawable drawable = imageView.getDrawable();
		// With no drawable the image stays fully transparent, so the blurred strip is transparent
		// too.
		if (drawable != null) {
			drawable.setBounds(0, 0, width, imageHeight);
			drawable.draw(new Canvas(image));
		}
		// Takes rows imageHeight − barHeight up to imageHeight, the bottom strip of the drawn
		// image.
		Bitmap strip = Bitmap.createBitmap(image, 0, imageHeight - barHeight, width, barHeight);
		// Shrunk 8 times, box-blurred, then stretched back when drawn.
		Bitmap small = Bitmap.createScaledBitmap(strip, Math.max(1, width / 8), Math.max(1, barHeight / 8), true);
		// Example: width 1080 and barHeight 160 give a 135×20 bitmap, which boxBlur with radius 2
		// averages over up to 5×5 neighbours.
		return new BitmapDrawable(imageView.getResources(), boxBlur(small, 2));
	}

	public static BitmapDrawable createBackground(ImageView imageView, int imageHeight, int width, int barHeight) {
		return blur(imageView, imageHeight, width, barHeight);
	}

	private static Bitmap boxBlur(Bitmap source, int radius) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int dy = -radius; dy <= radius; dy++) {
					int yy = y + dy;
					if (yy < 0 || yy >= h) {
						continue;
					}
					for (int dx = -radius; dx <= radius; dx++) {
						int xx = x + dx;
						if (xx < 0 || xx >= w) {
							continue;
						}
						int c = pixels[yy * w + xx];
						// The unsigned shift keeps alpha in 0..255; a signed shift would
						// sign-extend opaque pixels to negative values.
						a += c >>> 24;
						r += (c >> 16) & 0xFF;
						g += (c >> 8) & 0xFF;
						b += c & 0xFF;
						n++;
					}
				}
				// n counts only neighbours inside the bitmap and is at least 1 because the pixel
				// itself is included; a corner with radius 2 averages 3×3 = 9 pixels instead of
				// 25.
				out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, w, 0, 0, w, h);
		return result;
	}
}
