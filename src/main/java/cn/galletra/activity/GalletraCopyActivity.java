package cn.galletra.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 版权声明页面
 *
 */

public class GalletraCopyActivity extends SuperActivity {

	@Override
	public void initLayout() {
		setContentView(R.layout.about_zhunacopy);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("版权声明");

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
		// Any other clicked view is ignored.
		default:
			break;
		}
	}

}
