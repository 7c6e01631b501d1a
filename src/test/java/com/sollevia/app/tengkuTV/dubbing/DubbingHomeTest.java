/*
 * Hosts the home fragment and moves its four-page pager to the last page. It then finds the
 * dubbing fragment among the home fragment's child fragments and checks that fragment's recommend
 * list: 15 rows in three sections, each made of a title row and four items. Taps on section "more"
 * buttons and on items are checked through the intents they start, read from the application's
 * queue of started activities.
 */
package com.sollevia.app.tengkuTV.dubbing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.HomeDubbingBean;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingListActivity;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingRankActivity;
import com.sollevia.app.tengkuTV.module.dubbing.MaterialListActivity;
import com.sollevia.app.tengkuTV.module.dubbing.ShowDubbingVideoActivity;
import com.sollevia.app.tengkuTV.module.home.HomeDubbingFragment;
import com.sollevia.app.tengkuTV.module.home.HomeFragment;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Home tab → the dubbing channel: sections of hot works and materials. */
public class DubbingHomeTest extends DubbingTestSupport {

    @Test
    public void dubbingChannelShowsSectionsAndOpensListsWorksAndMaterials() {
        // Sets the stored agreement flag before the home fragment is hosted.
        PreferenceManager.getInstance().putBoolean("have_agreement", true);
        HomeFragment home = new HomeFragment();
        host(home);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Index 3 of the four pages is the dubbing channel.
        pager.setCurrentItem(3);
        // A one-element array lets the lambda store what it finds; the loop keeps the last
        // HomeDubbingFragment among the child fragments.
        HomeDubbingFragment[] page = new HomeDubbingFragment[1];
        waitUntil(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof HomeDubbingFragment) page[0] = (HomeDubbingFragment) f;
            }
            return page[0] != null && page[0].getView() != null;
        });
        RecyclerView list = page[0].getView().findViewById(R.id.recommend_recyclerview);
        // three sections of a title and 4 items each
        waitUntil(() -> rows(list) == 15);
        // Row 0 is the title of the first section.
        HomeDubbingBean first = (HomeDubbingBean) adapter(list).getItem(0);
        assertEquals("热门配音", first.getTitleBean().getS_title());

        // Row 0 is the hot-works title. Row 5 is the second section's title (0 title, 1 to 4
        // items, 5 the next title), and its more button opens that material category with its
        // title.
        click(row(list, 0).findViewById(R.id.more));
        Intent hot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DubbingListActivity.class.getName(), hot.getComponent().getClassName());

        click(row(list, 5).findViewById(R.id.more));
        Intent materials = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MaterialListActivity.class.getName(), materials.getComponent().getClassName());
        assertEquals("经典动画", materials.getStringExtra("title"));

        // the most liked work, then the first material of 经典动画
        click(row(list, 1));
        Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowDubbingVideoActivity.class.getName(), work.getComponent().getClassName());
        // The work row passes the work id as id, and the material row passes the material id as
        // did.
        assertEquals(1, work.getIntExtra("id", 0));
        click(row(list, 6));
        Intent material = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DubbingRankActivity.class.getName(), material.getComponent().getClassName());
        assertEquals(1, material.getIntExtra("did", 0));
    }
}
