/*
 * Starts BookDetailActivity for a book id and checks the header and chapters, collecting before
 * and after login, play all when the book is missing, and that leaving and returning while the
 * player runs leaves no service binding after destroy. collectors reads the count from the test
 * API's books table, so the screen can be compared with it.
 */
package com.sollevia.app.tengkuTV.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.service.PlayBookService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Book detail: header, chapters, and collect / uncollect with the stand-in's count. */
public class BookDetailTest extends BookTestSupport {

    private static int collectors(int bookId) {
        return api.store().find("books", "b_id", bookId).get("collec_num").getAsInt();
    }

    @Test
    public void detailShowsTheBookAndCollectsAfterLogin() {
        BookDetailActivity detail = start(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", 3));
        View root = detail.getWindow().getDecorView();
        frames(() -> rows(root, R.id.anthologyList) == 3);
        assertEquals("高原之子", text(root, R.id.title));
        assertEquals("格桑", text(root, R.id.author));
        assertEquals("共3集", text(root, R.id.sumAnthology));
        // The play count is shown shortened with 万.
        assertEquals("1.14万", text(root, R.id.play_num));
        // Read rather than assumed, so the test holds whatever earlier tests did to book 3.
        int before = collectors(3);
        assertEquals(before + "人收藏", text(root, R.id.collect_num));

        click(root.findViewById(R.id.bt_collect));
        // Without a login, collecting only opens LoginActivity.
        assertEquals("com.sollevia.app.tengkuTV.module.login.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        loginAs("13800000002");
        click(root.findViewById(R.id.bt_collect));
        // Once the answer comes the button reads collected, and both counts rise by one.
        frames(() -> text(root, R.id.bt_collect).equals("已收藏"));
        assertEquals(before + 1, collectors(3));
        assertEquals((before + 1) + "人收藏", text(root, R.id.collect_num));

        // A second tap uncollects and brings the count back.
        click(root.findViewById(R.id.bt_collect));
        frames(() -> text(root, R.id.bt_collect).equals("收藏"));
        assertEquals(before, collectors(3));
    }

    @Test
    public void playAllWaitsForTheDetail() {
        // The stand-in has no book 99, so no detail arrives.
        BookDetailActivity detail = start(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", 99));
        // The test API's not-found message is shown and no detail is loaded.
        waitForToast("该书不存在");
        click(detail.findViewById(R.id.play_all));
        // Play all has nothing to start without the detail.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        detail.finish();
        // On finish the result's b_num is 0 when no detail came.
        assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("b_num", -1));
    }

    @Test
    public void backFromThePlayerTwiceTheDetailLeavesNoBindingAtItsEnd() {
        ActivityManager.RunningServiceInfo playing = new ActivityManager.RunningServiceInfo();
        playing.service = new ComponentName(RuntimeEnvironment.getApplication(), PlayBookService.class);
        // ActivityManager now reports PlayBookService as running, which leads the screen to the
        // player-service path.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Arrays.asList(playing));
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", 3)).setup();
        View root = detail.get().getWindow().getDecorView();
        frames(() -> rows(root, R.id.anthologyList) == 3);
        // Two stop and restart cycles, as when returning from the player twice; destroy must leave
        // no connection bound.
        detail.pause().stop().restart().start().resume();
        detail.pause().stop().restart().start().resume();
        detail.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
