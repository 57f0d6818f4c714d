/*
 * One entry of a DestinationStrategyInfo cbd_list, holding id, name, description and choosehere as
 * text, plus a nested list of DestinationStrategySubItem.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class DestinationStrategyItem {

	private String cbd_id;
	private String cbd_name;
	private String descption;
	private String choosehere;
	/**
	 * Returned and stored by reference, so editing the list from getLabel_list edits this item.
	 */
	private ArrayList<DestinationStrategySubItem> label_list;
	public String getCbd_id() {
		return cbd_id;
	}
	public void setCbd_id(String cbd_id) {
		this.cbd_id = cbd_id;
	}
	public String getCbd_name() {
		return cbd_name;
	}
	public void setCbd_name(String cbd_name) {
		this.cbd_name = cbd_name;
	}
	public String getDescption() {
		return descption;
	}
	public void setDescption(String descption) {
		this.descption = descption;
	}
	public String getChoosehere() {
		return choosehere;
	}
	public void setChoosehere(String choosehere) {
		this.choosehere = choosehere;
	}
	public ArrayList<DestinationStrategySubItem> getLabel_list() {
		return label_list;
	}
	public void setLabel_list(ArrayList<DestinationStrategySubItem> label_list) {
		this.label_list = label_list;
	}
}
