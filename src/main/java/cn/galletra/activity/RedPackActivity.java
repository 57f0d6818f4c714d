/*
 * Red packet screen: sets the redpacket layout, makes this activity the click listener for two
 * option views and the header back button, and clears the header title.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.TextView;

public class RedPackActivity extends SuperActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.redpacket);
    }

    @Override
    public void initViews() {
        findViewById(R.id.redpacket_honbao).setOnClickListener(this);
        findViewById(R.id.redpacket_xiaofei).setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.img_header_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_header_text);
        tvTitle.setText("");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickEvent(View v) {

        // Only the back button is handled, finishing with animation; clicks on the two redpacket
        // views reach default and do nothing.
        switch (v.getId()) {
            case R.id.img_header_back:
                finishWithAnim(true);
                break;
            default:
                break;
        }

    }
}
