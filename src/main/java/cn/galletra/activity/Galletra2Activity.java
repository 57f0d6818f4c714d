package cn.galletra.activity;

import android.view.View;

import cn.galletra.application.GalletraApplication;

public class Galletra2Activity extends SuperActivity {


    @Override
    public void setupLayout() {
    }

    @Override
    public void initComponents() {
        application = (GalletraApplication) getApplication();
    }

    @Override
    public void bindViewsAndListeners() {
    }

    @Override
    public void loadContent() {
    }

    @Override
    public void onClickEvent(View view) {
    }
}
