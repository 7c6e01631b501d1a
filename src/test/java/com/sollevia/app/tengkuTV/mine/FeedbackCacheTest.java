/*
 * Submits feedback through FeedBackActivity and checks the feedbacks table, then puts a 3 MiB file
 * in the app's cache directory and checks the size shown by CacheActivity and its clear button.
 */
package com.sollevia.app.tengkuTV.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.mine.CacheActivity;
import com.sollevia.app.tengkuTV.module.mine.FeedBackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Feedback stored at the server (empty content refused); the cache size shown and cleared. */
public class FeedbackCacheTest extends MineTestSupport {

    @Test
    public void feedbackIsStoredAndEmptyContentRefused() {
        loginAs("13800000001");
        click(mineTab(), R.id.personal_feedback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // The row count is taken first so that a refused submit can be shown to add no row.
        int before = api.store().table("feedbacks").size();

        ((EditText) feedback.findViewById(R.id.contact_info)).setText("13800000001");
        click(feedback.findViewById(R.id.submit));
        // With only the contact filled in, submitting shows the input_issue_des toast. settle()
        // lets any pending request finish before the count is compared.
        assertEquals(feedback.getString(R.string.input_issue_des), toast());
        settle();
        assertEquals(before, api.store().table("feedbacks").size());

        ((EditText) feedback.findViewById(R.id.issue_des)).setText("播放时声音断断续续");
        click(feedback.findViewById(R.id.submit));
        // A successful submit finishes the activity. The stored row is found by its content and
        // carries the contact and u_id 1 of the logged-in user.
        waitUntil(feedback::isFinishing);
        JsonObject row = api.store().find("feedbacks", "content", "播放时声音断断续续");
        assertEquals("13800000001", row.get("contact").getAsString());
        assertEquals(1, row.get("u_id").getAsInt());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws IOException {
        // The file sits in a video/ subfolder, so the size shown must include nested directories.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video/part.bin");
        // mkdirs() returns false when the folder already exists, so isDirectory() lets a rerun
        // pass.
        assertTrue(cached.getParentFile().mkdirs() || cached.getParentFile().isDirectory());
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        click(mineTab(), R.id.personal_cache);
        CacheActivity cache = next(CacheActivity.class);
        String size = text(cache.findViewById(android.R.id.content), R.id.tv_cache);
        // 3 × 1024 × 1024 zero bytes; the label with "MB" stripped must parse to at least 3.0.
        assertTrue(size, Float.parseFloat(size.replace("MB", "")) >= 3.0f);

        click(cache.findViewById(R.id.clear_cache));
        // Clearing must delete the nested file and reset the label to "0.0MB".
        assertFalse(cached.exists());
        assertEquals("0.0MB", text(cache.findViewById(android.R.id.content), R.id.tv_cache));
    }
}
