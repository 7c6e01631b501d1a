package com.sollevia.app.tengkuTV.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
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
        waitUntil(() -> shadowOf(Looper.getMainLooper()).idle(), 20, condition);
    }

    /** Takes the step, then pauses for the given milliseconds, until the condition holds (10 s at the most). */
    protected static void waitUntil(Runnable step, long pauseMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            step.run();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            pause(pauseMillis);
        }
    }

    /** Lets pending answers arrive for a while, for checks that nothing (more) happens. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull on the list: the spinner shows and the screen's refresh listener runs. */
    protected static void pullToRefresh(SwipeRefreshLayout swip) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swip.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swip)).onRefresh();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets virtual time pass on the main looper (player events, timers). */
    protected static void elapse(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Follows the last startActivity(...) of the app: asserts its target and builds that screen with its intent. */
    protected static <T extends Activity> T next(Class<T> screen) {
        return start(screen, nextIntent(screen));
    }

    /** The intent of the last startActivity(...) of the app (consumed), asserted to target the screen. */
    protected static Intent nextIntent(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Signs a seeded user in at the stand-in (a new token, as a login does) and stores the login as the app does. */
    protected static LoginBean loginAs(String phone) {
        JsonObject user = user(phone);
        assertNotNull("no such user " + phone, user);
        api.store().issueToken(user);
        LoginBean login = new Gson().fromJson(user, LoginBean.class);
        PreferenceManager.getInstance().setLogin(login);
        return login;
    }

    /** The seeded user with that phone at the stand-in, or null. */
    protected static JsonObject user(String phone) {
        return api.store().find("users", "u_phone", phone);
    }

    /** Hosts the fragment in a plain FragmentActivity, as the app's screens host their tabs. */
    protected static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** A tap; idles after it, as ButterKnife lets the next tap through only then. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the laid-out row at an adapter position. */
    protected static void click(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** A finger tap on a view (down, then up at its middle). */
    protected static void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger tap on a row of a list that takes taps through an item touch listener. */
    protected static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row at an adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    /** Number of rows the list's adapter holds (0 without an adapter). */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Number of data rows of a BRVAH list. */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : adapter(list).getData().size();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The pop-up window shown last. */
    protected static PopupWindow popupWindow() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up", window);
        return window;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }
}
