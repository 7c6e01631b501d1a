package com.sollevia.app.tengkuTV.dubbing;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.testsupport.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** List helpers and the media player's device info for the dubbing tests. */
abstract class DubbingTestSupport extends AppTest {

    @Before
    public void mediaFilesHaveFourSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    /** Scrolls to the end so the list asks for its next page. */
    static void scrollToEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
    }

    static JsonObject work(int uwId) {
        return api.store().find("dubbing_works", "uw_id", uwId);
    }

    static int count(JsonObject row, String field) {
        return row.get(field).getAsInt();
    }
}
