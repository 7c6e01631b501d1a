/*
 * Seeds the local listening history and checks BookHistoryActivity, both reached from the Mine tab
 * and started directly. listened saves a book as the player does, then sets its update time a
 * given number of hours back; the screen orders by that time and splits at 72 hours. Each test
 * clears the history first, so rows left by others do not show.
 */
package com.sollevia.app.tengkuTV.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.BookHistoryAdapter;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;
import com.sollevia.app.tengkuTV.bean.BookHistoryBean;
import com.sollevia.app.tengkuTV.db.BookDao;
import com.sollevia.app.tengkuTV.db.BookHistoryManager;
import com.sollevia.app.tengkuTV.db.DBManager;
import com.sollevia.app.tengkuTV.module.BookHistoryActivity;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Listening history: reached from the Mine tab's history entry; newest first, split at 72 hours; opens a book; delete clears it. */
public class BookHistoryTest extends BookTestSupport {
    private static final long HOUR = 60 * 60 * 1000L;

    private static BookDetailDataBean book(int id) {
        JsonObject row = api.store().find("books", "b_id", id);
        // Gson reads the test API's book row into the bean the history is saved from.
        return new Gson().fromJson(row, BookDetailDataBean.class);
    }

    /** A history row of the book as the player saves it, last listened to hoursAgo hours back. */
    private static void listened(int bookId, int position, long hoursAgo) {
        BookHistoryManager.save(book(bookId), position);
        ContentValues values = new ContentValues();
        // Set after save, so this time replaces whatever the save wrote.
        values.put(BookDao.COLUMN_B_UPDATE_TIME, System.currentTimeMillis() - hoursAgo * HOUR);
        DBManager.getInstance().updateBook(bookId, values);
    }

    private static BookHistoryActivity fromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNavigationBar)).selectTab(4);
        frames(() -> main.getSupportFragmentManager().findFragmentByTag("4") != null
                && main.getSupportFragmentManager().findFragmentByTag("4").getView() != null);
        click(main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.personal_local));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // personal_local opens a chooser dialog; item 1 leads to the history screen.
        chooser.getListView().performItemClick(null, 1, 1);
        return next(BookHistoryActivity.class);
    }

    @Test
    public void historyFromTheMineTabOpensABookAndDeleteClearsIt() {
        BookHistoryManager.deleteAll();
        listened(5, 2, 1);
        BookHistoryActivity history = fromMineTab();
        View root = history.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerview);
        // One book listened to an hour ago gives one row and no title row.
        assertEquals(1, list.getAdapter().getItemCount());

        clickRow(list, 0);
        assertEquals(5, next(BookDetailActivity.class).getIntent().getIntExtra("id", 0));

        click(root.findViewById(R.id.delete));
        // delete empties both the stored history and the adapter data at once.
        assertTrue(BookHistoryManager.getAll().isEmpty());
        assertTrue(((BookHistoryAdapter) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void newestFirstWithATitleRowBeforeTheOlderThan72Hours() {
        BookHistoryManager.deleteAll();
        // Saved out of order at 100, 2, 73 and 71 hours back: two within 72 hours, two older.
        listened(4, 0, 100);
        listened(2, 1, 2);
        listened(7, 0, 73);
        listened(3, 0, 71);
        BookHistoryActivity history = start(BookHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), BookHistoryActivity.class));
        List<BookHistoryBean> rows = ((BookHistoryAdapter) ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter()).getData();

        // Newest first: 2 hours, 71 hours, then a title row, then 73 and 100 hours, so 4 books
        // plus 1 title make 5 rows.
        assertEquals(5, rows.size());
        assertEquals(2, rows.get(0).getBookHistoryInfo().getB_id());
        assertEquals(3, rows.get(1).getBookHistoryInfo().getB_id());
        assertTrue(rows.get(2).isTitle());
        assertEquals(7, rows.get(3).getBookHistoryInfo().getB_id());
        assertEquals(4, rows.get(4).getBookHistoryInfo().getB_id());
    }
}
