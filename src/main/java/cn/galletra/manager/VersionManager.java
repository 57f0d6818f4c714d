package cn.galletra.manager;

import android.content.Context;

public class VersionManager {

	private Context context;

	/**
	 * Keeps the Context passed to its constructor; no member reads it.
	 */
	public VersionManager(Context context) {
		this.context = context;
	}
}
