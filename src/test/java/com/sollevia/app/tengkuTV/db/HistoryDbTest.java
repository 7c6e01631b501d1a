package com.sollevia.app.tengkuTV.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The raw-SQL helper (DbOpenHelper) and the ORMLite entities share one file: both must agree. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDbTest {
    private static final Gson GSON = new Gson();

    private static VideoDetailBean video(int id) {
        return GSON.fromJson("{\"vm_id\":" + id + ",\"vm_title\":\"片" + id + "\",\"vm_type\":1}", VideoDetailBean.class);
    }

    private static BookDetailDataBean book(int id) {
        return GSON.fromJson("{\"b_id\":" + id + ",\"b_title\":\"书" + id + "\"}", BookDetailDataBean.class);
    }

    @Test
    public void videosSavedBySqlReadNewestFirstAndDeleteByIdThroughOrmLite() throws Exception {
        VideoHistoryManager.save(video(7), 0);
        Thread.sleep(5);
        VideoHistoryManager.save(video(9), 2);
        Thread.sleep(5);
        VideoHistoryManager.save(video(7), 3); // watched again: updated, moves to the top

        List<VideoHistoryInfo> all = VideoHistoryManager.getAll();
        assertEquals(2, all.size());
        assertEquals(7, all.get(0).getVm_id());
        assertEquals(3, all.get(0).getVm_position());
        assertEquals("片9", all.get(1).getVm_title());

        assertTrue(VideoHistoryManager.deleteVideos(new ArrayList<>(Arrays.asList(all.get(0).getId()))));
        assertFalse(VideoHistoryManager.isExisted(7));
        assertTrue(VideoHistoryManager.isExisted(9));
    }

    @Test
    public void booksSavedBySqlReadNewestFirstThroughOrmLite() throws Exception {
        BookHistoryManager.save(book(1), 0);
        Thread.sleep(5);
        BookHistoryManager.save(book(2), 4);

        List<BookHistoryInfo> all = BookHistoryManager.getAll();
        assertEquals(2, all.get(0).getB_id());
        assertEquals(4, all.get(0).getB_position());
        assertEquals("书1", all.get(1).getB_title());
        assertTrue(BookHistoryManager.deleteAll());
        assertTrue(BookHistoryManager.getAll().isEmpty());
    }

    @Test
    public void tablesCreatedByOrmLiteTakeTheRawSqlRows() throws Exception {
        // When SqliteHelper opens the file first, ORMLite creates the tables: DBManager's columns must fit them.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(File.createTempFile("orm", ".db"), null);
        AndroidConnectionSource source = new AndroidConnectionSource(db);
        TableUtils.createTable(source, VideoHistoryInfo.class);
        TableUtils.createTable(source, BookHistoryInfo.class);

        ContentValues v = new ContentValues();
        for (String c : new String[]{VideoDao.COLUMN_VM_ID, VideoDao.COLUMN_VT_ID_ONE, VideoDao.COLUMN_VT_ID_TWO,
                VideoDao.COLUMN_VM_UPDATE_STATUS, VideoDao.COLUMN_VM_PROGRESS, VideoDao.COLUMN_VM_POSITION,
                VideoDao.COLUMN_VM_UPDATE_TIME, VideoDao.COLUMN_VM_TYPE}) {
            v.put(c, 1);
        }
        for (String c : new String[]{VideoDao.COLUMN_VM_TITLE, VideoDao.COLUMN_VM_TITLE_Z, VideoDao.COLUMN_VM_DES,
                VideoDao.COLUMN_VM_DES_Z, VideoDao.COLUMN_VM_IMG}) {
            v.put(c, "x");
        }
        assertTrue(db.insertOrThrow(VideoDao.TABLE_NAME, null, v) > 0);

        ContentValues b = new ContentValues();
        for (String c : new String[]{BookDao.COLUMN_B_ID, BookDao.COLUMN_B_PROGRESS, BookDao.COLUMN_B_POSITION,
                BookDao.COLUMN_B_UPDATE_TIME, BookDao.COLUMN_B_ID_ONE}) {
            b.put(c, 1);
        }
        for (String c : new String[]{BookDao.COLUMN_B_TITLE, BookDao.COLUMN_B_TITLE_Z, BookDao.COLUMN_B_DES,
                BookDao.COLUMN_B_DES_Z, BookDao.COLUMN_B_IMG}) {
            b.put(c, "x");
        }
        assertTrue(db.insertOrThrow(BookDao.TABLE_NAME, null, b) > 0);
        db.close();
    }
}
