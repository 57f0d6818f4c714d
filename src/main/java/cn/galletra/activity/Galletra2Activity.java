/*
 * A SuperActivity subclass whose lifecycle hooks are all empty, except initViews, which stores the
 * application cast to GalletraApplication in the inherited application field.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.application.GalletraApplication;

public class Galletra2Activity extends SuperActivity {


    @Override
    public void initLayout() {
    }

    @Override
    public void initViews() {
        application = (GalletraApplication) getApplication();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickEvent(View view) {
    }
}
