/*
 * A keyword with settable id and name and a read-only list of MetroInfo stations that is null
 * unless assigned; MetroInfo being Serializable lets the item serialize with its list.
 */
package cn.solrira.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A search keyword; a metro line carries its stations.
 */
public class KeyWordItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private ArrayList<MetroInfo> subwaylist;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<MetroInfo> getSubwaylist() {
		return subwaylist;
	}

}
