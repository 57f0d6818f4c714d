package cn.galletra.activity;

import android.view.View;
import android.widget.TextView;

public class RedPackActivity extends SuperActivity {

    @Override
    public void setupLayout() {
        setContentView(R.layout.redpacket);
    }

    @Override
    public void initComponents() {
        findViewById(R.id.redpacket_honbao).setOnClickListener(this);
        findViewById(R.id.redpacket_xiaofei).setOnClickListener(this);
    }

    @Override
    public void bindViewsAndListeners() {
        findViewById(R.id.img_header_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_header_text);
        tvTitle.setText("");
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void onClickEvent(View v) {

        switch (v.getId()) {
            case R.id.img_header_back:
                finishPage(true);
                break;
            default:
                break;
        }

    }
}
