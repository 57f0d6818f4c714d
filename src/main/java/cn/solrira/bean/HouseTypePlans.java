package cn.solrira.bean;

import java.util.ArrayList;

/**
 * A rate plan of a room type for the chosen dates.
 */
public class HouseTypePlans {
	private String planid;
	private String planname;
	private String status;
	private String priceCode;
	private String totalprice;
	private String jiangjin;
	private String tejia;
	private String xianqiang;
	private Cardrule cardrule;
	private ArrayList<DatePrice> date;
	private ArrayList<GaranteeDetails> garantee_Details;
	private Description description;

	public String getPlanid() {
		return planid;
	}

	public String getPlanname() {
		return planname;
	}

	public String getStatus() {
		return status;
	}

	public String getPriceCode() {
		return priceCode;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public String getJiangjin() {
		return jiangjin;
	}

	public String getTejia() {
		return tejia;
	}

	public String getXianqiang() {
		return xianqiang;
	}

	public Cardrule getCardrule() {
		return cardrule;
	}

	public ArrayList<DatePrice> getDate() {
		return date;
	}

	public ArrayList<GaranteeDetails> getGarantee_Details() {
		return garantee_Details;
	}

	public Description getDescription() {
		return description;
	}

	/**
	 * Text of the plan's guarantee rule.
	 */
	public static class Description {
		private String garanteeRule;

		public String getGaranteeRule() {
			return garanteeRule;
		}
	}

	/**
	 * Guarantee rule: from romms rooms on a card guarantee is needed (0 = never).
	 */
	public static class Cardrule {
		private String romms;

		public String getRomms() {
			return romms;
		}
	}

	/**
	 * Price of one night.
	 */
	public static class DatePrice {
		private String price;

		public String getPrice() {
			return price;
		}
	}

	/**
	 * An arrival-time choice: key (label), value (latest arrival), whether it needs a card guarantee and how much.
	 */
	public static class GaranteeDetails {
		private String key;
		private String value;
		private String garantee;
		private String money;
		private String money_rule;

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public String getGarantee() {
			return garantee;
		}

		public String getMoney() {
			return money;
		}

		public String getMoney_rule() {
			return money_rule;
		}
	}

}
