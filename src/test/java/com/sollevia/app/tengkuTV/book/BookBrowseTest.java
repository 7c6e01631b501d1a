/*
 * Checks MainActivity's Books tab against the seeded catalogue: three category tabs, the parts of
 * the first category page, and the screens they open. booksTab selects bottom tab 1, then waits
 * frame by frame until the fragment tagged "1" exists and its tab layout holds three tabs, since
 * the categories come from the test API later.
 */
package com.sollevia.app.tengkuTV.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.module.book.BookListActivity;
import com.sollevia.app.tengkuTV.module.main.MainActivity;
import com.sollevia.app.tengkuTV.module.search.BookSearchActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Books tab → category page → book list, against the API stand-in. */
public class BookBrowseTest extends BookTestSupport {

    private View booksTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNavigationBar)).selectTab(1);
        // The fragment is added after the selection, not at once, so it is polled for.
        frames(() -> main.getSupportFragmentManager().findFragmentByTag("1") != null);
        Fragment books = main.getSupportFragmentManager().findFragmentByTag("1");
        frames(() -> ((XTabLayout) books.getView().findViewById(R.id.magicIndicator)).getTabCount() == 3);
        return books.getView();
    }

    @Test
    public void booksTabShowsOneTabPerCategoryAndOpensSearch() {
        View tab = booksTab();
        XTabLayout tabs = tab.findViewById(R.id.magicIndicator);
        assertEquals("小说", tabs.getTabAt(0).getText().toString());
        assertEquals("人文", tabs.getTabAt(2).getText().toString());
        // One pager page per category, matching the three tabs.
        assertEquals(3, ((ViewPager) tab.findViewById(R.id.book_viewPager)).getAdapter().getCount());

        click(tab.findViewById(R.id.search));
        next(BookSearchActivity.class);

        click(tab.findViewById(R.id.switchL));
        // One tap on switchL leaves the default language unset.
        assertFalse(PreferenceManager.getInstance().isDefaultLanguage());
    }

    @Test
    public void categoryPageShowsItsPartsAndOpensListsAndBooks() {
        View tab = booksTab();
        // The page's parts arrive separately, and all must be in: 4 rows in recyclerview, 6 in
        // may_list, and the ad shown.
        frames(() -> rows(tab, R.id.recyclerview) == 4 && rows(tab, R.id.may_list) == 6
                && tab.findViewById(R.id.adView).getVisibility() == View.VISIBLE);
        assertEquals(2, rows(tab, R.id.category));

        click(tab.findViewById(R.id.ad_img));
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The ad starts an intent whose data is its page URL with va_id 1.
        assertEquals("http://share.example/bookAd.html?va_id=1", ad.getDataString());
        click(tab.findViewById(R.id.ad_close));
        assertEquals(View.GONE, tab.findViewById(R.id.adView).getVisibility());

        clickRow(tab.findViewById(R.id.recyclerview), 0);
        assertEquals(1, next(BookDetailActivity.class).getIntent().getIntExtra("id", 0));

        clickRow(tab.findViewById(R.id.category), 1);
        Intent sub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Row 1 of the category list opens its subcategory 12, passed as the "id" extra.
        assertEquals(12, sub.getIntExtra("id", 0));

        // "All books": 24 novels, 20 a page; scrolling to the end brings the rest below.
        click(tab.findViewById(R.id.book_all));
        BookListActivity list = next(BookListActivity.class);
        View root = list.getWindow().getDecorView();
        // 20 rows is the full first page; the last 4 books come only with the next page.
        frames(() -> rows(root, R.id.recyclerview) >= 20);
        RecyclerView recycler = root.findViewById(R.id.recyclerview);
        // Reaching the last row is what asks for the next page.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        frames(() -> countBooks(recycler) == 24);
        assertEquals("边城", titleAt(recycler, 23));
    }

    /**
     * Scrolls to the end again on each poll, so the next page is asked for once the first has
     * settled. It counts the adapter's data, not the rows laid out.
     */
    private static int countBooks(RecyclerView recycler) {
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size();
    }

    private static String titleAt(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        // Only laid-out rows have a view holder, so the row is brought into view and waited for.
        frames(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }
}
