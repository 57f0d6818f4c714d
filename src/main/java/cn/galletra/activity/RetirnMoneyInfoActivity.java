/*
 * Shows the detail of one money record. The record id comes from the "oid" extra. initListeners
 * shows the loading view and requests the detail from orderManager. bindDetail then fills the
 * header, the amount and up to four label/value rows. detail.getShowStyle() picks one of five
 * label sets, and each set hides the row layouts its style does not use.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.AccountManager;
import cn.solrira.bean.ReturnMoneyDetaInfo;

import java.util.HashMap;

public class RetirnMoneyInfoActivity extends SuperActivity {
	private GalletraApplication app;
	private String orderId;
	private AccountManager orderManager;
	private HashMap<String, String> requestParams;
	private TextView tvRow1Label;
	private TextView tvRow1Value;
	private TextView tvRow2Label;
	private TextView tvRow2Value;
	private TextView tvRow3Label;
	private TextView tvRow3Value;
	private TextView tvRow4Label;
	private TextView tvRow4Value;
	private RelativeLayout layoutRow1, layoutRow2, layoutTix1, layoutTix2;
	private TextView tvAmount;
	private TextView tvTitle;

	@Override
	public void initLayout() {
		setContentView(R.layout.returncash_budget_detail);

	}

	ReturnMoneyDetaInfo detail;
	LoadingPartView loadingView;

	@Override
	public void initData() {

		app = (GalletraApplication) getApplication();

		// getExtras() must be non-null, so the launching intent has to carry at least one extra; a
		// missing "oid" leaves orderId null.
		orderId = getIntent().getExtras().getString("oid");

		orderManager = app.getMapManager();

	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);

		tvTitle = (TextView) findViewById(R.id.tv_header_text);
		tvAmount = (TextView) findViewById(R.id.returnmoney_tv1_money);

		tvRow1Label = (TextView) findViewById(R.id.returnmoney_tv1_t1);
		tvRow1Value = (TextView) findViewById(R.id.returnmoney_tv1_t2);

		tvRow2Label = (TextView) findViewById(R.id.returnmoney_tv2_t1);
		tvRow2Value = (TextView) findViewById(R.id.returnmoney_tv2_t2);

		tvRow3Label = (TextView) findViewById(R.id.returnmoney_tv3_t1);
		tvRow3Value = (TextView) findViewById(R.id.returnmoney_tv3_t2);

		tvRow4Label = (TextView) findViewById(R.id.returnmoney_tv4_t1);
		tvRow4Value = (TextView) findViewById(R.id.returnmoney_tv4_t2);
		layoutRow1 = (RelativeLayout) findViewById(R.id.return_layou1);
		layoutRow2 = (RelativeLayout) findViewById(R.id.return_layou2);
		layoutTix1 = (RelativeLayout) findViewById(R.id.tix1);
		layoutTix2 = (RelativeLayout) findViewById(R.id.tix2);
	}

	@Override
	public void initListeners() {
		// The request starts from initListeners, so it relies on initData having set orderManager
		// and orderId and on initViews having found loadingView.
		loadingView.showLoading();
		loadDetail();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		default:
			break;
		}
	}

	private void loadDetail() {
		orderManager.loadMoneyDetail(buildRequestParams(), new RefundInfoCallback(this));
	}

	/**
	 * One map is kept, and its three keys are overwritten on each call. A null orderId is sent as
	 * the text "null" because of the + "" concatenation.
	 */
	private HashMap<String, String> buildRequestParams() {
		if (requestParams == null) {
			requestParams = new HashMap<String, String>();
		}
		requestParams.put("userid", app.getUserName());
		requestParams.put("key", app.getUserToken());
		requestParams.put("id", orderId + "");
		return requestParams;
	}

	/**
	 * Reads detail without a null check, so detail must be assigned before this runs. A show style
	 * other than 1 to 5 leaves the row labels as the layout defines them.
	 */
	final void bindDetail() {
		tvTitle.setText(detail.getType());

		int type = detail.getShowStyle();
		tvAmount.setText(detail.getAmount() + "");
		// The amount takes the yellow colour for the listed status strings and the main colour for
		// any other text; a null status leaves the colour unchanged.
		if (detail.getBak() != null) {
			if (detail.getBak().equals("已支付") || detail.getBak().equals("已取消")
					|| detail.getBak() == "已取消"
					|| detail.getBak().equals("审核中")
					|| detail.getBak() == "审核中")
				tvAmount.setTextColor(getResources()
						.getColor(R.color.public_yellow));
			else
				tvAmount.setTextColor(getResources().getColor(
						R.color.public_main));
		}

		// Each case writes its own labels and values and hides the layouts its style leaves
		// unused. Numeric fields go through + "" so that they become text.
		switch (type) {
		case 1:
			tvRow1Label.setText("照片编号:");
			tvRow2Label.setText("订单号:");
			tvRow3Label.setText("酒店名称:");
			tvRow4Label.setText("时间:");
			tvRow1Value.setText(detail.getPicid() + "");
			tvRow2Value.setText(detail.getOrderid() + "");
			tvRow3Value.setText(detail.getHotelname());
			tvRow4Value.setText(detail.getUptime());

			break;
		case 2:

			tvRow1Label.setText("订单号:");
			tvRow2Label.setText("酒店名称:");
			tvRow3Label.setText("时间:");

			layoutRow2.setVisibility(View.GONE);

			tvRow1Value.setText(detail.getOrderid() + "");
			tvRow2Value.setText(detail.getHotelname());
			tvRow3Value.setText(detail.getUptime());

			break;
		case 3:

			tvRow1Label.setText("时间:");

			tvRow2Label.setText("备注:");

			layoutRow1.setVisibility(View.GONE);
			layoutRow2.setVisibility(View.GONE);

			tvRow1Value.setText(detail.getUptime());

			tvRow2Value.setText(detail.getBak());

			break;
		case 4:

			tvRow1Label.setText("时间:");
			tvRow2Label.setText("备注:");
			tvRow3Label.setText("验证邮箱:");
			layoutRow2.setVisibility(View.GONE);

			tvRow1Value.setText(detail.getUptime());
			tvRow2Value.setText(detail.getBak());
			tvRow3Value.setText(detail.getEmail());

			break;
		case 5:
			// For these statuses both tix layouts are hidden; any other status, or a null one,
			// leaves them as they are.
			if (detail.getBak() != null && (detail.getBak().equals("已取消") || detail.getBak() == "已取消"
					|| detail.getBak().equals("审核中") || detail.getBak() == "审核中")) {
				layoutTix1.setVisibility(View.GONE);
				layoutTix2.setVisibility(View.GONE);
			}

			tvRow1Label.setText("提现代码:");
			tvRow2Label.setText("操作员:");
			tvRow3Label.setText("时间:");
			tvRow4Label.setText("备注:");

			tvRow1Value.setText(detail.getTxid() + "");
			tvRow2Value.setText(detail.getOperator());
			tvRow3Value.setText(detail.getUptime());
			tvRow4Value.setText(detail.getBak());

			break;
		}
	}
}
