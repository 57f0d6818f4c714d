/*
 * Declares the native getC, whose library the static block loads when the class is first
 * initialized.
 */
package cn.galletra.activity.sdk;

public class Galletra {

	public native String getC();

	static {
		System.loadLibrary("Galletra");
	}
}
