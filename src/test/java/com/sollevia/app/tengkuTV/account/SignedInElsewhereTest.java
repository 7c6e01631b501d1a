package com.sollevia.app.tengkuTV.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.book.ExitActivity;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** A later login elsewhere replaces the token: the next request brings the notice, which leads to login. */
public class SignedInElsewhereTest extends AccountTestSupport {

    @Test
    public void replacedTokenBringsTheNoticeWhichLeadsToLogin() {
        loginAs("13800000002");
        api.store().issueToken(user("13800000002"));

        mineTab();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> app.peekNextStartedActivity() != null);
        settle();
        Intent notice = app.getNextStartedActivity();
        // The tab's two requests both answer so; each asks for the one notice screen.
        for (Intent more = notice; more != null; more = app.getNextStartedActivity()) {
            assertEquals(ExitActivity.class.getName(), more.getComponent().getClassName());
        }

        ExitActivity exit = start(ExitActivity.class, notice);
        tap(exit, R.id.sure);
        next(LoginActivity.class);
        assertEquals(true, exit.isFinishing());
    }
}
