/*
 * MVP contract for a video detail screen. The presenter loads the ad, the detail and related
 * recommendations, buys the video by creating an order and paying through WeChat or Alipay, and
 * collects or uncollects it. The view inherits the pay, collect and ad callbacks from three view
 * contracts and adds only showDetail and showRecommend.
 */
package com.sollevia.app.tengkuTV.contact;

import android.os.Handler;

import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;

import java.util.List;

public class VideoDetailContact {

    public interface Presenter {
        void getAd(int c_id);
        void getDetail(int vm_id);
        void getRecommend(int c_id);
        void createOrder(String price, int vm_id);
        void weChatPayInfo(String order_no, String price);
        void AliPayInfo(String order_no, String price);
        void aliPay(Handler handler, String orderInfo);
        void collect(int vm_id);
        void unCollect(Integer uc_id);
    }

    public interface View extends PayContact.View, DetailCollectContact.View, AdContact.View {
        void showDetail(VideoDetailBean bean);
        void showRecommend(List<HomeChildRecommendBean.VideoBean> list);
    }
}
