/*
 * Keeps the saved-contacts table, name plus phone, in step with an in-memory list. The constructor
 * loads every row of table_USUAL_PEOPLE into peopleCache. savePeople, updatePeople and
 * deletePeople write the database first and change the list only when the write returns a positive
 * result. Names act as the lookup key: saving an existing name updates its row instead of
 * inserting another.
 */
package cn.galletra.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.galletra.application.GalletraApplication;
import cn.galletra.db.HotelDatabaseHelper;
import cn.galletra.manager.bean.LocationUsualPeopleBean;

import java.util.ArrayList;

public class UsualPeopleManager {
    private Context context;
    private HotelDatabaseHelper database;
    /**
     * getUsualPeople returns this list itself, so callers see later changes and any changes they
     * make affect the cache.
     */
    private ArrayList<LocationUsualPeopleBean> peopleCache;


    public UsualPeopleManager(Context context) {

        this.context = context;
        this.database = ((GalletraApplication) context.getApplicationContext()).getCacheDb();

        peopleCache = new ArrayList<LocationUsualPeopleBean>();

        loadUsualPeople();
    }

    private void loadUsualPeople() {
        // Cleared first so a repeated load does not duplicate entries.
        if (peopleCache.size() > 0) {
            peopleCache.clear();
        }

        Cursor cursor = database.queryTable("table_USUAL_PEOPLE");

        // A null cursor leaves the list empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocationUsualPeopleBean item = new LocationUsualPeopleBean();
                item.setId(cursor.getInt(cursor.getColumnIndex("id")));
                item.setName(cursor.getString(cursor.getColumnIndex("name")));
                item.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                peopleCache.add(item);
            }
            cursor.close();
        }
    }

    public ArrayList<LocationUsualPeopleBean> getUsualPeople() {
        return peopleCache;
    }

    public boolean savePeople(String name, String phone) {
        boolean state = true;

        // If the name already exists, the save becomes an update. For example, saving name A again
        // with a new phone changes that row's phone.
        int id = findIdByName(name);
        if (id != -1) {
            state = updatePeople(id, name, phone);

        } else {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("phone", phone);

            // A positive insert2 result counts as success; the cached entry is added only then.
            if (database.insert2(values, "table_USUAL_PEOPLE") > 0) {
                cacheNewPeople(name, phone);

            } else {
                state = false;
            }
        }

        return state;
    }

    private void cacheNewPeople(String name, String phone) {
        LocationUsualPeopleBean newPeople = new LocationUsualPeopleBean();
        // The id is read back from the database by name, because the insert result is not used as
        // the id.
        newPeople.setId(findIdByName(name));
        newPeople.setName(name);
        newPeople.setPhone(phone);
        peopleCache.add(newPeople);
    }

    /**
     * Returns -1 when no row matches or when the query throws, since the exception is swallowed.
     * If several rows share the name, the last one read wins.
     */
    private int findIdByName(String name) {
        int peopleID = -1;

        try {
            SQLiteDatabase db = database.getDatabase();
            Cursor cursor = db.query("table_USUAL_PEOPLE", new String[]{"id"}, " name=?", new String[]{name}, null, null, null);

            while (cursor.moveToNext()) {
                peopleID = cursor.getInt(cursor.getColumnIndex("id"));
            }
            cursor.close();

        } catch (Exception e) {
            e.toString();
        }

        return peopleID;
    }

    public boolean hasPeopleNamed(String name) {
        return findIdByName(name) != -1;
    }

    public boolean updatePeople(int id, String name, String phone) {
        boolean state = true;

        ContentValues values = new ContentValues();
        values.put("name", name);
        // An empty phone keeps the stored phone and changes only the name.
        if (!phone.equals(""))
            values.put("phone", phone);


        // A positive update2 result counts as success. close2 runs after every update attempt,
        // whatever the outcome.
        long rowId = database.update2("table_USUAL_PEOPLE", values, "id = ?", new String[]{"" + id});
        database.close2();

        if (rowId > 0) {
            // The cache mirrors the same empty-phone rule as the database update.
            updateCachedPeople(id, name, phone);

        } else {
            state = false;
        }

        return state;
    }

    private void updateCachedPeople(int id, String name, String phone) {
        for (LocationUsualPeopleBean item : peopleCache) {
            if (item.getId() == id) {
                item.setName(name);
                if (!phone.equals(""))
                    item.setPhone(phone);
                break;
            }
        }
    }

    public boolean deletePeople(int id) {
        boolean state = true;

        // close2 runs after every delete attempt; the cache entry is removed only if delete2
        // returns a positive count.
        long rowId = database.delete2("table_USUAL_PEOPLE", "id = ?", new String[]{"" + id});
        database.close2();

        if (rowId > 0) {
            removeCachedPeople(id);

        } else {
            state = false;
        }

        return state;
    }

    private void removeCachedPeople(int id) {
        // Removes the first entry with the id. The break is required, because continuing the
        // for-each after remove would throw ConcurrentModificationException.
        for (LocationUsualPeopleBean item : peopleCache) {
            if (item.getId() == id) {
                peopleCache.remove(item);
                break;
            }
        }
    }
}
