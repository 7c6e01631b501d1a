package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.DubbingMaterialBean;

public class DubbingRankContact {
    public interface View extends BaseContact.BaseView{
        /**
         * Gets the file names of the three files, in the order downloadFile takes their addresses.
         */
        void downloadSuccess(String videoName,String bgName,String lrcName);
        void showProgress(int progress);
        void showDetail(DubbingMaterialBean data);
    }
    public interface Presenter{
        void downloadFile(String videoUrl,String bgUrl,String lrcUrl);
        void getDetail(int dvId);
    }
}
