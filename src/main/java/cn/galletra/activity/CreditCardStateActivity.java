/*
 * Shows a static credit card state page. initViews sets the title from a string resource, and
 * initListeners sends back-button taps to CreditBackListener; the other hooks are empty.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CreditCardStateActivity extends SuperActivity{
	
	private ImageView backButton;
	private TextView pageTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views that initViews looks up already
		// exist.
		setContentView(R.layout.credit_card_state_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initLayout() {
		// The layout is set in onCreate.
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		pageTitle = (TextView) findViewById(R.id.page_title);
		pageTitle.setText(getResources().getString(R.string.credit_card_state));
		
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(new CreditBackListener(this));
	}

	@Override
	public void onClickEvent(View v) {
	}
}
