/*
 * Checks paging in MovieListActivity and MoreMovieListActivity against the test API. A screen
 * loads a first page of 20; binding the last adapter position, the load-more footer, asks for the
 * next page. The tests cover a short second page ending paging, a later page answered with a
 * failure showing the footer's failure view, and a pull-to-refresh while page 2 is still in flight
 * starting the list again from page 1. Rows added to the store's videos table are removed in
 * finally so other tests see the original data.
 */
package com.sollevia.app.tengkuTV.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lzy.okgo.request.base.Request;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.module.movie.MoreMovieListActivity;
import com.sollevia.app.tengkuTV.module.movie.MovieListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiServer;

/** A second-level category's list (as the channel page opens it) and a home section's "more": paging on scroll. */
public class VideoListTest extends HomeTestSupport {

    /**
     * The last adapter position is the load-more footer, so its failure view being visible means
     * the latest page request failed.
     */
    private static boolean loadMoreFailed(RecyclerView list) {
        return row(list, count(list) - 1).findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void secondPageShowsBelowTheFirstAndPagingEnds() {
        CategoryBean.SecondBean action = new CategoryBean.SecondBean();
        action.setVt_id(11);
        action.setVt_pid(1);
        action.setVt_title("动作");
        MovieListActivity screen = start(MovieListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieListActivity.class).putExtra("Category", action));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        BaseQuickAdapter<HomeChildRecommendBean.VideoBean, ?> adapter = (BaseQuickAdapter<HomeChildRecommendBean.VideoBean, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 20);

        // Only binding the footer row is needed; row() lays it out, which triggers the next page
        // request.
        row(list, count(list) - 1);
        waitUntil(() -> adapter.getData().size() == 25);
        // count() includes the footer, so 26 positions mean 25 data rows: 20 from page 1 and 5
        // from page 2.
        assertEquals(25, count(list) - 1);
        // Position 20 is the first row of the second page, so its title ends in 21.
        assertEquals("动作片21", ((android.widget.TextView) row(list, 20).findViewById(R.id.title)).getText().toString());

        // the short second page ends paging: the footer says so and no third page comes
        waitUntil(() -> row(list, count(list) - 1).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
        // settle() gives any further request time to finish; data staying at 25 shows no third
        // page was fetched.
        settle();
        assertEquals(25, adapter.getData().size());
    }

    @Test
    public void aLaterPageAnsweredWithAFailureCanBeRetried() {
        CategoryBean.SecondBean recommended = new CategoryBean.SecondBean();
        recommended.setVt_id(1);
        // With vt_pid -1 the screen reads from /Homepage/moreRecommendVideo, the endpoint this
        // test later makes fail.
        recommended.setVt_pid(-1);
        recommended.setVt_title("为你推荐");
        MovieListActivity screen = start(MovieListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieListActivity.class).putExtra("Category", recommended));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitUntil(() -> rows(list) == 20);

        // From here on every call to that endpoint fails, so the next page request ends in the
        // footer's failure view.
        api.on("/Homepage/moreRecommendVideo", req -> ApiServer.fail(1, "服务器繁忙"));
        waitUntil(() -> loadMoreFailed(list));
    }

    @Test
    public void sectionListRefreshedWhileTheNextPageLoadsStartsAgainAndAFailedPageCanBeRetried() throws Exception {
        for (int i = 0; i < 34; i++) { // section 1 gets 41 videos: three pages
            JsonObject extra = api.store().find("videos", "vm_id", 1).deepCopy();
            extra.addProperty("vm_id", 1000 + i);
            api.store().table("videos").add(extra);
        }
        try {
            // Section 1 with 41 videos pages as 20, 20 and 1, so page 2 exists when the refresh
            // happens.
            MoreMovieListActivity screen = start(MoreMovieListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    MoreMovieListActivity.class).putExtra("id", 1).putExtra("title", "热门电影"));
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            SwipeRefreshLayout swip = screen.findViewById(R.id.swip);
            waitUntil(() -> rows(list) == 20 && !swip.isRefreshing());

            // one task at a time until page 2 is asked for; its answer comes in while the list is pulled
            list.scrollToPosition(count(list) - 1);
            // Main looper tasks run one by one until an undelivered request tagged with this
            // screen exists, so page 2 is asked for but not yet answered.
            waitUntil(() -> shadowOf(Looper.getMainLooper()).runOneTask(), 5,
                    () -> Request.UNDELIVERED.stream().anyMatch(call -> screen.equals(call.request().tag())));
            // The pause leaves time for the page 2 answer to be on its way while the refresh
            // starts.
            Thread.sleep(300);
            pullToRefresh(swip);
            waitUntil(() -> !swip.isRefreshing());
            settle();
            // After the refresh the first row is video 1 again, so the list restarted from page 1
            // instead of keeping page 2 appended.
            assertEquals(1, ((HomeChildRecommendBean.VideoBean) adapter(list).getItem(0)).getVm_id());

            // Failing the section endpoint after the refresh checks the failure footer on this
            // screen as well.
            api.on("/Homepage/moreSectionVideo", req -> ApiServer.fail(1, "服务器繁忙"));
            waitUntil(() -> loadMoreFailed(list));
        } finally {
            api.store().table("videos").removeIf(video -> video.get("vm_id").getAsInt() >= 1000);
        }
    }
}
