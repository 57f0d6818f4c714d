/*
 * Shows a fixed information screen: initLayout sets the about_galletra layout, and initViews sets
 * the header title and wires the back arrow, which onClickEvent handles with the animated finish.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.TextView;

public class AboutGalletraActivity extends SuperActivity {

	@Override
	public void initLayout() {
		setContentView(R.layout.about_galletra);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		this.findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("关于悦途");
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}
}
