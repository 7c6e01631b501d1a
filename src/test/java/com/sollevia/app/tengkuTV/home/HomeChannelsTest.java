/*
 * Tests the Home tab by hosting HomeFragment in an activity, waiting until its pager has four
 * channel pages, and then reaching into the fragment's child fragments. One test checks which
 * fragment type sits at each pager position and that a channel picked in ChannelActivity, returned
 * as an activity result, moves the pager. The others check what a channel page and the VIP page
 * load and which screens their rows open. openHomeTab runs before each test, so every test begins
 * with a fresh HomeFragment whose channels have loaded.
 */
package com.sollevia.app.tengkuTV.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.module.home.ChannelActivity;
import com.sollevia.app.tengkuTV.module.home.HomeChildFragment;
import com.sollevia.app.tengkuTV.module.home.HomeDubbingFragment;
import com.sollevia.app.tengkuTV.module.home.HomeFragment;
import com.sollevia.app.tengkuTV.module.home.HomeVipFragment;
import com.sollevia.app.tengkuTV.module.movie.MoreMovieListActivity;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;
import com.sollevia.app.tengkuTV.module.movie.MovieListActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The Home tab: channels, a channel page and the VIP channel. */
public class HomeChannelsTest extends HomeTestSupport {
    /**
     * The activity hosting the fragment; result requests are read from it and results fed back
     * into it.
     */
    private FragmentActivity host;
    private HomeFragment home;
    private ViewPager pager;

    @Before
    public void openHomeTab() {
        // Set before the fragment is created, so the tab starts with the agreement already marked
        // as accepted.
        PreferenceManager.getInstance().putBoolean("have_agreement", true);
        home = new HomeFragment();
        host = host(home).get();
        pager = home.getView().findViewById(R.id.viewPager);
        // The adapter count reaching 4 marks that the channel list has loaded.
        waitUntil(() -> pager.getAdapter().getCount() == 4);
    }

    /**
     * Waits until the child fragment manager holds a fragment of the given type and returns the
     * first match; the AssertionError is reached only if it vanishes between the wait and the
     * lookup.
     */
    private <T extends Fragment> T page(Class<T> type) {
        waitUntil(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return true;
            return false;
        });
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError();
    }

    @Test
    public void channelsGetTheirPagesAndTheChannelScreenMovesThePager() {
        // Pages by position: 0 is a channel page, 2 the VIP channel, 3 the dubbing channel;
        // position 1 is not checked.
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeChildFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof HomeVipFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3) instanceof HomeDubbingFragment);

        home.getView().findViewById(R.id.navigation_edit).performClick();
        // The edit button starts ChannelActivity for a result from the host, so the request is
        // read from the host's shadow.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ChannelActivity.class.getName(), request.intent.getComponent().getClassName());
        ChannelActivity channels = start(ChannelActivity.class, request.intent);
        RecyclerView list = channels.findViewById(R.id.recyclerview);
        assertEquals(4, count(list));
        // Picking index 2 must finish with RESULT_OK; its result intent is then handed to the host
        // by hand with receiveResult.
        click(list, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(channels).getResultCode());
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(channels).getResultIntent());
        // Idling the main looper runs the work that handles the result, after which the pager is
        // on page 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void channelPageShowsCategoriesAndSectionsAndOpensThem() {
        // The first channel page exists right after setup, so page() finds it without moving the
        // pager.
        HomeChildFragment movies = page(HomeChildFragment.class);
        RecyclerView sections = movies.getView().findViewById(R.id.recyclerview);
        RecyclerView categories = movies.getView().findViewById(R.id.category);
        waitUntil(() -> count(sections) == 2);
        // Categories are checked without their own wait, once the two sections are in, so they are
        // expected to have loaded by then.
        assertEquals(3, count(categories));

        click(categories, 0);
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MovieListActivity.class.getName(), list.getComponent().getClassName());
        // The first category is sent as a CategoryBean.SecondBean under "Category", here with
        // vt_id 11.
        assertEquals(11, ((CategoryBean.SecondBean) list.getSerializableExtra("Category")).getVt_id());

        RecyclerView videos = row(sections, 0).findViewById(R.id.video_list);
        click(videos, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));

        row(sections, 0).findViewById(R.id.more).performClick();
        MoreMovieListActivity more = next(MoreMovieListActivity.class);
        RecyclerView moreList = more.findViewById(R.id.recyclerview);
        // The more button opens the full list for the first section, which loads 7 items into its
        // BaseQuickAdapter.
        waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) moreList.getAdapter()).getData().size() == 7);
    }

    @Test
    public void vipChannelShowsItsSections() {
        // Moving the pager to page 2 makes it create the VIP fragment before page() looks for it.
        pager.setCurrentItem(2);
        HomeVipFragment vip = page(HomeVipFragment.class);
        RecyclerView sections = vip.getView().findViewById(R.id.recyclerview);
        waitUntil(() -> count(sections) == 1);
        // A section's inner video list fills after the section row itself, so it needs its own
        // wait.
        waitUntil(() -> count(row(sections, 0).findViewById(R.id.video_list)) == 4);
    }
}
