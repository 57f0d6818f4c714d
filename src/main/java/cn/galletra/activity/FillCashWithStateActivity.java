/*
 * Shows the cash withdrawal instructions page, with a title and a back button that closes it;
 * setupContent adds nothing yet.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 提现说明界面
 * 
 */
public class FillCashWithStateActivity extends SuperActivity {

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_cashintro);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		// The back button routes through onClickEvent, which finishes with the exit animation.
		findViewById(R.id.img_header_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_header_text);
		title.setText("提现说明");
		setupContent();
	}

	public void setListeners() {
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	// 说明内容，暂为空
	private void setupContent() {
		
	}

	@Override
	public void initListeners() {
	}
}
