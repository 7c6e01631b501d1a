package com.sollevia.app.tengkuTV.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.module.movie.MovieListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A second-level category's list (as the channel page opens it): paging on scroll. */
public class VideoListTest extends HomeTestSupport {

    @SuppressWarnings("unchecked")
    @Test
    public void secondPageShowsBelowTheFirstAndPagingEnds() {
        CategoryBean.SecondBean action = new CategoryBean.SecondBean();
        action.setVt_id(11);
        action.setVt_pid(1);
        action.setVt_title("动作");
        MovieListActivity screen = start(MovieListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieListActivity.class).putExtra("Category", action));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        BaseQuickAdapter<HomeChildRecommendBean.VideoBean, ?> adapter = (BaseQuickAdapter<HomeChildRecommendBean.VideoBean, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 20);

        row(list, count(list) - 1);
        waitUntil(() -> adapter.getData().size() == 25);
        assertEquals(25, count(list) - 1);
        assertEquals("动作片21", ((android.widget.TextView) row(list, 20).findViewById(R.id.title)).getText().toString());

        // the short second page ends paging: the footer says so and no third page comes
        waitUntil(() -> row(list, count(list) - 1).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
        settle();
        assertEquals(25, adapter.getData().size());
    }
}
