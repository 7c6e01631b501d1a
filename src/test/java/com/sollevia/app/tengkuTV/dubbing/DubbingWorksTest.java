/*
 * Drives the hot dubbing works list and a single work's watch screen through their UI under
 * Robolectric, then checks each effect both on screen and in the rows that api.store() holds. Each
 * test starts its activity with an Intent, waits on asynchronous loads with waitUntil, clicks
 * views, and reads started-activity intents off the application shadow to see where navigation
 * went. Counters are read from the store before an action and compared afterwards, so the checks
 * hold whatever the seeded counts are.
 */
package com.sollevia.app.tengkuTV.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.DubbingEvaluateBean;
import com.sollevia.app.tengkuTV.bean.DubbingListBean;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingListActivity;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingRankActivity;
import com.sollevia.app.tengkuTV.module.dubbing.ShowDubbingVideoActivity;
import com.sollevia.app.tengkuTV.view.CustomPraiseView;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Hot works (paged, like / unlike, share) and watching one work (like, comments, reply, dub this). */
public class DubbingWorksTest extends DubbingTestSupport {

    @Test
    public void hotWorksPageLikeUnlikeShareAndOpen() {
        // Liking and sharing run as this user, so the session is set before the activity starts.
        loginAs("13800000001");
        DubbingListActivity hot = start(DubbingListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DubbingListActivity.class));
        RecyclerView list = hot.findViewById(R.id.dubbingList);
        // The first page loads 20 rows; waiting for it first makes sure the scroll lands on a
        // filled list and the next page is really requested.
        waitUntil(() -> rows(list) == 20);
        scrollToEnd(list);
        // 26 passed works on the stand-in
        waitUntil(() -> rows(list) == 26);

        // The test polls this same bean object, so it expects the like click to update the
        // adapter's item in place rather than replace it.
        DubbingListBean first = (DubbingListBean) adapter(list).getItem(0);
        assertEquals(1, first.getUw_id());
        // Baseline from the store: the first click must raise it by one and the second bring it
        // back, e.g. 10 becomes 11 and then 10 again.
        int likes = count(work(1), "uw_like_num");
        click(row(list, 0).findViewById(R.id.love));
        waitUntil(() -> first.getLike_status() == 1);
        assertEquals(likes + 1, count(work(1), "uw_like_num"));
        click(row(list, 0).findViewById(R.id.love));
        waitUntil(() -> first.getLike_status() == 0);
        assertEquals(likes, count(work(1), "uw_like_num"));

        int shares = count(work(1), "uw_share_num");
        click(row(list, 0).findViewById(R.id.share));
        // The share counter rises only after the link entry of the popup is tapped, and the
        // increment arrives asynchronously, hence the wait.
        PopupWindow share = popupWindow();
        click(share.getContentView().findViewById(R.id.share_link));
        waitUntil(() -> count(work(1), "uw_share_num") == shares + 1);

        // Clicking the row itself opens the watch screen; for this work both "id" and "did" are
        // expected to be 1.
        click(row(list, 0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowDubbingVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals(1, intent.getIntExtra("did", 0));
    }

    @Test
    public void pullToRefreshWhileARowPlaysShowsItsCoverAndForgetsItsPlayer() throws Exception {
        // No login here: the list loads and a row plays without a session.
        DubbingListActivity hot = start(DubbingListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DubbingListActivity.class));
        RecyclerView list = hot.findViewById(R.id.dubbingList);
        waitUntil(() -> rows(list) == 20);
        SuperPlayerView played = row(list, 0).findViewById(R.id.superPlayer);
        // Tapping play hides the cover image, which shows the row's player is active before the
        // refresh.
        click(row(list, 0).findViewById(R.id.ic_play));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.image).getVisibility());

        SwipeRefreshLayout swip = hot.findViewById(R.id.swip);
        // The refresh reloads the list while row 0 plays; afterwards the row must show its cover
        // and play icon again, its idle look.
        pullToRefresh(swip);
        waitUntil(() -> !swip.isRefreshing());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ic_play).getVisibility());
        // nothing plays now, so the full-screen button has no player to enlarge
        click(row(list, 0).findViewById(R.id.full));
        // The player captured before the refresh still reports play mode 1 after the full-screen
        // click, so the click reached no player.
        assertEquals(1, played.getPlayMode());
    }

    @Test
    public void watchAWorkLikeCommentPagesReplyAndDubIt() {
        loginAs("13800000001");
        // The watch screen takes the cover path and the work's ids as extras, under the same "id"
        // and "did" keys the hot list sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowDubbingVideoActivity.class)
                .putExtra("img", "/files/uw_1.jpg").putExtra("id", 1).putExtra("did", 1);
        ShowDubbingVideoActivity watch = start(ShowDubbingVideoActivity.class, intent);
        TextView likeNum = watch.findViewById(R.id.collect_num);
        // The author name appears only once the work's detail has loaded, so the like count read
        // next reflects loaded data.
        waitUntil(() -> "卓玛".equals(((TextView) watch.findViewById(R.id.name)).getText().toString()));
        int likes = count(work(1), "uw_like_num");
        assertEquals(String.valueOf(likes), likeNum.getText().toString());

        CustomPraiseView like = watch.findViewById(R.id.collect);
        // One click likes: the label and the store counter both go up by one; the second click
        // undoes both.
        click(like);
        waitUntil(like::isChecked);
        assertEquals(String.valueOf(likes + 1), likeNum.getText().toString());
        assertEquals(likes + 1, count(work(1), "uw_like_num"));
        click(like);
        waitUntil(() -> !like.isChecked());
        assertEquals(likes, count(work(1), "uw_like_num"));

        // comments: 25 on the stand-in, 20 a page, newest first
        click(watch.findViewById(R.id.showMessage));
        PopupWindow comments = popupWindow();
        RecyclerView list = comments.getContentView().findViewById(R.id.recyclerview);
        waitUntil(() -> rows(list) == 20);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 25);
        // With ids 1 to 25 in descending order, id 25 sits at index 0 and id 1 at the last index,
        // 24.
        assertEquals(25, ((DubbingEvaluateBean) adapter(list).getItem(0)).getWc_id());
        assertEquals(1, ((DubbingEvaluateBean) adapter(list).getItem(24)).getWc_id());

        // like a comment
        DubbingEvaluateBean top = (DubbingEvaluateBean) adapter(list).getItem(0);
        // Count before the tap; the like must update both the adapter's bean and the
        // dubbing_comments row with wc_id 25 by one.
        int commentLikes = top.getWc_like_num();
        tap(list, 0);
        waitUntil(() -> top.getLike_status() == 1);
        assertEquals(commentLikes + 1, top.getWc_like_num());
        assertEquals(commentLikes + 1, api.store().find("dubbing_comments", "wc_id", 25).get("wc_like_num").getAsInt());

        // comment through the reply pop
        click(comments.getContentView().findViewById(R.id.bt_evaluate));
        PopupWindow reply = popupWindow();
        ((EditText) reply.getContentView().findViewById(R.id.content)).setText("很好听");
        click(reply.getContentView().findViewById(R.id.send));
        // Sending must add exactly one stored comment and put it at the top, growing the list from
        // 25 to 26 rows.
        waitUntil(() -> rows(list) == 26);
        assertEquals("很好听", ((DubbingEvaluateBean) adapter(list).getItem(0)).getWc_content());
        assertTrue(api.store().where("dubbing_comments", "wc_content", "很好听").size() == 1);

        // The dub-this button opens the rank screen for the work's source, passed as "did".
        click(watch.findViewById(R.id.bt_dubbing));
        Intent rank = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DubbingRankActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(1, rank.getIntExtra("did", 0));
    }
}
