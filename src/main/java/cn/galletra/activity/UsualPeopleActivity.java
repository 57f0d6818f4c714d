/*
 * Shows the logged-in user's saved check-in people as rows in a LinearLayout, read from the
 * application's PeopleManager. Each row's delete and edit views carry the row index as a tag, so
 * one onClick serves them all. Delete asks for confirmation before calling the manager with the
 * user id and token. Add and edit open EditUsualPeopleActivity with request code 6, and a
 * RESULT_OK reply triggers a fresh read and redraw.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.DialogUtils;
import cn.galletra.manager.PeopleManager;
import cn.solrira.bean.UsualPeopleInfo;

import java.util.ArrayList;

public class UsualPeopleActivity extends SuperActivity implements
		View.OnClickListener {
	private View navigationBar;
	private ImageView menuBtn;
	private TextView navigationTitle;
	private View addPeopleBtn;
	private LinearLayout peopleList;
	
	PeopleManager peopleManager;
	ArrayList<UsualPeopleInfo> people;
	
	private GalletraApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_checkin_people_layout);
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void initData() {
		app = (GalletraApplication) getApplication();
		peopleManager = app.getPeopleManager();
		// people may be null; updateView checks for that before calling renderPeople, which
		// dereferences it.
		people = peopleManager.getPeople();
	}

	@Override
	protected void initViews() {
		navigationBar = this.findViewById(R.id.navigation);
		
		menuBtn = (ImageView) navigationBar.findViewById(R.id.menu_btn);
		View callBtn = navigationBar.findViewById(R.id.call_btn);
		callBtn.setVisibility(View.GONE);
		
		navigationTitle = (TextView) navigationBar
				.findViewById(R.id.navigation_title);
		
		View loginStatus = this.findViewById(R.id.login_status);
		loginStatus.setVisibility(View.GONE);
		
		addPeopleBtn = this.findViewById(R.id.add_people);
		
		peopleList = (LinearLayout) this.findViewById(R.id.people_list);
		
		updateView();
	}

	@Override
	protected void initListeners() {
		menuBtn.setOnClickListener(this);
		addPeopleBtn.setOnClickListener(this);
	}

	private void confirmDelete(int position) {
		Dialog confirmDialog = DialogUtils.createConfirmDialog(this, "删除确认", "是否删除该联系人？","确认", 
				new DeleteConfirmListener(this, position),
				"取消", 
				new DeleteCancelListener(this));
		confirmDialog.show();
	}
	
	final void deletePerson(int position) {
		// position is a tag set by renderPeople, so it matches only while people is unchanged
		// since the last render.
		UsualPeopleInfo info = people.get(position);
		AlertDialog progressDialog = DialogUtils.createLoadingDialog(this, "删除", "正在删除中...",
				new DeleteDialogCancelListener(this));
		progressDialog.show();
		// The progress dialog goes to the callback together with the request.
		peopleManager.deletePerson(app.getLoginUserId(), app.getUserToken(), info.getId(),
				new DeleteCallback(UsualPeopleActivity.this, progressDialog));
	}


	private void updateView() {
		menuBtn.setBackgroundResource(R.drawable.back_button_selector);
		navigationTitle.setText("我的入住人");
		// With no people, the list is hidden and the add button is made focusable instead of
		// rendering rows.
		if (people == null || people.size() <= 0) {
			addPeopleBtn.setFocusable(true);
			peopleList.setVisibility(View.GONE);
		} else {
			peopleList.setVisibility(View.VISIBLE);
			renderPeople();
		}
	}

	final void renderPeople() {
		// Clearing first keeps a redraw from appending a second copy of every row.
		if(peopleList.getChildCount() > 0)
			peopleList.removeAllViews();

		if(people.size() == 0)
			peopleList.setVisibility(View.GONE);
		else
			peopleList.setVisibility(View.VISIBLE);

		for(int i = 0; i < people.size(); i++) {
			UsualPeopleInfo info = people.get(i);

			View person = getLayoutInflater().inflate(R.layout.usual_people_item, null);

			TextView name = (TextView) person.findViewById(R.id.name);
			TextView phone = (TextView) person.findViewById(R.id.phone);
			View delete = person.findViewById(R.id.delete);
			View edit = person.findViewById(R.id.edit);

			name.setText(info.getName());
			phone.setText(info.getPhone());

			// The index tags tell onClick and the edit page which person a row holds; they are
			// positions in people, not person ids.
			delete.setTag(i);
			delete.setOnClickListener(this);

			edit.setTag(i);
			edit.setOnClickListener(this);

			peopleList.addView(person);
		}
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.menu_btn:
				UsualPeopleActivity.this.closePage(true);
				break;
				
			case R.id.delete:
				confirmDelete((Integer) v.getTag());
				break;
				
			case R.id.add_people:
				Intent addIntent = new Intent(this, EditUsualPeopleActivity.class);
				startActivityForResult(addIntent, 6);
				break;
				
			case R.id.edit:
				int index = (Integer) v.getTag();

				Intent editIntent = new Intent(this, EditUsualPeopleActivity.class);
				// Editing passes the list position as "edit_id".
				editIntent.putExtra("edit_id", index);
				startActivityForResult(editIntent, 6);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
			case 6:
				if(resultCode == RESULT_OK) {
					// The list is read again from the manager so that additions and edits show up;
					// other request codes and results are ignored.
					people = peopleManager.getPeople();
					renderPeople();
				}
				break;
		}
	}
}
