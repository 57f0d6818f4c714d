/*
 * Shows why a cash withdrawal submission failed, taken from the "failure_msg" intent extra, and
 * closes when the header back button is tapped.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 提现提交失败页面
 * 
 */
public class FillCashWithFailureActivity extends SuperActivity {

	private String failureMessage; // 失败信息
	private TextView causeView; // 失败原因

	@Override
	public void initLayout() {
		setContentView(R.layout.fill_cash_failure_layout);
	}

	@Override
	public void initData() {
		failureMessage = getIntent().getStringExtra("failure_msg");
	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_header_text);
		title.setText("提交结果");
		causeView = (TextView) findViewById(R.id.tv_failure_cause);
		// If the extra is absent, string concatenation shows the word "null" after the prefix.
		causeView.setText("失败原因：" + failureMessage);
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

	@Override
	public void initListeners() {
	}
}
