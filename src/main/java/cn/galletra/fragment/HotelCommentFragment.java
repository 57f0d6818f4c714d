/*
 * Shows a hotel's review tab: a header with the overall score, four sub-scores, per-filter review
 * counts and five filter tabs, above a paged ListView of reviews with a status footer. Data flows
 * through the shared HotelDetailManager. loadComments asks it for grades of hotelId under
 * filterType, passing a HotelCommentRequestCallback, and bindGradeInfo reads the manager's cached
 * HotelGradeInfo and rebuilds the adapter and header. Tapping a tab empties the list, sets
 * filterType and filterChanged, and reloads. Stopping at the end of the list posts message 1 to
 * the handler, loadNextPage fetches further pages while the manager reports more, and
 * setFooterState moves the footer through the ListState values.
 */
package cn.galletra.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.HotelInfoActivity;
import cn.galletra.activity.R;
import cn.galletra.activity.widget.ComboGradeView;
import cn.galletra.activity.widget.GradeImageView;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.adapter.HotelGradeAdapter;
import cn.galletra.manager.HotelDetailManager;
import cn.galletra.util.DateUtils;
import cn.solrira.bean.HotelGradeInfo;
import cn.solrira.bean.HotelGradeItem;

import java.util.ArrayList;

public class HotelCommentFragment extends SuperFragment implements View.OnClickListener, AbsListView.OnScrollListener {

	
	/**
	 * Cached copy of the manager's grade info, refreshed on each bindGradeInfo call.
	 */
	private HotelGradeInfo gradeInfo;
	
	/**
	 * loadingView is the activity-level loader. firstLoadingView shows the no-result message
	 * before any tab tap. secondLoadingView shows loading and no-result after a tab tap.
	 */
	LoadingPartView secondLoadingView, firstLoadingView, loadingView;
	
	private RelativeLayout rootLayout;
	private AnimationDrawable footerAnimation;
    private ImageView footerIcon;
	private TextView allCountText, positiveCountText, neutralCountText, negativeCountText, photoCountText;
	private RelativeLayout tabAll, tabPositive, tabNeutral, tabNegative, tabPhotos;
	
	private GradeImageView pinfenImage;
	
	private ComboGradeView environmentGrade, facilityGrade, serveGrade, sanitationGrade;
	private RelativeLayout pinfenLayout;
	private RelativeLayout headerView;
	ListView commentList;
	
	View footerView;
	
	private View footerLoadLayout;
	private TextView footerErrorText;
	
	HotelGradeAdapter commentAdapter;
	ArrayList<HotelGradeItem> gradeItems;
	
	/**
	 * Filter code sent with each load: "0" for tabAll, "1" tabPositive, "2" tabNeutral, "3"
	 * tabNegative, "4" tabPhotos, as set in handleClick.
	 */
	private String filterType = "0";
	/**
	 * Overall score text from the manager; blank or the 无评分 literal means the score image is
	 * hidden.
	 */
	private String score;
	private String hotelId;
	HotelDetailManager hotelManager;
	
	/**
	 * Position of the first visible row, stored on every scroll event.
	 */
	private int firstVisibleItem;
	
	/**
	 * Adapter position of the last visible row, counting header and footer rows; compared with the
	 * review count to detect the end of the list.
	 */
	private int lastItemIndex;
	
	/**
	 * 评论列表底部的加载状态
	 */
	enum ListState {
		/**
		 * LV_NORMAL hides the footer, LV_LOADING shows the spinner, and LV_LOADING_ERROR and
		 * NO_MORE show a message. LV_LOADING also stops loadNextPage from starting a second
		 * request.
		 */
		LV_NORMAL, LV_LOADING, LV_LOADING_ERROR, NO_MORE
	}
	
	private ListState listState = ListState.LV_NORMAL;
	
	/**
	 * Becomes true on the first tab tap. Once set, loads show secondLoadingView, and an empty
	 * result keeps the list and header visible.
	 */
	boolean filterChanged = false;
	
	/**
	 * Receives message 1 when scrolling stops at the end of the list; pending messages are dropped
	 * in onDetach.
	 */
	Handler handler = new HotelCommentHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		// Hotel id and overall score come from the shared manager and are read by later loads and
		// by the header.
		hotelManager = app.getSearchManager();
		hotelId = hotelManager.getHotelId();
		score = hotelManager.getCommentScores();
		// The loader belongs to the host activity's layout, not this fragment's.
		loadingView = (LoadingPartView) getActivity().findViewById(R.id.loading_view_hotel_info);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//切换到评论页且尚无评论数据时从服务端获取
		if(isVisibleToUser) {
			// Loads only when the activity's selected tab is 0 and the manager has no cached grade
			// info, so revisiting the tab reuses earlier data.
			if(HotelInfoActivity.selectedTab == 0 && hotelManager.getGradeInfo() == null) {
				// Looked up again while still null, since the loader must exist before
				// showLoading.
				if(loadingView == null)
					loadingView = (LoadingPartView) getActivity().findViewById(R.id.loading_view_hotel_info);
				loadingView.showLoading();
	            loadComments();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootLayout =  (RelativeLayout) inflater.inflate(R.layout.hotel_comment_info, container, false);
		return rootLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The footer is inflated with no parent, added to the list, then hidden until
		// setFooterState shows it.
		footerView = LayoutInflater.from(context).inflate(R.layout.list_view_footitem, null);
		footerLoadLayout = footerView.findViewById(R.id.to_load_layout);
		footerErrorText = (TextView) footerView.findViewById(R.id.tv_loading_error);
		
		commentList = (ListView) rootLayout.findViewById(R.id.hotel_comment);
		commentList.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		commentList.setFooterDividersEnabled(false);
		
		footerIcon = (ImageView) footerView.findViewById(R.id.list_view_progressbar_icon);
		// The footer icon's drawable must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		footerAnimation = (AnimationDrawable) footerIcon.getDrawable();
		
		headerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.hotel_comment_head_view, null);
		pinfenImage = (GradeImageView) headerView.findViewById(R.id.hotel_detail_pinfen);
		pinfenLayout = (RelativeLayout) headerView.findViewById(R.id.pinfen_layout);
		environmentGrade = (ComboGradeView) headerView.findViewById(R.id.environment);
		facilityGrade = (ComboGradeView) headerView.findViewById(R.id.facility);
		serveGrade = (ComboGradeView) headerView.findViewById(R.id.serve);
		sanitationGrade = (ComboGradeView) headerView.findViewById(R.id.sanitation);
		
		// Ids pair up as rl1 all, rl2 negative, rl3 neutral, rl4 positive, rl5 photos; handleClick
		// relies on the same pairing.
		tabAll = (RelativeLayout) headerView.findViewById(R.id.hotle_comment_rl1);
		tabNegative = (RelativeLayout) headerView.findViewById(R.id.hotle_comment_rl2);
		tabNeutral = (RelativeLayout) headerView.findViewById(R.id.hotle_comment_rl3);
		tabPositive = (RelativeLayout) headerView.findViewById(R.id.hotle_comment_rl4);
		tabPhotos = (RelativeLayout) headerView.findViewById(R.id.hotle_comment_rl5);
		
		allCountText = (TextView) headerView.findViewById(R.id.hotel_comment_all);
		positiveCountText = (TextView) headerView.findViewById(R.id.hotel_comment_hp);
		neutralCountText = (TextView) headerView.findViewById(R.id.hotel_comment_zp);
		negativeCountText = (TextView) headerView.findViewById(R.id.hotel_comment_cp);
		photoCountText = (TextView) headerView.findViewById(R.id.hotel_comment_yt);
		
		this.firstLoadingView = (LoadingPartView) rootLayout.findViewById(R.id.loading_view_hotel_info1);
		this.secondLoadingView = (LoadingPartView) rootLayout.findViewById(R.id.loading_view_hotel_info2);
		
		// The first request runs with filterType "0" and filterChanged false, so secondLoadingView
		// is not shown.
		loadComments();
		
		// Precedence is a || (b && c): the header is added when grade info is already cached, or
		// when the score is non-empty and not the 无评分 literal.
		if(hotelManager.getGradeInfo() != null || (!TextUtils.isEmpty(score)) && !score.equals("无评分"))
			commentList.addHeaderView(headerView);
	}

	/**
	 * Rebuilds the header and list from the manager's cached HotelGradeInfo. It does nothing when
	 * the fragment is not added, so a late result cannot touch views of a detached fragment. It
	 * also does nothing when the info is null.
	 */
	final void bindGradeInfo() {
		if(super.isAdded()) {
			gradeInfo = hotelManager.getGradeInfo();
			if(gradeInfo != null) {
				
				// An empty list still falls through, so the header, counts and tabs are bound;
				// only where the message appears depends on filterChanged.
				if(gradeInfo.getList().size() <= 0)
				{
					if(filterChanged)
					{
						secondLoadingView.showMessage("抱歉，没有找到相关信息！");
					}
					else
					{
						commentList.setVisibility(View.GONE);
						firstLoadingView.showMessage("抱歉，没有找到相关信息！");
					}
				}
				pinfenLayout.setVisibility(View.VISIBLE);
				gradeItems = gradeInfo.getList();
				// A new adapter is created on every bind, replacing the one emptied in
				// handleClick.
				commentAdapter = new HotelGradeAdapter(context, gradeItems);
				if(!TextUtils.isEmpty(score) && !score.equals("无评分"))
				{
					// The overall score uses a 5-point scale; for example "4.6" gives setNum(5,
					// 4.6f). A non-numeric score makes parseFloat throw NumberFormatException.
					pinfenImage.setNum(5, Float.parseFloat(score));
				}
				else
				{
					pinfenImage.setVisibility(View.INVISIBLE);
				}
				environmentGrade.setHint("性价比");
				if(DateUtils.isNotBlank(gradeInfo.getPrice()))
				{
					// Sub-scores use a 10-point scale and fall back to 0 when blank; for example a
					// price of "8.5" gives setNum(10, 8.5f).
					environmentGrade.setNum(10, Float.parseFloat(gradeInfo.getPrice()));
				}
				else
				{
					environmentGrade.setNum(10, 0);
				}
				
				facilityGrade.setHint("设    施");
				if(DateUtils.isNotBlank(gradeInfo.getSheshi()))
				{
					facilityGrade.setNum(10, Float.parseFloat(gradeInfo.getSheshi()));
				}
				else
				{
					facilityGrade.setNum(10, 0);
				}
				
				serveGrade.setHint("交    通");
				if(DateUtils.isNotBlank(gradeInfo.getJiaotong()))
				{
					serveGrade.setNum(10, Float.parseFloat(gradeInfo.getJiaotong()));
				}
				else
				{
					serveGrade.setNum(10, 0);
				}
				
				sanitationGrade.setHint("卫    生");
				if(DateUtils.isNotBlank(gradeInfo.getWeisheng()))
				{
					sanitationGrade.setNum(10, Float.parseFloat(gradeInfo.getWeisheng()));
				}
				else
				{
					sanitationGrade.setNum(10, 0);
				}
				// Re-highlights the tab for the current filter after each load. A code outside
				// "0"–"4" leaves the tab colors unchanged.
				if(filterType.equals("0"))
				{
					highlightTab(tabAll);
				}
				else if(filterType.equals("1"))
				{
					highlightTab(tabPositive);
				}
				else if(filterType.equals("2"))
				{
					highlightTab(tabNeutral);
				}
				else if(filterType.equals("3"))
				{
					highlightTab(tabNegative);
				}
				else if(filterType.equals("4"))
				{
					highlightTab(tabPhotos);
				}
				
				allCountText.setText(gradeInfo.getTotal());
				positiveCountText.setText(gradeInfo.getHaopings());
				neutralCountText.setText(gradeInfo.getMidcnts());
				negativeCountText.setText(gradeInfo.getBadcnts());
				photoCountText.setText(gradeInfo.getPiccnts());
				commentList.setAdapter(commentAdapter);
				// The scroll listener is attached only here, after gradeItems is set, so
				// onScrollStateChanged never runs with gradeItems unassigned.
				commentList.setOnScrollListener(this);
				commentAdapter.setOnPicClickListener(new HotelCommentPhotoClickListener(this));
				
		
				// The fragment itself is the click listener for all five tabs, re-registered on
				// each bind.
				tabAll.setOnClickListener(this);
				tabNegative.setOnClickListener(this);
				tabNeutral.setOnClickListener(this);
				tabPositive.setOnClickListener(this);
				tabPhotos.setOnClickListener(this);
			}
		}
	}

    /**
     * Restarts the footer spinner from its first frame, but only when the icon is on screen and
     * not already animating. Called at the end of every setFooterState.
     */
    private void startFooterAnimation() {
        if (footerIcon.isShown() && !footerAnimation.isRunning()) {
            footerAnimation.stop();
            footerAnimation.start();
        }
    }
	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		case R.id.hotle_comment_rl1:
			highlightTab(tabAll);
			setFooterState(ListState.LV_NORMAL);
			commentAdapter.setItems((ArrayList<HotelGradeItem>)null);
			commentAdapter.notifyDataSetChanged();
			filterType = "0";
			filterChanged = true;
			loadComments();
			break;
		case R.id.hotle_comment_rl2:
			highlightTab(tabNegative);
			setFooterState(ListState.LV_NORMAL);
			commentAdapter.setItems((ArrayList<HotelGradeItem>)null);
			commentAdapter.notifyDataSetChanged();
			filterChanged = true;
			filterType = "3";
			loadComments();
			break;
		case R.id.hotle_comment_rl3:
			highlightTab(tabNeutral);
			setFooterState(ListState.LV_NORMAL);
			commentAdapter.setItems((ArrayList<HotelGradeItem>)null);
			commentAdapter.notifyDataSetChanged();
			filterChanged = true;
			filterType = "2";
			loadComments();
			break;
		case R.id.hotle_comment_rl4:
			highlightTab(tabPositive);
			setFooterState(ListState.LV_NORMAL);
			commentAdapter.setItems((ArrayList<HotelGradeItem>)null);
			commentAdapter.notifyDataSetChanged();
			filterChanged = true;
			filterType = "1";
			loadComments();
			break;
		case R.id.hotle_comment_rl5:
			highlightTab(tabPhotos);
			setFooterState(ListState.LV_NORMAL);
			commentAdapter.setItems((ArrayList<HotelGradeItem>)null);
			commentAdapter.notifyDataSetChanged();
			filterChanged = true;
			filterType = "4";
			loadComments();
			break;
		default:
			break;
		}
	}
	
	/**
	 * With filterChanged set, secondLoadingView shows loading while the request runs. The callback
	 * is handed this fragment for the result.
	 */
	final void loadComments() {
		if(filterChanged)
			this.secondLoadingView.showLoading();
		hotelManager.loadGrades(hotelId, filterType, new HotelCommentRequestCallback(this));
	}
	
	/**
	 * Fetches only when the manager has pages left and no page request is running; for example
	 * pageCount 3 with currentPage 3 does nothing. With no network the footer shows the retry
	 * message instead.
	 */
	protected void loadNextPage()
	{
		if(hotelManager.getPageCount() > hotelManager.getCurrentPage()
				&& listState != ListState.LV_LOADING)
		{
			boolean isNetConnected = checkNetwork(context, true);
			if(!isNetConnected)
			{
				setFooterState(ListState.LV_LOADING_ERROR);
			}
			else
			{
				setFooterState(ListState.LV_LOADING);
				loadHotelDetail();
			}
		}
	}
	
	/**
	 * The state is stored first so loadNextPage sees LV_LOADING at once. NO_MORE and
	 * LV_LOADING_ERROR keep the spinner's space with INVISIBLE and show a message in its place.
	 */
	void setFooterState(ListState state)
	{
		listState = state;
		if (state == ListState.LV_NORMAL) {
			footerView.setVisibility(View.GONE);
		} else if (state == ListState.LV_LOADING) {
			footerView.setVisibility(View.VISIBLE);
			footerLoadLayout.setVisibility(View.VISIBLE);
			footerErrorText.setVisibility(View.GONE);
		} else if (state == ListState.NO_MORE) {
			footerView.setVisibility(View.VISIBLE);
			footerLoadLayout.setVisibility(View.INVISIBLE);
			footerErrorText.setVisibility(View.VISIBLE);
			footerErrorText.setText("没有更多评论了");
		} else if (state == ListState.LV_LOADING_ERROR) {
			footerLoadLayout.setVisibility(View.INVISIBLE);
			footerView.setVisibility(View.VISIBLE);
			footerErrorText.setVisibility(View.VISIBLE);
			footerErrorText.setText("数据加载失败！上拉屏幕重新加载试试？");
		}
		startFooterAnimation();
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Positions include the header row. With a header and 10 reviews, the last review is at 10
		// and the footer at 11, so the test passes once the last review is visible and scrolling
		// has stopped. Without a header it passes only when the footer at 10 is visible.
		if(lastItemIndex >= gradeItems.size() && scrollState == SCROLL_STATE_IDLE)
		{
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first 5 with 4 visible rows gives 8.
		lastItemIndex = firstVisibleItem + visibleItemCount - 1;
		this.firstVisibleItem = firstVisibleItem;
	}
	
	/**
	 * Asks the manager for the next grade page, handing a callback that holds this fragment.
	 */
	protected void loadHotelDetail() {
		hotelManager.loadNextGradePage(new HotelCommentGradeFailCallback(this));
	}

	/**
	 * All five tabs are reset to the default color before the chosen one is marked, so exactly one
	 * tab is highlighted.
	 */
	private void highlightTab(RelativeLayout tab) {
		tabAll.setBackgroundColor(getResources().getColor(R.color.hotel_commint_coloer_defu));
		tabNegative.setBackgroundColor(getResources().getColor(R.color.hotel_commint_coloer_defu));
		tabNeutral.setBackgroundColor(getResources().getColor(R.color.hotel_commint_coloer_defu));
		tabPositive.setBackgroundColor(getResources().getColor(R.color.hotel_commint_coloer_defu));
		tabPhotos.setBackgroundColor(getResources().getColor(R.color.hotel_commint_coloer_defu));
		tab.setBackgroundColor(getResources().getColor(R.color.hotel_commint_coloer_select));
	}
	@Override
	public void onDetach() {
		// Drops queued messages, including a pending load-more, so none reaches the fragment after
		// it leaves its activity.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}
}
