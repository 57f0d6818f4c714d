/*
 * Shows a cash withdrawal success page as one large image under a "submit result" title. The
 * header back button closes it.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 提现提交成功页面
 * 
 */
public class FillCashWithSuccesdActivity extends SuperActivity {

	private ImageView resultImage; // 提交成功的大标志

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_imagepage);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		resultImage = (ImageView) findViewById(R.id.image_view);
		TextView title = (TextView) findViewById(R.id.tv_header_text);
		title.setText("提交结果");
		// The success drawable is set as the view's background rather than its image source, so it
		// is scaled to the view's bounds.
		resultImage.setBackgroundResource(R.drawable.cash_with_succeed);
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
