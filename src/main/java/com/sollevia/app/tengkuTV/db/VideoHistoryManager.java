/*
 * Reads and writes video watch history keyed by vm_id, combining ORMLite queries from SqliteHelper
 * with raw writes through DBManager on the same table. Every method logs failures and returns an
 * empty list, false or null rather than throwing.
 */
package com.sollevia.app.tengkuTV.db;

import android.content.ContentValues;

import com.j256.ormlite.dao.Dao;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoHistoryManager {

  /**
   * Descending update time puts the most recently watched video first; any failure gives an empty
   * immutable list.
   */
  public static List<VideoHistoryInfo> getAll() {
    Dao<VideoHistoryInfo, Integer> dao = SqliteHelper.getInstance().getVideoDao();
    try {
      return dao.queryBuilder().orderBy(VideoDao.COLUMN_VM_UPDATE_TIME, false).query();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return Collections.emptyList();
  }

  public static boolean deleteAll() {
    Dao<VideoHistoryInfo, Integer> dao = SqliteHelper.getInstance().getVideoDao();
    try {
      List<VideoHistoryInfo> list = dao.queryForAll();
      int rows = dao.delete(list);
      return rows == list.size();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Returns true only if the deleted row count equals the list size, so missing or repeated ids
   * give false even when the others were removed; deleting [4, 4] with row 4 present removes 1 row
   * against a size of 2.
   */
  public static boolean deleteVideos(ArrayList<Integer> idsList) {
    Dao<VideoHistoryInfo, Integer> dao = SqliteHelper.getInstance().getVideoDao();
    try {
      int rows = dao.deleteIds(idsList);
      return rows == idsList.size();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isExisted(int id) {
    Dao<VideoHistoryInfo, Integer> dao = SqliteHelper.getInstance().getVideoDao();
    try {
      long count = dao.queryBuilder().where().eq(VideoDao.COLUMN_VM_ID, id).countOf();
      return count > 0;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Checks existence first, so a missing id returns null without a second query.
   */
  public static VideoHistoryInfo getVideo(int id) {
    if (isExisted(id)) {
      Dao<VideoHistoryInfo, Integer> dao = SqliteHelper.getInstance().getVideoDao();
      try {
        return dao.queryBuilder().where().eq(VideoDao.COLUMN_VM_ID, id).queryForFirst();
      } catch (SQLException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Existing entries keep their stored details and only refresh progress, position and time;
   * unknown ids get a full row built from the bean.
   */
  public static void save(VideoDetailBean video, int position) {
    if (isExisted(video.getVm_id())) {
      ContentValues values = new ContentValues();
      values.put(VideoDao.COLUMN_VM_PROGRESS, video.getProgress());
      values.put(VideoDao.COLUMN_VM_POSITION, position);
      values.put(VideoDao.COLUMN_VM_UPDATE_TIME, System.currentTimeMillis());
      DBManager.getInstance().updateVideo(video.getVm_id(), values);
    } else {
      DBManager.getInstance().saveVideo(video, position);
    }
  }

}
