/*
 * Data holder for a hotel's descriptive details: list-valued base and services entries, a list of
 * HotelTraffic rows, and three free-text Strings. Two nested types describe parts of that data:
 * HotelTraffic rows fill the traffics list, while HotelServer groups seventeen String fields.
 * Lists are stored and returned by reference, so a caller that edits a returned list changes this
 * object's state. HotelInfoBean carries an instance as its result.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class HotelInfo {
	/**
	 * Null until setBase runs; the list passed in is kept as is, not copied.
	 */
	private ArrayList<String> base;

	public ArrayList<String> getServices() {
		return services;
	}

	public void setServices(ArrayList<String> services) {
		this.services = services;
	}

	/**
	 * getTraffics and getTraffic both read the single traffics field, so the two names always
	 * return the same list reference.
	 */
	public ArrayList<HotelTraffic> getTraffics() {
		return traffics;
	}

	/**
	 * Writes the same field as setTraffic, so whichever setter runs last decides the list that
	 * both getters return.
	 */
	public void setTraffics(ArrayList<HotelTraffic> traffics) {
		this.traffics = traffics;
	}

	private ArrayList<String> services;
	private ArrayList<HotelTraffic> traffics;

	public ArrayList<String> getBase() {
		return base;
	}

	public void setBase(ArrayList<String> base) {
		this.base = base;
	}

	/**
	 * Free-text values stored as given; null and an empty string are both possible and are not
	 * told apart here.
	 */
	private String yule;
	private String hotelservice;
	private String content;

	public String getYule() {
		return yule;
	}

	public void setYule(String yule) {
		this.yule = yule;
	}

	

	public String getHotelservice() {
		return hotelservice;
	}

	public void setHotelservice(String hotelservice) {
		this.hotelservice = hotelservice;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * A second name for the same field as getTraffics; no separate traffic field exists.
	 */
	public ArrayList<HotelTraffic> getTraffic() {
		return traffics;
	}

	public void setTraffic(ArrayList<HotelTraffic> traffic) {
		this.traffics = traffic;
	}

	/**
	 * Inner, non-static class, so each instance is tied to an enclosing HotelInfo and must be
	 * created through one, for example hotelInfo.new HotelTraffic(). Its four values are kept as
	 * Strings with no validation, so callers must parse them before any arithmetic.
	 */
	public class HotelTraffic {
		private String distance_km;
		private String time_minute;
		private String dayPrice_yuan;
		private String traffic_name;

		

		public String getDistance_km() {
			return distance_km;
		}

		public void setDistance_km(String distance_km) {
			this.distance_km = distance_km;
		}

		public String getTime_minute() {
			return time_minute;
		}

		public void setTime_minute(String time_minute) {
			this.time_minute = time_minute;
		}

		public String getDayPrice_yuan() {
			return dayPrice_yuan;
		}

		public void setDayPrice_yuan(String dayPrice_yuan) {
			this.dayPrice_yuan = dayPrice_yuan;
		}

		public String getTraffic_name() {
			return traffic_name;
		}

		public void setTraffic_name(String traffic_name) {
			this.traffic_name = traffic_name;
		}

	}

	/**
	 * Also an inner, non-static class that needs an enclosing HotelInfo instance. It holds
	 * seventeen independent String fields, each null until set, with plain get and set pairs and
	 * no checks.
	 */
	public class HotelServer {
		
		private String wifi;
		private String adsl;
		private String carpark;
		private String breakfast;
		private String suite;
		private String three;
		private String two;
		private String single;
		private String fitness;
		private String airbus;
		private String hotSpring;
		private String pickUp;
		private String meeting;
		private String zuche;
		private String shangwu;
		private String spa;
		private String swim;
		public String getWifi() {
			return wifi;
		}
		public void setWifi(String wifi) {
			this.wifi = wifi;
		}
		public String getAdsl() {
			return adsl;
		}
		public void setAdsl(String adsl) {
			this.adsl = adsl;
		}
		public String getCarpark() {
			return carpark;
		}
		public void setCarpark(String carpark) {
			this.carpark = carpark;
		}
		public String getBreakfast() {
			return breakfast;
		}
		public void setBreakfast(String breakfast) {
			this.breakfast = breakfast;
		}
		public String getSuite() {
			return suite;
		}
		public void setSuite(String suite) {
			this.suite = suite;
		}
		public String getThree() {
			return three;
		}
		public void setThree(String three) {
			this.three = three;
		}
		public String getTwo() {
			return two;
		}
		public void setTwo(String two) {
			this.two = two;
		}
		public String getSingle() {
			return single;
		}
		public void setSingle(String single) {
			this.single = single;
		}
		public String getFitness() {
			return fitness;
		}
		public void setFitness(String fitness) {
			this.fitness = fitness;
		}
		public String getAirbus() {
			return airbus;
		}
		public void setAirbus(String airbus) {
			this.airbus = airbus;
		}
		public String getHotSpring() {
			return hotSpring;
		}
		public void setHotSpring(String hotSpring) {
			this.hotSpring = hotSpring;
		}
		public String getPickUp() {
			return pickUp;
		}
		public void setPickUp(String pickUp) {
			this.pickUp = pickUp;
		}
		public String getMeeting() {
			return meeting;
		}
		public void setMeeting(String meeting) {
			this.meeting = meeting;
		}
		public String getZuche() {
			return zuche;
		}
		public void setZuche(String zuche) {
			this.zuche = zuche;
		}
		public String getShangwu() {
			return shangwu;
		}
		public void setShangwu(String shangwu) {
			this.shangwu = shangwu;
		}
		public String getSpa() {
			return spa;
		}
		public void setSpa(String spa) {
			this.spa = spa;
		}
		public String getSwim() {
			return swim;
		}
		public void setSwim(String swim) {
			this.swim = swim;
		}
		
	}
}
