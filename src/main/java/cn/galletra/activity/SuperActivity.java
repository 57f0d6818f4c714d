/*
 * Abstract base activity that fixes the setup order for every subclass. onCreate stores the
 * application, pushes the activity onto the shared static activityStack, then calls initLayout,
 * initData, initViews and initListeners in that order. So initViews may use fields filled by
 * initData, but no hook may look up views before initLayout has set the content view. Clicks on
 * any view that registers this activity as its listener are routed to the subclass's onClickEvent.
 * The class also pairs start and finish calls with slide transitions, reads the screen size, wraps
 * toast and log calls, and reports pause and resume to Umeng analytics.
 */
package cn.galletra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import cn.galletra.application.GalletraApplication;
import cn.galletra.util.DateUtils;
import cn.galletra.util.Logger;
import cn.solrira.util.AppUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class SuperActivity extends FragmentActivity implements View.OnClickListener {

    protected GalletraApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the init hooks run, so subclasses can already use application inside
        // initData.
        application = (GalletraApplication) this.getApplication();
        GalletraApplication.activityStack.add(this);
        initLayout();
        initData();
        initViews();
        initListeners();
        // 用于推送统计点击、送达率
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 初始化页面--进行父类的setContentView。子类务必实现该方法。
     */
    public abstract void initLayout();

    /**
     * 初始化数据，如application等数据操作。子类务必实现该方法。
     */
    public abstract void initData();

    /**
     * 初始化页面控件。子类务必实现该方法。
     */
    public abstract void initViews();

    /**
     * 初始化控件监听事件。子类务必实现该方法。
     */
    public abstract void initListeners();

    /**
     * Returns false when AppUtils reports no network, and with showDialog true also opens a
     * call-confirm dialog built from the no_network_dial string and a fixed number. In every other
     * case it returns true and shows nothing.
     */
    public boolean checkNetwork(Context context, boolean showDialog) {
        boolean isConnect = true;
        if (!AppUtils.isNetworkAvailable(context)) {
            isConnect = false;
            if (showDialog) {
                DateUtils.showCallConfirmDialog(context, getResources().getString(R.string.no_network_dial), "4001234567");
            }
        }
        return isConnect;
    }

    /**
     * 页面跳转--左右滑动动画
     */
    public void startActivityWithAnim(Intent intent,boolean hasAnim){
        super.startActivity(intent);
        if(hasAnim) {
            // overridePendingTransition only applies to a transition that was just requested, so
            // it has to follow startActivity.
            overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);//左右滑动
        }
    }

    /**
     * 页面返回结果并销毁，带动画
     */
    public void setResultAndFinish(Intent intent, int resultCode, boolean hasAnim) {
        // The result is set before finishing so the caller's onActivityResult receives this intent
        // and code.
        super.setResult(resultCode, intent);
        finishWithAnim(hasAnim);
    }

    /**
     * 页面销毁，带动画覆盖
     */
    public void finishWithAnim(boolean hasAnim) {
        super.finish();
        if(hasAnim) {
            // Called right after finish so the exit slide replaces the default close animation.
            overridePendingTransition(R.anim.exit_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * 获取页面返回结果
     */
    public void startActivityForResultWithAnim(Intent intent,int requestCode,boolean hasAnim){
        super.startActivityForResult(intent,requestCode);
        if(hasAnim) {
            overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);//左右滑动
        }
    }

    /**
     * 获取屏幕宽
     */
    public int getScreenWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm from the default display, so width and height come back in physical pixels of
        // the current orientation.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;  //屏幕宽度像素
        return width;
    }

    /**
     * 获取屏幕高
     */
    public int getScreenHeight(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;//屏幕高度像素
        return height;
    }

    /**
     * 显示toast消息文本
     */
    public void showToast(String content) {
        DateUtils.showToast(this, content, Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast消息文本（资源ID）
     */
    public void showToastRes(int contentResId) {
        DateUtils.showToastResId(this,contentResId,Toast.LENGTH_SHORT);
    }

    public static void logDebug(String tag, String content){
        Logger.log(tag, content);
    }

    @Override
    public void onClick(View v) {
        // Every click goes through here to the abstract onClickEvent, where subclasses switch on
        // the view id.
        onClickEvent(v);
    }

    /**
     * 控件点击事件
     */
    public abstract void onClickEvent(View v);

    @Override
    public void onBackPressed() {
        // Starts the animated finish first and then lets the platform handle back as usual.
        // Subclasses that call super.onBackPressed get this same behaviour.
        finishWithAnim(true);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below so Umeng can measure each page session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
