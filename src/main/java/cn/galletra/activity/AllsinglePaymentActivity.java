/*
 * Shows a fixed screen: the header title, a back arrow that finishes with the animation, and the
 * loading view set straight to its empty state with the allnull message; nothing is requested.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;

public class AllsinglePaymentActivity extends SuperActivity {
	private LoadingStateView loadingView;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.payment);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		this.loadingView = (LoadingStateView) this.findViewById(R.id.loading_view);
		this.findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("待付款");
	}

	@Override
	public void initListeners() {// 显示的暂无数据
		this.loadingView.showEmpty(R.string.allnull);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			this.finishWithAnim(true);
			break;
		}
	}
}
