package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.DubbingMaterialBean;

public class DubbingRankContact {
    public interface View extends BaseContact.BaseView{
        /**
         * Takes the same three values as downloadFile, but in a different order: path, url,
         * mixPath.
         */
        void downloadSuccess(String path,String url,String mixPath);
        void showProgress(int progress);
        void showDetail(DubbingMaterialBean data);
    }
    public interface Presenter{
        void downloadFile(String url,String path,String mixPath);
        void getDetail(int productId);
    }
}
