/*
 * Lists five banks with icons and lets the user pick one for a cash transfer. The current choice
 * is passed in "currentBankIndex" and marked with a check. initData builds the bank list from a
 * string array of names plus fixed codes and icons. initViews creates the adapter and attaches the
 * listeners. returnResult sends the chosen name, code and index back with result code 1 and closes
 * the screen. Back clicks are handled in onClick, while onClickEvent is left empty.
 */
package cn.galletra.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.manager.bean.BankBean;

import java.util.ArrayList;
import java.util.List;

public class CashSelectBankActivity extends SuperActivity implements
		View.OnClickListener {

	/**
	 * 提交的银行卡银行索引
	 */
	int selectedIndex;

	private ImageView backButton;
	private TextView titleView;
	private ListView bankListView;
	/**
	 * 银行名称数组
	 */
	private String[] bankNames;
	private List<BankBean> bankBeans;
	BankAdapter bankAdapter;
	/**
	 * 显示的银行
	 */
	List<BankBean> displayBanks;

	@Override
	public void initLayout() {
		setContentView(R.layout.select_bank_layout);
	}

	@Override
	public void initData() {
		initParams();
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.page_title);
		titleView.setText(getResources().getString(R.string.appertain_bank));
		bankListView = (ListView) findViewById(R.id.bank_listview);

		bankAdapter = new BankAdapter(CashSelectBankActivity.this);
		bankAdapter.setSelectedIndex(selectedIndex);
		bankListView.setAdapter(bankAdapter);
		bankListView.setSelection(selectedIndex);

		bindListeners();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	protected void initParams() {
		selectedIndex = getIntent().getIntExtra("currentBankIndex", -1);

		// The string array must have at least five entries, because buildBankList reads indexes 0
		// to 4.
		bankNames = getResources().getStringArray(R.array.cash_bank_name);
		buildBankList();

		displayBanks = new ArrayList<BankBean>();
		// The adapter reads displayBanks, which here is the same list object as bankBeans.
		displayBanks = bankBeans;
	}

	/**
	 * 构建银行列表
	 */
	private void buildBankList() {
		bankBeans = new ArrayList<BankBean>();
		bankBeans.add(new BankBean(bankNames[0], "ICBC",
				(getResources().getDrawable(R.drawable.gs_ico))));
		bankBeans.add(new BankBean(bankNames[1], "CCB",
				(getResources().getDrawable(R.drawable.js_ico))));
		bankBeans.add(new BankBean(bankNames[2], "ABC",
				(getResources().getDrawable(R.drawable.ny_ico))));
		bankBeans.add(new BankBean(bankNames[3], "CMB",
				(getResources().getDrawable(R.drawable.zs_ico))));
		bankBeans.add(new BankBean(bankNames[4], "BCOM",
				(getResources().getDrawable(R.drawable.jt_ico))));
	}

	/**
	 * 页面监听器
	 */
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		bankListView.setOnItemClickListener(new CashBankItemClickListener(this));
	}

	/**
	 * 适配器
	 */
	class BankAdapter extends BaseAdapter {
		/**
		 * The adapter's own copy of the marked row, set once when the list is created.
		 */
		int selectedIndex;

		public void setSelectedIndex(int i) {
			selectedIndex = i;
		}

		private Context context;

		public BankAdapter(Context context) {
			this.context = context;
		}

		public class ViewHolder {
			ImageView icon;
			ImageView selectedIcon;
			TextView nameView;
			TextView creditView;
		}

		@Override
		public int getCount() {
			return displayBanks.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the bank, so callers needing the bank must
			// use displayBanks.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are inflated once and reused through the holder; the fixed "借记卡" text is set
			// only on inflation, since it never changes.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.select_bank_item, null);
				viewHolder = new ViewHolder();
				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.bank_ico);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.bank_name);
				viewHolder.creditView = (TextView) convertView
						.findViewById(R.id.credit_card_tv);
				viewHolder.creditView.setText("借记卡");
				viewHolder.selectedIcon = (ImageView) convertView
						.findViewById(R.id.selected_ok);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.nameView.setText(displayBanks.get(position)
					.getBankName());
			viewHolder.icon.setBackgroundDrawable(displayBanks.get(position)
					.getBankIco());

			// Only the row whose position equals selectedIndex shows the check mark; the others
			// hide it, so reused rows don't keep a stale mark.
			if (selectedIndex == position) {
				viewHolder.selectedIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.selectedIcon.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finishWithAnim(true);
			break;
		}
	}

	void returnResult(int index, String bankname, String bankcode) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("selected_bankname", bankname);
		returnIntent.putExtra("selected_bankcode", bankcode);
		returnIntent.putExtra("selected_index", index);
		// Result code 1 tells the caller that a bank was chosen; the name, code and index travel
		// as extras.
		setResult(1, returnIntent);
		finishWithAnim(true);
	}

}
