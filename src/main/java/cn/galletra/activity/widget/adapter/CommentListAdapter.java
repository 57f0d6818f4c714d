/*
 * Shows one row per MyCommentItem with the hotel name, the time, a rating text with its icon, and
 * an audit state. The audit state decides which hint, status text and re-comment button are
 * visible. getView fills a recycled CommentHolder and then attaches a CommentButtonClickListener,
 * which reports button clicks with the holder and position to the listener set through
 * setListener. Positions of comments whose getRecomment() is "1" are appended to the static
 * recommendedPositions list, which every instance shares.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.MyCommentItem;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Shared by all instances and appended on every bind of a matching row, so the same position
	 * can appear more than once.
	 */
	public static ArrayList<Integer> recommendedPositions = new ArrayList<Integer>();
	OnCommentButtonClickListener listener;
	private ArrayList<MyCommentItem> comments=new ArrayList<MyCommentItem>();
	private LayoutInflater inflater;
	
	public CommentListAdapter(Context context,ArrayList<MyCommentItem> comments) {
		this.comments=comments;
		this.inflater=LayoutInflater.from(context);
		this.context=context;
	}
	
	@Override
	public int getCount() {
		// comments must be non-null, since size() is called on it directly.
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentHolder holder=null;
		if(convertView==null){
			holder=new CommentHolder();
			convertView=inflater.inflate(R.layout.comment_list_item, null);
			holder.hotelName=(TextView)convertView.findViewById(R.id.comment_list_hotelname);
			holder.resultText=(TextView)convertView.findViewById(R.id.comment_result_tv);
			holder.resultImage=(ImageView)convertView.findViewById(R.id.comment_result_img);
			holder.timeText=(TextView)convertView.findViewById(R.id.comment_list_time_tv);
			holder.auditStateText=(TextView)convertView.findViewById(R.id.comment_state);
			holder.bonusHintText=(TextView)convertView.findViewById(R.id.comment_list_bonus_hint);
			holder.againButton=(Button)convertView.findViewById(R.id.again_comment_hint);
			holder.resultStatusText=(TextView)convertView.findViewById(R.id.comment_statet);
			convertView.setTag(holder);
		}else{
			holder=(CommentHolder)convertView.getTag();
		}
		
		MyCommentItem comment=comments.get(position);
		holder.hotelName.setText(comment.getHotelname());
		holder.timeText.setText("入住时间："+comment.getTime());
		
		String haoping = comment.getHaoping();
		// The rating text is set only when it is non-empty. The icon changes only for the three
		// listed values, so any other text leaves the icon as it was.
		if(null != haoping && haoping.length()>0){
			
			holder.resultText.setText(haoping);
			if(haoping.equals("中评")){
				holder.resultImage.setBackgroundResource(R.drawable.comment_btn_2);
			}else if(haoping.equals("差评")){
				holder.resultImage.setBackgroundResource(R.drawable.comment_btn_4);
			}else if(haoping.equals("好评")){
				holder.resultImage.setBackgroundResource(R.drawable.comment_btn_1);
			}
			
		}
		
		// The code maps 0 to pending and 1 to reviewed. Both -1 and -2 map to the "未通过" state,
		// with the reason from getYuanyin. Any other code changes none of these views.
		int shenhecode = comment.getShenhe();
		
		
		// Each branch sets the visibility of the button, hint and status views explicitly, because
		// the holder may come from a recycled row that showed another state.
		if(shenhecode==0){
			holder.againButton.setVisibility(View.GONE);
			holder.auditStateText.setText("审核状态：待审核");
			holder.bonusHintText.setText("原因：点评将在您离店后审核，请耐心等待！");
			holder.bonusHintText.setVisibility(View.VISIBLE);
			holder.resultStatusText.setVisibility(View.GONE);
		}else if(1 == shenhecode){
			holder.againButton.setVisibility(View.GONE);
			holder.bonusHintText.setVisibility(View.GONE);
			holder.auditStateText.setText("审核状态：已审核");
			
			holder.resultStatusText.setVisibility(View.GONE);
		}
		else if(-1 == shenhecode||-2 == shenhecode){
			holder.resultStatusText.setText("未通过");
			holder.auditStateText.setText("审核状态:");
			holder.againButton.setVisibility(View.GONE);
			holder.resultStatusText.setTextColor(Color.parseColor("#ff8900"));
			holder.bonusHintText.setText("原因："+comment.getYuanyin());
			holder.bonusHintText.setVisibility(View.VISIBLE);
			holder.resultStatusText.setVisibility(View.VISIBLE);
			
		}
		// This check runs after the audit branches, so "1" overrides the button visibility they
		// set and shows "未通过" in orange. It leaves resultStatusText's visibility as the audit
		// branch set it.
		if("1".equals(comment.getRecomment())){
			holder.againButton.setVisibility(View.VISIBLE);
			holder.resultStatusText.setText("未通过");
			holder.resultStatusText.setTextColor(Color.parseColor("#ff8900"));
			holder.bonusHintText.setText("原因："+comment.getYuanyin());
			recommendedPositions.add(position);

		}
		
		// A new click listener is attached on every bind, so the captured position matches the
		// row's current item and not the item the recycled view showed before.
		holder.againButton.setOnClickListener(new CommentButtonClickListener(this, holder, position));
		
		return convertView;
	}

	public void setListener(OnCommentButtonClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Implemented by the screen to handle the re-comment button; it receives the row's holder and
	 * position.
	 */
	public interface OnCommentButtonClickListener{
		public abstract void onButtonClick(CommentHolder holder,int position);
	}

	/**
	 * Public so listener implementations can receive it. Its fields are package-private, so only
	 * code in this package can reach the views.
	 */
	public class CommentHolder{
		TextView hotelName;
		TextView timeText;
		TextView resultText;
		ImageView resultImage;
		TextView bonusHintText;
		TextView auditStateText;
		Button againButton;
		TextView resultStatusText;
	}
}
