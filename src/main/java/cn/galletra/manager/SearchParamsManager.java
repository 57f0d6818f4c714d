/*
 * Holds hotel search state and turns it into request parameters for subclasses. searchParams keeps
 * the committed search (city, dates, price, rank, sort, distance, and location or keyword), while
 * the inner FilterState keeps what a filter screen edits. applyToFilter copies the first into the
 * second. Subclasses implement buildParams and can call fillRequestParams, which reads FilterState
 * when its changed flag is set and searchParams otherwise. backupParams and restoreParams snapshot
 * and roll back both objects, so a backup must come before a restore.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.activity.R;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.manager.bean.SearchParams;
import cn.galletra.manager.bean.SiftOtherParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 搜索参数管理
 */
public abstract class SearchParamsManager {
	private Context context;

	protected SearchParams searchParams;// 酒店搜索参数
	private String extraTag;// 酒店搜索来源标志

	/**
	 * Coordinates sent by fillRequestParams when the filter is unchanged, and copied into
	 * FilterState by applyToFilter(true); 0 in both means no position is sent.
	 */
	protected double latitude;
	protected double longitude;

	protected int pageIndex = 1;
	/**
	 * Snapshot taken by backupParams; null until that first runs.
	 */
	protected SearchParams tempParams;

	/**
	 * Public, so callers can edit the filter directly as well as through this class.
	 */
	public FilterState filterState;
	protected FilterState tempFilter;

	public SearchParamsManager(Context context) {
		this.context = context;
		searchParams = new SearchParams();
		searchParams.searchInCalendar = Calendar.getInstance();
		// 设置时区为+08:00
		searchParams.searchInCalendar.setTimeZone(TimeZone
				.getTimeZone("GMT+8:00"));
		searchParams.searchOutCalendar = Calendar.getInstance();
		searchParams.searchOutCalendar.setTimeZone(TimeZone
				.getTimeZone("GMT+8:00"));
		// Check-out defaults to one day after the current moment, so a search made on the 10th
		// covers the 10th to the 11th; add rolls over month and year ends.
		searchParams.searchOutCalendar.add(Calendar.DAY_OF_MONTH, 1);

		filterState = new FilterState();
	}
	/**
	 * 备份数据
	 */
	public void backupParams(){
		// Copies field by field, so the backup shares the Calendar and KeyWordSearchParam objects.
		// The setters here replace references and the getters return clones, so edits made through
		// this class leave the backup's values intact.
		tempParams = new SearchParams();
		tempParams.searchCityId = searchParams.searchCityId;
		tempParams.searchInCalendar = searchParams.searchInCalendar;
		tempParams.searchOutCalendar = searchParams.searchOutCalendar;
		tempParams.locationAndKeyword = searchParams.locationAndKeyword;
		tempParams.min_price = searchParams.min_price;
		tempParams.max_price = searchParams.max_price;
		tempParams.juli = searchParams.juli;
		tempParams.px = searchParams.px;
		tempParams.services = searchParams.services ;
		tempParams.rank = searchParams.rank;
		// copy() is shallow, so the other-sift list is copied separately for the backup.
		tempFilter = filterState.copy();
		if (filterState.siftOtherParams != null) {
			tempFilter.siftOtherParams = new ArrayList<SiftOtherParam>(filterState.siftOtherParams);
		}
	}
	/**
	 * 恢复数据
	 */
	public void restoreParams(){
		// Requires backupParams to have run first; otherwise both fields become null. Afterwards
		// the live and backup objects are the same instances, so take a new backup before the next
		// restore.
		searchParams = tempParams ;
		filterState = tempFilter ;
	}
	/**
	 * 构建搜索参数参数
	 * 
	 * @return
	 */
	public abstract HashMap<String, String> buildParams();

	public String getExtraTag() {
		return extraTag;
	}

	public void setExtraTag(String tag) {
		extraTag = tag;
	}

	/**
	 * 设置城市ID
	 * 
	 * @param searchCityId
	 */
	public void setSearchCityId(String searchCityId) {
		searchParams.searchCityId = searchCityId;
	}

	public String getSearchCityId() {
		return searchParams.searchCityId;
	}

	/**
	 * 设置入住时间
	 * 
	 * @param searchInCalendar
	 */
	public void setSearchInCalendar(Calendar searchInCalendar) {
		searchParams.searchInCalendar = searchInCalendar;
	}

	/**
	 * 获取入住时间
	 * 
	 * @return
	 */
	public Calendar getSearchInCalendar() {
		// Returns a clone so callers cannot move the stored date in place.
		return (Calendar) searchParams.searchInCalendar.clone();
	}

	/**
	 * 设置离店时间
	 * 
	 * @param searchOutCalendar
	 */
	public void setSearchOutCalendar(Calendar searchOutCalendar) {
		searchParams.searchOutCalendar= searchOutCalendar;
	}

	/**
	 * 获取离店时间
	 * 
	 * @return
	 */
	public Calendar getSearchOutCalendar() {
		return (Calendar) searchParams.searchOutCalendar.clone();
	}

	/**
	 * 设置地理位置搜索或关键词搜索
	 * 
	 * @param locationAndKeyword
	 */
	public void setLocationAndKeyword(KeyWordSearchParam locationAndKeyword) {
		searchParams.locationAndKeyword = locationAndKeyword;
	}

	public KeyWordSearchParam getLocationAndKeyword() {
		return searchParams.locationAndKeyword;
	}

	/**
	 * 设置搜索价格范围
	 * 
	 * @param minPrice
	 *            最低价格
	 * @param maxPrice
	 *            最高价格
	 */
	public void setPriceRange(int minPrice, int maxPrice) {
		// Both zero means no price filter: both fields become null and fillRequestParams sends no
		// minprice or maxprice. For example, (200, Integer.MAX_VALUE) stores "200" and "5000".
		if (minPrice == 0 && maxPrice == 0) {
			searchParams.min_price = null;
			searchParams.max_price = null;
		} else {
			searchParams.min_price = "" + minPrice;
			searchParams.max_price = maxPrice == Integer.MAX_VALUE ? "5000"
					: "" + maxPrice;
		}
	}

	public String getPriceText() {
		StringBuffer text = new StringBuffer();
		// Expects both prices to be set, as after a non-zero setPriceRange. For example, "0" and
		// "5000" give 不限, "200" and "5000" give ￥200及以上, and "200" and "400" give ￥200-400.
		if (searchParams.min_price.equals("0")
				&& searchParams.max_price.equals("5000")) {
			text.append("不限");
		} else {
			text.append("￥"
					+ searchParams.min_price
					+ (Integer.parseInt(searchParams.max_price) == Integer.MAX_VALUE
							|| searchParams.max_price.equals("5000") ? "及以上"
							: "-" + searchParams.max_price));
		}
		return text.toString();
	}

	/**
	 * 设置星级
	 * 
	 * @param rank
	 *            点评星级
	 */
	public void setRank(String rank) {
		searchParams.rank = rank;
	}

	public String getRankText() {
		StringBuffer text = new StringBuffer();
		String[] starName = context.getResources().getStringArray(
				R.array.star_name);
		// An empty rank shows starName[4] unchanged. Otherwise rank is a comma list of numbers,
		// and each number n maps to starName[n - 2] with 型 removed, joined by "/". For example,
		// "3,5" gives starName[1]/starName[3].
		if ("".equals(searchParams.rank)) {
			text.append(starName[4]);
		} else {
			String[] rankName = searchParams.rank.split(",");
			for (int i = 0; i < rankName.length; i++) {
				text.append(starName[Integer.parseInt(rankName[i]) - 2]
						.replace("型", ""));
				if (i != rankName.length - 1) {
					text.append("/");
				}
			}
		}
		return text.toString();
	}

	/**
	 * 设置排序方式
	 * 
	 * @param px
	 *            排序方式
	 */
	public void setPx(int px) {
		searchParams.px = px;
	}

	/**
	 * 是否地理位置搜索类型
	 * 
	 * @return
	 */
	public boolean isLocationTab() {
		// Tab "1" marks a location entry and tab "2" a keyword entry, the same values
		// SearchThinkManager assigns; a null entry counts as neither.
		return searchParams.locationAndKeyword != null ? searchParams.locationAndKeyword
				.getTab().equals("1") : false;
	}

	/**
	 * 是否关键词搜索类型
	 * 
	 * @return
	 */
	public boolean isKeywordTab() {
		return searchParams.locationAndKeyword != null ? searchParams.locationAndKeyword
				.getTab().equals("2") : false;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * 设置纬度
	 * 
	 * @param latitude
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * 设置经度
	 * 
	 * @param longitude
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * 获取距离
	 */
	public int getDistance() {
		return searchParams.juli;
	}

	/**
	 * 将当前搜索参数写入筛选状态
	 * 
	 * @param openMode_Change
	 *            为true时同时写入经纬度和距离
	 */
	public void applyToFilter(boolean openMode_Change) {
		// True sets searchType 1 and copies this manager's coordinates and distance. False picks
		// searchType from the tab and leaves the coordinates untouched. Both branches end with px
		// equal to searchParams.px.
		if (openMode_Change) {
			filterState.searchType = 1;// 地理位置搜索
			filterState.px = 5;
			filterState.minPrice = searchParams.min_price;
			filterState.maxPrice = searchParams.max_price;
			filterState.rank = searchParams.rank;
			filterState.px = searchParams.px;
			filterState.setLatitude(getLatitude());
			filterState.setLongitude(getLongitude());
			filterState.setDistance(getDistance());
		}
		else {
			filterState.px = 4;//智能排序
			if (isLocationTab()) {
				// 位置搜索时排序方式置为5
				filterState.px = 5;

				filterState.searchType = 1;
				// Location entries go into keywordParam and keyword entries into locationParam;
				// fillRequestParams reads them with the same pairing.
				if (searchParams.locationAndKeyword != null) {
					filterState.keywordParam = searchParams.locationAndKeyword;
					filterState.keywordName = searchParams.locationAndKeyword
							.getParamName();
				}
			} else if (isKeywordTab()) {
				filterState.searchType = 2;
				if (searchParams.locationAndKeyword != null) {
					filterState.locationParam = searchParams.locationAndKeyword;
					filterState.hotelName = searchParams.locationAndKeyword
							.getParamName();
				}
			} else {
				filterState.searchType = 0;
			}
			filterState.minPrice = searchParams.min_price;
			filterState.maxPrice = searchParams.max_price;
			filterState.rank = searchParams.rank;
			filterState.px = searchParams.px;
			// Distance is carried over only for sort modes 5 and 10, the same modes for which juli
			// is sent.
			if (searchParams.px == 5 || searchParams.px == 10) {
				filterState.distance = searchParams.juli;
			}
		}
		
		// Runs in both branches. It rebuilds the five other-sift entries and also clears services
		// and servicesName.
		filterState.initSiftOtherParams();
	}

	/**
	 * 填充请求参数
	 * 
	 * @param params
	 * @return
	 */
	protected HashMap<String, String> fillRequestParams(
			HashMap<String, String> params) {
		// A changed filter is sent from FilterState; otherwise the request is built from
		// searchParams and this manager's coordinates. The map passed in is filled and returned,
		// so keys already in it may be overwritten.
		if (filterState.isChanged()) {
			params.put("px", "" + filterState.getPx());
			if (filterState.getPx() == 5 || filterState.getPx() == 10) {
				params.put("juli", "" + filterState.distance);
			}
			// Coordinates are sent only when at least one of them is non-zero, and are always
			// tagged xyType baidu.
			if (filterState.getLatitude() != 0 || filterState.getLongitude() != 0) {
				params.put("lat", "" + filterState.latitude);
				params.put("lng", "" + filterState.longitude);
				params.put("xyType", "baidu");
			}
			if (filterState.getMinPrice() != null
					&& filterState.getMinPrice().length() > 0) {
				params.put("minprice", filterState.getMinPrice());
			}
			if (filterState.getMaxPrice() != null
					&& filterState.getMaxPrice().length() > 0) {
				params.put("maxprice", filterState.getMaxPrice());
			}
			if (filterState.rank != null && filterState.rank.length() > 0) {
				params.put("rank", filterState.getRank());
			}
			if (filterState.getLocationParam() != null) {
				String key = filterState.getLocationParam().getParamKey();
				// A hotelname key sends the URL-encoded name; any other key sends the id.
				if ("hotelname".equals(key)) {
					try {
						params.put(key, URLEncoder.encode(
								filterState.getLocationParam().getParamName(),
								"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else {
					params.put(key, filterState.getLocationParam().getParamId());
				}
			}
			if (filterState.getKeywordParam() != null) {
				String key = filterState.getKeywordParam().getParamKey();
				if (key.equals("key")) {
					try {
						params.put(key, URLEncoder.encode(filterState.getKeywordParam().getParamName(), "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else if (key.equals("baidu")) {
					// A baidu key carries "lat,lng" in its id, replacing the coordinates put
					// above. For example, "31.2,121.5" gives lat 31.2 and lng 121.5.
					params.put("lat", filterState.getKeywordParam().getParamId().split(",")[0]);
					params.put("lng", filterState.getKeywordParam().getParamId().split(",")[1]);
					params.put("xyType", "baidu");
				} else {
					params.put(key, filterState.getKeywordParam().getParamId());
				}
				// 当前为智能排序时改用排序方式5
				if (filterState.px == 4) {
					params.put("px", "5");
				}
			}
			if (filterState.getServices() != null && filterState.getServices().length() > 0) {
				params.put("services", filterState.getServices());
			}
		} else {
			// On this path lat and lng come from the manager's fields, not from FilterState.
			if (latitude != 0 || longitude != 0) {
				params.put("lat", "" + latitude);
				params.put("lng", "" + longitude);
				params.put("xyType", "baidu");
			}
			params.put("px", "" + searchParams.px);
			if (searchParams.px == 5 || searchParams.px == 10) {
				params.put("juli", "" + searchParams.juli);
			}
			if (searchParams.min_price != null
					&& searchParams.min_price.length() > 0) {
				params.put("minprice", searchParams.min_price);
			}
			if (searchParams.max_price != null
					&& searchParams.max_price.length() > 0) {
				params.put("maxprice", searchParams.max_price);
			}
			if (searchParams.rank != null && searchParams.rank.length() > 0) {
				params.put("rank", searchParams.rank);
			}
			if (searchParams.services != null
					&& searchParams.services.length() > 0) {
				params.put("services", searchParams.services);
			}
			if (searchParams.locationAndKeyword != null) {
				String paramId = searchParams.locationAndKeyword.getParamId();
				String paramName = searchParams.locationAndKeyword
						.getParamName();
				String paramkey = searchParams.locationAndKeyword.getParamKey();
				String tab = searchParams.locationAndKeyword.getTab();
				// For location entries, an id containing a comma is split into lat and lng, a
				// plain id goes under the entry's key, and an empty id sends the encoded name. px
				// is then forced to 5, replacing the value put above.
				if (tab.equals("1")) {
					if (paramId != null && paramId.length() > 0) {
						if (paramId.contains(",")) {
							params.put("lat", paramId.split(",")[0]);
							params.put("lng", paramId.split(",")[1]);
							params.put("xyType", "baidu");
						} else {
							params.put(paramkey, paramId);
						}
					} else {
						try {
							params.put(paramkey,
									URLEncoder.encode(paramName, "utf-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					params.put("px", "5");
				} else if (tab.equals("2")) {
					// Keyword entries send the id under the entry's key, or the encoded name when
					// the id is empty; px stays as set above.
					if (paramId != null && paramId.length() > 0) {
						params.put(paramkey, paramId);
					} else {
						try {
							params.put(paramkey,
									URLEncoder.encode(paramName, "utf-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}
			}

		}
		return params;
	}

	/**
	 * 追加特惠标识
	 * 
	 * @param data
	 * @return
	 */
	public HashMap<String, String> appendServices(HashMap<String, String> data) {
		// A null map comes back null. An existing services value gets ",tehui" appended, so "wifi"
		// becomes "wifi,tehui", and a missing one becomes "tehui".
		if (data == null) {
			data = null;
		} else {
			if (data.containsKey("services")) {
				data.put("services", data.get("services") + ",tehui");
			} else {
				data.put("services", "tehui");
			}
		}
		return data;
	}

	/**
	 * 重置筛选条件
	 * 
	 * @param type
	 *            搜索类型：2，关键词搜索；1，地理位置搜索；0，同城列表筛选
	 */
	public void resetFilter(int type) {
		// Every type resets the sort to 4 and clears price and rank. Type 2 clears locationParam
		// and hotelName; type 1 clears keywordParam and the coordinates and sets distance to 3000;
		// type 0 does both. Any other value gets only the common resets.
		if (filterState != null) {
			filterState.searchType = type;
			filterState.px = 4;//排序置为默认，智能排序
			filterState.minPrice = null;
			filterState.maxPrice = null;
			filterState.rank = null;
			filterState.rankName = null;
			// 关键词
			if (type == 2) {
				if (filterState.locationParam != null) {
					filterState.locationParam = null;
				}
				filterState.hotelName = null;
			} else if (type == 1) {
				filterState.keywordParam = null;
				filterState.keywordName = null;
				filterState.latitude = 0.0;
				filterState.longitude = 0.0;
				filterState.distance = 3000;
			} else if (type == 0) {
				// 地理位置搜索与关键词搜索
				filterState.keywordParam = null;
				filterState.keywordName = null;
				filterState.latitude = 0.0;
				filterState.longitude = 0.0;
				filterState.distance = 3000;
				if (filterState.locationParam != null) {
					filterState.locationParam = null;
				}
				filterState.hotelName = null;
			}
			// 其他筛选条件
			if (filterState.siftOtherParams != null) {
				// Setting the list to null lets getSiftOtherParams rebuild it on the next access.
				filterState.siftOtherParams.clear();
				filterState.siftOtherParams = null;
			}
			filterState.services = "";
			filterState.servicesName = "";
		}
	}

	/**
	 * 筛选结果状态保存类
	 */
	public class FilterState implements Cloneable {
		private int searchType;// 搜索类型：2，关键词搜索；1，地理位置搜索；0，同城列表筛选

		private int px;// 排序
		private String minPrice;// 最小价格
		private String maxPrice;// 最大价格
		private String rank;// 酒店评级
		private String rankName;// 酒店评级名称
		private String hotelName;// 酒店名称
		private double latitude;// 搜索框内纬度
		private double longitude;// 搜索框内经度

		@Override
		public Object clone() throws CloneNotSupportedException {
			// Delegates to copy, so it gives the same shallow field copy.
			return copy();
		}

		public double getLatitude() {
			return latitude;
		}

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}

		public void setDistance(int distance) {
			this.distance = distance;
		}

		/**
		 * Default radius of 3000, the same value resetFilter restores.
		 */
		private int distance = 3000;// 搜索框内地址范围

		public int getPx() {
			return px;
		}

		public void setPx(int px) {
			this.px = px;
		}

		public String getServices() {
			return services;
		}

		public void setServices(String services) {
			this.services = services;
		}

		public String getServicesName() {
			return servicesName;
		}

		public void setServicesName(String servicesName) {
			this.servicesName = servicesName;
		}

		/**
		 * 筛选条件是否变化
		 */
		boolean changed = false;

		/**
		 * Selects the request path in fillRequestParams. Nothing here sets it except setChanged,
		 * and copy carries it over.
		 */
		public boolean isChanged() {
			return changed;
		}

		public void setChanged(boolean changed) {
			this.changed = changed;
		}

		private KeyWordSearchParam keywordParam;// 关键词搜索
		private String keywordName;// 关键字名称
		private KeyWordSearchParam locationParam;// 地址和关键词（包括地理位置和酒店名称）

		private String services;// 其它服务
		private String servicesName;// 其它服务名

		private List<SiftOtherParam> siftOtherParams;
		private boolean fromHistory;// 从历史记录跳转

		/**
		 * 其它筛选项名称数组
		 */
		private String[] siftOtherNames = { "WIFI无线上网", "含早餐", "有停车场", "近两年装修",
				"大床房" };
		/**
		 * Parallel to siftOtherNames: entry i pairs key i with name i, for example breakfast with
		 * 含早餐. Both arrays must keep the same order, and keys needs at least as many entries as
		 * names.
		 */
		private String[] siftOtherKeys = { "wifi,adsl", "breakfast", "carpark",
				"decoration", "single" };

		public String getMinPrice() {
			return minPrice;
		}

		public String getMaxPrice() {
			return maxPrice;
		}

		public String getRank() {
			return rank;
		}

		public KeyWordSearchParam getLocationParam() {
			return locationParam;
		}

		public void setLocationParam(KeyWordSearchParam locationParam) {
			this.locationParam = locationParam;
		}

		public KeyWordSearchParam getKeywordParam() {
			return keywordParam;
		}

		public void setKeywordParam(KeyWordSearchParam keywordParam) {
			this.keywordParam = keywordParam;
		}

		public List<SiftOtherParam> getSiftOtherParams() {
			// Builds the list lazily. Because initSiftOtherParams also empties services and
			// servicesName, the first access after resetFilter resets those two as well.
			if (siftOtherParams == null)
				initSiftOtherParams();

			return siftOtherParams;
		}

		public boolean isFromHistory() {
			return fromHistory;
		}

		public void setRank(String rank) {
			filterState.rank = rank;
		}

		/**
		 * 设置搜索价格范围
		 * 
		 * @param minPrice
		 *            最低价格
		 * @param maxPrice
		 *            最高价格
		 */
		public void setPriceRange(int minPrice, int maxPrice) {

			filterState.minPrice = "" + minPrice;
			filterState.maxPrice = maxPrice == Integer.MAX_VALUE ? "5000"
					: "" + maxPrice;
		}

		public void initSiftOtherParams() {
			int length = siftOtherNames.length;
			siftOtherParams = new ArrayList<SiftOtherParam>();
			for (int i = 0; i < length; i++) {
				SiftOtherParam paream = new SiftOtherParam(siftOtherKeys[i],
						siftOtherNames[i]);
				siftOtherParams.add(paream);
			}
			services = "";
			servicesName = "";
		}

		/**
		 * 克隆一个对像
		 * 
		 * @return
		 */
		public FilterState copy() {
			// Object.clone copies each field, so lists and KeyWordSearchParam objects are shared
			// with the original. The result is null only if clone throws, which implementing
			// Cloneable prevents.
			FilterState copy = null;
			try {
				copy = (FilterState) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}

			return copy;
		}
	}
}
