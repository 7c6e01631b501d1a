package com.sollevia.app.tengkuTV.mine;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.main.MainActivity;
import com.sollevia.app.tengkuTV.testsupport.AppTest;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab reached as a user does (main screen, fifth tab). */
abstract class MineTestSupport extends AppTest {
    protected ActivityController<MainActivity> main;

    @Before
    public void loggedOut() {
        PreferenceManager.getInstance().setLogin(null);
    }

    /** Builds the main screen and selects the Mine tab; answers the tab's view. */
    protected View mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottomNavigationBar)).selectTab(4);
        waitUntil(() -> mine() != null && mine().getView() != null);
        return mine().getView();
    }

    protected Fragment mine() {
        return main.get().getSupportFragmentManager().findFragmentByTag("4");
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Name of the screen the app started last (consumed), or null. */
    static String nextScreen() {
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
