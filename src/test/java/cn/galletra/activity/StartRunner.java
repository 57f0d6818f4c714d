package cn.galletra.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command: starts the app from its launcher against the backend stand-in and carries out a steps file
 * (-Dsteps=FILE), one step a line: tap ID, type ID TEXT, item LIST_ID POSITION (a list's row, or a pager's page),
 * tab INDEX, back, wait MS, show, long ID [POSITION] (a long press), nth ID INDEX (taps one of the views sharing an
 * id), text TEXT [INDEX] (taps a view by its text; {d+N} is the day of the month N days from today), picture FILE
 * (answers the gallery or camera), code ID MOBILE (types the code the stand-in sent to the mobile), touch ID (a tap
 * as a touch, for a view that takes no clicks), link WEBVIEW_ID HREF (follows a link of the page).
 * After each step it prints the current screen, the texts it shows and the latest toast.
 * Run: mvn -q test -Dtest=StartRunner -Dsteps=src/test/resources/steps/start.txt
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void run() throws Exception {
        // The device is the one whose push messages the stand-in keeps (the token of data.json's messages).
        AppDriver.useDevice();
        AppDriver app = new AppDriver();
        app.start(ShlashActivity.class);
        report(app, "start");
        String steps = System.getProperty("steps");
        if (steps == null) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(steps), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] word = line.split("\\s+", 3);
            try {
                if (word[0].equals("tap")) {
                    app.tap(word[1]);
                } else if (word[0].equals("type")) {
                    app.type(word[1], word.length > 2 ? word[2] : "");
                } else if (word[0].equals("item")) {
                    app.item(word[1], Integer.parseInt(word[2]));
                } else if (word[0].equals("tab")) {
                    app.tab(Integer.parseInt(word[1]));
                } else if (word[0].equals("back")) {
                    app.back();
                } else if (word[0].equals("wait")) {
                    app.settle(Long.parseLong(word[1]));
                } else if (word[0].equals("long")) {
                    app.longPress(word[1], word.length > 2 ? Integer.parseInt(word[2]) : -1);
                } else if (word[0].equals("nth")) {
                    app.nth(word[1], Integer.parseInt(word[2]));
                } else if (word[0].equals("text")) {
                    boolean index = word.length > 2 && word[2].matches("\\d+");
                    app.text(day(index ? word[1] : line.substring(4).trim()), index ? Integer.parseInt(word[2]) : 0);
                } else if (word[0].equals("picture")) {
                    app.picture(word[1]);
                } else if (word[0].equals("code")) {
                    app.code(word[1], word[2]);
                } else if (word[0].equals("touch")) {
                    app.touch(word[1]);
                } else if (word[0].equals("link")) {
                    app.link(word[1], word[2]);
                } else if (!word[0].equals("show")) {
                    throw new IllegalArgumentException("unknown step");
                }
            } catch (Exception e) {
                System.out.println("!! " + line + ": " + e);
                StackTraceElement[] trace = e.getStackTrace();
                for (int i = 0; i < trace.length && i < 8; i++) {
                    System.out.println("!!   at " + trace[i]);
                }
            }
            report(app, line);
            if (app.isFinished()) {
                System.out.println("== the app has closed");
                break;
            }
        }
        reader.close();
    }

    /** {d+N} or {d-N}: the day of the month N days from today (the stand-in's data is dated so), else the text. */
    private static String day(String text) {
        Matcher day = Pattern.compile("\\{d([+-]\\d+)\\}").matcher(text);
        return day.matches() ? String.valueOf(LocalDate.now().plusDays(Integer.parseInt(day.group(1))).getDayOfMonth())
                : text;
    }

    private String shownToast;

    private void report(AppDriver app, String step) {
        System.out.println("== " + step + " -> " + app.shown().getClass().getSimpleName());
        System.out.print(app.texts());
        String toast = app.toast();
        if (toast != null && !toast.equals(shownToast)) {
            System.out.println("[toast] " + toast);
        }
        shownToast = toast;
    }
}
