/*
 * Covers the signed-in user's own works screen, where each row shows a review status label and
 * tapping a row opens a screen chosen by that status. A failed work leads to a failure screen
 * whose retry button goes on to the video picker; a passed work opens its detail screen, whose
 * title is matched against the store. A second test follows an upload of a local video from the
 * works screen through preview and editor to the upload screen, checking the extras that screen is
 * started with.
 */
package com.sollevia.app.tengkuTV.dubbing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.VideoEntity;
import com.sollevia.app.tengkuTV.bean.WorkBean;
import com.sollevia.app.tengkuTV.module.VideoSelectActivity;
import com.sollevia.app.tengkuTV.module.mine.CheckFailActivity;
import com.sollevia.app.tengkuTV.module.mine.DubbingEditActivity;
import com.sollevia.app.tengkuTV.module.mine.MyWorkActivity;
import com.sollevia.app.tengkuTV.module.mine.ShowWorkActivity;
import com.sollevia.app.tengkuTV.module.mine.UploadActivity;
import com.sollevia.app.tengkuTV.module.mine.UploadSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My works: review states, a work's detail, and the upload of a local video. */
public class MyWorkTest extends DubbingTestSupport {

    @Test
    public void myWorksShowTheirReviewStateAndOpenDetailOrFailure() {
        loginAs("13800000001");
        MyWorkActivity works = start(MyWorkActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWorkActivity.class));
        RecyclerView list = works.findViewById(R.id.recyclerview);
        // This user has three works in the store; the labels are checked in the order the list
        // shows them.
        waitUntil(() -> rows(list) == 3);
        // newest first: failed upload, checking, passed
        assertEquals("未通过", ((TextView) row(list, 0).findViewById(R.id.status)).getText().toString());
        assertEquals("审核中", ((TextView) row(list, 1).findViewById(R.id.status)).getText().toString());
        assertEquals("已通过", ((TextView) row(list, 2).findViewById(R.id.status)).getText().toString());

        // Row 0, the failed work, leads to CheckFailActivity, and its retry button goes on to the
        // video picker.
        click(row(list, 0));
        CheckFailActivity fail = next(CheckFailActivity.class);
        click(fail.findViewById(R.id.dubbing_agin));
        next(VideoSelectActivity.class);

        click(row(list, 2));
        UploadSuccessActivity detail = next(UploadSuccessActivity.class);
        // The work arrives as a Serializable extra "work"; its uw_id must equal the store row
        // found by title, tying the screen to that work.
        WorkBean work = (WorkBean) detail.getIntent().getSerializableExtra("work");
        TextView title = detail.findViewById(R.id.title);
        // The title is filled asynchronously, so it is awaited before the store lookup.
        waitUntil(() -> "我的配音·龟兔赛跑".equals(title.getText().toString()));
        assertEquals(work.getUw_id(), api.store().where("dubbing_works", "uw_title", "我的配音·龟兔赛跑").get(0).get("uw_id").getAsInt());
    }

    @Test
    public void uploadALocalVideoGoesThroughPreviewToTheEditor() {
        loginAs("13800000001");
        MyWorkActivity works = start(MyWorkActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWorkActivity.class));
        // The upload button opens a popup; a click on its content view is what leads to the
        // picker.
        click(works.findViewById(R.id.upload));
        PopupWindow pop = popupWindow();
        click(pop.getContentView());
        next(VideoSelectActivity.class);

        // the picker's row click, as VideoSelectActivity sends it
        VideoEntity video = new VideoEntity(7, "/sdcard/Movies/my.mp4", 12000, 2048, 0);
        // The preview screen is started directly with the VideoEntity under "video", instead of
        // through a real picker row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWorkActivity.class).putExtra("video", video);
        ShowWorkActivity preview = start(ShowWorkActivity.class, intent);
        click(preview.findViewById(R.id.next));
        DubbingEditActivity edit = next(DubbingEditActivity.class);
        ((TextView) edit.findViewById(R.id.intro)).setText("家乡的河");
        click(edit.findViewById(R.id.release));
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        // "type" is expected to be 1 for an upload of a local file.
        assertEquals(1, upload.getIntExtra("type", 0));
        // The VideoEntity's third argument, 12000, must reach the upload screen as 12 under
        // "uw_time", i.e. divided by 1000.
        assertEquals(12, upload.getIntExtra("uw_time", 0));
        // The file path is carried unchanged from the VideoEntity through preview and editor.
        assertEquals("/sdcard/Movies/my.mp4", upload.getStringExtra("FilePath"));
        // Either no "dialect" extra is set or it is -1; this check accepts both.
        assertEquals(-1, upload.getIntExtra("dialect", -1));
    }
}
