/*
 * Walks through the dubbing screens in order: the paged material list, a material's ranking and
 * the download of its three files. Then come the countdown and recording, the audio editor with
 * its mix, and the publish upload. download() is the shared entry point: it signs in, grants
 * storage and recording permissions, and returns the intent the ranking screen started, which
 * later tests hand to DubbingActivity. The mixed file is checked by running the ffmpeg program
 * bundled with the bytedeco library.
 */
package com.sollevia.app.tengkuTV.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.MaterialBean;
import com.sollevia.app.tengkuTV.module.dubbing.AudioEditActivity;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingActivity;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingRankActivity;
import com.sollevia.app.tengkuTV.module.dubbing.MaterialListActivity;
import com.sollevia.app.tengkuTV.module.mine.DubbingEditActivity;
import com.sollevia.app.tengkuTV.module.mine.MyWorkActivity;
import com.sollevia.app.tengkuTV.module.mine.UploadActivity;
import com.sollevia.app.tengkuTV.view.LyricView;
import com.sollevia.app.tengkuTV.view.VerticalSeekBar;

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.javacpp.Loader;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Materials → a material's ranking → download → record → mix → publish. */
public class DubbingMakeTest extends DubbingTestSupport {

    @Test
    public void materialsPageAndOpenTheirRanking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialListActivity.class).putExtra("title", "经典动画");
        MaterialListActivity materials = start(MaterialListActivity.class, intent);
        RecyclerView list = materials.findViewById(R.id.dubbingList);
        // The first page holds 20 rows; scrolling to the end loads a second page of 5 more.
        waitUntil(() -> rows(list) == 20);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 25);
        assertEquals(25, ((MaterialBean) adapter(list).getItem(24)).getDv_id());
        // The adapter reports 26 items: one row more than the 25 materials.
        assertEquals(25, list.getAdapter().getItemCount() - 1);
        click(row(list, 2));
        // Row 2 opens the ranking of material 3.
        assertEquals(3, next(DubbingRankActivity.class).getIntent().getIntExtra("did", 0));
    }

    @Test
    public void rankingShowsThePodiumAndDubbingDownloadsTheThreeFiles() {
        Intent dubbing = download();
        assertEquals(1, dubbing.getIntExtra("did", 0));
        File movies = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // Each of the three file names in the intent names a non-empty file in the app's external
        // Movies directory.
        for (String name : new String[]{"videoFileName", "bgFileName", "lurFileName"}) {
            assertTrue(name, new File(movies, dubbing.getStringExtra(name)).length() > 0);
        }
        assertEquals("/files/dv_1.jpg", dubbing.getStringExtra("coverUrl"));
    }

    @Test
    public void rankingBindsTheUsersPastTheFourRankedRows() {
        // Adds a work for material 1 with 5 likes and check status 2, so the ranking list gets a
        // fifth row. The work is removed from the store once the row is bound.
        JsonObject late = new JsonObject();
        late.addProperty("dv_id", 1);
        late.addProperty("u_id", 1);
        late.addProperty("uw_like_num", 5);
        late.addProperty("uw_check_status", 2);
        api.store().insert("dubbing_works", "uw_id", late);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DubbingRankActivity.class).putExtra("did", 1);
        RecyclerView list = start(DubbingRankActivity.class, intent).findViewById(R.id.recyclerview);
        waitUntil(() -> rows(list) == 5);
        api.store().remove("dubbing_works", "uw_id", late.get("uw_id").getAsInt());
        // the eighth user
        assertEquals("腾酷会员", text(row(list, 4), R.id.name));
        assertEquals("5", text(row(list, 4), R.id.rank3_count));
    }

    @Test
    public void dubbingScreenReleasesItsLengthReaderAndHoldsTheCountdownWhileStopped() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of each player created from here on. The first one reads the clip
        // length and must already be released, in END state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<DubbingActivity> dubbing = Robolectric.buildActivity(DubbingActivity.class, download()).setup();
        // the player that read the clip length
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // to_start begins the 3-second countdown. While the screen is stopped for 4 s the
        // countdown holds and the recording button stays hidden; after the screen returns, 4 s
        // more finish the countdown.
        click(dubbing.get().findViewById(R.id.to_start));
        dubbing.pause().stop();
        elapse(Duration.ofSeconds(4));
        assertEquals(View.GONE, dubbing.get().findViewById(R.id.recording).getVisibility());
        dubbing.restart().resume();
        elapse(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, dubbing.get().findViewById(R.id.recording).getVisibility());
        click(dubbing.get().findViewById(R.id.recording));
    }

    @Test
    public void lyricsMarkTheLineBeingSungAndBearAFileWithoutTimedLines() throws Exception {
        // LyricView.read is static. The lines start at 0 s and 5 s, so at 3000 ms index 0 is the
        // line being sung.
        LyricView lyrics = new LyricView(RuntimeEnvironment.getApplication());
        File lrc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lines.lrc");
        Files.write(lrc.toPath(), "[00:00.00]第一句\n[00:05.00]第二句\n".getBytes("GB2312"));
        LyricView.read(lrc.getPath());
        assertEquals(0, lyrics.SelectIndex(3000));
        // a file with no timed line: sizing has nothing to measure
        Files.write(lrc.toPath(), "[ti:小马过河]\n".getBytes("GB2312"));
        LyricView.read(lrc.getPath());
        // Sizing must not fail when the file just read has no timed line.
        lyrics.SetTextSize();
    }

    @Test
    public void recordOverTheMutedClipThenOpenTheEditor() {
        DubbingActivity dubbing = start(DubbingActivity.class, download());
        record(dubbing);
        File take = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "recode.m4a");
        assertTrue(take.length() > 44);
        click(dubbing.findViewById(R.id.done));
        // done starts the editor for a result and passes the background file name through
        // unchanged.
        Intent edit = shadowOf(dubbing).getNextStartedActivityForResult().intent;
        assertEquals(AudioEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(dubbing.getIntent().getStringExtra("bgFileName"), edit.getStringExtra("bgFileName"));
    }

    @Test
    public void editorPlaysTheVoiceAgainWhenTheVideoIsReplayedAfterLeaving() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioEditActivity.class).putExtra("bgFileName", "bg.mp4");
        ActivityController<AudioEditActivity> edit = Robolectric.buildActivity(AudioEditActivity.class, intent).setup();
        // The first player the editor creates is the voice player.
        ShadowMediaPlayer voice = players.get(0);
        // as on a device, a released player refuses to be used again
        voice.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // A full leave and return: pause, stop, restart, resume. Then start must bring the voice
        // player to STARTED again.
        edit.pause().stop().restart().resume();
        click(edit.get().findViewById(R.id.start));
        assertEquals(ShadowMediaPlayer.State.STARTED, voice.getState());
    }

    @Test
    public void mixingRendersVoicePassVideoPassAndMuxesTheirOutputs() throws Exception {
        DubbingActivity dubbing = start(DubbingActivity.class, download());
        record(dubbing);
        click(dubbing.findViewById(R.id.done));
        AudioEditActivity edit = next(AudioEditActivity.class);
        // video sound off: the background tone must be gone from the result
        ((VerticalSeekBar) edit.findViewById(R.id.seek2)).setProgress(0);
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // merge.mp4 is deleted first, so the checks below read a file made by this run.
        new File(cache, "merge.mp4").delete();
        click(edit.findViewById(R.id.to_release));
        // The mix is over once the editor has started the next screen.
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        DubbingEditActivity publish = next(DubbingEditActivity.class);
        File merged = (File) publish.getIntent().getSerializableExtra("file");
        assertEquals(new File(cache, "merge.mp4"), merged);
        // The voice pass writes temp.m4a and the video pass writes temp.mp4; both must be
        // non-empty.
        assertTrue(new File(cache, "temp.m4a").length() > 0);
        assertTrue(new File(cache, "temp.mp4").length() > 0);
        // ffmpeg prints the stream info and volumedetect's summary. The result must hold an MPEG-4
        // video stream, and its loudest sample must be -91.0 dB.
        String probe = ffmpeg("-i", merged.getPath(), "-af", "volumedetect", "-f", "null", "-");
        assertTrue(probe, probe.contains("Video: mpeg4"));
        assertTrue(probe, probe.contains("max_volume: -91.0 dB"));
    }

    @Test
    public void publishUploadsTheVideoAndCoverThenListsTheWork() {
        File movies = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // signed in as 13800000002 by the download
        File clip = new File(movies, download().getStringExtra("videoFileName"));
        // The downloaded clip is published as the file, with material 1 and its cover.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DubbingEditActivity.class)
                .putExtra("file", clip).putExtra("did", 1).putExtra("coverUrl", "/files/dv_1.jpg");
        DubbingEditActivity edit = start(DubbingEditActivity.class, intent);
        ((EditText) edit.findViewById(R.id.intro)).setText("我的小马过河");
        RadioGroup radio = edit.findViewById(R.id.radio);
        // Choosing the second radio button gives the stored work a dialect of 2.
        radio.check(radio.getChildAt(1).getId());
        click(edit.findViewById(R.id.release));
        UploadActivity upload = next(UploadActivity.class);
        // The upload is finished once it starts MyWorkActivity.
        waitUntil(() -> shadowOf(upload).peekNextStartedActivity() != null);
        next(MyWorkActivity.class);
        // back from the works goes past the finished upload screen
        assertTrue(upload.isFinishing());
        // Exactly one stored work carries this title. Its fields show who published it, for which
        // material and with what dialect and check status, and its URL lies under files/u.
        List<JsonObject> mine = api.store().where("dubbing_works", "uw_title", "我的小马过河");
        assertEquals(1, mine.size());
        JsonObject work = mine.get(0);
        assertEquals(2, work.get("u_id").getAsInt());
        assertEquals(2, work.get("uw_type").getAsInt());
        assertEquals(1, work.get("dv_id").getAsInt());
        assertEquals(2, work.get("dialect").getAsInt());
        assertEquals(4, work.get("uw_time").getAsInt());
        assertEquals(1, work.get("uw_check_status").getAsInt());
        assertTrue(work.get("uw_url").getAsString().startsWith("files/u"));
    }

    /** Rank screen of material 1 → "dub now" (signed in, permissions given) → the DubbingActivity intent. */
    private Intent download() {
        // Signs in with the second account.
        loginAs("13800000002");
        // Both permissions are granted before dubbing_now is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DubbingRankActivity.class).putExtra("did", 1);
        DubbingRankActivity rank = start(DubbingRankActivity.class, intent);
        // Waits for the material's title, then checks the podium's first place and its like count,
        // that the third place is shown, and four rows in the list below.
        waitUntil(() -> "小马过河".equals(((TextView) rank.findViewById(R.id.title)).getText().toString()));
        assertEquals("卓玛", ((TextView) rank.findViewById(R.id.name1)).getText().toString());
        assertEquals("70", ((TextView) rank.findViewById(R.id.rank1_count)).getText().toString());
        assertEquals(View.VISIBLE, rank.findViewById(R.id.rank3).getVisibility());
        assertEquals(4, rows(rank.findViewById(R.id.recyclerview)));
        click(rank.findViewById(R.id.dubbing_now));
        // The DubbingActivity intent is taken from the ranking screen's queue of started
        // activities once one appears.
        waitUntil(() -> shadowOf(rank).peekNextStartedActivity() != null);
        Intent dubbing = shadowOf(rank).getNextStartedActivity();
        assertEquals(DubbingActivity.class.getName(), dubbing.getComponent().getClassName());
        return dubbing;
    }

    /** 3-second countdown, then half a second of recording, then stop. */
    private static void record(DubbingActivity dubbing) {
        // The old take is deleted, so waiting for the file to exist proves this recording wrote
        // it.
        File take = new File(dubbing.getExternalCacheDir(), "recode.m4a");
        take.delete();
        click(dubbing.findViewById(R.id.to_start));
        // Four seconds of looper time cover the 3-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, dubbing.findViewById(R.id.recording).getVisibility());
        waitUntil(() -> dubbing.findViewById(R.id.waveView).getVisibility() == View.VISIBLE);
        // Half a second of wall-clock time passes here; idling the looper would not advance that
        // clock.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A second tap on recording stops it. The take file appears, done becomes visible and
        // recording is hidden.
        click(dubbing.findViewById(R.id.recording));
        waitUntil(take::exists);
        settle();
        assertEquals(View.VISIBLE, dubbing.findViewById(R.id.done).getVisibility());
        assertFalse(dubbing.findViewById(R.id.recording).getVisibility() == View.VISIBLE);
    }

    /** Runs the ffmpeg program of the bytedeco jar and gives its output. */
    private static String ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        // cacheResources unpacks the platform's ffmpeg resources into a cache directory. The first
        // directory returned holds the program, which is made executable before it runs.
        File program = new File(Loader.cacheResources(ffmpeg.class, Loader.getPlatform())[0], "ffmpeg");
        program.setExecutable(true);
        command.add(program.getPath());
        for (String arg : args) command.add(arg);
        // Standard error is merged into standard output, where ffmpeg prints stream info and
        // volumedetect lines. The stream is read to its end before waitFor, so the process cannot
        // block on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) out.append(line).append('\n');
        }
        process.waitFor();
        return out.toString();
    }
}
