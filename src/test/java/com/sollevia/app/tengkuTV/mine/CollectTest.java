/*
 * Opens CollectActivity from the Mine tab and checks its three ViewPager tabs against the server's
 * collection tables: type 1 is video_collects, type 2 live_collects, and type 3 the type-3 rows of
 * collects. list() selects a tab and returns the recycler view of the CollectFragment whose "type"
 * argument matches. collected() counts user 1's rows, so the number of rows on screen can be
 * compared with the store. Edit mode is checked in two rounds: first one selected row is deleted,
 * then all rows after select all, with the store checked after each.
 */
package com.sollevia.app.tengkuTV.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.CollectBean;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.module.mine.collect.CollectActivity;
import com.sollevia.app.tengkuTV.module.mine.collect.CollectFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.api.Store;

/** Collections of each type, paged from the server; edit mode deletes the selected ones. */
public class CollectTest extends MineTestSupport {

    /** A collection made on a detail screen, through the path that screen posts to. */
    private static void collectVideo(String token, int vmId) throws IOException {
        // Posts the token and vm_id as a form to /Homepage/videoCollect on the test server.
        FormBody body = new FormBody.Builder().add("token", token).add("vm_id", String.valueOf(vmId)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(api.url() + "/Homepage/videoCollect").post(body).build()).execute()) {
            // Only the HTTP status is checked, not the response body.
            assertEquals(200, response.code());
        }
    }

    /**
     * Pager pages count from 0 and types from 1, so type 2 selects page 1.
     */
    private static RecyclerView list(CollectActivity screen, int type) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(type - 1);
        // The pager creates the fragment after the page is selected, so the test waits for it. It
        // is found by its type argument, not by its pager position.
        waitUntil(() -> page(screen, type) != null);
        return page(screen, type).getView().findViewById(R.id.recyclerview);
    }

    private static Fragment page(CollectActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Requiring getView() != null skips fragments whose view does not exist yet or has
            // already been destroyed.
            if (f instanceof CollectFragment && f.getArguments().getInt("type") == type && f.getView() != null) return f;
        }
        return null;
    }

    /** The user's rows in a collection table (books: type 3 of "collects"). */
    private static int collected(String table) {
        // Books sit in the shared collects table under type 3; for the other tables null is passed
        // as the type.
        return Store.filter(api.store().where(table, "u_id", 1), "type", table.equals("collects") ? 3 : null).size();
    }

    @Test
    public void eachTabListsTheUsersCollectionsAndOpensThem() throws IOException {
        LoginBean login = loginAs("13800000001");
        // The video collected just before opening the screen must be the first row, and tapping it
        // starts a detail screen with id 5.
        collectVideo(login.getToken(), 5);
        click(mineTab(), R.id.personal_collect);
        CollectActivity collect = next(CollectActivity.class);

        RecyclerView videos = list(collect, 1);
        waitUntil(() -> rows(videos) == collected("video_collects"));
        CollectBean newest = (CollectBean) ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getItem(0);
        assertEquals(5, newest.getVm_id());
        click(row(videos, 0));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(5, detail.getIntExtra("id", 0));

        RecyclerView live = list(collect, 2);
        waitUntil(() -> rows(live) == collected("live_collects"));
        RecyclerView books = list(collect, 3);
        waitUntil(() -> rows(books) == collected("collects"));
    }

    @Test
    public void deleteRemovesOnlyTheSelectedCollections() {
        loginAs("13800000001");
        click(mineTab(), R.id.personal_collect);
        CollectActivity collect = next(CollectActivity.class);
        RecyclerView videos = list(collect, 1);
        int before = collected("video_collects");
        // before >= 2 is needed so a second row exists to select and one row still remains after
        // the first delete.
        waitUntil(() -> rows(videos) == before && before >= 2);

        click(collect.findViewById(R.id.edit));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.deleteView).getVisibility());
        // The uc_id is read before the tap so that its row can be looked up in the store after
        // deleting.
        int chosen = ((CollectBean) ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getItem(1)).getUc_id();
        click(row(videos, 1));
        // In edit mode a row tap selects the row, so no screen may start.
        assertNull(nextScreen());
        click(collect.findViewById(R.id.delete));
        waitUntil(() -> rows(videos) == before - 1);
        assertNull(api.store().find("video_collects", "uc_id", chosen));
        assertEquals(before - 1, collected("video_collects"));

        click(collect.findViewById(R.id.select_all));
        click(collect.findViewById(R.id.delete));
        waitUntil(() -> rows(videos) == 0);
        assertEquals(0, collected("video_collects"));
        // Select all clears every video collection, but user 1's live collections stay, so a
        // delete only touches the table of the current tab.
        assertNotNull(api.store().find("live_collects", "u_id", 1));
    }
}
