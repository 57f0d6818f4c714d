/*
 * Routes a tap on a row of AllSingleActivity's list according to the activity's listType. Types 1
 * and 4 read the tapped order from orders: type 1 opens its detail screen, and type 4 opens the
 * withdrawal form with the order's id, form_md value and cashback. Type 2 opens the detail screen
 * for the tapped comment and waits for a result. Type 3 only records the tapped comment on the
 * activity and asks it to load order data. Each branch indexes the list the activity currently
 * holds, so that list must be the one the view is showing.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import cn.solrira.bean.AllSinglelist;
import cn.solrira.bean.SingleComment;
import cn.solrira.util.AppUtils;

class AllSingleItemClickListener implements AdapterView.OnItemClickListener{
private Intent intent;
final AllSingleActivity activity;

AllSingleItemClickListener (AllSingleActivity activity) {
    this.activity = activity;
}

	@Override
	public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
		if(activity.listType == 1){
            AppUtils.logDebug(position + ">>>>>>>>>>>>>>>");
            if (activity.orders.size() == 0 || activity.orders == null) {
                return;
            }
            // The list index is position - 1, so tapping row 1 reads element 0; this fits a list
            // with one leading row before the data.
            AllSinglelist single = activity.orders.get(position - 1);
            intent = new Intent(activity,
                    AllSingleInfoActivity.class);
            intent.putExtra("ocode", single.getOcode());
            intent.putExtra("orderid", "" + single.getOrderid());
            activity.startActivityWithAnim(intent, true);
    	}else if(activity.listType == 2){
    		if (activity.singleComments.size() == 0 || activity.singleComments == null) {
                return;
            }
    		SingleComment sc = activity.singleComments.get(position-1);
    		intent = new Intent(activity,
                               CommentInfoActivity.class);
    		intent.putExtra("comment", (Serializable) sc);
    		intent.putExtra("code", 2);
    		// Request code 2 lets the activity tell the result of this comment screen apart from
    		// other results.
    		activity.startActivityForResultWithAnim(intent,2, true);
    	}else if (activity.listType == 3){  //评论列表
    		if (activity.myComments.size() == 0 || activity.myComments == null) {
                return;
            }
    		// The chosen comment is stored on the activity before loadOrderInfo is called; no
    		// screen is opened from this branch.
    		activity.selectedComment = activity.myComments.get(position-1);
    		activity.loadOrderInfo();
        }else if(activity.listType == 4){
        	if (activity.orders.size() == 0 || activity.orders == null) {
                return;
            }
        	
        	AllSinglelist single = activity.orders.get(position - 1);
    		intent = new Intent(activity,
    				FillCashWithdrawalActivity.class);
    		intent.putExtra("flag", "zt");//标示从不同的fragement控件跳转过来的逻辑
    		intent.putExtra("form_md", ""+single.getForm_md());
    		intent.putExtra("orderid", ""+single.getOrderid());
    		intent.putExtra("fx_money", ""+single.getFanxian());
    		activity. startActivityWithAnim(intent, true);
    	}
	}

}
