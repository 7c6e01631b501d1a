/*
 * Builds a HomeDubbingPresenter without the app's screens, attaches a view that records only its
 * errors, and checks that a server refusal for the dubbing list reaches showError with the
 * server's message.
 */
package com.sollevia.app.tengkuTV.presenter;

import static org.junit.Assert.assertEquals;

import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.HomeDubbingBean;
import com.sollevia.app.tengkuTV.contact.HomeDubbingContact;
import com.sollevia.app.tengkuTV.testsupport.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiServer;

/** A refused answer hands the view the server's message (DubbingHomeTest takes the status-0 path). */
public class HomeDubbingPresenterTest extends AppTest {
    @Test
    public void aRefusedAnswerGivesTheServersMessage() {
        List<String> errors = new ArrayList<>();
        // The Dagger factory with a no-op members injector yields the presenter directly, so no
        // component or activity is needed.
        HomeDubbingPresenter presenter = HomeDubbingPresenter_Factory.create(dagger.internal.MembersInjectors.noOp()).get();
        presenter.attachView(new HomeDubbingContact.View() {
            @Override
            public void ShowBanner(List<BannerBean> data) {
            }

            @Override
            public void showDubbing(ArrayList<HomeDubbingBean> data) {
            }

            @Override
            public void showError(String msg) {
                errors.add(msg);
            }
        });

        // For this path only, the test server answers with failure status 1 and the given message.
        api.on("/Dubbing/dubbingLists", req -> ApiServer.fail(1, "频道已下线"));
        presenter.getDubbing(1);
        // The answer arrives on OkGo's threads and is posted to the main looper, so the looper is
        // run until an error has been recorded.
        waitUntil(() -> !errors.isEmpty());
        assertEquals("频道已下线", errors.get(0));
    }
}
