/*
 * Shows a live room's guide, taken from the "lPrograms" fragment argument. A String is treated as
 * an image path: Glide loads it as a bitmap, and the image view is resized to fill the screen
 * width at the image's aspect ratio. An ArrayList is shown as one text row per entry in the
 * RecyclerView. All the work happens in initData. With no arguments, a null value or any other
 * type, nothing is shown.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.GlideApp;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.ScreenUtils;

public class LiveGuidesFragment extends BaseFragment {

    @BindView(R.id.guide)
    ImageView guide;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (getArguments() != null){
            Serializable programs = getArguments().getSerializable("lPrograms");
            if (programs != null){
                if (programs instanceof String){
                    // The path goes through Util.convertImgPath before loading. Bitmap loading is
                    // used instead of loading straight into the view so the pixel size is known
                    // before the height is set.
                    GlideApp.with(this).asBitmap().load(Util.convertImgPath((String) programs)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            ViewGroup.LayoutParams layoutParams = guide.getLayoutParams();
                            // The ratio of screen width (the first entry of the screen size) to
                            // image width is rounded to two decimals, then multiplied by the image
                            // height. For example, 1080 / 540 = 2.00 gives 2.00 × 300 = 600.
                            // Rounding moves the result: 1080 / 700 = 1.542857 → 1.54, and 1.54 ×
                            // 1000 = 1540 rather than 1542.
                            layoutParams.height = new BigDecimal(ScreenUtils.getScreenSize(getContext())[0]).divide(new BigDecimal(width), 2, RoundingMode.HALF_UP)
                                    .multiply(new BigDecimal(height)).intValue();
                            guide.setLayoutParams(layoutParams);
                            guide.setImageBitmap(resource);
                        }
                    });
                }else if (programs instanceof ArrayList){
                    // Unchecked cast of a list of maps as parsed by Gson (plain maps once restored
                    // from saved state). Each entry is read by the keys dates1, dates2 and content,
                    // and a missing key prints as "null".
                    BaseQuickAdapter<Map, BaseViewHolder> adapter = new BaseQuickAdapter<Map, BaseViewHolder>(android.R.layout.simple_list_item_1, (List<Map>) programs) {
                        @Override
                        protected void convert(BaseViewHolder helper, Map item) {
                            try {
                                // A row reads "dates1—dates2：content". If this throws, the message
                                // is logged and the row keeps whatever text the recycled view
                                // already held.
                                helper.setText(android.R.id.text1, item.get("dates1") + "—" + item.get("dates2") + "：" + item.get("content"))
                                        .setTextColor(android.R.id.text1, getResources().getColor(R.color.normal_text_color));
                            } catch (Exception e) {
                                LogUtil.e(e.getMessage());
                            }
                        }
                    };
                    recyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_guides;
    }
}
