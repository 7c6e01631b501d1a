package com.sollevia.app.tengkuTV.book;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.module.book.PlayBookActivity;
import com.sollevia.app.tengkuTV.service.PlayBookService;
import com.sollevia.app.tengkuTV.testsupport.AppTest;
import com.sollevia.app.tengkuTV.utils.Util;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Book tests: the audio device is Robolectric's ShadowMediaPlayer (ads 5 s, chapters 60 s); the service is bound as the app binds it. */
public abstract class BookTestSupport extends AppTest {
    static final int AD_MS = 5_000;
    static final int CHAPTER_MS = 60_000;

    protected final List<MediaPlayer> players = new ArrayList<>();
    /** Every source the player was given, in order (a source given twice in a row counts once). */
    protected final List<DataSource> sources = new ArrayList<>();
    protected PlayBookService service;
    /** The player screen playFromDetail opened last. */
    protected ActivityController<PlayBookActivity> playScreen;


    @Before
    public void audioDevice() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            if (sources.isEmpty() || !sources.get(sources.size() - 1).equals(ds)) sources.add(ds);
            return new ShadowMediaPlayer.MediaInfo(isAd(ds) ? AD_MS : CHAPTER_MS, 0);
        });
        service = Robolectric.buildService(PlayBookService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayBookService.class), service.onBind(null));
    }

    private static boolean isAd(DataSource ds) {
        for (JsonObject ad : api.store().table("book_ads")) {
            if (ds.equals(DataSource.toDataSource(Util.convertVideoPath(ad.get("va_url").getAsString())))) return true;
        }
        return false;
    }

    /** Runs the main looper in 20 ms steps of virtual time (layout, player events) until the condition holds. */
    protected static void frames(BooleanSupplier condition) {
        waitUntil(() -> elapse(Duration.ofMillis(20)), 10, condition);
    }

    protected static void clickRow(RecyclerView list, int position) {
        frames(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static int rows(View root, int listId) {
        return count(root.findViewById(listId));
    }

    /** Opens the book's detail as a list does, waits for its chapters and ad, and taps a chapter. */
    protected PlayBookActivity playFromDetail(int bookId, int chapter) {
        BookDetailActivity detail = start(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", bookId));
        View root = detail.getWindow().getDecorView();
        frames(() -> rows(root, R.id.anthologyList) > 0);
        settle();
        clickRow(root.findViewById(R.id.anthologyList), chapter);
        playScreen = Robolectric.buildActivity(PlayBookActivity.class, nextIntent(PlayBookActivity.class)).setup();
        PlayBookActivity play = playScreen.get();
        frames(() -> !players.isEmpty() && players.get(0).isPlaying());
        return play;
    }

    /** Lets the playing source run to its end (and a little past). */
    protected void finishPlaying() {
        elapse(Duration.ofMillis(player().getDuration() - player().getCurrentPosition() + 100));
    }

    protected boolean gave(String url, int fromEnd) {
        return sources.size() > fromEnd && sources.get(sources.size() - 1 - fromEnd).equals(DataSource.toDataSource(url));
    }

    protected MediaPlayer player() {
        return players.get(0);
    }

    /** The URL the player was given for a chapter of a book in the stand-in's data. */
    protected static String chapterUrl(int bookId, int number) {
        for (JsonObject c : api.store().where("book_chapters", "b_id", bookId)) {
            if (c.get("bd_number").getAsInt() == number) return Util.convertVideoPath(c.get("bd_vedio_url").getAsString());
        }
        throw new AssertionError("no chapter " + number + " of book " + bookId);
    }

    protected static String adUrl(int categoryId) {
        return Util.convertVideoPath(api.store().find("book_ads", "c_id", categoryId).get("va_url").getAsString());
    }

    protected boolean plays(String url) {
        return shadowOf(player()).getDataSource().equals(DataSource.toDataSource(url));
    }

    protected static String chapterName(int bookId, int number) {
        for (JsonObject c : api.store().where("book_chapters", "b_id", bookId)) {
            if (c.get("bd_number").getAsInt() == number) return c.get("bd_name").getAsString();
        }
        throw new AssertionError();
    }
}
