package com.sollevia.app.tengkuTV.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.LiveEvaluateBean;
import com.sollevia.app.tengkuTV.module.live.HistoryLiveActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A replay: it plays, shows its intro, and its comments can be read, written and liked. */
public class ReplayTest extends LiveTestSupport {

    @Test
    public void replayPlaysAndItsCommentsAreReadWrittenAndLiked() {
        loginAs("13800000001");
        HistoryLiveActivity replay = start(HistoryLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryLiveActivity.class).putExtra("id", 1));
        TextView introTitle = replay.findViewById(R.id.title);
        waitUntil(() -> "雪顿节晒佛直播".equals(introTitle.getText().toString()));
        SuperPlayerView player = replay.findViewById(R.id.superPlayer);
        assertEquals(1, player.getPlayState());

        // the comments of the replay's room (5), newest first
        click(replay.findViewById(R.id.evaluate_radio));
        RecyclerView comments = replay.findViewById(R.id.recyclerview);
        waitUntil(() -> rows(comments) == 2);
        assertEquals(View.VISIBLE, replay.findViewById(R.id.bt_evaluate).getVisibility());

        // a new comment goes on top with the id the server gave it
        click(replay.findViewById(R.id.bt_evaluate));
        View pop = popup();
        ((TextView) pop.findViewById(R.id.content)).setText("回放真好看");
        click(pop.findViewById(R.id.send));
        waitUntil(() -> rows(comments) == 3);
        LiveEvaluateBean mine = (LiveEvaluateBean) adapter(comments).getItem(0);
        JsonObject stored = api.store().find("live_comments", "lc_id", mine.getLc_id());
        assertEquals("回放真好看", stored.get("lc_content").getAsString());
        assertEquals(5, stored.get("room_id").getAsInt());

        // liking another viewer's comment counts at the server
        tap(comments, 2);
        waitUntil(() -> ((LiveEvaluateBean) adapter(comments).getItem(2)).getLike_status() == 1);
        assertEquals(2, api.store().find("live_comments", "lc_id", 1).get("lc_like_num").getAsInt());

        // share opens the share pop-up
        click(replay.findViewById(R.id.share));
        popup().findViewById(R.id.share_link);
    }
}
