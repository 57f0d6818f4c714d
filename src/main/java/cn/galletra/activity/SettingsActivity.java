/*
 * Shows two on/off settings, messages and flow, as the selected state of two image views and saves
 * each change through SwitchSettings at once. It also offers a confirmed cache clear that deletes
 * the files in the application's cache directory.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.SwitchSettings;

import java.io.File;

/**
 * 设置界面
 */
public class SettingsActivity extends SuperActivity{

	private ImageView backButton ;
	private TextView titleText ;
	ImageView messageSwitch ,flowSwitch ;
	private boolean messageEnabled = false ;
	private boolean flowEnabled = false ;
	SwitchSettings settingsManager ;
	private View clearCacheItem ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.app_settings) ;
		super.onCreate(savedInstanceState) ;
	}

	@Override
	public void initLayout() {
		// The layout is set in onCreate.
	}

	@Override
	public void initData() {
		// Both flags start from the stored settings.
		settingsManager = application.getSwitchSettings() ;
		messageEnabled = settingsManager.isMessageEnabled() ;
		flowEnabled = settingsManager.isFlowEnabled() ;
	}

	@Override
	public void initViews() {
		backButton = (ImageView)findViewById(R.id.back_btn) ;
		titleText = (TextView)findViewById(R.id.page_title) ;
		findViewById(R.id.right_btn).setVisibility(View.GONE) ;
		messageSwitch = (ImageView)findViewById(R.id.message_switch) ;
		flowSwitch = (ImageView)findViewById(R.id.flow_switch) ;
		clearCacheItem = findViewById(R.id.clear_cache) ;
		updateView() ;
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithAnim(true) ;
			}
		}) ;
		messageSwitch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag and the view's selected state are flipped separately but stay equal
				// because updateView starts them equal: true becomes false, the view is deselected
				// and false is saved.
				messageEnabled = !messageEnabled ;
				messageSwitch.setSelected(!messageSwitch.isSelected()) ;
				settingsManager.setMessageEnabled(messageEnabled) ;
			}
		}) ;
		flowSwitch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				flowEnabled = !flowEnabled ;
				flowSwitch.setSelected(!flowSwitch.isSelected()) ;
				settingsManager.setFlowEnabled(flowEnabled) ;
			}
		}) ;
		clearCacheItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showClearCacheDialog() ;
			}
		}) ;
	}

	@Override
	public void onClickEvent(View v) {
	}

	private void updateView(){
		titleText.setText("软件设置") ;
		// Image views start unselected, so only a true flag needs setting.
		if(messageEnabled){
			messageSwitch.setSelected(messageEnabled) ;
		}
		if(flowEnabled){
			flowSwitch.setSelected(flowEnabled) ;
		}
	}
	
	protected void showClearCacheDialog(){
		AlertDialog clearCacheDialog = DialogUtils.showDialog(this, "清空确认", "是否清空缓存？", "确定", new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearCache() ;
			}
		}, "取消", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		}) ;
		clearCacheDialog.show() ;
	}
	
	protected void clearCache(){
		// Only direct children are deleted: File.delete returns false for a non-empty
		// subdirectory, and the cache directory itself is removed only if it ends up empty.
		File cacheDir = application.getCacheDir() ;
		if(cacheDir!=null&&cacheDir.exists()&&cacheDir.isDirectory()){
			File[] files = cacheDir.listFiles() ;
			for (File file : files) {
				file.delete() ;
			}
			cacheDir.delete() ;			
		}
		// This toast is shown whatever the deletions returned.
		Toast.makeText(this, "清除缓存成功！", Toast.LENGTH_SHORT).show() ;
	}
}
