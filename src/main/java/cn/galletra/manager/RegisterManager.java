/*
 * Keeps the Context passed to its constructor; no member reads it.
 */
package cn.galletra.manager;

import android.content.Context;

public class RegisterManager {

	private Context context;

	public RegisterManager(Context context) {
		this.context = context;
	}
}
