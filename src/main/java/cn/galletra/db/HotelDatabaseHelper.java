/*
 * Holds the app's SQLite database, "galletra.db" at schema version 2, and a db4o object file, and
 * passes insert, query, update, delete and raw SQL calls straight through to the SQLite handles.
 * The constructor builds the schema itself, so onCreate stays empty, and onUpgrade brings a
 * version 1 database up to version 2. The query methods catch SQLiteException and return null
 * instead of throwing, so callers must null-check each cursor. The object container is held in a
 * static field, so every instance shares one open file.
 */
package cn.galletra.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.db4o.Db4oEmbedded;
import com.db4o.EmbeddedObjectContainer;
import com.db4o.ObjectContainer;
import com.db4o.config.EmbeddedConfiguration;

public class HotelDatabaseHelper extends BaseDatabaseHelper {
    /**
     * Passed to the base helper as the schema version. onUpgrade steps toward this value one
     * version at a time.
     */
    private static int dbVersion = 2;

    /**
     * Static and lazily opened, so the first getObjectContainer call fixes the file for the whole
     * process. close2 does not close it.
     */
    private static EmbeddedObjectContainer objectContainer;

    public HotelDatabaseHelper(Context context) {
        super(context, "galletra.db", null, dbVersion);
        createTables(getWritableDb());
    }

    // Runs on every construction; errors from tables that already exist are only printed.
    private void createTables(SQLiteDatabase database) {

        // All statements share one try block, so the first one that fails skips every statement
        // after it. On a database that already has city_searchhistory, the first CREATE throws and
        // this method creates none of the later tables.
        try {
            String sql = "CREATE TABLE city_searchhistory("
                    + "_id integer primary key autoincrement, " + "cid text, "
                    + "cName text, " + "pinyin text, " + "areaid text, "
                    + "abcd text, " + "suoxie text" + ");";

            database.execSQL(sql);
            database
                    .execSQL("CREATE TABLE "
                            + "table_favorite_hotel_name "
                            + "( "
                            + "id text primary key not null,"
                            + "hotelname text,"
                            + "picture text,"
                            + "pic153 text,"
                            + "esdname text,"
                            + "eareaname text,"
                            + "xingji text,"
                            + "min_jiage text,"
                            + "lng text,"
                            + "lat text,"
                            + "baidu_lat text,"
                            + "baidu_lng text,"
                            + "comment_scores text,"
                            + "ecityid text,"
                            + "cityname text,"
                            + "juli text,"
                            + "wifi text,"
                            + "carpark text,"
                            + "fanxian text,"
                            + "comment_count text,"
                            + "zhuangxiu text)");


            database
                    .execSQL("CREATE TABLE table_USUAL_PEOPLE(id integer primary key autoincrement,name text not null,phone text)");

            database
                    .execSQL("CREATE TABLE keyword_searchhistory("
                            + "_id integer primary key autoincrement, "
                            + "searchByTab text, " + "paramKey text, "
                            + "paramId text, " + "paramName text);");

            database
                    .execSQL("CREATE TABLE push_message(_id integer primary key autoincrement, msgTitle text, msgTime text, msgByOrderId text);");

            // push_message is created just above and dropped here. After a fresh run only
            // push_msg_check and push_msg_book exist for push messages, which matches what the
            // version 1 upgrade leaves.
            database.execSQL("drop table if exists push_message");

            database
                    .execSQL("CREATE TABLE push_msg_check(_id integer primary key autoincrement, "
                            + "msgTitle text, "
                            + "orderId text,"
                            + "hotelName text, "
                            + "remindContent text, "
                            + "code text, "
                            + "saveTime text,"
                            + " state text);");

            database
                    .execSQL("CREATE TABLE push_msg_book(_id integer primary key autoincrement, "
                            + "msgTitle text, "
                            + "orderId text,"
                            + "hotelName text, "
                            + "inTime text, "
                            + "outTime text, "
                            + "arriveTime text, "
                            + "code text,"
                            + "saveTime text, " + "state text);");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check and assignment are not synchronized, so two threads calling this at the same
     * moment could each try to open the file.
     */
    public ObjectContainer getObjectContainer() {
        if (objectContainer == null) {
            EmbeddedConfiguration configuration = Db4oEmbedded
                    .newConfiguration();
            objectContainer = Db4oEmbedded.openFile(configuration, getDatabaseFile(
                    "galletra_object").getPath());
        }
        return objectContainer;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
        // Each pass handles one version step and then increments. For example, with oldVersion 1
        // and newVersion 2, case 1 runs once, oldVersion becomes 2, and the loop ends. Versions
        // without a case are stepped over with no change.
        while (oldVersion < newVersion) {
            switch (oldVersion) {
                case 1:
                    database
                            .execSQL("drop table if exists push_message");

                    database
                            .execSQL("CREATE TABLE push_msg_check(_id integer primary key autoincrement, "
                                    + "msgTitle text, "
                                    + "orderId text,"
                                    + "hotelName text, "
                                    + "remindContent text, "
                                    + "code text, "
                                    + "saveTime text,"
                                    + " state text);");

                    database
                            .execSQL("CREATE TABLE push_msg_book(_id integer primary key autoincrement, "
                                    + "msgTitle text, "
                                    + "orderId text,"
                                    + "hotelName text, "
                                    + "inTime text, "
                                    + "outTime text, "
                                    + "arriveTime text, "
                                    + "code text,"
                                    + "saveTime text, " + "state text);");

                    break;
            }
            ++oldVersion;
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
     */
    public long insert2(ContentValues values, String tableName) {
        return this.getWritableDb().insert(tableName, null, values);
    }

    public Cursor query2(String table, String[] columns,
                         String selection, String[] selectionArgs,
                         String groupBy, String having,
                         String orderBy) {
        // Stays null when the query throws SQLiteException, so a null return means the query
        // failed.
        Cursor cursor = null;

        try {
            cursor = this.getReadableDb().query(table, columns,
                    selection, selectionArgs, groupBy,
                    having, orderBy);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Runs the SQL with no bound arguments, so any values must already be written into the string.
     */
    public Cursor rawQuery2(String sql) {
        Cursor cursor = null;
        try {
            cursor = this.getReadableDb().rawQuery(sql, null);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor queryTable(String tableName) {
        Cursor cursor = null;
        try {

            // Returns every column of every row, in the order SQLite gives.
            cursor = this.getReadableDb().rawQuery("select * from " + tableName, null);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public int update2(String table, ContentValues values, String whereClause,
                       String[] whereArgs) {
        // Returns the number of rows changed. A null whereClause updates every row.
        return this.getWritableDb().update(table, values, whereClause, whereArgs);
    }

    public long delete2(String table, String whereClause, String[] whereArgs) {
        // SQLiteDatabase.delete returns an int count of removed rows, widened here to long.
        return this.getWritableDb().delete(table, whereClause, whereArgs);
    }

    public void execSql(String sql) {
        this.getWritableDb().execSQL(sql);
    }

    /**
     * Closes the readable handle and then the writable one, each only if it is open. The shared
     * db4o container stays open.
     */
    @Override
    public void close2() {
        if (this.getReadableDb() != null) {
            if (this.getReadableDb().isOpen()) {
                this.getReadableDb().close();
            }

        }
        if (this.getWritableDb() != null) {
            if (this.getWritableDb().isOpen()) {
                this.getWritableDb().close();
            }

        }
    }
}
