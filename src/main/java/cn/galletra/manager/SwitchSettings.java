/*
 * Stores the message, mobile-data ("flow") and price switches as booleans in the preference store
 * named "Setting", one key per switch.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.PreferenceStore;

/**flow模式设置开关(实际存储)
 *
 */
public class SwitchSettings {
	private Context context;
	private PreferenceStore settings;

	public SwitchSettings(Context context) {
		this.context = context;
		this.settings = new PreferenceStore(context, "Setting");
	}

	/**
	 * 返回消息开关状态（存储值取反）
	 */
	public boolean isMessageEnabled() {
		// Reads the stored value back inverted, while setMessageEnabled writes its argument
		// unchanged, so storing true makes this return false.
		return !settings.getBoolean("MessageSwitch");
	}

	/**
	 * 返回流量模式下状态
	 */
	public boolean isFlowEnabled() {		
		return settings.getBoolean("FLOW_SWITCH");
	}

	/**
	 * 设置消息开关存储值
	 */
	public void setMessageEnabled(boolean enable) {
		settings.put("MessageSwitch", enable);
	}

	/**
	 * 设置流量模式下下载状态
	 */
	public void setFlowEnabled(boolean enable) {
		settings.put("FLOW_SWITCH",enable);
	}
	
	/**
	 * 返回开关状态
	 * @return 控制开关是否开启
	 */
	public boolean isPriceEnabled() {
		return settings.getBoolean("PRICE_SWITCH");
	}
	/** 设置开关
	 * @param enable 设置开关状态
	 */
	public void setPriceEnabled(boolean enable) {
		settings.put("PRICE_SWITCH",enable);
	}
}
