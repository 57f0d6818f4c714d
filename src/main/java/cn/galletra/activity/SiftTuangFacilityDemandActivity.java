/*
 * Edits the facility requirements of the search: four fixed rows, each tied to one position in the
 * shared filter state's other-parameter list. initData takes a serialized deep copy of that list
 * and reads the previously chosen row indexes from SiftEchoHolder; initViews titles the four
 * OtherParamView rows and calls setVisible on each row whose index was saved. A row click calls
 * setVisible on that row. Confirming reads isSelected from every row, builds a comma-joined key
 * string and a slash-joined name string, stores both together with the chosen indexes, and
 * finishes with result 9. The "不限" button clears the same three values.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.OtherParamView;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.SiftOtherParam;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 团购房的筛选条件，设施要求筛选页面
 */
public class SiftTuangFacilityDemandActivity extends SuperActivity {

    private TextView rightText;
    private ImageView backImage;
    private Button confirmButton;
    private OtherParamView wirelessView; // 无线网络
    private OtherParamView breakfastView; // 含早餐
    private OtherParamView parkView; // 停车场
    private OtherParamView fitmentView; // 近两年装修
    private SearchParamsManager conditionManager;
    private SiftEchoHolder paramManager;
    private List<SiftOtherParam> otherParams;
    private ArrayList<Integer> selectedIndexes;

    /**
     * Row titles and display names; position i matches row i, position i of otherParams and saved
     * index i.
     */
    private String[] facilityNames = new String[] {"WIFI无线上网","含早餐","停车场","近两年开业装修"};

    @Override
    public void initLayout() {
        setContentView(R.layout.sift_facility_demand_layout);
    }

    @Override
    public void initData() {
        conditionManager = application.getSearchParamsManager();
        // Exceptions from the copy are only printed, so otherParams stays null if copying fails.
        try {
            otherParams = copyParams(conditionManager.filterState.getSiftOtherParams());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        paramManager = application.getSiftEchoHolder();
        // May be null; showSelectedFacilities checks for null before using it.
        selectedIndexes = paramManager.getSelectedIndexes();
    }

    // Deep copy through serialization so the shared list is not modified
    private List<SiftOtherParam> copyParams(List<SiftOtherParam> oldPrams) throws IOException, ClassNotFoundException {
        // Writes the whole list to an in-memory byte array and reads it back, which yields new
        // element objects; this only works while the list and SiftOtherParam can be serialized,
        // and otherwise the calls above throw.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(outStream);
        objectOutputStream.writeObject(oldPrams);

        ByteArrayInputStream inputStream = new ByteArrayInputStream(outStream.toByteArray());
        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
        return (List<SiftOtherParam>) objectInputStream.readObject();
    }

    @Override
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.img_header_back);
        TextView headerText = (TextView) findViewById(R.id.tv_header_text);
        headerText.setText("设施要求");
        rightText = (TextView) findViewById(R.id.tv_header_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("不限");
        wirelessView = (OtherParamView) findViewById(R.id.tv_wireless_network);
        wirelessView.setKeyTitle(facilityNames[0]);
        breakfastView = (OtherParamView) findViewById(R.id.tv_contain_breakfast);
        breakfastView.setKeyTitle(facilityNames[1]);
        parkView = (OtherParamView) findViewById(R.id.tv_contain_park);
        parkView.setKeyTitle(facilityNames[2]);
        fitmentView = (OtherParamView) findViewById(R.id.tv_lately_fitment);
        fitmentView.setLineHide();
        fitmentView.setKeyTitle(facilityNames[3]);
        confirmButton = (Button) findViewById(R.id.btn_sift_confirm);
        // Runs after every row view is found, because it calls setVisible on them.
        showSelectedFacilities();
    }

    private void showSelectedFacilities() {
        if (selectedIndexes != null && selectedIndexes.size() > 0) {
            // Each saved index is matched against the fixed rows 0 to 3; for example, a saved list
            // of [0, 2] calls setVisible on the wireless and parking rows, and other values match
            // no row.
            for (Integer currIndex : selectedIndexes) {
                if (currIndex == 0) {
                    wirelessView.setVisible();
                }

                if (currIndex == 1) {
                    breakfastView.setVisible();
                }

                if (currIndex == 2) {
                    parkView.setVisible();
                }

                if (currIndex == 3) {
                    fitmentView.setVisible();
                }
            }
        }
    }

    @Override
    public void initListeners() {
        backImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        wirelessView.setOnClickListener(this);
        breakfastView.setOnClickListener(this);
        parkView.setOnClickListener(this);
        fitmentView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_sift_confirm:
                confirmSelection();
                break;
            case R.id.img_header_back: // 标题栏返回按钮
                finishWithAnim(true);
                break;
            case R.id.tv_header_right: // 不限
                paramManager.clearSelectedIndexes();
                // Both the key string and the display name are set to null, not to empty strings,
                // when no filter is wanted.
                conditionManager.filterState.setServices((String) null);
                conditionManager.filterState.setServicesName((String) null);
                setResultAndFinish(new Intent(SiftTuangFacilityDemandActivity.this, ConditionFilterActivity.class), 9, true);
                finishWithAnim(true);
                break;
            case R.id.tv_wireless_network:// 无线网络
                wirelessView.setVisible();
                break;
            case R.id.tv_contain_breakfast: // 含早餐
                breakfastView.setVisible();
                break;
            case R.id.tv_contain_park: // 停车场
                parkView.setVisible();
                break;
            case R.id.tv_lately_fitment: // 近两年装修
                fitmentView.setVisible();
                break;
        }
    }

    private void confirmSelection() {
        // A new list is built on each confirm, so rows that are no longer selected drop out of the
        // saved indexes.
        selectedIndexes = new ArrayList<Integer>();
        StringBuilder keys = new StringBuilder();
        StringBuilder names = new StringBuilder();
        if (wirelessView.isSelected()) {
            // Each selected row adds the param name at its own fixed position, so otherParams must
            // hold at least as many entries as the highest selected row index plus one.
            keys.append(otherParams.get(0).getParamName() + ",");
            names.append(facilityNames[0] + "/");
            selectedIndexes.add(0);
        }

        if (breakfastView.isSelected()) {
            keys.append(otherParams.get(1).getParamName() + ",");
            names.append(facilityNames[1] + "/");
            selectedIndexes.add(1);
        }

        if (parkView.isSelected()) {
            keys.append(otherParams.get(2).getParamName() + ",");
            names.append(facilityNames[2] + "/");

            selectedIndexes.add(2);
        }

        if (fitmentView.isSelected()) {
            keys.append(otherParams.get(3).getParamName() + ",");
            names.append(facilityNames[3] + "/");
            selectedIndexes.add(3);
        }

        String paramKeys = keys.toString();
        // Drops the final separator. For example, if the wireless and parking rows are selected,
        // the keys read "a,b," and become "a,b", where a and b are the param names at positions 0
        // and 2. With no row selected, both strings stay empty rather than null.
        if (paramKeys != null && paramKeys.length() > 0) {
            paramKeys = paramKeys.substring(0, paramKeys.length() - 1);
        }

        String paramNames = names.toString();
        if (paramNames != null && paramNames.length() > 0) {
            paramNames = paramNames.substring(0, paramNames.length() - 1);
        }

        conditionManager.filterState.setServices(paramKeys);
        conditionManager.filterState.setServicesName(paramNames);
        // The indexes are saved so that the next visit to this screen can call setVisible on the
        // same rows.
        paramManager.setSelectedIndexes(selectedIndexes);
        setResultAndFinish(new Intent(SiftTuangFacilityDemandActivity.this, ConditionFilterActivity.class), 9, true);
    }
}
