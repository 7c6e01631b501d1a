package com.sollevia.app.tengkuTV.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.api.ApiServer;

/**
 * Base of the app's tests: each test class gets its own API stand-in (fresh seed data), with the
 * tengku.api setting pointing at it. All use the port the first one got, as Constant reads the
 * setting once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer api;
    private static int port;

    @BeforeClass
    public static void startApi() {
        api = ApiServer.start(port);
        port = api.port();
        System.setProperty("tengku.api", api.url());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    /**
     * State that outlives a test in static fields: ButterKnife ignores clicks until its re-enable task
     * runs on the main looper, which a test ending right after a click drops with its queue; the
     * history db helpers are singletons, while Robolectric gives each test a new database.
     */
    @Before
    public void resetStaticState() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        for (String[] f : new String[][]{{"com.sollevia.app.tengkuTV.db.SqliteHelper", "mInstance"},
                {"com.sollevia.app.tengkuTV.db.DbOpenHelper", "instance"}, {"com.sollevia.app.tengkuTV.db.DBManager", "dbMgr"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** An answer still on its way when a test ends must not reach the next test's screens. */
    @After
    public void cancelRequests() {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    /** Runs the main looper until the condition holds (OkGo answers arrive from its own threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending answers arrive for a while, for checks that nothing (more) happens. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows the last startActivity(...) of the app: asserts its target and builds that screen with its intent. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Signs a seeded user in at the stand-in (a new token, as a login does) and stores the login as the app does. */
    protected static LoginBean loginAs(String phone) {
        JsonObject user = api.store().find("users", "u_phone", phone);
        assertNotNull("no such user " + phone, user);
        api.store().issueToken(user);
        LoginBean login = new Gson().fromJson(user, LoginBean.class);
        PreferenceManager.getInstance().setLogin(login);
        return login;
    }
}
