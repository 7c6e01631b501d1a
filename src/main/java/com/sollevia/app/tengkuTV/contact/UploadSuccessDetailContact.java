/*
 * Presenter loads one uploaded work by uwId and the view shows it as a DubbingBean.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.DubbingBean;

/**
 * 上传成功作品详情
 */
public class UploadSuccessDetailContact {
    public interface View extends BaseContact.BaseView{
        void showDetail(DubbingBean data);
    }

    public interface Presenter{
        void getDetail(int uwId);
    }
}
