/*
 * Runs the hotel order form: it reads the booking chosen earlier from the application-wide price
 * cache, shows hotel, dates, nights, room type and price, and lets the user pick a room count, a
 * late-arrival time, guests and a contact phone. The views and popups are built from fields that
 * initData fills, so it has to run first; when no plan is cached it finishes the activity, and
 * initViews and initListeners then return early. calculateGuarantee decides whether a guarantee is
 * owed, and showGuaranteeText and refreshPriceUi display that result. On submit,
 * prepareSubmitParams installs a SubmitOrdersParamsBean in the shared SubmitOrdersManager. The
 * flow then goes to the guarantee screen, fetching bank cards first when logged in, or straight to
 * the result screen.
 */
package cn.galletra.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.CheckinTimePopup;
import cn.galletra.activity.widget.RoomsCountPopup;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.BookingParams;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.GuidePrefs;
import cn.galletra.manager.SubmitOrdersManager;
import cn.galletra.manager.UsualPeopleManager2;
import cn.galletra.manager.bean.SubmitOrdersParamsBean;
import cn.galletra.util.DateUtils;
import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.bean.HouseTypePlans;

import java.util.ArrayList;
import java.util.Calendar;

public class FillOrdersActivity extends SuperActivity {
	private LinearLayout bottomLayout;
	private ImageView backButton;
	private TextView pageTitle;
	private RelativeLayout roomsLayout;
	private RelativeLayout timeLayout;
	private RelativeLayout checkPeopleLayout;
	private TextView hotelNameText;
	private TextView checkinLeaveTimeText;
	private TextView roomTypeText;
	private TextView numNightsText;
	TextView roomNumText;
	TextView checkinTimeText;
	TextView guestNameText;
	private EditText checkinTelInput;
	private TextView priceText;
	private TextView cashbackText;
	private ImageButton telephoneBookButton;
	private TextView submitOrderText;
	private RoomsCountPopup roomsPopup;
	private CheckinTimePopup checkinTimePopup;
	private View teshuHideLine;
	private TextView hideLine1;
	private TextView hideLine2;
	private TextView hideLine3;
	TextView hideLine4;
	private TextView hideLine5;
	private LinearLayout teshuLayout;
	private RelativeLayout teshuSectionLayout;
	private ImageView teshuTipsImage;
	ImageView bigCall1Image;
	ImageView bigCall2Image;
	private BookingParams bookingParams;
	private HouseTypePlans housePlans;
	private Calendar checkinDate;
	private Calendar checkoutDate;
	private String roomTypeName;
	private String channelExtra;
	private int countPrice;
	/**
	 * Price of the plan's first date entry, and 0 when the plan has no dates, which disables both
	 * the room-count guarantee and money rule "1".
	 */
	private int guaranteeMoney;
	private String priceCode;
	private int maxRooms;
	/**
	 * Index into garanteeDetails for the chosen arrival time. It starts at 0, so the first rule
	 * applies until changed, and calculateGuarantee, showGuaranteeText and prepareSubmitParams all
	 * read it.
	 */
	int lateTimeIndex;
	private ArrayList<HouseTypePlans.GaranteeDetails> garanteeDetails;
	SubmitOrdersManager submitOrdersManager;
	UsualPeopleManager2 peopleManager;
	/**
	 * Starts at 1; submit succeeds only when the number of selected guest names equals this count.
	 */
	int roomCount = 1;
	private int nights;
	private int cashbackAmount;
	private String totalPrice;
	private GuidePrefs guidePrefs;
	/**
	 * Result of calculateGuarantee; a value above 0 switches the price area to guarantee mode and
	 * routes submit to the guarantee screen.
	 */
	private int totalGuarantee;
	/**
	 * Last totals from money rules "1" and "2". calculateGuarantee does not reset them, so
	 * showGuaranteeText shows the most recent value computed for that rule.
	 */
	private int ruleOneGuarantee;
	private int ruleTwoGuarantee;
	private String currencyType;
	
	String logTag = "FillOrdersActivity";
	private String ordersType = "0";
	/**
	 * True only when the bed description names both bed kinds; only then does prepareSubmitParams
	 * write the bed-preference note.
	 */
	private Boolean hasSpecialBed = false;
	private boolean isLogin;
	String userName;
	String userToken;
	boolean loginRequested;

	@Override
	public void initLayout() {
		setContentView(R.layout.fill_orders_layout);
	}

	@Override
	public void initData() {
		guidePrefs = application.getGuidePrefs();
		// Being logged in counts only when both the user name and the token are non-empty;
		// otherwise the user is treated as a guest and no uid or key is sent.
		isLogin = ((GalletraApplication) getApplication()).isLoggedIn();
		peopleManager = application.getRecommendManager();
		if (isLogin) {
			if (((GalletraApplication) getApplication()).getUserName() == null
					|| ((GalletraApplication) getApplication()).getUserName().length() <= 0
					|| ((GalletraApplication) getApplication()).getUserToken() == null
					|| ((GalletraApplication) getApplication()).getUserToken()
							.length() <= 0) {
				isLogin = false;
			} else {
				userName = ((GalletraApplication) getApplication()).getUserName();
				userToken = ((GalletraApplication) getApplication())
						.getUserToken();
			}
		}
		bookingParams = ((GalletraApplication) getApplication()).getPriceCache();
		submitOrdersManager = ((GalletraApplication) getApplication())
				.getPhotoManager();
		// The "hotel_name" extra is stored through setCityId, and that value is later shown as the
		// hotel name and sent as the bean's hotel name.
		bookingParams.setCityId(this.getIntent().getStringExtra("hotel_name"));
		bookingParams.setHotelId(this.getIntent().getStringExtra("hotel_id"));
		if (bookingParams.getHouseType() != null
				&& bookingParams.getHouseType().getTitle() != null
				&& bookingParams.getHouseType().getTitle().length() > 0) {
			roomTypeName = bookingParams.getHouseType().getTitle();
		}
		if (bookingParams.getHousePlan() != null
				&& bookingParams.getHousePlan().mPlans != null) {
			checkinDate = bookingParams.getCheckInDate();
			checkoutDate = bookingParams.getCheckOutDate();
			housePlans = bookingParams.getHousePlan().mPlans;
			priceCode = housePlans.getPriceCode();
			totalPrice = housePlans.getTotalprice();
			// Both strings must hold plain integers, since Integer.parseInt throws
			// NumberFormatException on anything else.
			countPrice = Integer.parseInt(totalPrice);
			maxRooms = Integer.parseInt(housePlans.getCardrule().getRomms());
			garanteeDetails = housePlans.getGarantee_Details();
			if (housePlans.getDate().size() > 0) {
				guaranteeMoney = Integer.parseInt(housePlans.getDate().get(0)
						.getPrice());
			}
			if (getIntent().hasExtra("vCount")) {
				channelExtra = getIntent().getStringExtra("vCount");
			}
		} else {
			// The toast still shows after finish; initViews and initListeners check isFinishing
			// and skip all view work.
			finish();
			showToast("酒店信息出错！");
		}
	}

	@Override
	public void initViews() {
		// initData closes the screen when there is no house plan, and then nothing is shown.
		if (isFinishing()) {
			return;
		}
		backButton = (ImageView) findViewById(R.id.back_btn);
		pageTitle = (TextView) findViewById(R.id.page_title);
		pageTitle.setText("订单填写");
		hideLine1 = (TextView) findViewById(R.id.fill_orders_hide_line1);
		hideLine2 = (TextView) findViewById(R.id.fill_orders_hide_line2);
		hideLine3 = (TextView) findViewById(R.id.fill_orders_hide_line3);
		hideLine4 = (TextView) findViewById(R.id.fill_orders_hide_line4);
		hideLine5 = (TextView) findViewById(R.id.fill_orders_hide_line5);
		teshuLayout = (LinearLayout) findViewById(R.id.fill_orderteshu_ll);
		teshuSectionLayout = (RelativeLayout) findViewById(R.id.fill_orders_teshu_layout);
		roomsLayout = (RelativeLayout) findViewById(R.id.fill_orders_rooms_layout);
		timeLayout = (RelativeLayout) findViewById(R.id.fill_orders_time_layout);
		checkPeopleLayout = (RelativeLayout) findViewById(R.id.fill_orders_checkpeo_layout);
		telephoneBookButton = (ImageButton) findViewById(R.id.telephone_book);
		checkinTelInput = (EditText) findViewById(R.id.fill_orders_checkin_tel);
		teshuTipsImage = (ImageView) findViewById(R.id.fill_tshu_tips);

		teshuHideLine = findViewById(R.id.teshu_hide_line);
		bigCall1Image = (ImageView) findViewById(R.id.teshu_big_call1);
		bigCall2Image = (ImageView) findViewById(R.id.teshu_big_call2);
		// With both bed kinds present, the special-request section stays visible; otherwise it is
		// hidden together with both preference toggles.
		if (bookingParams.getHouseType().getBed().contains("大床")
				&& bookingParams.getHouseType().getBed().contains("双床")) {
			teshuHideLine.setVisibility(View.VISIBLE);
			hasSpecialBed = true;
		} else {
			teshuSectionLayout.setVisibility(View.GONE);
			bigCall1Image.setVisibility(View.GONE);
			bigCall2Image.setVisibility(View.GONE);
			teshuHideLine.setVisibility(View.GONE);
		}

		hotelNameText = (TextView) findViewById(R.id.fill_orders_hotelname);
		checkinLeaveTimeText = (TextView) findViewById(R.id.fill_orders_checkin_leave_time);
		roomTypeText = (TextView) findViewById(R.id.fill_orders_room_type);
		numNightsText = (TextView) findViewById(R.id.fill_orders_num_nights);
		guestNameText = (TextView) findViewById(R.id.fill_orders_checkpeo_name);
		roomNumText = (TextView) findViewById(R.id.fill_orders_room_num);
		checkinTimeText = (TextView) findViewById(R.id.fill_orders_checkin_time);
		priceText = (TextView) findViewById(R.id.fill_orders_price);
		cashbackText = (TextView) findViewById(R.id.fill_orders_fanxian);
		submitOrderText = (TextView) findViewById(R.id.fill_orders_submit_order);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		bigCall2Image.setSelected(false);
		bigCall1Image.setSelected(false);
		roomsPopup = new RoomsCountPopup(FillOrdersActivity.this, maxRooms,
				guaranteeMoney, priceCode, nights);
		checkinTimePopup = new CheckinTimePopup(FillOrdersActivity.this,
				roomCount, guaranteeMoney, countPrice, garanteeDetails, nights,
				priceCode);

		// Fills every text view once; it also computes nights and the first guarantee.
		refreshViews();
	}

	private void refreshViews() {

		loadPeopleIfLogin();
		if (bookingParams.getCityId() != null
				&& bookingParams.getCityId().length() > 0) {
			hotelNameText.setText(bookingParams.getCityId());
		}
		if (roomTypeName != null && roomTypeName.length() > 0) {
			roomTypeText.setText(roomTypeName);
		}
		if (checkinDate != null && checkoutDate != null) {
			String checkinDateStr = DateUtils.formatMonthDay(checkinDate);
			String checkoutDateStr = DateUtils.formatMonthDay(checkoutDate);
			checkinLeaveTimeText.setText(checkinDateStr + "--"
					+ checkoutDateStr);
			// Whole days between the two dates, truncated. For example, check-in on the 10th and
			// check-out on the 13th at the same time of day gives 259200000 ms / 86400000 = 3
			// nights.
			nights = (int) ((checkoutDate.getTime().getTime() - checkinDate
					.getTime().getTime()) / (1000 * 60 * 60 * 24));
			numNightsText.setText(nights + "");
		}
		if (housePlans != null && garanteeDetails != null) {
			maxRooms = Integer.parseInt(housePlans.getCardrule().getRomms());
			// Must run before showGuaranteeText and refreshPriceUi, which read totalGuarantee and
			// the rule totals it sets.
			calculateGuarantee(roomCount, lateTimeIndex);
		}
		roomNumText.setText(roomCount + "间");
		showGuaranteeText(lateTimeIndex);
		refreshPriceUi();
	}

	@Override
	public void initListeners() {
		if (isFinishing()) {
			return;
		}
		backButton.setOnClickListener(this);
		submitOrderText.setOnClickListener(this);
		roomsLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		checkPeopleLayout.setOnClickListener(this);
		telephoneBookButton.setOnClickListener(this);
		teshuSectionLayout.setOnClickListener(this);

		checkinTelInput.setOnClickListener(new FillOrdersSelectClickListener(
				this));

		bigCall1Image.setOnClickListener(new FillOrdersFirstToggleListener(
				this));
		bigCall2Image.setOnClickListener(new FillOrdersSecondToggleListener(
				this));
		roomsPopup
				.setOnRoomsSelectedListener(new FillOrdersRoomCountListener(
						this));
		// With no guests chosen yet, the hint asks for as many guests as there are rooms.
		if (peopleManager.getNames() == null) {
			roomNumText.setText(roomCount + "间");
			guestNameText.setHint("请选择" + roomCount + "个入住人");
		}
		checkinTimePopup.setOnTimeSelectListener(new FillOrdersPickerListener(
				this));
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.fill_orders_submit_order:
			// Checks run in this order: at least one guest, a guest count equal to roomCount, a
			// non-empty phone, then the mobile format. With 2 rooms, 3 names give "only 2 guests"
			// and 1 name gives the missing count of 1.
			String telText = checkinTelInput.getText().toString();
			String peopleText = joinNames(peopleManager.getNames());
			if (peopleText == null || peopleText.length() <= 0) {
				showToastRes(R.string.checkin_username_null);
			} else if (peopleManager.getNames().size() == roomCount) {
				if (telText == null || telText.length() <= 0) {
					showToastRes(R.string.checkin_userphone_null);
				} else {
					if (DateUtils.isMobileNumber(telText)) {
						prepareSubmitParams();
						// prepareSubmitParams has just installed a new bean, so the guarantee
						// total and currency are written onto that bean afterwards.
						if (totalGuarantee > 0) {

							submitOrdersManager.getParams()
									.setTotalGarantee(totalGuarantee);
							submitOrdersManager.getParams().setCurrencyType(
									currencyType);
							if (isLogin) {
								fetchBankCards();
							} else {
								Intent intent = new Intent();
								intent.putExtra("isLogin", isLogin);
								intent.setClass(FillOrdersActivity.this,
										FillGuaranteeActivity.class);
								startActivityWithAnim(intent, true);
							}
						} else {
							// No guarantee is owed, so the order goes straight to the result
							// screen with order type "0".
							Intent intent = new Intent();
							intent.putExtra("ordersType", "0");
							intent.setClass(FillOrdersActivity.this,
									OrdersResultActivity.class);
							startActivityWithAnim(intent, true);
						}
					} else {
						showToastRes(R.string.phonenum_format_error);
					}
				}
			} else if (peopleManager.getNames().size() > roomCount) {
				showToast("只能选择" + roomCount + "个入住人");
			} else {
				showToast((roomCount - peopleManager.getNames().size()) + "个入住人");
			}
			break;
		case R.id.fill_orders_rooms_layout:
			highlightPanel(hideLine1);
			roomsPopup.showAtLocation(
					(View) findViewById(R.id.fill_orders_rooms_layout), Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL, 0, 0);
			roomsPopup.setOutsideTouchable(false);
			break;
		case R.id.fill_orders_time_layout:
			highlightPanel(hideLine2);
			// The popup gets the current room count and the per-plan total price, so the guarantee
			// amounts it offers match the rooms chosen so far.
			checkinTimePopup.refreshData(roomCount, Integer.parseInt(totalPrice), guaranteeMoney);
			Logger.debug(logTag, "countPrice: " + countPrice
					+ "   garanteeMoney: " + guaranteeMoney + "   numOfRooms:"
					+ roomCount);
			checkinTimePopup.showAtLocation(
					(View) findViewById(R.id.fill_orders_rooms_layout), Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL, 0, 0);
			checkinTimePopup.setOutsideTouchable(false);
			break;
		case R.id.fill_orders_checkpeo_layout:
			highlightPanel(hideLine3);
			Intent intent = new Intent();
			intent.setClass(this, LocationUsualPeopleActivity.class);
			// The room count goes as a string under "romnums"; the guest screen's result comes
			// back under request code 1.
			intent.putExtra("romnums", roomCount + "");
			startActivityForResultWithAnim(intent, 1, true);
			break;
		case R.id.telephone_book:
			highlightPanel(hideLine4);
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			// Request code 0 makes onActivityResult read the picked contact's phone numbers.
			startActivityForResult(intent1, 0);
			break;
		case R.id.fill_orders_teshu_layout:
			highlightPanel(hideLine5);
			// The tips icon's selected state records whether the section is open, so each tap
			// toggles between expanded and collapsed.
			if (teshuTipsImage.isSelected()) {
				teshuTipsImage.setSelected(false);
				teshuLayout.setVisibility(View.GONE);
			} else {
				teshuTipsImage.setSelected(true);
				teshuLayout.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.back_btn:
			showExitDialog();
			break;
		}
	}

	/**
	 * Hides all five marker lines and then shows the one for the tapped row, so only one row is
	 * marked at a time.
	 */
	void highlightPanel(TextView view) {
		hideLine1.setVisibility(View.INVISIBLE);
		hideLine2.setVisibility(View.INVISIBLE);
		hideLine3.setVisibility(View.INVISIBLE);
		hideLine4.setVisibility(View.INVISIBLE);
		hideLine5.setVisibility(View.INVISIBLE);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0: {
			if (data != null) {
				try {
					Uri uri = data.getData();
					ContentResolver reContentResolverol = getContentResolver();
					Logger.debug("galletra", uri.toString());
					// The picked contact's _id is read first, because its phone numbers sit in a
					// separate table keyed by CONTACT_ID.
					Cursor cursor = managedQuery(uri, null, null, null, null);
					if (cursor.moveToFirst()) {
						String contactId = cursor.getString(cursor
								.getColumnIndex("_id"));
						String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ "=?";
						Cursor phones = reContentResolverol.query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null, selection, new String[] { contactId }, null);
						try {
						// Each number found overwrites the field, so the contact's last listed
						// non-empty number is the one that stays.
						while (phones.moveToNext()) {
							String number = phones
									.getString(phones
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
									.replaceAll(" ", "");
							Log.d(logTag, "number" + number);
							if (number != null && number.length() > 0) {
								// keep only the last 11 digits (drops country prefixes)
								if (number.length() > 11) {
									// For example, a 14-character number keeps only its last 11
									// characters; spaces were removed earlier.
									number = number.substring(
											number.length() - 11,
											number.length());
								}
								checkinTelInput.setText(number.trim());
								checkinTelInput.setSelection(number.length());
							} else {
								showToastRes(R.string.operate_defeat);
							}
						}
						} finally {
							phones.close();
						}
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
			break;
		case 1: {
			// The names come from peopleManager, not from the returned intent; the intent only has
			// to be non-null.
			if (data != null) {
				if (peopleManager.getNames() != null
						&& peopleManager.getNames().size() > 0) {
					guestNameText.setText(joinNames(peopleManager.getNames()));
				} else {
					guestNameText.setText("");
					guestNameText.setHint("请选择" + roomCount + "个入住人");
				}
			}
		}
			break;
		}
	}

	/**
	 * Joins names with commas, e.g. ["A","B"] gives "A,B"; a null or empty list gives "".
	 */
	private String joinNames(ArrayList<String> names) {
		String peoples = "";
		if (names == null) {
			return peoples;
		}
		for (int i = 0; i < names.size(); i++) {
			peoples += names.get(i) + ",";
		}
		return peoples.length() > 0 ? peoples.trim().substring(0,
				peoples.length() - 1) : peoples.trim();
	}

	private void loadPeopleIfLogin() {
		if (isLogin) {
			loadRemotePeople();
		}
	}

	/**
	 * Fetches the saved guests with the application's current credentials;
	 * FillOrdersContactCallback handles the reply.
	 */
	private void loadRemotePeople() {
		application
				.getRecommendManager()
				.loadPeople(application.getUserName(),
						application.getUserToken(),
						new FillOrdersContactCallback(this));
	}

	void calculateGuarantee(int roomCount, int timeRule) {
		// Reset on every call, so a guarantee from an earlier room count or time does not carry
		// over.
		totalGuarantee = 0;
		// Room-count rule: at or above the limit, each room is guaranteed at guaranteeMoney. For
		// example, a limit of 3 rooms at 200 with 3 rooms booked gives 600.
		if (maxRooms > 0 && roomCount >= maxRooms) {
			if (guaranteeMoney > 0) {
				totalGuarantee = guaranteeMoney * roomCount;
			}
		}
		// Late-arrival rule: it overrides the room-count result when the selected time needs a
		// guarantee. Money rule "1" charges guaranteeMoney per room and "2" charges the plan's
		// totalPrice per room. Other money rules leave the earlier result.
		if (garanteeDetails.get(timeRule).getGarantee().equals("1")) {
			String money = garanteeDetails.get(timeRule).getMoney();
			String moneyRule = garanteeDetails.get(timeRule).getMoney_rule();
			if (money != null && money.length() > 0) {
				if (moneyRule != null && moneyRule.length() > 0) {
					if (moneyRule.equals("1")) {
						if (guaranteeMoney > 0) {
							totalGuarantee = guaranteeMoney * roomCount;
							ruleOneGuarantee = totalGuarantee;
						}
					} else if (moneyRule.equals("2")) {
						if (countPrice > 0) {
							totalGuarantee = Integer.parseInt(totalPrice) * roomCount;
							ruleTwoGuarantee = totalGuarantee;
						}
					}
				}
			}
		}
		if (totalGuarantee <= 0) {
			// With no guarantee, the displayed price becomes the plan's total times rooms, e.g.
			// 450 × 2 = 900.
			countPrice = Integer.parseInt(totalPrice) * roomCount;
			if (application.isLoggedIn()) {
				// Only a logged-in user with a saved number gets an empty phone field pre-filled.
				String phoneno = guidePrefs.getLoginOrRegisterNum();
				if (!TextUtils.isEmpty(phoneno) && checkinTelInput.length() == 0) {
					checkinTelInput.setText(phoneno);
					checkinTelInput.setSelection(phoneno.length());
				}
			}
		}

	}

	void showGuaranteeText(int timeRule) {
		String key = garanteeDetails.get(timeRule).getKey();
		String garantee = garanteeDetails.get(timeRule).getGarantee();
		String priceUnit = "";
		// The symbol ￥ stands in for RMB; any other price code is shown as it is.
		if (priceCode.equals("RMB")) {
			priceUnit = "￥";
		} else {
			priceUnit = priceCode;
		}
		// A null or empty guarantee flag leaves the arrival text unchanged; any flag other than
		// "1" shows only the time key.
		if (garantee != null && garantee.length() > 0) {
			if (garantee.equals("1")) {
				String moneyRule = garanteeDetails.get(timeRule)
						.getMoney_rule();
				if (moneyRule != null && moneyRule.length() > 0) {
					if (moneyRule.equals("1")) {
						if (priceCode != null && priceCode.length() > timeRule) {
							checkinTimeText.setText(key + "\n 担保 " + priceUnit
									+ ruleOneGuarantee);
						} else {
							checkinTimeText.setText(key + "\n 担保 "
									+ ruleOneGuarantee);
						}
					} else if (moneyRule.equals("2")) {
						if (priceCode != null && priceCode.length() > timeRule) {
							checkinTimeText.setText(key + "\n 担保 " + priceUnit
									+ ruleTwoGuarantee + ")");
						} else {
							checkinTimeText.setText(key + "\n 担保 "
									+ ruleTwoGuarantee);
						}
					} else {
						checkinTimeText.setText(key);
					}
				}
			} else {
				checkinTimeText.setText(key);
			}
		}
	}

	private void fetchBankCards() {
		// The reply goes to FillOrdersBankCardCallback.
		submitOrdersManager.fetchBankes(userName, userToken,
				new FillOrdersBankCardCallback(FillOrdersActivity.this));
	}

	/**
	 * Copies the login credentials, the guarantee total and the currency onto the current submit
	 * params, then opens the guarantee screen in logged-in mode.
	 */
	final void goToGuaranteeWithLogin() {
		loginRequested = false;
		submitOrdersManager.getParams().setUid(userName);
		submitOrdersManager.getParams().setKey(userToken);
		Intent intent = new Intent();
		intent.putExtra("isLogin", true);
		submitOrdersManager.getParams().setTotalGarantee(totalGuarantee);
		submitOrdersManager.getParams().setCurrencyType(currencyType);
		intent.setClass(FillOrdersActivity.this, FillGuaranteeActivity.class);
		startActivityWithAnim(intent, true);
	}

	private void prepareSubmitParams() {
		SubmitOrdersParamsBean bean = new SubmitOrdersParamsBean();
		bean.setHid(bookingParams.getHotelId());
		bean.setRid(bookingParams.getHouseType().getRid());
		bean.setPid(bookingParams.getHousePlan().mPlans.getPlanid());
		bean.setAgentid(LocationDefaults.agentId);
		bean.setUnionid(LocationDefaults.channelId);
		// Check-in and check-out go out formatted by DateUtils.formatDate; the late-arrival value
		// comes from the chosen time rule.
		bean.setTm1(DateUtils.formatDate(checkinDate));
		bean.setTm2(DateUtils.formatDate(checkoutDate));
		bean.setLatetime(garanteeDetails.get(lateTimeIndex).getValue());
		bean.setRoomNum(roomCount + "");
		bean.setGuestname(joinNames(peopleManager.getNames()));
		bean.setMobile(checkinTelInput.getText().toString());
		bean.setCurrencyType(currencyType);

		// The note names each bed preference that is toggled on, and it stays empty when neither
		// is selected.
		if (hasSpecialBed) {
			String bak = "";
			if (bigCall1Image.isSelected() && bigCall2Image.isSelected()) {
				bak = "尽量安排大床房,尽量安排双床房";
			} else if (bigCall1Image.isSelected()) {
				bak = "尽量安排大床房";
			} else if (bigCall2Image.isSelected()) {
				bak = "尽量安排双床房";
			}
			bean.setBak(bak);
		}
		// Channel precedence: the cached room id first, then the "vCount" extra, otherwise null.
		if (bookingParams.getRoomId() != null
				&& !bookingParams.getRoomId().equals("")) {
			bean.setQudao(bookingParams.getRoomId());
		} else {
			if (!TextUtils.isEmpty(channelExtra)) {
				bean.setQudao(channelExtra);
			} else {
				bean.setQudao(null);
			}
		}

		bean.setHotelName(bookingParams.getCityId());
		if (roomTypeName != null && roomTypeName.length() > 0) {
			bean.setHouseType(roomTypeName);
		}
		if (isLogin) {
			bean.setUid(userName);
			bean.setKey(userToken);
		}
		// Replaces the manager's params, so anything set on the earlier bean must be set again
		// afterwards.
		submitOrdersManager.setParams(bean);

	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; it always asks through the exit dialog.
		showExitDialog();
	}

	private void showExitDialog() {
		// FillOrdersDialogListener handles the cancel and confirm buttons.
		DialogHelper.showAlertDialog(FillOrdersActivity.this, getResources()
				.getString(R.string.commorder), "取消", "确定",
				new FillOrdersDialogListener(FillOrdersActivity.this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the guest line on return, because the guest screen may have changed
		// peopleManager's names.
		if (peopleManager.getNames() != null
				&& peopleManager.getNames().size() > 0) {
			guestNameText.setText(joinNames(peopleManager.getNames()));
		} else {
			guestNameText.setText("");
			guestNameText.setHint("请选择" + roomCount + "个入住人");
		}
	}

	final void refreshPriceUi() {
		// currencyType is recomputed here, and submit sends whatever value the last refresh set.
		currencyType = "";
		if (priceCode.equals("RMB")) {
			currencyType = "￥";
		} else {
			currencyType = priceCode;
		}
		// In guarantee mode the second line shows the guarantee total with the currency instead of
		// a cashback.
		if (totalGuarantee > 0) {
			Logger.debug(logTag, "需要担保..." + "担保总额： " + totalGuarantee);
			priceText
					.setText(getResources().getString(R.string.count_garantee));
			cashbackText.setVisibility(View.VISIBLE);
			cashbackText.setText(currencyType + totalGuarantee);
			submitOrderText.setText(getResources().getString(
					R.string.garantee));
		} else {
			Logger.debug(logTag, "不需要担保...");
			priceText.setText(currencyType + countPrice);
			String jiangjin = housePlans.getJiangjin();
			if (jiangjin != null && jiangjin.length() > 0) {
				try {
					// A value that cannot be parsed leaves cashbackAmount as it was, which starts
					// at 0.
					cashbackAmount = Integer.parseInt(jiangjin);
				} catch (Exception e) {
				}
				if (cashbackAmount > 0) {
					cashbackText.setVisibility(View.VISIBLE);
					// Cashback scales with rooms and nights, e.g. 30 per room-night × 2 rooms × 3
					// nights gives "返 ￥180".
					cashbackText.setText("返 "
							+ currencyType
							+ (cashbackAmount * roomCount * nights));
				} else {
					cashbackText.setVisibility(View.GONE);
				}
			}
			submitOrderText.setText(getResources().getString(
					R.string.submit_orders));

		}

	}

	
}
