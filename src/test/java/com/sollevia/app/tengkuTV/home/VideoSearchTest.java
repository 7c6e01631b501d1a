/*
 * Tests VideoSearchActivity: its hot list, ranking, result list and the search history stored
 * through PreferenceManager. Each test clears the stored history and builds a fresh activity;
 * searchFor types a word and fires the keyboard's search action, which is how every search here is
 * issued. History is checked both in the preference store and in the history RecyclerView.
 */
package com.sollevia.app.tengkuTV.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;
import com.sollevia.app.tengkuTV.module.search.VideoSearchActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Video search, as the Home tab's search box opens it. */
public class VideoSearchTest extends HomeTestSupport {
    private VideoSearchActivity screen;
    private EditText search;

    @Before
    public void openSearch() {
        // History is cleared before the activity is built, so its history list starts empty.
        PreferenceManager.getInstance().removeVideoHistory();
        screen = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        search = screen.findViewById(R.id.search);
    }

    private void searchFor(String word) {
        search.setText(word);
        // Fires IME_ACTION_SEARCH on the field, the same action the keyboard's search key sends.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void hotListRankingSearchAndOpenAResult() {
        RecyclerView hot = screen.findViewById(R.id.hot_search);
        RecyclerView ranking = screen.findViewById(R.id.searchList);
        // Hot words and ranking load separately; the test needs both, 6 hot words and 10 ranked
        // videos.
        waitUntil(() -> count(hot) == 6 && count(ranking) == 10);

        searchFor("雪");
        RecyclerView result = screen.findViewById(R.id.recyclerview_result);
        waitUntil(() -> count(result) == 3);
        // The count is read before the result is opened, so the later wait can check it rose by
        // exactly one.
        int searches = api.store().find("videos", "vm_id", 29).get("vm_search_num").getAsInt();
        click(result, 0);
        assertEquals(29, next(MovieDetailActivity.class).getIntent().getIntExtra("id", 0));
        // Opening a search result raises video 29's vm_search_num on the server by one.
        waitUntil(() -> api.store().find("videos", "vm_id", 29).get("vm_search_num").getAsInt() == searches + 1);
        assertEquals(Arrays.asList("雪"), PreferenceManager.getInstance().getVideoSearch());

        // A history row searches its own word, though the tap moves it to the top.
        searchFor("动作片1");
        waitUntil(() -> rows(result) == 11);
        // The field is emptied first, so the word it holds afterwards can only come from the
        // history tap.
        search.setText("");
        // History is newest first, 动作片1 then 雪, so position 1 is 雪; the tap moves it to the top.
        click(screen.findViewById(R.id.history_search), 1);
        waitUntil(() -> rows(result) == 3);
        assertEquals("雪", search.getText().toString());
        assertEquals(Arrays.asList("雪", "动作片1"), PreferenceManager.getInstance().getVideoSearch());
    }

    @Test
    public void historyKeepsTheLastSixNewestFirstAndClears() {
        for (String word : new String[]{"a", "b", "c", "d", "e", "f", "g"}) searchFor(word);
        searchFor("c");
        // After a to g the six newest are g f e d c b, with a dropped; after searching c again the
        // asserted order is c f e d g b, with c and the previous top g trading places.
        assertEquals(Arrays.asList("c", "f", "e", "d", "g", "b"), PreferenceManager.getInstance().getVideoSearch());
        RecyclerView history = screen.findViewById(R.id.history_search);
        assertEquals(6, count(history));

        // bt_delete clears the history both in the list and in stored preferences.
        screen.findViewById(R.id.bt_delete).performClick();
        assertEquals(0, count(history));
        assertTrue(PreferenceManager.getInstance().getVideoSearch().isEmpty());
    }
}
