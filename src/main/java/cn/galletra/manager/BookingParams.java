/*
 * Mutable holder for one booking choice: hotel, city and room ids, check-in and check-out dates,
 * and the hotel, room-type and plan objects picked for it. Setters store the references they are
 * given, so a Calendar changed after setCheckInDate or setCheckOutDate also changes the stored
 * date.
 */
package cn.galletra.manager;

import cn.galletra.manager.bean.RoomHousePlan;
import cn.solrira.bean.HotelBaseInfo;
import cn.solrira.bean.HouseTypeItem;

import java.util.Calendar;

public class BookingParams {
	private String hotelId;
	private String cityId;
	private String roomId;
	/**
	 * Nothing here checks that check-out falls after check-in; every field is null until its
	 * setter runs.
	 */
	private Calendar checkInDate;
	private Calendar checkOutDate;

	private HotelBaseInfo hotelBaseInfo;
	private HouseTypeItem houseType;
	private RoomHousePlan housePlan;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;

	}
	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;

	}

	public Calendar getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(Calendar checkInDate) {
		this.checkInDate = checkInDate;
	}

	public Calendar getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(Calendar checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public RoomHousePlan getHousePlan() {
		return housePlan;
	}

	public void setHousePlan(RoomHousePlan houseplan) {
		this.housePlan = houseplan;
	}

	public HouseTypeItem getHouseType() {
		return houseType;
	}

	public void setHouseType(HouseTypeItem houseType) {
		this.houseType = houseType;

	}

	public void setHotelBaseInfo(HotelBaseInfo hotelBaseInfo) {
		this.hotelBaseInfo = hotelBaseInfo;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

}
