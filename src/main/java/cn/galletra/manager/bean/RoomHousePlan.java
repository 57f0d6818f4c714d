/*
 * Pairs a room title and its position in the room array with the house type plans shown for it;
 * the constructor sets all three public fields.
 */
package cn.galletra.manager.bean;

import cn.solrira.bean.HouseTypePlans;

/**
 * 房间房型 整理后的进行显示的数据
 */
public class RoomHousePlan {

	public RoomHousePlan(int roomArrayIndex , String roomTitle , HouseTypePlans mPlans){
		this.roomArrayIndex = roomArrayIndex ;
		this.roomTitle = roomTitle;
		this.mPlans = mPlans;
	}
	
	public int roomArrayIndex ;
	
	public String roomTitle ;
	
	public HouseTypePlans mPlans;
}
