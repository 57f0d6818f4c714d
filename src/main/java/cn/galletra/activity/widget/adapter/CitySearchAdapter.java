/*
 * Lists cities from a CityBean list in a ListView, each row a white background with the city name
 * in black. The constructor uses the passed list both as the full set and as the displayed set. It
 * then has buildLists copy each city's getSuoxie, getPinyin and getcName values into three lists
 * in the same order as cities. getFilter gives this adapter to a new CitySearchFilter on each
 * call, and setListener stores the callback for a chosen city.
 */
package cn.galletra.activity.widget.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.manager.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class CitySearchAdapter extends BaseAdapter {

	List<String>  shortCodes;
	List<String>  pinyins;
	List<String>  names;
	String query;
	ArrayList<CityBean> displayedCities = new ArrayList<CityBean>();
	ArrayList<CityBean> cities = new ArrayList<CityBean>();
	
	OnCitySelectedListener listener;
	private final String TAG = "SearchCityListAdapter";
	
	ListView listView;
	TextView hintView;
	private Context context;

	public CitySearchAdapter(Context c, List<CityBean> allCities, ListView listView2, TextView hint) {
		this.context = c;
		// The cast requires the caller to pass an ArrayList, and the list is shared rather than
		// copied, so the caller's later changes show up here.
		this.cities = (ArrayList<CityBean>) allCities;
		this.listView = listView2;
		this.hintView = hint;
		
		if (displayedCities != null) {
			displayedCities.clear();
		}
		// From here on, displayedCities and cities refer to the same list object until something
		// reassigns displayedCities.
		this.displayedCities = (ArrayList<CityBean>) allCities;
		buildLists();
	}

	// Builds the short-code, pinyin and name lists from all cities
	private void buildLists() {
		// Fresh lists keep index i in each list matching city i in cities. A null value is still
		// added, so the positions stay aligned.
		this.shortCodes =  new ArrayList<String>();
		this.pinyins = new ArrayList<String>();
		this.names = new ArrayList<String>();
		for(CityBean tcl : this.cities){
			this.shortCodes.add(tcl.getSuoxie());
			this.pinyins.add(tcl.getPinyin());
			this.names.add(tcl.getcName());
		}
	}
	
	@Override
	public int getCount() {
		return displayedCities != null && displayedCities.size()>0? displayedCities.size():0;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the CityBean, so callers that need the city must
		// index displayedCities.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		CityViewHolder holder;
		if (contentView == null ) {
			contentView = LayoutInflater.from(context).inflate(R.layout.citylist_item, null);
			holder = new CityViewHolder(this);
			holder.textView = (TextView) contentView.findViewById(R.id.tv_cityname);
			contentView.setTag(holder);
		} else {
			holder = (CityViewHolder) contentView.getTag();
		}
		
    	// Styling and text are applied only when the city has a name.
    	if( displayedCities.get(position).getcName()!=null  ){
    		contentView.setBackgroundColor(Color.WHITE);
    		// Padding is in raw pixels: 20 left, 15 top, 10 right and 15 bottom.
    		contentView.setPadding(20, 15, 10, 15);
    		holder.textView.setTextColor(Color.BLACK);
    		holder.textView.setText(displayedCities.get(position).getcName());
    	}
    
		return contentView;
	}
	
    /**
     * Each call builds a new filter object, so no filter instance is kept between calls.
     */
    public Filter getFilter(){
    	return new CitySearchFilter(this);
    }

	public void setListener(OnCitySelectedListener listener) {
		this.listener = listener;
	}
	
    /**
     * Callback for a chosen city, stored by setListener.
     */
    public interface OnCitySelectedListener{
    	public abstract void onCitySelected(CityBean city);
    }
}
