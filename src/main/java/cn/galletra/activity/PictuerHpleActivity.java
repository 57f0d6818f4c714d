/*
 * Static help page whose header shows a fixed title and whose back arrow closes it.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.TextView;

public class PictuerHpleActivity extends SuperActivity{

	@Override
	public void initLayout() {
		setContentView(R.layout.pictuer_hple);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		// The back arrow is wired here, since initListeners does nothing on this screen.
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_header_text)).setText("传图说明");
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;

		default:
			break;
		}
		
	}

	

}
