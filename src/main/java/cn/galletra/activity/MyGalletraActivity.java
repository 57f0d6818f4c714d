/*
 * Shows either the signed-in user's name or a sign-in prompt in a header, and turns each tapped
 * row into the launch of another screen, usually highlighting that row first. Rows for orders,
 * account, comments, pictures and hotel lists go through openOrderList, which sends a signed-out
 * user to LoginActivity with request code 3 instead. refreshUserInfo redraws the header during
 * first setup, on every resume and when a screen returns result code 3. initData must run before
 * initListeners because refreshUserInfo reads application2 and userManager. initViews must also
 * run first because refreshUserInfo writes to the views found there.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.MyScrollView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.UserManager2;
import cn.solrira.bean.UserInfo;

public class MyGalletraActivity extends SuperActivity {

    
    /**
     * Scroll container that is given the layout_mian1 block as its header in initViews; the same
     * block is also a tap target for signing in.
     */
    private MyScrollView scrollView;
    
    private RelativeLayout accountLayout;
    private RelativeLayout pictureLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout allOrdersLayout;
    private RelativeLayout commentLayout;
    private RelativeLayout czhomeLayout;
    private RelativeLayout bankeLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout unpaidLayout, toCommentLayout;
    
    /**
     * Both fields are looked up with the same id, user_info_img, so they refer to one ImageView. A
     * visibility change made through either field applies to both, and the later call wins.
     */
    private ImageView loginImage, userAvatar;
    private TextView loginUserInfo;
    
    private Intent intent;
    /**
     * Set only by refreshUserInfo while signed in; the avatar click reads the username from it.
     */
    private UserInfo userInfo;
    
    private UserManager2 userManager;
    private GalletraApplication application2;

    @Override
    public void initLayout() {
        setContentView(R.layout.my_galletra);
    }

    @Override
    public void initData() {
        application2 = (GalletraApplication) getApplication();
        userManager = application2.getSettingsManager();
        new View(this);
    }


    @Override
    public void initViews() {
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        // Registers the top block as the scroll view's header; the same view gets a click listener
        // at the end of this method.
        scrollView.setHeader(findViewById(R.id.layout_mian1));

        loginImage = (ImageView) findViewById(R.id.user_info_img);
        loginUserInfo=(TextView) findViewById(R.id.login_user_info);
        userAvatar = (ImageView) findViewById(R.id.user_info_img);
        
        allOrdersLayout = (RelativeLayout) findViewById(R.id.my_galletra_allsingle);
        collectLayout=(RelativeLayout) findViewById(R.id.my_galletra_collect);
        pictureLayout=(RelativeLayout) findViewById(R.id.my_galletra_ct);
        settingLayout=(RelativeLayout) findViewById(R.id.my_galletra_moer);
        commentLayout=(RelativeLayout) findViewById(R.id.my_galletra_mycomment);
        bankeLayout=(RelativeLayout) findViewById(R.id.my_galletra_banke);
        czhomeLayout=(RelativeLayout) findViewById(R.id.my_galletra_czhome);
        accountLayout=(RelativeLayout) findViewById(R.id.my_galletra_account);
        
        // Each row sends its clicks to onClickEvent in this activity; the two order shortcut rows
        // are wired separately in initOrderShortcuts.
        collectLayout.setOnClickListener(this);
        pictureLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        bankeLayout.setOnClickListener(this);
        czhomeLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        allOrdersLayout.setOnClickListener(this);
        userAvatar.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        findViewById(R.id.layout_mian1).setOnClickListener(this);
        
        
    }
    
    /**
     * Wires the shortcut rows layout1 and layout3, which open filtered order lists without
     * changing the row highlight.
     */
    private void initOrderShortcuts() {
        
        unpaidLayout = (RelativeLayout) findViewById(R.id.layout1);
        toCommentLayout = (RelativeLayout) findViewById(R.id.layout3);
        
        unpaidLayout.setOnClickListener(this);
        toCommentLayout.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        loginImage.setOnClickListener(this);
        // First header draw; it needs the header views from initViews and the application and user
        // manager from initData.
        refreshUserInfo();
        initOrderShortcuts();
    }
    

    @Override
    public void onClickEvent(View v) {
         switch (v.getId()) {
         // Tapping the header opens sign-in only when signed out; when signed in it does nothing.
         case R.id.layout_mian1:
            if (!application2.isLoggedIn()) {
                intent = new Intent(MyGalletraActivity.this, LoginActivity.class);
                intent.putExtra("flag", "登录");
                startActivityForResultWithAnim(intent, 3 , true);
            }
            break;
         case R.id.user_info_img:
             // Neither screen opens unless checkNetwork reports a connection.
             if(checkNetwork(MyGalletraActivity.this,true)){
                if(application2.isLoggedIn()){
                    intent = new Intent(this, MyPersonActivity.class);
                    // The username comes from the userInfo loaded by the most recent
                    // refreshUserInfo call made while signed in.
                    intent.putExtra("phone", userInfo.getUsername());
                    startActivityForResultWithAnim(intent, 3 , true);
                }else{
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("flag", "登录");
                    startActivityForResultWithAnim(intent, 3 , true);
                }
             }
            break;
        case R.id.my_galletra_allsingle:
                selectTab(1);
                openOrderList("all", "订单", AllSingleActivity.class);
            break;
        // The shortcut rows skip selectTab, so the highlight on the main rows stays as it was.
        case R.id.layout1:
                openOrderList("money", "待付款", TuangouOrderActivity.class);
            break;
        case R.id.layout3:
                openOrderList("enable_comment", "待点评", AllSingleActivity.class);
                break;
        case R.id.my_galletra_account:
                selectTab(2);
                openOrderList("no", "个人账户", MyAccountActivity.class);
            break;
        // Collections open directly with startActivity and without a sign-in check, unlike the
        // rows routed through openOrderList.
        case R.id.my_galletra_collect:
                selectTab(4);
                intent = new Intent(MyGalletraActivity.this, CollectActivity.class);
                startActivity(intent);
            break;
        case R.id.my_galletra_mycomment:
                selectTab(5);
                openOrderList("mycomment", "我的点评", AllSingleActivity.class);
            break;
        case R.id.my_galletra_ct:
                selectTab(6);
                openOrderList("czhome", "我的传图", PictureActivity.class);
            break;
        // This row and the next both open BankeActivity with the same title; they differ only in
        // the status extra, czhome versus cybank.
        case R.id.my_galletra_czhome:
                selectTab(7);
                openOrderList("czhome", "常住酒店", BankeActivity.class);
            break;
        case R.id.my_galletra_banke:
                selectTab(8);
                openOrderList("cybank", "常住酒店", BankeActivity.class);
            break;
        case R.id.my_galletra_moer:
                selectTab(9);
                intent = new Intent(MyGalletraActivity.this, SettingActivity.class);
                startActivity(intent);
            break;
        default:
            break;
         }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        if (GalletraApplication.networkLogEnabled) {
            refreshUserInfo();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
        case 3:
            refreshUserInfo();
            break;
        default:
            break;
        }
    }
    
    /**
     * Chooses the destination by sign-in state. Signed in, it opens targetClass with extras status
     * and type "unpay". Signed out, it opens LoginActivity with the same status and with title as
     * the flag, expecting a result on request code 3. For example, the layout1 shortcut passes
     * "money" and TuangouOrderActivity, so a signed-in user reaches that screen with status
     * "money".
     */
    private void openOrderList(String paramStatus, String title, Class targetClass) {
        if (application2.isLoggedIn()) {
            intent = new Intent(MyGalletraActivity.this, targetClass);
            intent.putExtra("status", paramStatus);
            intent.putExtra("type", "unpay");
            startActivityWithAnim(intent, true);
        } else {
            intent = new Intent(MyGalletraActivity.this, LoginActivity.class);
            intent.putExtra("status", paramStatus);
            intent.putExtra("flag", title);
            startActivityForResultWithAnim(intent, 3, true);
        }
    }

    /**
     * Marks one of the eight main rows as selected and clears the rest: 1 is all orders, 2
     * account, 4 collect, 5 comments, 6 pictures, 7 czhome, 8 banke and 9 settings. Index 3 clears
     * every row, and any other value leaves the selection untouched. The two shortcut rows are not
     * part of this set.
     */
    private void selectTab(int index) {
        switch (index) {
        case 1:
            collectLayout.setSelected(false);
            pictureLayout.setSelected(false);
            settingLayout.setSelected(false);
            commentLayout.setSelected(false);
            bankeLayout.setSelected(false);
            czhomeLayout.setSelected(false);
            accountLayout.setSelected(false);
            allOrdersLayout.setSelected(true);
            break;
        case 2:
            collectLayout.setSelected(false);
            pictureLayout.setSelected(false);
            settingLayout.setSelected(false);
            commentLayout.setSelected(false);
            bankeLayout.setSelected(false);
            czhomeLayout.setSelected(false);
            accountLayout.setSelected(true);
            allOrdersLayout.setSelected(false);
            break;
        case 3:
            collectLayout.setSelected(false);
            pictureLayout.setSelected(false);
            settingLayout.setSelected(false);
            commentLayout.setSelected(false);
            bankeLayout.setSelected(false);
            czhomeLayout.setSelected(false);
            accountLayout.setSelected(false);
            allOrdersLayout.setSelected(false);
            break;
        case 4:
            collectLayout.setSelected(true);
            pictureLayout.setSelected(false);
            settingLayout.setSelected(false);
            commentLayout.setSelected(false);
            bankeLayout.setSelected(false);
            czhomeLayout.setSelected(false);
            accountLayout.setSelected(false);
            allOrdersLayout.setSelected(false);
            break;
        case 5:
            collectLayout.setSelected(false);
            pictureLayout.setSelected(false);
            settingLayout.setSelected(false);
            commentLayout.setSelected(true);
            bankeLayout.setSelected(false);
            czhomeLayout.setSelected(false);
            accountLayout.setSelected(false);
            allOrdersLayout.setSelected(false);
            break;
        case 6:
            collectLayout.setSelected(false);
            pictureLayout.setSelected(true);
            settingLayout.setSelected(false);
            commentLayout.setSelected(false);
            bankeLayout.setSelected(false);
            czhomeLayout.setSelected(false);
            accountLayout.setSelected(false);
            allOrdersLayout.setSelected(false);
            break;
        case 7:
            collectLayout.setSelected(false);
            pictureLayout.setSelected(false);
            settingLayout.setSelected(false);
            commentLayout.setSelected(false);
            bankeLayout.setSelected(false);
            czhomeLayout.setSelected(true);
            accountLayout.setSelected(false);
            allOrdersLayout.setSelected(false);
            break;
        case 8:
            collectLayout.setSelected(false);
            pictureLayout.setSelected(false);
            settingLayout.setSelected(false);
            commentLayout.setSelected(false);
            bankeLayout.setSelected(true);
            czhomeLayout.setSelected(false);
            accountLayout.setSelected(false);
            allOrdersLayout.setSelected(false);
            break;
        case 9:
            collectLayout.setSelected(false);
            pictureLayout.setSelected(false);
            settingLayout.setSelected(true);
            commentLayout.setSelected(false);
            bankeLayout.setSelected(false);
            czhomeLayout.setSelected(false);
            accountLayout.setSelected(false);
            allOrdersLayout.setSelected(false);
            break;
        default:
            break;
        }

    }
    
    /**
     * Signed in, it shows the signed-in drawable and the current user's name. Signed out, it shows
     * the signed-out drawable and the sign-in text.
     */
    private void refreshUserInfo() {
        if (application2.isLoggedIn()) {
            loginImage.setVisibility(View.GONE);
            userAvatar.setVisibility(View.VISIBLE);
            userAvatar.setImageResource(R.drawable.galletra_img);
            userInfo = userManager.getCurrentUser();
            loginUserInfo.setText(userInfo.getUsername());
        } else {
            // The text view is hidden here and shown again a few lines below, so it is visible
            // after this branch.
            loginUserInfo.setVisibility(View.GONE);
            userAvatar.setImageResource(R.drawable.galletra_imgoff);
            loginImage.setVisibility(View.VISIBLE);
            loginUserInfo.setVisibility(View.VISIBLE);
            loginUserInfo.setText("登录/注册");
        }
    }

    

    
}
