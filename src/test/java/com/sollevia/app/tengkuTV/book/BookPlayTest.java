/*
 * Drives the book player through its screens under Robolectric. Each test opens a chapter from the
 * book's detail screen with playFromDetail, then acts through the player's views, the notification
 * PendingIntents or the lock screen. It then checks which source the media player holds and
 * whether it is playing. Time moves only when a test calls frames, elapse, settle or
 * finishPlaying, so the service's timers and the player's completion events fire only then. gave
 * looks back through the recorded list of sources, while plays and playingChapter read the
 * player's current data source.
 */
package com.sollevia.app.tengkuTV.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.db.BookHistoryManager;
import com.sollevia.app.tengkuTV.module.book.LockScreenActivity;
import com.sollevia.app.tengkuTV.module.book.PlayBookActivity;
import com.sollevia.app.tengkuTV.view.CustomSeekBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Playing a book: ad, controls, play modes, sleep timer, notification and lock screen, share. Book 1 has 4 chapters. */
public class BookPlayTest extends BookTestSupport {
    /**
     * Login names passed to loginAs; the tests that need a signed-in VIP listener use the first.
     */
    private static final String VIP = "13800000001";
    private static final String NON_VIP = "13800000002";

    private static View root(PlayBookActivity play) {
        return play.getWindow().getDecorView();
    }

    /** The chapter (0-based) the player was given, or -1 for another source. */
    private int playingChapter() {
        // Compares chapters 1 to 4 of book 1 in turn with the player's current data source. An ad
        // or any other URL matches none of them, so callers can wait for -1 to turn into a chapter
        // index. Example: a match on chapterUrl(1, 3) returns 2.
        for (int i = 0; i < 4; i++) if (plays(chapterUrl(1, i + 1))) return i;
        return -1;
    }

    /**
     * Opens the sleep-timer popup from the timing button and taps one row of its timing_items
     * list. In these tests row 0 closes a timer, rows 1 and 2 are chapter timers (row 2 stops
     * after two chapters end), and row 7 opens the custom picker dialog.
     */
    private void timingRow(PlayBookActivity play, int row) {
        click(root(play).findViewById(R.id.timing));
        PopupWindow pop = popupWindow();
        // Stops the test here if the timing button did not open the popup, before any row is
        // tapped.
        assertTrue(pop.isShowing());
        click(((LinearLayout) pop.getContentView().findViewById(R.id.timing_items)).getChildAt(row));
    }

    @Test
    public void nonVipHearsTheAdThenTheChapterAndControlsWork() {
        // Not logged in, so the category's ad plays before each chapter.
        PlayBookActivity play = playFromDetail(1, 0);
        View root = root(play);
        // gave(url, 0) tests the newest recorded source and gave(url, 1) the one before it, so
        // together these checks prove the order ad, then chapter.
        frames(() -> gave(chapterUrl(1, 1), 0) && player().isPlaying());
        assertTrue(gave(adUrl(1), 1));
        // Exactly two sources: the ad and chapter 1, with nothing else loaded for the first
        // chapter.
        assertEquals(2, sources.size());
        assertEquals("第1集", text(root, R.id.tv_title));

        // iv_pause toggles: the first tap pauses and the second resumes.
        click(root.findViewById(R.id.iv_pause));
        assertFalse(player().isPlaying());
        click(root.findViewById(R.id.iv_pause));
        assertTrue(player().isPlaying());

        CustomSeekBar bar = root.findViewById(R.id.customSeekBar);
        // Waits until the bar has the 60 s chapter length and a non-zero width, so a touch can map
        // to a position.
        frames(() -> bar.getDuration() == CHAPTER_MS && bar.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A down and up at the bar's horizontal middle. With CHAPTER_MS = 60_000 this should seek
        // to about 30_000 ms, accepted within 3 s either side.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        frames(() -> Math.abs(player().getCurrentPosition() - CHAPTER_MS / 2) < 3_000);

        // Next: the ad again, then chapter 2, highlighted in the list.
        click(root.findViewById(R.id.play_forward));
        frames(() -> gave(chapterUrl(1, 2), 0) && player().isPlaying());
        assertTrue(gave(adUrl(1), 1));
        assertEquals("第2集", text(root, R.id.tv_title));
        // Row 1 of the chapter list is chapter 2. Scrolling first and waiting for its view holder
        // lets the row's title colour be read.
        RecyclerView list = root.findViewById(R.id.anthologyList);
        list.scrollToPosition(1);
        frames(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(ContextCompat.getColor(play, R.color.select_book_color),
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getCurrentTextColor());

        // Previous goes back to chapter 1.
        click(root.findViewById(R.id.play_back));
        frames(() -> gave(chapterUrl(1, 1), 0) && player().isPlaying());

        play.finish();
        // The history entry of book 1 holds 0 once the screen finishes while chapter 1 (index 0)
        // is loaded.
        assertEquals(0, BookHistoryManager.getBook(1).getB_position());

        // Left and opened again: the service's callbacks reach the new screen.
        playScreen.pause().stop().destroy();
        PlayBookActivity again = playFromDetail(1, 2);
        frames(() -> gave(chapterUrl(1, 3), 0) && player().isPlaying());
        assertEquals("第3集", text(root(again), R.id.tv_title));
    }

    @Test
    public void playModeDecidesTheNextChapter() {
        // All tests after the first sign in with the VIP account.
        loginAs(VIP);
        PlayBookActivity play = playFromDetail(1, 1);
        View root = root(play);
        // playFromDetail(1, 1) tapped row 1, so chapter 2, index 1, is playing.
        assertEquals(1, playingChapter());

        // In order: 2 → 3.
        finishPlaying();
        // Each finishPlaying runs the current source past its end, and the current play mode
        // chooses what loads next.
        frames(() -> playingChapter() == 2 && player().isPlaying());

        // Repeat one: 3 again, from its start.
        click(root.findViewById(R.id.playType));
        finishPlaying();
        frames(() -> player().isPlaying());
        assertEquals(2, playingChapter());
        // Under 5 s means the repeated chapter restarted from its beginning.
        assertTrue(player().getCurrentPosition() < 5_000);

        // Random: some chapter of the book, shown as the current one.
        click(root.findViewById(R.id.playType));
        finishPlaying();
        frames(() -> player().isPlaying());
        int chapter = playingChapter();
        // Any of the four chapters is accepted; -1 would mean something other than a chapter was
        // loaded.
        assertTrue(chapter >= 0);
        assertTrue(player().getCurrentPosition() < 5_000);
        assertEquals(chapterName(1, chapter + 1), text(root, R.id.tv_title));

        // Back to in order, wrapping after the last chapter.
        click(root.findViewById(R.id.playType));
        finishPlaying();
        frames(() -> player().isPlaying());
        // Example: if random play chose index 3, in-order play then wraps to (3 + 1) % 4 = 0.
        assertEquals((chapter + 1) % 4, playingChapter());
    }

    @Test
    public void chapterTimerStopsAfterItsChaptersThenPlaybackGoesOn() {
        loginAs(VIP);
        PlayBookActivity play = playFromDetail(1, 0);
        View root = root(play);
        // Row 2 is a two-chapter timer. Chapter 1 ends and chapter 2 starts; chapter 2 ends and
        // chapter 3 loads but stays paused.
        timingRow(play, 2);

        finishPlaying();
        frames(() -> playingChapter() == 1 && player().isPlaying());
        finishPlaying();
        settle();
        assertEquals(2, playingChapter());
        assertFalse(player().isPlaying());
        // Once the timer is spent, the label returns to its plain text.
        assertEquals("定时", text(root, R.id.timing));

        // Resuming by hand works, and with no timer left the end of chapter 3 leads to chapter 4
        // as usual.
        click(root.findViewById(R.id.iv_pause));
        assertTrue(player().isPlaying());
        finishPlaying();
        frames(() -> playingChapter() == 3 && player().isPlaying());
    }

    @Test
    public void chapterTimerCountsAChapterWhoseLengthIsNoNumber() {
        // Empties bd_times on the chapter row with bd_id 11. Book 3's chapters must still be
        // counted, so the two-chapter timer stops with chapter 3 loaded and paused.
        api.store().find("book_chapters", "bd_id", 11).addProperty("bd_times", "");
        loginAs(VIP);
        PlayBookActivity play = playFromDetail(3, 0);
        timingRow(play, 2);

        finishPlaying();
        frames(() -> plays(chapterUrl(3, 2)) && player().isPlaying());
        finishPlaying();
        settle();
        assertTrue(plays(chapterUrl(3, 3)));
        assertFalse(player().isPlaying());
    }

    @Test
    public void clockTimerPausesAtItsTimeAndCloseCancelsATimer() {
        loginAs(VIP);
        PlayBookActivity play = playFromDetail(1, 0);
        View root = root(play);

        // Custom: 0 hours, one 5-minute step.
        timingRow(play, 7);
        // Row 7 opens a dialog of NumberPickers. Column 0 takes the hours and column 1 the
        // 5-minute steps.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        // collect searches the dialog's view tree depth first, so the columns come out in layout
        // order.
        collect(picker.getWindow().getDecorView(), columns);
        columns.get(0).setValue(0);
        columns.get(1).setValue(1);
        clickText(picker.getWindow().getDecorView(), "确定");

        elapse(Duration.ofMinutes(1));
        // One of the five minutes has passed and the label counts down as mm:ss, so 03:xx or 04:xx
        // is accepted.
        assertTrue(text(root, R.id.timing).matches("0[34]:[0-5][0-9]"));
        assertTrue(player().isPlaying());
        // Four more minutes reach the 5-minute mark: the label resets and playback pauses.
        elapse(Duration.ofMinutes(4));
        frames(() -> text(root, R.id.timing).equals("定时"));
        assertFalse(player().isPlaying());

        // A chapter timer, then "close": the next chapter starts as usual.
        click(root.findViewById(R.id.iv_pause));
        // The chapter is read before the timers are set, so the expected next chapter, (chapter +
        // 1) % 4, can be checked.
        int chapter = playingChapter();
        timingRow(play, 1);
        timingRow(play, 0);
        finishPlaying();
        frames(() -> playingChapter() == (chapter + 1) % 4 && player().isPlaying());
    }

    @Test
    public void notificationButtonsAndLockScreenDriveTheService() throws Exception {
        loginAs(VIP);
        PlayBookActivity play = playFromDetail(1, 0);

        // Paused in the player, play on the notification resumes.
        click(root(play).findViewById(R.id.iv_pause));
        assertFalse(player().isPlaying());
        notificationButton(101).send();
        frames(() -> player().isPlaying());

        notificationButton(102).send();
        frames(() -> playingChapter() == 1 && player().isPlaying());
        notificationButton(101).send();
        frames(() -> !player().isPlaying());
        notificationButton(101).send();
        frames(() -> player().isPlaying());

        notificationButton(103).send();
        // Runs the main looper so the broadcast and the activity start it causes are processed
        // before the started intent is read.
        frames(() -> true);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayBookActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isNotification", false));

        // Turning the screen off makes the app start LockScreenActivity. It shows the current
        // chapter, index 1, and its forward and pre_book buttons move both the service and the
        // screen's own title.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        frames(() -> true);
        LockScreenActivity lock = next(LockScreenActivity.class);
        View root = lock.getWindow().getDecorView();
        assertEquals("第2集", text(root, R.id.title));
        click(root.findViewById(R.id.forward));
        frames(() -> playingChapter() == 2 && text(root, R.id.title).equals("第3集"));
        click(root.findViewById(R.id.pre_book));
        frames(() -> playingChapter() == 1 && text(root, R.id.title).equals("第2集"));
    }

    @Test
    public void shareCopiesTheBooksLink() {
        loginAs(VIP);
        PlayBookActivity play = playFromDetail(1, 0);
        // The share popup's link row puts a URL on the clipboard that ends with the book's id
        // parameter.
        click(root(play).findViewById(R.id.share));
        click(popupWindow().getContentView().findViewById(R.id.share_link));
        ClipboardManager clipboard = (ClipboardManager) play.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("b_id=1"));
    }

    /** The PendingIntent the service put on a notification button (request codes 100-103). */
    private static PendingIntent notificationButton(int requestCode) {
        // With FLAG_NO_CREATE, getBroadcast returns only an existing PendingIntent with the same
        // request code and an equal "status" Intent. A non-null result therefore shows the service
        // registered that button, and send() delivers its broadcast.
        PendingIntent pi = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), requestCode, new Intent("status"),
                PendingIntent.FLAG_NO_CREATE);
        assertNotNull(pi);
        return pi;
    }

    /**
     * Searches the tree depth first and gathers every NumberPicker it finds; it does not search
     * inside a picker.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Clicks the first TextView, depth first, whose text equals the given string, and returns true
     * once a click is handled. If performClick returns false on a match, the search goes on to the
     * following views.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
