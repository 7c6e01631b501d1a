package com.sollevia.app.tengkuTV.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.HomeDubbingBean;
import com.sollevia.app.tengkuTV.contact.HomeDubbingContact;
import com.sollevia.app.tengkuTV.testsupport.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiServer;

/** The presenter hands the view the converted list on status 0, and the server's message otherwise. */
public class HomeDubbingPresenterTest extends AppTest {
    @Test
    public void statusZeroGivesTheConvertedSectionsOtherwiseTheServersMessage() {
        List<HomeDubbingBean> rows = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        HomeDubbingPresenter presenter = HomeDubbingPresenter_Factory.create(dagger.internal.MembersInjectors.noOp()).get();
        presenter.attachView(new HomeDubbingContact.View() {
            @Override
            public void ShowBanner(List<BannerBean> data) {
            }

            @Override
            public void showDubbing(ArrayList<HomeDubbingBean> data) {
                rows.addAll(data);
            }

            @Override
            public void showError(String msg) {
                errors.add(msg);
            }
        });

        presenter.getDubbing(api.store().table("dubbing_sections").get(0).get("p1_id").getAsInt());
        waitUntil(() -> !rows.isEmpty() || !errors.isEmpty());
        assertTrue(errors.isEmpty());
        assertEquals(0, rows.get(0).getItemType());       // a section's title row
        assertEquals(1, rows.get(1).getItemType());       // then its items
        assertTrue(rows.get(0).getTitleBean().getS_title().length() > 0);

        api.on("/Dubbing/dubbingLists", req -> ApiServer.fail(1, "频道已下线"));
        presenter.getDubbing(1);
        waitUntil(() -> !errors.isEmpty());
        assertEquals("频道已下线", errors.get(0));
    }
}
