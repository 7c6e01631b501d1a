/*
 * Chat panel for a live room. initView builds an adapter over CharSequence rows. initData reads
 * the room id from the "id" argument and requests the message history by POST with l_room_id, and
 * the rows it returns are prepended. insertMessage lets the host append single live messages and
 * scroll to them. Both insert paths use interactionAdapter, so they depend on initView having run.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.LivingMessageBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveInteractionFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<CharSequence,BaseViewHolder>interactionAdapter;
    private int roomId;

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        interactionAdapter = new BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.item_interaction) {
            @Override
            protected void convert(BaseViewHolder helper, CharSequence item) {
                helper.setText(R.id.content,item);
            }
        };
        recyclerView.setAdapter(interactionAdapter);

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();

        if (arguments != null){

            // getInt gives 0 when the key is absent, and getHistory treats 0 as no room.
            roomId = arguments.getInt("id");
        }
        getHistory();
    }

    private void getHistory() {

        if (roomId == 0){

            return;
        }

        PostRequest<BaseListResponse<LivingMessageBean>> request = OkGo.<BaseListResponse<LivingMessageBean>>post("https://api.streaming.example/Live/topMesLists").params("l_room_id", roomId);

        request.execute(new JsonCallback<BaseListResponse<LivingMessageBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<LivingMessageBean>> response) {
                super.onSuccess(response);

                // Status 0 means success. Any other status shows the server message as a toast.
                if (response.body().getStatus() == 0){

                    insertMessages(response.body().getResult());

                }else {

                    ToastUtil.showText(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<LivingMessageBean>> response) {
                super.onError(response);

                ToastUtil.showText(handleError(response.getException()));
            }
        });

    }

    private void insertMessages(List<LivingMessageBean> result) {

        if (result.isEmpty()){

            return;
        }

        List<CharSequence>messages = new ArrayList<>(result.size());

        for (LivingMessageBean livingMessageBean : result){

            // Each row reads "nickname：content".
            messages.add(livingMessageBean.getU_nick_name() + "：" + livingMessageBean.getLm_content());
        }

        // History goes in at index 0 in the order received, so it sits above messages already
        // appended. For example, with data [a] and history [h1, h2], the data becomes [h1, h2, a],
        // and rows 0–1 are announced as inserted.
        interactionAdapter.getData().addAll(0,messages);
        interactionAdapter.notifyItemRangeInserted(0,messages.size());
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_interaction;
    }

    public void insertMessage(CharSequence textContent) {

        List<CharSequence> data = interactionAdapter.getData();
        // Inserting at index size appends. With three rows, the new row lands at index 3, and that
        // index is both notified and scrolled to.
        data.add(data.size(),textContent);
        interactionAdapter.notifyItemInserted(data.size() - 1);
        recyclerView.scrollToPosition(data.size() - 1);

    }
}
