/*
 * Manages a list of usual occupants and lets the user pick exactly as many as the "romnums" extra
 * allows. initData picks the data source once by login state: UsualPeopleManager2's people list
 * when logged in, or the local UsualPeopleManager cache otherwise. The isLogin field records that
 * choice, and each add, rename and delete branches on it. fillRemotePeople and fillLocalPeople
 * rebuild the LinearLayout row by row, storing a ViewHolder in each row's tag and giving each row
 * listener objects built with the activity, the holder, and the row's position or item. The
 * selected names live in usualPeopleManager's names list, which both fill methods read to mark
 * rows and which the confirm button compares with maxCount.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.UsualPeopleManager;
import cn.galletra.manager.UsualPeopleManager2;
import cn.galletra.manager.bean.LocationUsualPeopleBean;
import cn.solrira.bean.UsualPeopleInfo;

import java.util.ArrayList;

//常用入住人
public class LocationUsualPeopleActivity extends SuperActivity {
	/**
	 * Set in initData by casting getApplication().
	 */
	private GalletraApplication app;
	private ImageView imgBack;
    //选择完成 确认
	private TextView confirm;
	//输入姓名
	EditText editName;
//添加
	private ImageView btnAdd;
//常用入住人姓名列表
	private LinearLayout listview;

	Animation okbtnAnimation;
	UsualPeopleManager2 usualPeopleManager;
	/**
	 * Only one of this list and the next is loaded, depending on login state; the other stays
	 * null.
	 */
	private ArrayList<UsualPeopleInfo> usualPeopleInfos;
	private ArrayList<LocationUsualPeopleBean> locationUsualPeopleBeans;

	//可入住人数
	int maxCount;

	/**
	 * -1 means no row has been passed to switchEditing yet. Otherwise this holds the child
	 * position of the last row passed to it.
	 */
	private int checkedIndex = -1;

	/**
	 * The dialog is created lazily once and then reused, so it keeps the cancel listener supplied
	 * by whichever operation created it first.
	 */
	HotelLoadingDialog mLoadingDialog;
	private TextView textView;
	//常用入住人数据缓存
	private UsualPeopleManager localCache;
	private boolean isLogin = false;
	int counter = 0;

	@Override
	public void initData() {
     //取得application对象
     //获得传递过来的可入住数量
     //分别判断是否登陆状态下缓存是否为空的情况
		app = (GalletraApplication) getApplication();
		String maxRoomCountCanEnter = getIntent().getStringExtra("romnums");
		usualPeopleManager = app.getRecommendManager();
		try {
			// A missing extra (NullPointerException) or a non-numeric one (NumberFormatException)
			// is swallowed and leaves maxCount at 0. An extra of "2 " parses to 2 after trimming.
			maxCount = Integer.parseInt(maxRoomCountCanEnter.trim());
		} catch (Exception e) {
		}

		// Login state is read only here; isLogin is not refreshed later in this screen.
		if (app.isLoggedIn()) {
			isLogin = true;
			//登陆状态下获得用户常用入住人对象缓存
			usualPeopleInfos = usualPeopleManager.getPeople();
		} else {
			isLogin = false;
			localCache = app.getLocationHelper();
			locationUsualPeopleBeans = localCache.getUsualPeople();
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.location_people_layout);
	}

	@Override
	public void initViews() {
		imgBack = (ImageView) findViewById(R.id.img_header_back);
		((TextView) findViewById(R.id.tv_header_text)).setText("\u5e38\u7528\u5165\u4f4f\u4eba");
		//选择完成
		confirm = (TextView) findViewById(R.id.selsect_user_btn);
		//姓名输入 
		editName = (EditText) findViewById(R.id.edit_name);
//添加
		btnAdd = (ImageView) findViewById(R.id.add_btn);
//常用入住人姓名列表
		listview = (LinearLayout) findViewById(R.id.location_listview);

		okbtnAnimation = AnimationUtils.loadAnimation(this, R.anim.okbtn_in_to_left);
		textView=(TextView) findViewById(R.id.drive_line);
	}

	@Override
	public void initListeners() {
		// The divider view follows the list's visibility, so an empty list hides both.
		if (isLogin) {
			if (usualPeopleInfos != null && usualPeopleInfos.size() > 0) {
				listview.setVisibility(View.VISIBLE);
				textView.setVisibility(View.VISIBLE);
				fillRemotePeople();
			} else {
				listview.setVisibility(View.GONE);
				textView.setVisibility(View.GONE);
			}
		} else {
			if (locationUsualPeopleBeans != null && locationUsualPeopleBeans.size() > 0) {
				listview.setVisibility(View.VISIBLE);
				textView.setVisibility(View.VISIBLE);
				fillLocalPeople();
			} else {
				listview.setVisibility(View.GONE);
				textView.setVisibility(View.GONE);
			}
		}

		imgBack.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		//选择联系人
		confirm.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		/**
		 * 返回
		 */
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		/**
		 * 完成按钮
		 */
		case R.id.selsect_user_btn:
			if (usualPeopleManager.getNames() != null && usualPeopleManager.getNames().size() > 0) {
				// 判断选择的人 是否等于 可入住人数

				int namesNum = usualPeopleManager.getNames().size();
				// With maxCount 2: one selected name asks for 1 more, three names report the limit
				// of 2, and exactly two returns to the order screen. If maxCount stayed 0, any
				// selection exceeds it.
				if (namesNum == maxCount) {
					returnToFillOrders();
				} else if (namesNum > maxCount) {
					showToast("\u53ea\u80fd\u9009\u62e9" + maxCount + "\u4e2a\u5165\u4f4f\u4eba");
				} else {
					showToast("\u8bf7\u518d\u9009\u62e9" + (maxCount - namesNum) + "\u4e2a\u5165\u4f4f\u4eba");
				}

			} else {
				showToast("\u8bf7\u9009\u62e9\u5165\u4f4f\u4eba");
			}
			break;
		/**
		 * 添加按钮
		 */
		case R.id.add_btn:
			// addPeople trims the text itself and shows a prompt when the trimmed name is empty.
			if (!editName.getText().equals("")) {
				addPeople();
			}

			break;
		}
	}
   //填写本地缓存数据
	void fillLocalPeople() {
		//获得常用联系人
		locationUsualPeopleBeans = localCache.getUsualPeople();
		if (listview.getChildCount() > 0) {
			listview.removeAllViews();
		}
		// The empty check reads the freshly reloaded list.
		if (locationUsualPeopleBeans.size() == 0) {
			listview.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
		} else {
			listview.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < locationUsualPeopleBeans.size(); i++) {
			final int curPos = i;
			final LocationUsualPeopleBean bather = locationUsualPeopleBeans.get(i);
			View view = getLayoutInflater().inflate(R.layout.location_usual_people_item, null);
			final ViewHolder vh = new ViewHolder();
			vh.nameEdit = (EditText) view.findViewById(R.id.name);
			// The name field stays disabled until the row is opened for editing.
			vh.nameEdit.setEnabled(false);
			//删除
			vh.deleteButton = (ImageView) view.findViewById(R.id.delete);
			//编辑
			vh.editButton = (ImageView) view.findViewById(R.id.edit);
			//更新编辑
			vh.updateButton = (TextView) view.findViewById(R.id.update_ok_btn);
			//可点中
			vh.checkIcon = (ImageView) view.findViewById(R.id.check_btn);
			vh.tempCheckIcon = (ImageView) view.findViewById(R.id.check_btn_temp);
			vh.checkLayout = view.findViewById(R.id.check_layout);
			vh.nameEdit.setText(bather.getName());
			//删除标记
			vh.deleteButton.setTag(curPos);
			vh.deleteButton.setOnClickListener(new UsualPeopleRemoveListener(this,bather));
			
			// Rows are marked as selected by comparing names, not ids.
			if (usualPeopleManager.getNames() != null && usualPeopleManager.getNames().size() > 0) {
				for (int d = 0; d < usualPeopleManager.getNames().size(); d++) {
					if (usualPeopleManager.getNames().get(d).equals(bather.getName())) {
						vh.checkIcon.setSelected(true);
					}
				}
			}
			vh.editButton.setTag(curPos);
			vh.editButton.setOnClickListener(new UsualPeopleEditOpenListener(this,vh,curPos));
			vh.checkLayout.setOnClickListener(new UsualPeopleSelectListener(this,vh,bather));

			vh.updateButton.setOnClickListener(new UsualPeopleRenameConfirmListener(this,bather, vh,curPos));

			// The holder kept in the tag lets switchEditing reach a row's controls from just its
			// child index.
			view.setTag(vh);
			listview.addView(view);
		}
	}
 /**
  * 向list_view中添加登录用户的常用入住人
  */
	final void fillRemotePeople() {
		// The list is refreshed from the manager so positions used later by updatePeople and
		// deletePeople index this same list.
		usualPeopleInfos = usualPeopleManager.getPeople();
		//判断是否存在子view，存在则移除
		if (listview.getChildCount() > 0) {
			listview.removeAllViews();
		}
		if (usualPeopleInfos.size() == 0) {
			listview.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
		} else {
			listview.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
		}
        //获得用户常用入住人
		for (int i = 0; i < usualPeopleInfos.size(); i++) {
			final int curPos = i;
			final UsualPeopleInfo usualPeopleInfo = usualPeopleInfos.get(i);
			View view = getLayoutInflater().inflate(R.layout.location_usual_people_item, null);
			final ViewHolder vh = new ViewHolder();
			//编辑框
			vh.nameEdit = (EditText) view.findViewById(R.id.name);
			//编辑框不能编辑
			vh.nameEdit.setEnabled(false);
			//删除框
			vh.deleteButton = (ImageView) view.findViewById(R.id.delete);
			//修改
			vh.editButton = (ImageView) view.findViewById(R.id.edit);
			//确认修改
			vh.updateButton = (TextView) view.findViewById(R.id.update_ok_btn);
			//复选区域
			vh.checkLayout = view.findViewById(R.id.check_layout);
			//复选
			vh.checkIcon = (ImageView) view.findViewById(R.id.check_btn);
			vh.tempCheckIcon = (ImageView) view.findViewById(R.id.check_btn_temp);
           //获得已经选择的入住人
			if (usualPeopleManager.getNames() != null && usualPeopleManager.getNames().size() > 0) {
				for (int d = 0; d < usualPeopleManager.getNames().size(); d++) {
					if (usualPeopleManager.getNames().get(d).equals(usualPeopleInfo.getName())) {
						//已选中
						vh.checkIcon.setSelected(true);
					}
				}
			}
			
			vh.nameEdit.setText(usualPeopleInfo.getName());
         //删除
			vh.deleteButton.setTag(curPos);
			// Unlike the local path, this listener gets only the activity; the row position is
			// carried in the button's tag.
			vh.deleteButton.setOnClickListener(new UsualPeopleDeleteListener(this));

			vh.editButton.setTag(curPos);
			vh.editButton.setOnClickListener(new UsualPeopleEditCloseListener(this,vh,curPos));

			vh.checkLayout.setOnClickListener(new UsualPeopleInfoSelectListener(this,vh,usualPeopleInfo));

			vh.updateButton.setOnClickListener(new UsualPeopleRenameListener(this,vh,usualPeopleInfo,curPos));

			view.setTag(vh);

			listview.addView(view);
		}
	}

	 /**
	  * Holds the controls of one row, so listeners and switchEditing can change them without
	  * looking them up again.
	  */
	 class ViewHolder {
	    //编辑框
		EditText nameEdit;
		//删除按钮
		ImageView deleteButton;
		//修改按钮
		ImageView editButton;
		//确认修改
		TextView updateButton;
		ImageView checkIcon;
		public ImageView tempCheckIcon;
		View checkLayout;
	}

	/**
	 * The first call only records curPos. Later calls close the previously recorded row if its
	 * confirm button is showing, restoring its check area and buttons and disabling its name
	 * field, then record curPos. For example, calling with 1 and then 3 closes row 1 and stores 3.
	 * If the old child no longer exists, checkedIndex keeps its old value.
	 */
	protected void switchEditing(int curPos) {
		if (checkedIndex == -1) {
			checkedIndex = curPos;
		} else if (listview.getChildAt(checkedIndex) != null) {
			LocationUsualPeopleActivity.ViewHolder lastVh = (ViewHolder) listview.getChildAt(checkedIndex)
					.getTag();
			if (lastVh.updateButton.getVisibility() == View.VISIBLE) {
				// 要关闭 updatebutton
				lastVh.updateButton.setVisibility(View.GONE);
				lastVh.checkLayout.setVisibility(View.VISIBLE);
				lastVh.tempCheckIcon.setVisibility(View.INVISIBLE);
				lastVh.deleteButton.setVisibility(View.VISIBLE);
				lastVh.nameEdit.setEnabled(false);
				lastVh.editButton.setVisibility(View.VISIBLE);
			}
			checkedIndex = curPos;
		}
	}
     //更新常用入住人数据 
	void updatePeople(final int curPos, String newName) {
		// The old name is read before the request so the callback receives both the old and the
		// new name. The dialog is shown before the request is sent.
		if (isLogin) {
			final UsualPeopleInfo usualPeopleInfo = usualPeopleInfos.get(curPos);
          final String oldName=usualPeopleInfo.getName();
			if (mLoadingDialog == null) {
				mLoadingDialog = DialogHelper.createHotelLoadingDialog(this, new RenameDialogCancelListener(this));
			}
			mLoadingDialog.show();
			//修改个人常用入住人
			usualPeopleManager.updatePersonRemote(app.getUserName(), app.getUserToken(), usualPeopleInfo.getId(),
					newName, usualPeopleInfo.getPhone(), new UsualPeopleEditCallback(this,oldName,newName));
		} else {
			// The local rename is applied at once, then the rows are rebuilt.
			final LocationUsualPeopleBean usualPeopleInfo = locationUsualPeopleBeans.get(curPos);
			localCache.updatePeople(usualPeopleInfo.getId(), newName, usualPeopleInfo.getPhone());
			fillLocalPeople();
		}

	}

	/**
	 * The selection is not put in the intent. It stays in usualPeopleManager, and the caller gets
	 * result code 1.
	 */
	private void returnToFillOrders() {

		// 跳转到 点击入住人之前的页面
		Intent intent = new Intent();
		intent.setClass(this, FillOrdersActivity.class);
		setResult(1,intent);
		finishWithAnim(true);
	}

	 
	
	private void addPeople() {
		
		// Surrounding whitespace is trimmed, so an input of only spaces counts as empty.
		final String name = editName.getText().toString().trim();
		if(name.equals("")){
			showToastRes(R.string.name_pleasr_input);
		}else{
			// People added here always get an empty phone.
			final String phone="";
		
			if(isLogin){
				// The duplicate-name check runs before the remote add, so a name already in the
				// list is refused without a request.
				if(usualPeopleManager.hasName(name)){
					showToastRes(R.string.name_already_exists);
				}else{
					if (mLoadingDialog == null) {
						mLoadingDialog = DialogHelper.createHotelLoadingDialog(this, new AddDialogCancelListener(this));
					}
					mLoadingDialog.show();
					usualPeopleManager.addPersonRemote(app.getUserName(), app.getUserToken(),
							name, phone, new UsualPeopleAddCallback(this));
				}
				
			}else{
		           if(localCache.hasPeopleNamed(name)){
		        	   showToastRes(R.string.name_already_exists);
		           }else{
		        	   // Only when the save succeeds is the list rebuilt and the input field
		        	   // cleared.
		        	   boolean  isSuccess=localCache.savePeople(name, phone);
		   				//本地成功
		   				if(isSuccess){
		   					showToastRes(R.string.add_information_succeed);
		   					//重新加载 常用入住人列表
		   					fillLocalPeople();
		   					editName.setText("");
		   					editName.setHint("\u8bf7\u8f93\u5165\u59d3\u540d");
		   				}else{
		   					showToastRes(R.string.add_information_failed);
		   				}
		           }
			}
		}

	}
	
	  // 删除
		void deletePeople(int curPos) {
			// curPos indexes the list loaded by the last fill, so it must match the row order
			// built there.
			if (isLogin) {
				final UsualPeopleInfo usualPeopleInfo = usualPeopleInfos.get(curPos);
				if (mLoadingDialog == null) {
					mLoadingDialog = DialogHelper.createHotelLoadingDialog(this, new UsualPeopleDialogCancelListener(this));
				}
				mLoadingDialog.show();
				usualPeopleManager.deletePersonRemote(app.getUserName(), app.getUserToken(), usualPeopleInfo.getId(),
						new UsualPeopleDeleteCallback(this,usualPeopleInfo));
			} else {
				final LocationUsualPeopleBean usualPeopleInfo = locationUsualPeopleBeans.get(curPos);
				// The boolean result decides which toast is shown and whether the rows are
				// rebuilt.
				boolean num=localCache.deletePeople(usualPeopleInfo.getId());
				if(num){
					showToastRes(R.string.delect_information_succeed);
					fillLocalPeople();
				}else{
					showToastRes(R.string.delect_information_failed);
				}
			}
		}
}
