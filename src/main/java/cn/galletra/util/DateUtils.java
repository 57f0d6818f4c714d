/*
 * Formats and parses dates with yyyy-MM-dd and related patterns, creating a new SimpleDateFormat
 * on each call so no formatter state is shared between calls or threads. It also holds checks on
 * text and shows toasts and a dial confirmation dialog.
 */
package cn.galletra.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of the API (yyyy-MM-dd), text checks, and the toast and call dialogs the screens share.
 */
public class DateUtils {

    private static final String[] WEEKDAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

    public static String formatDate(Calendar calendar) {
        return formatDate(calendar.getTime());
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static Date parseIsoDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            // Unparseable text gives the current date and time instead of an error, so callers
            // cannot tell bad input from now.
            return new Date();
        }
    }

    public static String formatMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static String formatMonthDay(Calendar calendar) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(calendar.getTime());
    }

    /** Unix seconds as yyyy-MM-dd. */
    public static String formatUnixSeconds(String seconds) {
        // Seconds times 1000 as a long; e.g. "86400" is 86 400 000 ms, one day after the epoch,
        // formatted in the default time zone. Non-numeric text throws NumberFormatException.
        return formatDate(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** Days, hours and minutes from now to end, both in unix seconds. */
    public static String getRemainingTimeText(String end, String now) {
        long left = Long.parseLong(end) - Long.parseLong(now);
        if (left <= 0) {
            return "已结束";
        }
        // Example: left = 90061 gives 90061 / 86400 = 1 day, 3661 / 3600 = 1 hour, 61 / 60 = 1
        // minute, so 剩余1天1小时1分; leftover seconds are dropped.
        return "剩余" + left / 86400 + "天" + left % 86400 / 3600 + "小时" + left % 3600 / 60 + "分";
    }

    public static int daysBetween(Calendar from, Calendar to) {
        Calendar start = dayOf(from);
        Calendar end = dayOf(to);
        // Both ends sit at midnight, so the time of day doesn't count; rounding absorbs a 23- or
        // 25-hour day from a daylight saving shift. The result is negative when to precedes from.
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
    }

    private static Calendar dayOf(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        // clear() zeroes hour, minute, second and millisecond before the date is set, leaving
        // midnight of that day in the default zone.
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    public static Calendar getCalendarAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Keeps the current time of day; only the date moves, and negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    /** Calendar.DAY_OF_WEEK (1 = Sunday) as 周日 … 周六. */
    public static String getChineseWeekday(int dayOfWeek) {
        // Expects 1..7 as Calendar.DAY_OF_WEEK gives; e.g. 2 → index 1 → 周一, and the modulo wraps
        // 8 back to 周日.
        return WEEKDAYS[(dayOfWeek - 1) % 7];
    }

    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isMobileNumber(String text) {
        // matches() needs the whole string to fit: eleven digits starting with 1, so spaces or a
        // country prefix fail.
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isAllDigits(String text) {
        // Needs at least one digit, so an empty string gives false.
        return text.matches("\\d+");
    }

    public static boolean isChineseChar(char c) {
        // Tests the CJK Unified Ideographs range 0x4E00–0x9FA5; punctuation and other characters
        // outside it give false.
        return c >= 0x4e00 && c <= 0x9fa5;
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToastResId(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    /** Shows message; the confirm button dials phone. */
    public static void showCallConfirmDialog(final Context context, String message, final String phone) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call itself.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).setNegativeButton("取消", null).show();
    }
}
