/*
 * Shows a static about screen. initViews looks up the back button, the title and the page image,
 * and hides the call button. bindViews then fills in the three views it looked up. initListeners
 * attaches a BackClickListener to the back button.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GalletraCopyRightActivity extends SuperActivity {
	private ImageView backBtn;
	private TextView titleView;
	private ImageView copyrightImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before calling the superclass, so it is already in place for anything
		// the superclass does on creation.
		setContentView(R.layout.about_galletra);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initLayout() {
		// The layout is set in onCreate.
	}

	@Override
	public void initData() {
	}

	private void bindViews() {
		backBtn.setBackgroundResource(R.drawable.back_button_selector);
		
		titleView.setText("关于住哪");
		
		copyrightImage.setBackgroundResource(R.drawable.galletra_copyright);
	}
	
	@Override
	public void initViews() {
		backBtn = (ImageView) findViewById(R.id.menu_btn);
		View callPhoneView = findViewById(R.id.call_btn);
		callPhoneView.setVisibility(View.GONE);
		
		titleView = (TextView) findViewById(R.id.navigation_title);
		
		copyrightImage = (ImageView) findViewById(R.id.image_view);
		
		// Must run after the lookups above, because bindViews dereferences all three fields.
		bindViews();
	}

	@Override
	public void initListeners() {
		backBtn.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onClickEvent(View v) {
	}
}
