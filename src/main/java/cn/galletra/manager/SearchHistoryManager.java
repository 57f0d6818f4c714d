/*
 * Keeps recent search history in the application's cache database. Cities and keywords go in SQL
 * tables trimmed to a fixed size, and tiny search items go in the db4o object container. Saving a
 * city or keyword first removes a matching row, then inserts a new one, then deletes one row if
 * the table has grown past its limit, so a repeated search becomes a new row instead of a
 * duplicate. The read methods return cities and keywords in descending _id order, and tiny items
 * in the reverse of the order the container yields them.
 */
package cn.galletra.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.galletra.application.GalletraApplication;
import cn.galletra.db.HotelDatabaseHelper;
import cn.galletra.manager.bean.CityBean;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.TinySearchItem;
import cn.galletra.util.Logger;

import com.db4o.ObjectSet;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {

	/**
	 * With 3 cities stored, saving a new fourth city gives 4 rows, which is over 3, so one row is
	 * deleted and 3 remain.
	 */
	private final int maxCityHistoryCount = 3;
	private final int maxKeywordHistoryCount = 5;
	private final String logTag = "HistoryManager";

	private Context context;
	private HotelDatabaseHelper database;

	/**
	 * 
	 * constructor
	 */
	public SearchHistoryManager(Context context) {
		this.context = context;
		// The application object must be a GalletraApplication; any other type makes this cast
		// throw ClassCastException.
		database = ((GalletraApplication) this.context.getApplicationContext()).getCacheDb();
	}

	// escape single quotes for sql string literals
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, so O'Hare
		// becomes O''Hare.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * save city
	 * 
	 * @param city
	 *            searched city
	 */
	public void saveCity(CityBean city) {
		// check exist or not
		Cursor c = database.query2("city_searchhistory", new String[] { "cid", "cName", "pinyin", "areaid", "abcd", "suoxie" },
				"cid=?", new String[] { city.getEcityid() }, null, null, null);
		// Nothing is saved if the lookup returns a null cursor.
		if (c != null) {
			// Deleting the old row and inserting a new one, rather than updating, puts a re-saved
			// city in a new row.
			if (c.getCount() > 0) {
				// delete
				database.execSql("delete from city_searchhistory where cid='" + escapeSql(city.getEcityid()) + "'");
			}

			// insert
			ContentValues values = new ContentValues();
			values.put("cid", city.getEcityid());
			values.put("cName", city.getcName());
			values.put("pinyin", city.getPinyin());
			values.put("abcd", city.getAbcd());
			values.put("suoxie", city.getSuoxie());
			database.insert2(values, "city_searchhistory");

			// check count
			Cursor countCursor = database.queryTable("city_searchhistory");
			// The count is taken after the insert. A city that was already stored was deleted
			// first, so saving it again leaves the count unchanged and nothing is trimmed.
			if (countCursor.getCount() > maxCityHistoryCount) {
				// delete first one
				database.execSql(trimCityHistorySql);
			}
			if (countCursor != null) {
				countCursor.close();
			}
			c.close();
		}
	}

	/**
	 * save keyword
	 * 
	 * @param keyword
	 *            keyword search param
	 */
	public void saveKeyword(KeyWordSearchParam keyword) {
		// Set in one of the branches below and closed at the end of the method.
		Cursor c =null;
		
		final String queryByIdSql = "select * from keyword_searchhistory where searchByTab='" + escapeSql(keyword.getTab()) + "'"
				+ " and paramId='" + escapeSql(keyword.getParamId()) + "'";
		final String queryByNameSql = "select * from keyword_searchhistory where searchByTab='" + escapeSql(keyword.getTab()) + "'"
				+ " and paramName='" + escapeSql(keyword.getParamName()) + "'";
		
		String id = keyword.getParamId();
		Logger.debug(logTag, "tab=====>"+keyword.getTab());
		// Both branches look for existing rows by tab and paramName.
		if (id != null && id.length() > 0) {
			c = database.rawQuery2(queryByNameSql);

			if (c != null) {
				// if exist or not
				if (c.getCount() > 0) {
					// delete
					database.execSql("delete from keyword_searchhistory where searchByTab='" + escapeSql(keyword.getTab()) + "'"
							+ " and paramName='" + escapeSql(keyword.getParamName()) + "'");
				}

				// insert
				ContentValues values = new ContentValues();
				values.put("searchByTab", keyword.getTab());
				values.put("paramKey", keyword.getParamKey());
				values.put("paramId", keyword.getParamId());
				values.put("paramName", keyword.getParamName());
				database.insert2(values, "keyword_searchhistory");
			}

		} else {

			// query by name
			c = database.rawQuery2(queryByNameSql);
			if (c != null) {
				Logger.debug(logTag, "cursor.getCount(): " + c.getCount());
				// if exist or not
				if (c.getCount() > 0) {
					// After the loop this object holds the last matching row. Only its tab is
					// reused below; key, id and name come from the argument.
					KeyWordSearchParam searchParam = new KeyWordSearchParam();
					while (c.moveToNext()) {
						searchParam.setParamId(c.getString(c.getColumnIndex("paramId")));
						searchParam.setParamName(c.getString(c.getColumnIndex("paramName")));
						searchParam.setParamKey(c.getString(c.getColumnIndex("paramKey")));
						searchParam.setTab(c.getString(c.getColumnIndex("searchByTab")));
					}
					database.execSql("delete from keyword_searchhistory where searchByTab='" + escapeSql(keyword.getTab()) + "'"
							+ " and paramName='" + escapeSql(keyword.getParamName()) + "'");
					ContentValues values = new ContentValues();
					values.put("searchByTab", searchParam.getTab());
					values.put("paramKey", keyword.getParamKey());
					values.put("paramId", keyword.getParamId());
					values.put("paramName", keyword.getParamName());
					database.insert2(values, "keyword_searchhistory");

				} else {

					// insert
					ContentValues values = new ContentValues();
					values.put("searchByTab", keyword.getTab());
					values.put("paramKey", keyword.getParamKey());
					values.put("paramId", keyword.getParamId());
					values.put("paramName", keyword.getParamName());
					database.insert2(values, "keyword_searchhistory");
				}
			}

		}

		// check count
		Cursor countCursor = database.queryTable("keyword_searchhistory");
		// A save adds at most one row and this removes at most one, so a table at or under 5 rows
		// never goes past 5.
		if (countCursor != null && countCursor.getCount() > maxKeywordHistoryCount) {
			// delete first one
			database.execSql(trimKeywordHistorySql);
		}
		if (countCursor != null) {
			countCursor.close();
		}
		if (c != null) {
			c.close();
		}
	}

	// sql to trim city history
	private String trimCityHistorySql = "delete from city_searchhistory where _id in(" + "select _id from city_searchhistory"
			+ " limit 1" + ")";

	// sql to select city history
	private String selectCityHistorySql = "select * from city_searchhistory order by _id desc";

	/**
	 * get all saved city historyies
	 * 
	 * @return list of CityBean objects
	 */
	public List<CityBean> getCityHistory() {
		// Rows come in descending _id order, so the city with the highest _id is first in the
		// list.
		Cursor cursor = database.rawQuery2(selectCityHistorySql);
		List<CityBean> result = new ArrayList<CityBean>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// create
				CityBean city = new CityBean();

				// set values
				city.setcName(cursor.getString(cursor.getColumnIndex("cName")));
				// The short form, letter and pinyin are lowercased on the way out; the name and id
				// stay as stored.
				city.setSuoxie(cursor.getString(cursor.getColumnIndex("suoxie")).toLowerCase());
				city.setAbcd(cursor.getString(cursor.getColumnIndex("abcd")).toLowerCase());
				city.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")).toLowerCase());
				city.setEcityid(cursor.getString(cursor.getColumnIndex("cid")));

				// append
				result.add(city);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	// sql to trim keyword history
	private String trimKeywordHistorySql = "delete from keyword_searchhistory where _id in(" + "select _id from keyword_searchhistory"
			+ " limit 1" + ")";

	// sql to select keyword history
	private String selectKeywordHistorySql = "select * from keyword_searchhistory order by _id desc";

	/**
	 * get all saved keywords
	 */
	public ArrayList<KeyWordSearchParam> getKeywordHistory() {
		// Entries come back in descending _id order, and each row's tab, key, id and name fill one
		// KeyWordSearchParam.
		Logger.debug(logTag, "sql----->" + selectKeywordHistorySql);
		Cursor cursor = database.rawQuery2(selectKeywordHistorySql);

		ArrayList<KeyWordSearchParam> results = new ArrayList<KeyWordSearchParam>();

		if (cursor != null) {
			Logger.debug(logTag, "cursor size: " + cursor.getCount());
			while (cursor.moveToNext()) {

				KeyWordSearchParam item = new KeyWordSearchParam();

				item.setTab(cursor.getString(cursor.getColumnIndex("searchByTab")));
				item.setParamKey(cursor.getString(cursor.getColumnIndex("paramKey")));
				item.setParamId(cursor.getString(cursor.getColumnIndex("paramId")));
				item.setParamName(cursor.getString(cursor.getColumnIndex("paramName")));

				// add item
				results.add(item);
			}
			cursor.close();
		}

		return results;
	}

	/**
	 * clear keyword history
	 */
	public void clearKeywordHistory() {
		// Removes every keyword row at once, with no filter; city history is left alone.
		database.execSql("DELETE FROM keyword_searchhistory;");
	}

	/**
	 * The db4o query by example uses the item as its prototype, and each stored result is checked
	 * for an id equal to the item's. A match returns false; otherwise the item is stored and
	 * committed. getId must be non-null on the argument, because equals is called on it.
	 */
	public boolean saveTinyItem(TinySearchItem item) {
		ObjectSet<TinySearchItem> dbData = database.getObjectContainer().queryByExample(item);
		while (dbData.hasNext()) {
			TinySearchItem tinyItem = dbData.next();
			if (item.getId().equals(tinyItem.getId())) {
				return false;
			}
		}
		try {
			database.getObjectContainer().store(item);
			database.getObjectContainer().commit();

			return true;

		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * 获取小件搜索历史
	 */
	public ArrayList<TinySearchItem> getTinyItems() {
		ArrayList<TinySearchItem> items = new ArrayList<TinySearchItem>();
		// A freshly constructed TinySearchItem serves as the query-by-example prototype for
		// fetching stored items.
		TinySearchItem item = new TinySearchItem();
		ObjectSet<TinySearchItem> dbData = database.getObjectContainer().queryByExample(item);
		while (dbData.hasNext()) {
			// Inserting each item at index 0 reverses the container's order, so results A, B, C
			// become C, B, A.
			items.add(0, dbData.next());
		}
		return items;
	}

	// 删除小件历史
	public boolean deleteAllTinyItems() {
		// Each listed item is looked up again by example and deleted when the ids match, with a
		// commit after each item.
		ArrayList<TinySearchItem> items = getTinyItems();
		for (TinySearchItem tinySearchItem : items) {
			ObjectSet<TinySearchItem> results = database.getObjectContainer().queryByExample(tinySearchItem);
			while (results.hasNext()) {
				TinySearchItem delItem = results.next();
				if (tinySearchItem.getId().equals(delItem.getId())) {
					database.getObjectContainer().delete(delItem);
				} else
					return false;
			}
			database.getObjectContainer().commit();
		}
		return true;
	}

}
