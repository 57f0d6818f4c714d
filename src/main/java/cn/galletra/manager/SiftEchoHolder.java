/*
 * Keeps the selections a filter screen shows again: first- and second-level items, the distance
 * choice, the selected indexes under a second-level item, the second-level list and the echo text.
 * Plain accessors set and read the fields, and the clear methods null them one at a time or all
 * together.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.manager.bean.SiftEchoParam;

import java.util.ArrayList;

/**
 * 返回筛选项回显值的holder类
 *
 */
public class SiftEchoHolder {
	private SiftEchoParam distanceParam;//距离参数
	private SiftEchoParam firstSiftParam;//筛选条件一级项
	private SiftEchoParam secondSiftParam;//筛选条件二级项
	private ArrayList<Integer> selectedIndexes;//某二级筛选项下被选中的index
	private ArrayList<SiftEchoParam> siftParams;//二级筛选项数组
	private String echoText;//回显的文本
	
	public SiftEchoHolder(Context context) {

	}

	public SiftEchoParam getFirstSiftParam() {
		return firstSiftParam;
	}

	public void setFirstSiftParam(SiftEchoParam firstSiftParam) {
		this.firstSiftParam = firstSiftParam;
	}

	public SiftEchoParam getSecondSiftParam() {
		return secondSiftParam;
	}

	public void setSecondSiftParam(SiftEchoParam secondSiftParam) {
		this.secondSiftParam = secondSiftParam;
	}

	public SiftEchoParam getDistanceParam() {
		// Lazily creates the default distance (index 2, id "3000", label 3公里以内), so this never
		// returns null. After clearDistanceParam or clearAll, the next call builds a new default.
		if(distanceParam == null){
			distanceParam = new SiftEchoParam();
			distanceParam.setIndex(2);
			distanceParam.setId("3000");
			distanceParam.setKey("3公里以内");
		}
		return distanceParam;
	}

	public void setDistanceParam(SiftEchoParam distanceParam) {
		this.distanceParam = distanceParam;
	}

	public ArrayList<Integer> getSelectedIndexes() {
		return selectedIndexes;
	}

	public void setSelectedIndexes(ArrayList<Integer> selectedIndexes) {
		this.selectedIndexes = selectedIndexes;
	}

	public ArrayList<SiftEchoParam> getSiftParams() {
		return siftParams;
	}

	public void setSiftParams(ArrayList<SiftEchoParam> siftParams) {
		this.siftParams = siftParams;
	}

	public String getEchoText() {
		return echoText;
	}

	public void setEchoText(String echoText) {
		this.echoText = echoText;
	}
	
	/**
	 * 置空筛选条件一级项
	 */
	public void clearFirstSiftParam() {
		// The null check only skips a redundant write; the field is null afterwards either way.
		if(firstSiftParam != null){
			firstSiftParam = null;
		}
	}
	
	/**
	 * 置空筛选条件二级项
	 */
	public void clearSecondSiftParam() {
		if(secondSiftParam != null){
			secondSiftParam = null;
		}
	}
	
	/**
	 * 置空距离参数
	 */
	public void clearDistanceParam() {
		if(distanceParam != null){
			distanceParam = null;
		}
	}
	
	/**
	 * 置空被选中项的index
	 */
	public void clearSelectedIndexes() {
		if(selectedIndexes != null){
			selectedIndexes = null;
		}
	}
	
	/**
	 * 置空二级筛选项数组
	 */
	public void clearSiftParams() {
		if(siftParams != null){
			siftParams = null;
		}
	}
	
	/**
	 * 置空所有筛选项参数
	 */
	public void clearAll() {
		if(firstSiftParam != null){
			firstSiftParam = null;
		}
		if(secondSiftParam != null){
			secondSiftParam = null;
		}
		if(distanceParam != null){
			distanceParam = null;
		}
		if(selectedIndexes != null){
			selectedIndexes = null;
		}
		if(siftParams != null){
			siftParams = null;
		}
		// echoText is nulled only when it is non-empty, so an empty string stays "" while any
		// other value becomes null.
		if(!TextUtils.isEmpty(echoText)){
			echoText = null;
		}
	}
}
