package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.BannerBean;

import java.util.List;

/**
 * What a page with a banner shows; HomeChildContact, BookChildContact and LiveContact views extend it.
 */
public class BannerContact {

    public interface View extends BaseContact.BaseView {
        void ShowBanner(List<BannerBean> data);
    }
}
