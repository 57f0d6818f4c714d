/*
 * Shows a list of banks, lets the user pick one, and returns the pick to the calling screen.
 * initData builds a fixed table of seventeen banks from the bank_name string array and fixed
 * icons. It then chooses the rows to show from the "fromActivity" extra: 1 shows the whole table,
 * and 2 shows only the banks in the manager's getBankes list, each carrying that entry's last four
 * digits. initViews gives that list to BankAdapter and marks and scrolls to the "currentBankIndex"
 * row. setResultAndFinish packs the chosen bank into the result Intent, using fromActivity as the
 * result code.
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

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.SubmitOrdersManager;
import cn.galletra.manager.bean.BankBean;
import cn.solrira.bean.Banke;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends SuperActivity implements View.OnClickListener{
	private ImageView backButton;
	private TextView titleView;
	private ListView bankListView;
	/**
	 * Row index from the "currentBankIndex" extra, or -1 when the extra is missing, so that no row
	 * matches and no tick is shown.
	 */
	int currentIndex;
	/**
	 * Defaults to 1, the full-table mode, when the extra is missing; the same value later becomes
	 * the result code.
	 */
	private int fromActivity;
	BankAdapter bankAdapter;
	private String[] bankNames;
	private SubmitOrdersManager bankCardManager;
	@Override
	public void initLayout() {
		setContentView(R.layout.select_bank_layout);
	}

	@Override
	public void initData() {
		bankCardManager = ((GalletraApplication) getApplication())
				.getPhotoManager();
		currentIndex = getIntent().getIntExtra("currentBankIndex", -1);
		fromActivity=getIntent().getIntExtra("fromActivity", 1);
		bankNames = getResources().getStringArray(R.array.bank_name);
		createBankList();
		// Starts empty, so any fromActivity other than 1 or 2, or an empty or null saved list,
		// leaves the screen with no rows.
		displayBanks=new ArrayList<BankBean>();
		if(fromActivity == 1){
			// Plain assignment, so displayBanks and allBanks are the same list object in this
			// mode.
			displayBanks = allBanks;
		}else if(fromActivity==2){
			// For each saved entry, a linear scan finds the table row with the same bank code, and
			// the first match is copied with the trimmed last four digits. A code missing from the
			// table adds nothing, and two entries with one code add two rows. Example: entries CMB
			// then BOC give rows CMB, BOC in that order.
			List<Banke> queryAllBanks = bankCardManager.getBankes();
			if (queryAllBanks != null && queryAllBanks.size() > 0) {
				for (int i = 0; i < queryAllBanks.size(); i++) {
					String bankCode = queryAllBanks.get(i).getBank();
					for (int j = 0; j < allBanks.size(); j++) {
						if (allBanks.get(j).getBankCode().equals(bankCode)) {
							BankBean oldBankBean = allBanks.get(j);
							BankBean bankBean = new BankBean(
									oldBankBean.getBankName(),
									oldBankBean.getBankCode(),
									oldBankBean.getBankIco(),
									queryAllBanks.get(i).getLast_four_no()
											.trim());
							displayBanks.add(bankBean);
							break;
						}
					}
				}
			}
		}
	}

	List<BankBean> displayBanks;
	private List<BankBean> allBanks;
	/**
	 * Pairs bankNames by index with fixed codes, bankNames[0] with BOC through bankNames[16] with
	 * SDB. The bank_name array therefore needs at least 17 entries, in this order.
	 */
	private void createBankList() {
		allBanks = new ArrayList<BankBean>();
		allBanks.add(new BankBean(bankNames[0], "BOC", getResources()
				.getDrawable(R.drawable.zg_ico)));
		allBanks.add(new BankBean(bankNames[1], "ICBC", getResources()
				.getDrawable(R.drawable.gs_ico)));
		allBanks.add(new BankBean(bankNames[2], "CCB", getResources()
				.getDrawable(R.drawable.js_ico)));
		allBanks.add(new BankBean(bankNames[3], "BCOM", getResources()
				.getDrawable(R.drawable.jt_ico)));
		allBanks.add(new BankBean(bankNames[4], "ABC", getResources()
				.getDrawable(R.drawable.ny_ico)));
		allBanks.add(new BankBean(bankNames[5], "CMB", getResources()
				.getDrawable(R.drawable.zs_ico)));
		allBanks.add(new BankBean(bankNames[6], "HXB", getResources()
				.getDrawable(R.drawable.hx_ico)));
		allBanks.add(new BankBean(bankNames[7], "CITIC", getResources()
				.getDrawable(R.drawable.zx_ico)));
		allBanks.add(new BankBean(bankNames[8], "BOB", getResources()
				.getDrawable(R.drawable.bj_ico)));
		allBanks.add(new BankBean(bankNames[9], "POST", getResources()
				.getDrawable(R.drawable.yz_ico)));
		allBanks.add(new BankBean(bankNames[10], "SHB", getResources()
				.getDrawable(R.drawable.sh_ico)));
		allBanks.add(new BankBean(bankNames[11], "CIB", getResources()
				.getDrawable(R.drawable.xy_ico)));
		allBanks.add(new BankBean(bankNames[12], "GDB", getResources()
				.getDrawable(R.drawable.gd_ico)));
		allBanks.add(new BankBean(bankNames[13], "PAB", getResources()
				.getDrawable(R.drawable.pa_ico)));
		allBanks.add(new BankBean(bankNames[14], "NBCB", getResources()
				.getDrawable(R.drawable.nb_ico)));
		allBanks.add(new BankBean(bankNames[15], "SPDB", getResources()
				.getDrawable(R.drawable.shfz_ico)));
		allBanks.add(new BankBean(bankNames[16], "SDB", getResources()
				.getDrawable(R.drawable.szfz_ico)));
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.page_title);
		titleView.setText(getResources().getString(R.string.appertain_bank));
		bankListView = (ListView) findViewById(R.id.bank_listview);
		bankAdapter = new BankAdapter(SelectBankActivity.this);
		// currentIndex is used as a position in displayBanks, so in mode 2 it counts rows of the
		// filtered list.
		bankAdapter.setSelectedIndex(currentIndex);
		bankListView.setAdapter(bankAdapter);

		// 滚动到已选择的位置
		bankListView.setSelection(currentIndex);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finishWithAnim(true);
			break;
		}
	}

	/**
	 * Builds the result Intent from one bank's name, code and index, then finishes with the
	 * screen's animation.
	 */
	final void setResultAndFinish(int index, String bankName, String bankCode,String last_four_no) {
		Intent intent = new Intent();
		intent.putExtra("selected_bankname", bankName);
		intent.putExtra("selected_bankcode", bankCode);
		intent.putExtra("selected_index", index);
		// The last-four extra is added only when non-empty, so receivers must handle its absence.
		if(last_four_no!=null&&!last_four_no.equals("")){
			intent.putExtra("selected_lastfourno", last_four_no);
		}
		setResult(fromActivity, intent);
		finishWithAnim(true);
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		bankListView
				.setOnItemClickListener(new SelectBankItemClickListener(this));
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * Adapter over the outer displayBanks list, which it reads on every call, so that list must be
	 * filled before the adapter is set.
	 */
	class BankAdapter extends BaseAdapter {
		private Context context;
		int selectedIndex;

		public void setSelectedIndex(int index) {
			selectedIndex = index;
		}

		public BankAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return displayBanks.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the BankBean.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BankViewHolder viewHolder;
			// Inflates and caches child views only for a new row; a recycled row reuses the holder
			// stored in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.select_bank_item, null);
				viewHolder = new BankViewHolder();
				viewHolder.iconView = (ImageView) convertView
						.findViewById(R.id.bank_ico);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.bank_name);
				viewHolder.creditCardView = (TextView) convertView
						.findViewById(R.id.credit_card_tv);
				viewHolder.selectedView = (ImageView) convertView
						.findViewById(R.id.selected_ok);
				viewHolder.lastFourView = (TextView) convertView
						.findViewById(R.id.last_four_no);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BankViewHolder) convertView.getTag();
			}
			viewHolder.nameView.setText(displayBanks.get(position).getBankName());
			viewHolder.iconView.setBackgroundDrawable(displayBanks.get(position).getBankIco());
			String last_four_no=displayBanks.get(position).getLastFourNo();
			// The GONE branch matters because a recycled row may still show digits from the bank
			// it last displayed.
			if(last_four_no!=null&&!last_four_no.equals("")){
				viewHolder.lastFourView.setVisibility(View.VISIBLE);
				viewHolder.lastFourView.setText("(尾号"+last_four_no+")");
			}else{
				viewHolder.lastFourView.setVisibility(View.GONE);
			}
			// Exactly one row, the one equal to selectedIndex, shows the tick; INVISIBLE keeps its
			// space so the row layout does not shift.
			if (selectedIndex == position) {
				viewHolder.selectedView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.selectedView.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		public class BankViewHolder {
			ImageView iconView;
			TextView nameView;
			TextView creditCardView;
			ImageView selectedView;
			TextView lastFourView;
		}
	}
}
