/*
 * Edits the "other hotel features" filter on a private copy. initData picks the DateManager by the
 * "from_around" extra and deep-copies its filter's item list; the adapter and item listener toggle
 * selection on that copy, and only confirm writes it back. Confirm stores the chosen names joined
 * by "/" and the parameters joined by ",". The "unlimited" button clears all three filter values.
 * Both confirm and "unlimited" end with result code 4, carrying the names under
 * "selected_other_info", while back closes without touching the filter.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.DateManager;
import cn.galletra.manager.bean.SiftOtherBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

	/**
	 * 功能 : 其它酒店特征列表
	 */
	public class SiftOtherActivity extends SuperActivity implements
			View.OnClickListener {
		private ImageView backBtn; // 导航条返回按钮
		private ListView listView; // 中间筛选项ListView
		SiftOtherAdapter otherAdapter; // 其它酒店筛选适配器
		private TextView pageTitle; // 页面导航条标题
		private TextView rightBtn; // 导航条右按钮
		private Button confirmBtn; // 确认按钮

		List<SiftOtherBean> otherItems; // 其它酒店特征选择项

		private boolean fromAround; // 是否是从周边进入

		private StringBuilder selectedNames; // 返回搜索的选中项中文名

		private StringBuilder selectedParams; // 返回搜索的选中项参数

		private DateManager filterManager; // 筛选管理

		@Override
		protected void initData() { // 初始化方法
			fromAround = this.getIntent().getBooleanExtra("from_around", false);
			if (fromAround) {
				filterManager = ((GalletraApplication) this.getApplication())
						.getAroundDateManager();
			} else {
				filterManager = ((GalletraApplication) this.getApplication())
						.getDateManager();
			}
			try {
				// Copying keeps toggles on this page out of the shared filter until confirm. If
				// copying fails, otherItems stays unset and confirm ends with a null selection.
				otherItems = deepCopy(filterManager.filter.getOtherItems());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void initViews() { // 实例化control方法
			backBtn = (ImageView) this.findViewById(R.id.back_btn);
			pageTitle = (TextView) this.findViewById(R.id.page_title);
			pageTitle.setText(this.getResources().getString(
					R.string.sift_hint_other));
			rightBtn = (TextView) this.findViewById(R.id.right_btn);
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setText(this.getResources().getString(R.string.unlimited));
			listView = (ListView) this.findViewById(R.id.sift_other_listview);
			otherAdapter = new SiftOtherAdapter(SiftOtherActivity.this,
					SiftOtherActivity.this);
			listView.setAdapter(otherAdapter);
			confirmBtn = (Button) this.findViewById(R.id.sift_other_confirm_btn);
		}

		@Override
		protected void initListeners() { // 控件添加监听
			backBtn.setOnClickListener(this);
			rightBtn.setOnClickListener(this);
			confirmBtn.setText(this.getResources().getString(R.string.confirm));
			confirmBtn.setOnClickListener(this);
			listView.setOnItemClickListener(new OtherItemClickListener(
					SiftOtherActivity.this));
		}

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn: // 返回按钮处理
				int size = filterManager.filter.getOtherItems() == null ? 0
						: filterManager.filter.getOtherItems().size();
				for (int i = 0; i < size; i++) {
					if (filterManager.filter.getOtherItems().get(i).isSelected()) {
					}
				}
				this.closePage(true);
				break;
			case R.id.right_btn: // 不限制按钮处理
				// Null items and empty name and parameter strings stand for no feature
				// restriction.
				filterManager.filter.setOtherItems(null);
				filterManager.filter.setOtherNames("");
				filterManager.filter.setOtherParams("");
				finishWithSelection(null);
				break;
			case R.id.sift_other_confirm_btn: // 确认按钮处理
				confirmSelection();
				break;
			default:
				break;
			}
		}

		/**
		 * 其它酒店特征确认筛选 获取选中的项和参数，在标题处显示中文名，在允许搜索条件参数中启用此参数
		 */
		private void confirmSelection() {
			boolean flag = false;
			selectedNames = new StringBuilder();
			selectedParams = new StringBuilder();
			// Example: items A (p1) selected, B (p2) not and C (p3) selected give "A/C/" and
			// "p1,p3,", which are trimmed below to "A/C" and "p1,p3".
			for (int i = 0; otherItems != null && i < otherItems.size(); i++) {
				if (otherItems.get(i).isSelected()) {
					flag = true;
					selectedNames.append(otherItems.get(i).getName()
							+ "/");
					selectedParams.append(otherItems.get(i).getParamName()
							+ ",");
				}
			}
			// The flag guarantees at least one separator was appended, so the last character is
			// removed only from a non-empty string.
			if (flag) {
				String _selectedNames = selectedNames.toString();
				_selectedNames = _selectedNames.substring(0,
						_selectedNames.length() - 1);
				String _selectedParams = selectedParams.toString();
				_selectedParams = _selectedParams.substring(0,
						_selectedParams.length() - 1);

				filterManager.filter.setOtherNames(_selectedNames);
				filterManager.filter.setOtherParams(_selectedParams);
				// The edited copy replaces the filter's list, so the next opening shows these
				// selections.
				filterManager.filter.setOtherItems(otherItems);
				finishWithSelection(_selectedNames);
			} else {
				// With nothing selected the filter is left as it was and the caller receives null.
				finishWithSelection(null);
			}
		}

	 	/** 
		  * 深复制 
		 */
		 public List<SiftOtherBean> deepCopy(List<SiftOtherBean> src) throws IOException,
				 ClassNotFoundException { 
			 // Round-trips the list through in-memory Java serialization, producing a new list and
			 // new element objects. The list and its elements must be serializable, or an
			 // IOException is thrown; a null list comes back as null.
			 ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			 ObjectOutputStream out = new ObjectOutputStream(byteOut);
			 out.writeObject(src);
			 ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
			 ObjectInputStream in = new ObjectInputStream(byteIn);
			 List<SiftOtherBean> dest = (List<SiftOtherBean>)in.readObject(); 
			 return dest; 
		}
		 
		/**
		 * 向上页面传参并结束此页
		 * 
		 * @param selectedInfo
		 */
		 private void finishWithSelection(String selectedInfo) {
			Intent intent = new Intent(SiftOtherActivity.this,
			MainSearchActivity.class);
			intent.putExtra("selected_other_info", selectedInfo);
			this.setResult(4, intent);
			this.closePage(true);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setContentView(R.layout.sift_other_layout); // 加载页面
			super.onCreate(savedInstanceState);
		}
	}
