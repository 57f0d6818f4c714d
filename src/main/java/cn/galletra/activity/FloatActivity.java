/*
 * Abstract SuperActivity base that adds nothing beyond passing onCreate through.
 */
package cn.galletra.activity;

import android.os.Bundle;

public abstract class FloatActivity extends SuperActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
