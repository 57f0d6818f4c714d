/*
 * Shows a customer service screen with its header back button hidden; call opens the phone dialer
 * with the service number filled in.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class HomePhoneActivity extends SuperActivity {

    @Override
    public void initLayout() {
        this.setContentView(R.layout.homephone);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        ImageView back = (ImageView) findViewById(R.id.img_header_back);
        back.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_header_text)).setText("客服电话");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Public with a single View parameter, the signature a layout's android:onClick attribute
     * needs.
     */
    public void call(View v){
        dialPhone();
    }

    private void dialPhone() {
        // ACTION_DIAL fills in the number without placing the call, so no call permission is
        // needed.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
        startActivity(dial);
    }
}
