/*
 * Walks a seeded user through the profile edit flow from the Mine tab and checks the result in two
 * places, the server's user record and the Mine tab itself. The user is signed in, the edit screen
 * opens from the head on the tab, and an image is picked by answering the picker's intent with a
 * registered content stream. A nick name and a sex are then set and the profile is saved. The
 * intent that opened the edit screen is finally answered back to the main screen so that the tab
 * reloads.
 */
package com.sollevia.app.tengkuTV.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.mine.ModifyUserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

/** Avatar, nick name and sex are saved at the server and the Mine tab shows the change. */
public class ModifyUserTest extends MineTestSupport {

    @Test
    public void savedProfileShowsOnTheMineTab() {
        // loginAs issues a fresh token for the seeded user and stores the login in
        // PreferenceManager, so the profile the edit screen loads and saves is this user's.
        loginAs("13800000002");
        View tab = mineTab();
        click(tab, R.id.head);
        // The intent is kept as open so that the same request can be answered with RESULT_OK to
        // the main screen at the end.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ModifyUserActivity edit = start(ModifyUserActivity.class, open);

        click(edit.findViewById(R.id.head));
        // getNextStartedActivity consumes the latest started intent, which here is the picker
        // started by the edit screen's head.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://gallery/avatar.jpg");
        // The content URI gets a small byte stream, so the screen has something to read when the
        // picker's RESULT_OK arrives with that URI as its data.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(image, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        ((EditText) edit.findViewById(R.id.nick_name)).setText("拉姆");
        click(edit.findViewById(R.id.sex));
        // status1 is the popup choice that the next line expects to show as sex_man, and the
        // server stores it as 1.
        click(popupWindow().getContentView().findViewById(R.id.status1));
        assertEquals(edit.getString(R.string.sex_man), ((android.widget.TextView) edit.findViewById(R.id.sex)).getText().toString());
        click(edit.findViewById(R.id.save));
        // Saving goes over the network, so the main looper runs until the screen finishes itself.
        waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        JsonObject user = api.store().find("users", "u_phone", "13800000002");
        assertEquals("拉姆", user.get("u_nick_name").getAsString());
        assertEquals(1, user.get("u_sex").getAsInt());
        assertTrue(user.get("u_img").getAsString().startsWith("/files/"));

        // This is what returning from the edit screen does, and the tab should then reload and
        // show the new name.
        shadowOf(main.get()).receiveResult(open, Activity.RESULT_OK, null);
        waitUntil(() -> text(mine().getView(), R.id.name).equals("拉姆"));
    }
}
