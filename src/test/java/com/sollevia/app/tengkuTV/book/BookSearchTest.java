/*
 * Runs the book search screen through one flow. The hot and recommended lists fill, and a keyboard
 * search shows results and saves the word to the book search history. Opening a result shows the
 * detail and raises that book's stored search count. A history row searches its word again, and
 * the delete button clears the book history. Video search history is seeded first, so the final
 * check proves clearing leaves it untouched.
 */
package com.sollevia.app.tengkuTV.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.module.search.BookSearchActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Book search: recommended words, search, history in prefs and its clear button, a result opens the detail. */
public class BookSearchTest extends BookTestSupport {

    @Test
    public void searchKeepsHistoryClearsItAndOpensAResult() {
        PreferenceManager.getInstance().setVideoSearch(Arrays.asList("video word"));
        BookSearchActivity search = start(BookSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), BookSearchActivity.class));
        View root = search.getWindow().getDecorView();
        // Before anything is typed there are eight hot words and ten rows in searchList.
        frames(() -> rows(root, R.id.hot_search) == 8 && rows(root, R.id.searchList) == 10);

        EditText box = root.findViewById(R.id.search);
        box.setText("格萨尔");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action shows the result list, with one book for this word.
        frames(() -> root.findViewById(R.id.recyclerview_result).getVisibility() == View.VISIBLE
                && rows(root, R.id.recyclerview_result) == 1);
        assertEquals(Arrays.asList("格萨尔"), PreferenceManager.getInstance().getBookSearch());

        clickRow(root.findViewById(R.id.recyclerview_result), 0);
        assertEquals(2, next(BookDetailActivity.class).getIntent().getIntExtra("id", 0));
        // Opening the result records a search on book 2, which brings its stored search_num to 15.
        frames(() -> api.store().find("books", "b_id", 2).get("search_num").getAsInt() == 15);

        // A history row searches its own word, though the tap moves it to the top.
        box.setText("格言");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView result = root.findViewById(R.id.recyclerview_result);
        frames(() -> rows(result) == 2);
        box.setText("");
        // After the second search the history lists the newest word first, so row 1 holds the
        // first word.
        clickRow(root.findViewById(R.id.history_search), 1);
        frames(() -> rows(result) == 1);
        assertEquals("格萨尔", box.getText().toString());

        box.setText("");
        click(root.findViewById(R.id.bt_delete));
        // bt_delete empties both the history list and the stored book search words.
        assertEquals(0, rows(root, R.id.history_search));
        assertTrue(PreferenceManager.getInstance().getBookSearch().isEmpty());
        assertEquals(Arrays.asList("video word"), PreferenceManager.getInstance().getVideoSearch());
    }
}
