/*
 * Reads and writes book reading history keyed by b_id. Reads, counts and deletes go through the
 * ORMLite DAO from SqliteHelper, while save hands writes to DBManager, which uses raw SQLite on
 * the same table. Both sides rely on the column names in BookDao, and each method logs failures
 * and returns empty, false or null instead of throwing.
 */
package com.sollevia.app.tengkuTV.db;

import android.content.ContentValues;

import com.j256.ormlite.dao.Dao;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class BookHistoryManager {

  /**
   * Newest first, by update time. Any failure, including a null DAO, yields an empty list.
   */
  public static List<BookHistoryInfo> getAll() {

    Dao<BookHistoryInfo, Integer> dao = SqliteHelper.getInstance().getBookDao();
    try {
      return dao.queryBuilder().orderBy(BookDao.COLUMN_B_UPDATE_TIME, false).query();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return Collections.emptyList();
  }

  /**
   * Loads every row and then deletes that list, so true means the deleted count matched the loaded
   * count; any exception gives false.
   */
  public static boolean deleteAll() {
    Dao<BookHistoryInfo, Integer> dao = SqliteHelper.getInstance().getBookDao();
    try {
      List<BookHistoryInfo> list = dao.queryForAll();
      int rows = dao.delete(list);
      return rows == list.size();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Counts rows whose b_id equals id; returns false both when none exist and when the query
   * throws.
   */
  public static boolean isExisted(int id) {
    Dao<BookHistoryInfo, Integer> dao = SqliteHelper.getInstance().getBookDao();
    try {
      long count = dao.queryBuilder().where().eq(BookDao.COLUMN_B_ID, id).countOf();
      return count > 0;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static BookHistoryInfo getBook(int id) {
    if (isExisted(id)) {
      Dao<BookHistoryInfo, Integer> dao = SqliteHelper.getInstance().getBookDao();
      try {
        return dao.queryBuilder().where().eq(BookDao.COLUMN_B_ID, id).queryForFirst();
      } catch (SQLException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * An existing book keeps its stored title, description and image and only gets new progress,
   * position and timestamp, while a new book is written in full; for example, if book 7 is already
   * saved, only those three columns of row 7 change.
   */
  public static void save(BookDetailDataBean book, int position) {
    if (isExisted(book.getB_id())) {
      ContentValues values = new ContentValues();
      values.put(BookDao.COLUMN_B_PROGRESS, book.getProgress());
      values.put(BookDao.COLUMN_B_POSITION, position);
      values.put(BookDao.COLUMN_B_UPDATE_TIME, System.currentTimeMillis());
      DBManager.getInstance().updateBook(book.getB_id(), values);
    } else {
      DBManager.getInstance().saveBook(book, position);
    }
  }
}
