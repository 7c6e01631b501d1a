/*
 * Presenter loads a page of collected items of one type or removes collections; the view receives
 * the list, a failure message, or an unCollect confirmation.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.CollectBean;

import java.util.List;

public class CollectContact {
  public  interface Presenter{
      void getCollects(int page, int type);
      void unCollect(String ucIds);
  }
  public  interface View extends BaseContact.BaseView{
      void showCollects(List<CollectBean> data);
      void showCollectsFail(String msg);
      void unCollectSuccess();
  }
}
