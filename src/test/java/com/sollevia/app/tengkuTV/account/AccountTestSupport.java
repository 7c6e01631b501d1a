package com.sollevia.app.tengkuTV.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.sollevia.app.tengkuTV.module.mine.MineFragment;
import com.sollevia.app.tengkuTV.testsupport.AppTest;

import org.junit.BeforeClass;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers of the account tests: the Mine tab as the start, typing, tapping, and the codes the stand-in logs. */
abstract class AccountTestSupport extends AppTest {
    private static final Pattern CODE = Pattern.compile("verification code for (\\d+): (\\d+)");
    /** Last code the stand-in's log shows per phone (the SMS a user would read). */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    @BeforeClass
    public static void readCodesFromLog() {
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                Matcher m = CODE.matcher(String.valueOf(line));
                if (m.find()) CODES.put(m.group(1), m.group(2));
                super.println(line);
            }
        });
    }

    /** The Mine tab, hosted as MainActivity hosts it. */
    static ActivityController<FragmentActivity> mineTab() {
        return host(new MineFragment());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps "get code" and waits for the code the stand-in logs for the phone. */
    static String requestCode(Activity screen, int id, String phone) {
        CODES.remove(phone);
        tap(screen, id);
        waitUntil(() -> CODES.containsKey(phone));
        return CODES.get(phone);
    }

    static void assertToast(String text) {
        assertEquals(text, toast());
    }
}
