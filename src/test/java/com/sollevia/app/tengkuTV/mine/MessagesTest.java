/*
 * Tests NotificationActivity's unread counters and the five list screens it opens: replies, likes,
 * platform notices, activity notices and gift records. openCentre() builds the centre from the
 * intent the Mine tab started and keeps its controller in centre. waitCount() can then pause and
 * resume that controller before it polls a counter label. unread() and the likes loop compute the
 * expected counts from the store, where a flag value of 2 means read. Some tests replace a path's
 * handler, saved through handler(), or add store rows, and restore both in finally.
 */
package com.sollevia.app.tengkuTV.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.ActivityBean;
import com.sollevia.app.tengkuTV.bean.EvaluateListBean;
import com.sollevia.app.tengkuTV.bean.PlatformBean;
import com.sollevia.app.tengkuTV.bean.PriaseBean;
import com.sollevia.app.tengkuTV.bean.VisitorBean;
import com.sollevia.app.tengkuTV.module.mine.ActivityNotificationActivity;
import com.sollevia.app.tengkuTV.module.mine.EvaluateReplyActivity;
import com.sollevia.app.tengkuTV.module.mine.GiftRecordActivity;
import com.sollevia.app.tengkuTV.module.mine.NotificationActivity;
import com.sollevia.app.tengkuTV.module.mine.PlatformNotificationActivity;
import com.sollevia.app.tengkuTV.module.mine.PraiseListActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import standin.api.ApiServer;

/** The message centre's unread counts and its five lists. */
public class MessagesTest extends MineTestSupport {

    /**
     * Set by openCentre(); waitCount() uses it, so openCentre() must run first.
     */
    private ActivityController<NotificationActivity> centre;

    private NotificationActivity openCentre() {
        click(mineTab(), R.id.personal_notification);
        // The intent the Mine tab started is consumed here and rebuilt with Robolectric, giving a
        // controller whose lifecycle the test can drive.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        centre = Robolectric.buildActivity(NotificationActivity.class, intent).setup();
        return centre.get();
    }

    private static int unread(String table, String owner, String flag) {
        int n = 0;
        // Counts user 1's rows whose flag is missing or not 2. For example, flags 1, 2 and a
        // missing flag give 2.
        for (JsonObject row : api.store().where(table, owner, 1)) if (!row.has(flag) || row.get(flag).getAsInt() != 2) n++;
        return n;
    }

    /**
     * Returns the index of the first adapter item that passes the test. When no item matches it
     * throws an AssertionError, so a missing stored case fails the test.
     */
    private <T> int first(RecyclerView list, Predicate<T> test) {
        @SuppressWarnings("unchecked")
        List<T> data = ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (test.test(data.get(i))) return i;
        throw new AssertionError("no such row");
    }

    /** The stand-in's own handler of a path. */
    @SuppressWarnings("unchecked")
    private static ApiServer.Handler handler(String path) throws Exception {
        // Reads ApiServer's private handlers map for api, so that a path's own handler can be
        // wrapped and put back later.
        Field handlers = ApiServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        return ((Map<String, ApiServer.Handler>) handlers.get(api)).get(path);
    }

    private void waitCount(int id, int count) {
        // Cycling pause and resume makes the centre run onResume again before the count label is
        // polled.
        centre.pause().resume();
        waitUntil(() -> text(centre.get().findViewById(android.R.id.content), id).equals(String.valueOf(count)));
    }

    @Test
    public void readingRepliesLowersTheirCountAndAReplyIsSent() {
        loginAs("13800000001");
        NotificationActivity msgs = openCentre();
        // Replies counted here are dubbing_comments rows addressed to user 1 through wc_to_uid
        // that are not marked read in wc_isread.
        int replies = unread("dubbing_comments", "wc_to_uid", "wc_isread");
        waitCount(R.id.evaluate_reply_num, replies);

        click(msgs.findViewById(R.id.evaluate_reply));
        EvaluateReplyActivity list = next(EvaluateReplyActivity.class);
        RecyclerView rows = list.findViewById(R.id.evaluates);
        waitUntil(() -> rows(rows) > 0);
        // Picks an unread comment of reply_type 1. Marking it read must set its wc_isread to 2 and
        // lower the counter by exactly one.
        int pos = this.<EvaluateListBean>first(rows, c -> c.getReply_type() == 1 && c.getWc_isread() == 1);
        click(row(rows, pos).findViewById(R.id.read));
        waitUntil(() -> ((EvaluateListBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(pos)).getWc_isread() == 2);
        waitCount(R.id.evaluate_reply_num, replies - 1);

        // Tapping any reply_type 1 row opens a popup for a reply. The stored reply must come from
        // user 1, go to that row's commenter, and have wc_type 2.
        int other = this.<EvaluateListBean>first(rows, c -> c.getReply_type() == 1);
        int toUid = ((EvaluateListBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(other)).getWc_form_uid();
        click(row(rows, other));
        ((TextView) popupWindow().getContentView().findViewById(R.id.content)).setText("谢谢支持");
        click(popupWindow().getContentView().findViewById(R.id.send));
        waitUntil(() -> list.getString(R.string.reply_success).equals(toast()));
        JsonObject sent = api.store().find("dubbing_comments", "wc_content", "谢谢支持");
        assertEquals(1, sent.get("wc_form_uid").getAsInt());
        assertEquals(toUid, sent.get("wc_to_uid").getAsInt());
        assertEquals(2, sent.get("wc_type").getAsInt());
    }

    @Test
    public void readingLikesAndPlatformNoticesLowersTheirCounts() {
        loginAs("13800000001");
        NotificationActivity msgs = openCentre();
        int likes = 0;
        // Only likes of type 1 count, and only those on works owned by user 1 that are not marked
        // read in wl_read.
        for (JsonObject like : api.store().where("dubbing_likes", "type", 1)) {
            JsonObject work = api.store().find("dubbing_works", "uw_id", like.get("id").getAsInt());
            if (work.get("u_id").getAsInt() == 1 && !(like.has("wl_read") && like.get("wl_read").getAsInt() == 2)) likes++;
        }
        int notices = unread("platform_msgs", "u_id", "un_read");
        waitCount(R.id.praise_num, likes);
        waitCount(R.id.platform_num, notices);

        click(msgs.findViewById(R.id.zanView));
        RecyclerView praises = next(PraiseListActivity.class).findViewById(R.id.praiseList);
        waitUntil(() -> rows(praises) > 0);
        int like = this.<PriaseBean>first(praises, p -> p.getWl_read() != 2);
        click(row(praises, like).findViewById(R.id.read));
        waitUntil(() -> ((PriaseBean) ((BaseQuickAdapter<?, ?>) praises.getAdapter()).getItem(like)).getWl_read() == 2);
        waitCount(R.id.praise_num, likes - 1);

        click(msgs.findViewById(R.id.platform_notification));
        RecyclerView platform = next(PlatformNotificationActivity.class).findViewById(R.id.platform_notifications);
        waitUntil(() -> rows(platform) > 0);
        // A platform notice with un_type 3 must show the warning icon.
        int warn = this.<PlatformBean>first(platform, p -> p.getUn_type() == 3);
        assertEquals(View.VISIBLE, row(platform, warn).findViewById(R.id.ic_nitifiacation_warn).getVisibility());
        int notice = this.<PlatformBean>first(platform, p -> p.getUn_read() != 2);
        click(row(platform, notice).findViewById(R.id.read));
        waitUntil(() -> ((PlatformBean) ((BaseQuickAdapter<?, ?>) platform.getAdapter()).getItem(notice)).getUn_read() == 2);
        waitCount(R.id.platform_num, notices - 1);
    }

    @Test
    public void visitorReadsActivityNoticesButLogsInForTheOthers() {
        // A visitor with u_id 4242 is stored in place of a login.
        VisitorBean visitor = new com.google.gson.Gson().fromJson("{\"u_id\":4242}", VisitorBean.class);
        PreferenceManager.getInstance().setVisitor(visitor);
        NotificationActivity msgs = openCentre();
        // These four entries need a login, so each tap starts LoginActivity.
        for (int id : new int[]{R.id.evaluate_reply, R.id.zanView, R.id.platform_notification, R.id.gift_record}) {
            click(msgs.findViewById(id));
            assertEquals("com.sollevia.app.tengkuTV.module.login.LoginActivity", nextScreen());
        }
        click(msgs.findViewById(R.id.activity_notification));
        RecyclerView notices = next(ActivityNotificationActivity.class).findViewById(R.id.activity_notifications);
        // The visitor's list must grow to every row of active_msgs. settle() then waits for any
        // further page before a row is picked.
        waitUntil(() -> rows(notices) == api.store().table("active_msgs").size());
        settle(); // the load-more page may still be on its way
        int pos = this.<ActivityBean>first(notices, a -> a.getUn_read() != 2);
        int unId = ((ActivityBean) ((BaseQuickAdapter<?, ?>) notices.getAdapter()).getItem(pos)).getUn_id();
        click(row(notices, pos).findViewById(R.id.read));
        // The read is stored in active_msg_reads under the reader "t4242" for this visitor, and
        // the row's read_status view becomes INVISIBLE.
        waitUntil(() -> !api.store().where("active_msg_reads", "reader", "t4242").isEmpty());
        assertEquals(unId, api.store().where("active_msg_reads", "reader", "t4242").get(0).get("un_id").getAsInt());
        assertEquals(View.INVISIBLE, row(notices, pos).findViewById(R.id.read_status).getVisibility());
    }

    @Test
    public void giftRecordsPageThroughAllSentGifts() {
        loginAs("13800000001");
        click(openCentre().findViewById(R.id.gift_record));
        RecyclerView gifts = next(GiftRecordActivity.class).findViewById(R.id.gift_records);
        int sent = api.store().where("gift_records", "u_id", 1).size();
        // The first page stops at 20 rows; the next page brings the list up to every gift of user
        // 1.
        waitUntil(() -> rows(gifts) == 20);
        // Scrolling to the load-more footer asks for the next page.
        row(gifts, gifts.getAdapter().getItemCount() - 1);
        waitUntil(() -> rows(gifts) == sent);
        // The later page is on screen, not only in the adapter's data.
        assertTrue(text(row(gifts, sent - 1), R.id.content).contains("*"));
    }

    @Test
    public void aRefusedLaterPageIsAskedAgainFromTheFooter() throws Exception {
        loginAs("13800000001");
        NotificationActivity msgs = openCentre();
        // These four arrays run in parallel by index i: path, entry button, screen class and list
        // id.
        String[] paths = {"/Msg/activeMsgList", "/User/userCOmmentLists", "/User/giftList"};
        int[] entries = {R.id.activity_notification, R.id.evaluate_reply, R.id.gift_record};
        List<Class<? extends Activity>> screens = List.of(ActivityNotificationActivity.class, EvaluateReplyActivity.class, GiftRecordActivity.class);
        int[] lists = {R.id.activity_notifications, R.id.evaluates, R.id.gift_records};
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            ApiServer.Handler own = handler(path);
            List<Integer> pages = new CopyOnWriteArrayList<>();
            // The wrapper records each page param, defaulting to 1. It passes page 1 to the saved
            // handler and refuses every other page with code 1 and a message naming the path.
            api.on(path, req -> {
                pages.add(req.intParam("page", 1));
                return req.intParam("page", 1) == 1 ? own.handle(req) : ApiServer.fail(1, "refused " + path);
            });
            try {
                click(msgs.findViewById(entries[i]));
                RecyclerView list = next(screens.get(i)).findViewById(lists[i]);
                waitUntil(() -> rows(list) > 0);
                // At the footer the list asks for page 2, which is refused.
                row(list, list.getAdapter().getItemCount() - 1);
                waitForToast("refused " + path);
                // A tap on the failed footer asks for that page again.
                click(row(list, list.getAdapter().getItemCount() - 1));
                // The recorded pages must be 1, then the refused 2, then 2 again from the retry.
                waitUntil(() -> pages.size() == 3 && pages.get(2) == 2);
            } finally {
                // The saved handler is put back even when the loop fails, so later paths and tests
                // get normal answers.
                api.on(path, own);
            }
        }
    }

    @Test
    public void pullingThePraiseListReloadsIt() throws Exception {
        loginAs("13800000001");
        click(openCentre().findViewById(R.id.zanView));
        PraiseListActivity screen = next(PraiseListActivity.class);
        RecyclerView praises = screen.findViewById(R.id.praiseList);
        SwipeRefreshLayout swip = screen.findViewById(R.id.swip);
        waitUntil(() -> rows(praises) > 0 && !swip.isRefreshing());
        int before = rows(praises);
        // A new type-1 like on work 27 by user 2; pulling to refresh must show exactly one more
        // row.
        JsonObject like = new Gson().fromJson("{\"l_id\":1099,\"u_id\":2,\"type\":1,\"id\":27}", JsonObject.class);
        api.store().table("dubbing_likes").add(like);
        try {
            pullToRefresh(swip);
            waitUntil(() -> !swip.isRefreshing() && rows(praises) == before + 1);
        } finally {
            // The added like is removed in finally, so it does not stay in the store.
            api.store().table("dubbing_likes").remove(like);
        }
    }
}
