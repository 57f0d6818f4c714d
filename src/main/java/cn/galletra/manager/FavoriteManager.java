/*
 * Stores favorites of five item kinds in the application's db4o cache container and keeps one
 * in-memory list per kind, newest first. Each add method refuses when its list holds exactly 20
 * items or when a query-by-example on the item's key finds a stored match. Otherwise it stores,
 * commits, puts the item at the front of the list and notifies the listener. Each id-based remove
 * queries by that key, deletes the matches, commits, drops the object from the list and notifies;
 * the index-based removes read the list and call them. The container and the lists are shared
 * state, filled together by reload when the manager is built.
 */
package cn.galletra.manager;

import android.content.Context;
import android.widget.Toast;

import cn.galletra.activity.R;
import cn.galletra.application.GalletraApplication;
import cn.galletra.db.HotelDatabaseHelper;
import cn.galletra.util.DateUtils;
import cn.solrira.bean.GoodHotelItem;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.bean.SearchHotelItem;
import cn.solrira.bean.TinyFindItem;
import cn.solrira.bean.TinyTuangouItem;
import cn.solrira.util.AppUtils;

import com.db4o.ObjectSet;

import java.util.ArrayList;

/**
 * 收藏管理
 */
public class FavoriteManager {
	
	/**
	 * Used to show the toasts and, in the constructor, to reach the application's cache database.
	 */
	Context context;
	/**
	 * Each of the five lists mirrors the stored favorites of one kind, newest at index 0, and is
	 * the same object its getter hands out.
	 */
	private ArrayList<SearchHotelItem> searchItems;
	private ArrayList<HourHotelItem> hourItems;
	private ArrayList<GoodHotelItem> goodItems;
	private ArrayList<TinyFindItem> tinyFindItems;
	private ArrayList<TinyTuangouItem> tinyTuangouItems;
	/**
	 * Cache database whose object container holds every kind of favorite; each add and remove
	 * commits on it.
	 */
	private HotelDatabaseHelper database;
	/**
	 * Notified after a store or delete; the add methods check it for null before calling it.
	 */
	private ChangeListener listener;
	

	/**
	 * Keeps favorites of five item types in the cache database and mirrors each type in an
	 * in-memory list, newest first. The Context must belong to a GalletraApplication, or the cast in
	 * the constructor throws.
	 */
	public FavoriteManager(Context context) {
		this.context = context;
		database = ((GalletraApplication)this.context.getApplicationContext()).getCacheDb();
		searchItems = new ArrayList<SearchHotelItem>();
		hourItems = new ArrayList<HourHotelItem>();
		goodItems = new ArrayList<GoodHotelItem>();
		tinyFindItems = new ArrayList<TinyFindItem>();
		tinyTuangouItems = new ArrayList<TinyTuangouItem>();
		// Loads the stored favorites so the counts and lists match the database before any add or
		// remove.
		reload();
	}
	
	/**
	 * Returns false with a toast when the list is full or the id is already stored, and false
	 * without a toast if store or commit throws. Example: with 20 saved search hotels any new item
	 * gets favorite_num_max; with 5 saved, one of whose ids equals item's id, it gets
	 * favorite_no_rep.
	 */
	public boolean addSearchHotel(SearchHotelItem item) {
		// The cap compares for equality with 20, so the refusal fires when the list holds exactly
		// 20 items.
		if(searchItems.size() != 20){
			// Matches stored objects against a template holding only this item's id, then compares
			// ids to find a duplicate.
			SearchHotelItem template = new SearchHotelItem();
			template.setId(item.getId());
			ObjectSet<SearchHotelItem> objectS = database.getObjectContainer().queryByExample(template);
			// Any result whose id equals item's id counts as a duplicate, and nothing is stored in
			// that case.
			while(objectS.hasNext()){
				String id = objectS.next().getId();
				if(item.getId().equals(id)){
					DateUtils.showToastResId(context,R.string.favorite_no_rep,Toast.LENGTH_LONG);
					return false;
				}
			}
			// Commit comes before the list insert, so the in-memory list changes only after the
			// database accepted the item; inserting at index 0 keeps the newest first.
			try {
				database.getObjectContainer().store(item);
				database.getObjectContainer().commit();
				searchItems.add(0,item);
				if(listener != null) listener.onChanged();
			} catch(Exception e) {
				return false;
			}
			return true;
		}else{
			DateUtils.showToastResId(context,R.string.favorite_num_max,Toast.LENGTH_LONG);
			return false;
		}
		
	}
	
	/**
	 * Counts come from the in-memory lists, not from a database query.
	 */
	public int searchHotelCount(){
		return searchItems.size();
	}
	
	public int hourHotelCount(){
		return hourItems.size();
	}
	
	public int goodHotelCount(){
		return goodItems.size();
	}
	
	public int tinyFindCount(){
		return tinyFindItems.size();
	}
	
	public int tinyTuangouCount(){
		return tinyTuangouItems.size();
	}
	
	/**
	 * Deletes each stored search hotel whose id equals id, commits, then removes from the list the
	 * last object the query returned. The result is true on every path, including when nothing
	 * matched and when an exception was caught.
	 */
	public boolean removeSearchHotelById(String id) {
		try{
			SearchHotelItem searchItem = new SearchHotelItem();
			SearchHotelItem item = null;
			searchItem.setId(id);
			ObjectSet<SearchHotelItem> objectS = database.getObjectContainer().queryByExample(searchItem);
			while(objectS.hasNext()){
				item = objectS.next();
				if(id.equals(item.getId())){
					database.getObjectContainer().delete(item);
				}
			}
			database.getObjectContainer().commit();
			searchItems.remove(item);
			listener.onChanged();
		}catch(Exception e){
		}
		return true;
	}
	
	/**
	 * Same flow as addSearchHotel, keyed by getHid against hourItems, with the same cap and
	 * toasts.
	 */
	public boolean addHourHotel(HourHotelItem item){
		if(hourItems.size() != 20){
			HourHotelItem template = new HourHotelItem();
			template.setHid(item.getHid());
			ObjectSet<HourHotelItem> objectS = database.getObjectContainer().queryByExample(template);
			while(objectS.hasNext()){
				String id = objectS.next().getHid();
				if(item.getHid().equals(id)){
					DateUtils.showToastResId(context,R.string.favorite_no_rep,Toast.LENGTH_LONG);
					return false;
				}
			}
			try {
				database.getObjectContainer().store(item);
				database.getObjectContainer().commit();
				hourItems.add(0,item);
				if(listener != null) listener.onChanged();
			} catch(Exception e) {
				return false;
			}
			return true;
		}else{
			DateUtils.showToastResId(context,R.string.favorite_num_max,Toast.LENGTH_LONG);
			return false;
		}
		
	}
	
	/**
	 * Same flow as removeSearchHotelById, matching on getHid and updating hourItems.
	 */
	public boolean removeHourHotelById(String id){
		try{
			HourHotelItem hourItem = new HourHotelItem();
			HourHotelItem item = null;
			hourItem.setHid(id);
			ObjectSet<HourHotelItem> objectS = database.getObjectContainer().queryByExample(hourItem);
			while(objectS.hasNext()){
				item = objectS.next();
				if(id.equals(item.getHid())){
					database.getObjectContainer().delete(item);
				}
			}
			database.getObjectContainer().commit();
			hourItems.remove(item);
			listener.onChanged();
		}catch(Exception e){
		}
		return true;
	}
	
	/**
	 * Same flow as addSearchHotel, keyed by getHotelid against goodItems.
	 */
	public boolean addGoodHotel(GoodHotelItem item) {
		if(goodItems.size() != 20){
			GoodHotelItem template = new GoodHotelItem();
			template.setHotelid(item.getHotelid());
			ObjectSet<GoodHotelItem> objectS = database.getObjectContainer().queryByExample(template);
			while(objectS.hasNext()){
				String id = objectS.next().getHotelid();
				if(item.getHotelid().equals(id)){
					DateUtils.showToastResId(context,R.string.favorite_no_rep,Toast.LENGTH_LONG);
					return false;
				}
			}
			try {
				database.getObjectContainer().store(item);
				database.getObjectContainer().commit();
				goodItems.add(0,item);
				if(listener != null) listener.onChanged();
			} catch(Exception e) {
				return false;
			}
			return true;
		}else{
			DateUtils.showToastResId(context,R.string.favorite_num_max,Toast.LENGTH_LONG);
			return false;
		}
		
	}
	
	/**
	 * Matches on getHotelid and updates goodItems; like the other removes it returns true on every
	 * path.
	 */
	public boolean removeGoodHotelById(String id) {
		try{
			GoodHotelItem gootItem = new GoodHotelItem();
			GoodHotelItem item = null;
			gootItem.setHotelid(id);
			ObjectSet<GoodHotelItem> objectS = database.getObjectContainer().queryByExample(gootItem);
			while(objectS.hasNext()){
				item = objectS.next();
				if(id.equals(item.getHotelid())){
					database.getObjectContainer().delete(item);
				}
			}
			database.getObjectContainer().commit();
			goodItems.remove(item);
			listener.onChanged();
		}catch(Exception e){
		}
		return true;
	}
	
	/**
	 * Keyed by getId against tinyFindItems; otherwise the same as addSearchHotel.
	 */
	public boolean addTinyFind(TinyFindItem item) {
		if(tinyFindItems.size() != 20){
			TinyFindItem template = new TinyFindItem();
			template.setId(item.getId());
			ObjectSet<TinyFindItem> objectS = database.getObjectContainer().queryByExample(template);
			while(objectS.hasNext()){
				String id = objectS.next().getId();
				if(item.getId().equals(id)){
					DateUtils.showToastResId(context,R.string.favorite_no_rep,Toast.LENGTH_LONG);
					return false;
				}
			}
			try {
				database.getObjectContainer().store(item);
				database.getObjectContainer().commit();
				tinyFindItems.add(0,item);
				if(listener != null) listener.onChanged();
			} catch(Exception e) {
				return false;
			}
			return true;
		}else{
			DateUtils.showToastResId(context,R.string.favorite_num_max,Toast.LENGTH_LONG);
			return false;
		}
		
	}
	
	/**
	 * Matches on getId and updates tinyFindItems.
	 */
	public boolean removeTinyFindById(String id) {
		try{
			TinyFindItem tinyItem = new TinyFindItem();
			TinyFindItem item = null;
			tinyItem.setId(id);
			ObjectSet<TinyFindItem> objectS = database.getObjectContainer().queryByExample(tinyItem);
			while(objectS.hasNext()){
				item = objectS.next();
				if(id.equals(item.getId())){
					database.getObjectContainer().delete(item);
				}
			}
			database.getObjectContainer().commit();
			tinyFindItems.remove(item);
			listener.onChanged();
		}catch(Exception e){
		}
		return true;
	}
	
	/**
	 * Keyed by getTid against tinyTuangouItems; otherwise the same as addSearchHotel.
	 */
	public boolean addTinyTuangou(TinyTuangouItem item) {
		if(tinyTuangouItems.size() != 20){
			TinyTuangouItem template = new TinyTuangouItem();
			template.setTid(item.getTid());
			ObjectSet<TinyTuangouItem> objectS = database.getObjectContainer().queryByExample(template);
			while(objectS.hasNext()){
				String id = objectS.next().getTid();
				if(item.getTid().equals(id)){
					DateUtils.showToastResId(context,R.string.favorite_no_rep,Toast.LENGTH_LONG);
					return false;
				}
			}
			try {
				database.getObjectContainer().store(item);
				database.getObjectContainer().commit();
				tinyTuangouItems.add(0,item);
				if(listener != null) listener.onChanged();
			} catch(Exception e) {
				return false;
			}
			return true;
		}else{
			DateUtils.showToastResId(context,R.string.favorite_num_max,Toast.LENGTH_LONG);
			return false;
		}
		
	}
	
	/**
	 * Matches on getTid and updates tinyTuangouItems.
	 */
	public boolean removeTinyTuangouById(String id) {
		try{
			TinyTuangouItem tuItem = new TinyTuangouItem();
			TinyTuangouItem item = null;
			tuItem.setTid(id);
			ObjectSet<TinyTuangouItem> objectS = database.getObjectContainer().queryByExample(tuItem);
			while(objectS.hasNext()){
				item = objectS.next();
				if(id.equals(item.getTid())){
					database.getObjectContainer().delete(item);
				}
			}
			database.getObjectContainer().commit();
			tinyTuangouItems.remove(item);
			listener.onChanged();
		}catch(Exception e){
		}
		return true;
	}
	
	
	/**
	 * Returns the live list rather than a copy, so callers see later adds and removes, and
	 * positions in it are the indexes the removeAt methods expect.
	 */
	public ArrayList<SearchHotelItem> getSearchHotels(){
		return searchItems;
	}
	
	public ArrayList<HourHotelItem> getHourHotels(){
		return hourItems;
	}
	
	public ArrayList<GoodHotelItem> getGoodHotels(){
		return goodItems;
	}
	
	public ArrayList<TinyFindItem> getTinyFinds(){
		return tinyFindItems;
	}
	
	public ArrayList<TinyTuangouItem> getTinyTuangous(){
		return tinyTuangouItems;
	}
	
	/**
	 * Rebuilds each list from a query whose template has no key set here, inserting each result at
	 * index 0. This reverses the query order: results A, B, C give the list C, B, A. Each list is
	 * cleared first, so a repeated call does not duplicate entries.
	 */
	private void reload(){
		if(searchItems.size() > 0)searchItems.clear();
		SearchHotelItem searchItem = new SearchHotelItem();
		ObjectSet<SearchHotelItem> objectS = database.getObjectContainer().queryByExample(searchItem);
		while(objectS.hasNext()){
			SearchHotelItem item = objectS.next();
			searchItems.add(0,item);
		}
		if(hourItems.size() > 0) hourItems.clear();
		HourHotelItem hourItem = new HourHotelItem();
		ObjectSet<HourHotelItem> objecS = database.getObjectContainer().queryByExample(hourItem);
		while(objecS.hasNext()){
			HourHotelItem item = objecS.next();
			hourItems.add(0,item);
		}
		if(goodItems.size() > 0) goodItems.clear();
		GoodHotelItem greatItem = new GoodHotelItem();
		ObjectSet<GoodHotelItem> objecSs = database.getObjectContainer().queryByExample(greatItem);
		while(objecSs.hasNext()){
			GoodHotelItem item = objecSs.next();
			goodItems.add(0,item);
		}
		if(tinyFindItems.size() > 0) tinyFindItems.clear();
		TinyFindItem tinyItem = new TinyFindItem();
		ObjectSet<TinyFindItem> objectSt = database.getObjectContainer().queryByExample(tinyItem);
		while(objectSt.hasNext()){
			TinyFindItem item = objectSt.next();
			tinyFindItems.add(0,item);
		}
		if(tinyTuangouItems.size() > 0) tinyTuangouItems.clear();
		TinyTuangouItem tuangouItem = new TinyTuangouItem();
		ObjectSet<TinyTuangouItem> objectSp = database.getObjectContainer().queryByExample(tuangouItem);
		while(objectSp.hasNext()){
			TinyTuangouItem item = objectSp.next();
			tinyTuangouItems.add(0,item);
		}
	}
	
	/**
	 * Removes by the item's id, not by object identity, so a stored object with the same id is
	 * deleted.
	 */
	public boolean removeSearchHotel(SearchHotelItem item) {
		return removeSearchHotelById(item.getId());
	}
	
	/**
	 * index refers to the current order of searchItems; ArrayList.get throws for an index outside
	 * 0..size-1 before anything is deleted.
	 */
	public boolean removeSearchHotelAt(int index){
		SearchHotelItem item = searchItems.get(index);
		AppUtils.logDebug("szie--"+searchItems.size()+">>>当前itemID---"+item.getId());
		return removeSearchHotelById(item.getId());
	}
	
	/**
	 * Reads the item at index from goodItems and deletes by its hotel id.
	 */
	public boolean removeGoodHotelAt(int index){
		GoodHotelItem item = goodItems.get(index);
		return removeGoodHotelById(item.getHotelid());
	}
	
	public boolean removeTinyFindAt(int index){
		TinyFindItem item = tinyFindItems.get(index);
		return removeTinyFindById(item.getId());
	}
	
	public boolean removeTinyTuangouAt(int index){
		TinyTuangouItem item = tinyTuangouItems.get(index);
		return removeTinyTuangouById(item.getTid());
	}
	
	public boolean removeHourHotel(HourHotelItem item) {
		return removeHourHotelById(item.getHid());
	}
	
	public boolean removeHourHotelAt(int index){
		HourHotelItem item = hourItems.get(index);
		return removeHourHotelById(item.getHid());
	}
	
	/**
	 * Carries no data, so a listener must read the lists or counts itself to learn the new state.
	 */
	public interface ChangeListener{
		public void onChanged();
	}

}
