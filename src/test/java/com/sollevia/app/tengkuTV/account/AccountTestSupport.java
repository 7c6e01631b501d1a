package com.sollevia.app.tengkuTV.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.module.mine.MineFragment;
import com.sollevia.app.tengkuTV.testsupport.AppTest;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "get code" and waits for the code the stand-in logs for the phone. */
    static String requestCode(Activity screen, int id, String phone) {
        CODES.remove(phone);
        tap(screen, id);
        waitUntil(() -> CODES.containsKey(phone));
        return CODES.get(phone);
    }

    static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JsonObject user(String phone) {
        return api.store().find("users", "u_phone", phone);
    }

    static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
