package cn.galletra.manager.bean;

import java.util.Calendar;

/**
 * 目前展示的是通过 历史访问 或 热点搜索 或附近的酒店来进行定义的参数
 * 
 * 以及 对于设施、价格、星级、排序规则等 
 * 
 * 以及 进入、离店时间
 */
public class SearchParams {

	/**
	 * paramKey(string) 
	 * 
	 * 查询的参数 对应的值
	 */
	public KeyWordSearchParam locationAndKeyword;

	/**  最大价格 */
	public String max_price;
	/**  最小价格 */
	public String min_price;
	/** 星级 */
	public String rank;
	/** 设施 */
	public String services;

	/** 查询排序方式 int qw_px 默认为4 */
	public int px = PxState.PX_DEFAULT;

	/** 距离 默认为3000 */
	public int juli = 3000;

	/** 搜索进店时间 */
	public Calendar searchInCalendar;
	/** 搜索离店时间 */
	public Calendar searchOutCalendar;
	
	/**
	 * px defaults to PxState.PX_DEFAULT (4). The Calendars stay null until assigned.
	 */
	public String searchCityId;
	
	/** 排序方式
	 * 1 -- 价格方式--升序
	 * 2 -- 价格方式 - 降序
	 * 3 -- 评分方式
	 * 4 -- 默认
	 * 5 -- 距离
	 */
	public class PxState {
		/**
		 * Constants for px. Being compile-time constants, they are read as PxState.X without an
		 * instance.
		 */
		public static final int PX_PRICE_ASEC = 1;
		public static final int PX_PRICE_DESC = 2;
		public static final int PX_PINGFEN = 3;
		public static final int PX_DEFAULT = 4;
		public static final int PX_JULI = 5;
	}
}
