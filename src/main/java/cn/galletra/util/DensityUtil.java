/*
 * Converts dp and sp to pixels by multiplying by density or scaledDensity and adding 0.5 before
 * truncating, which rounds positive values; e.g. 3 dp at density 1.5 gives 4.5 + 0.5 → 5.
 */
package cn.galletra.util;

import android.content.Context;

/**
 * dp and sp to pixels, rounded.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
