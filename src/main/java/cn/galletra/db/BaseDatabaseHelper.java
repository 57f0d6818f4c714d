/*
 * Wraps SQLiteOpenHelper with extra names for its database getters, a path lookup through the
 * stored Context, and close2 as another name for close.
 */
package cn.galletra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * An SQLiteOpenHelper whose handles reopen on each get, so close2 may close them between uses.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    public SQLiteDatabase getWritableDb() {
        return getWritableDatabase();
    }

    public SQLiteDatabase getReadableDb() {
        return getReadableDatabase();
    }

    /**
     * The same as getWritableDb.
     */
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public File getDatabaseFile(String name) {
        // Resolves any database name in the app's database directory, not only this helper's
        // database.
        return context.getDatabasePath(name);
    }

    public void close2() {
        // After closing, the next getter call opens the database again.
        close();
    }
}
