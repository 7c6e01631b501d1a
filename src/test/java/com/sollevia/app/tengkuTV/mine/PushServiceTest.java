/*
 * Checks that an intent with the JPush user service action, limited to the app's own package,
 * resolves to exactly one service, JPushService.
 */
package com.sollevia.app.tengkuTV.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sollevia.app.tengkuTV.service.JPushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's push service is declared where the JPush SDK delivers its messages. */
public class PushServiceTest extends MineTestSupport {

    @Test
    public void pushMessagesReachTheAppsService() {
        // setPackage keeps the query to services declared in this app's manifest.
        Intent message = new Intent("cn.jiguang.user.service.action")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(message, 0);
        assertEquals(1, services.size());
        assertEquals(JPushService.class.getName(), services.get(0).serviceInfo.name);
    }
}
