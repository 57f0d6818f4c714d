/*
 * Form for writing a new hotel review or editing an existing one. It collects an overall good,
 * medium or poor choice, four facet ratings, free text, and a check-out date picked in
 * SingleCalendarSelectActivity. initData picks the mode from the extras: a MyCommentInfoitem under
 * "orderid" means edit, and fillCommentInfo pre-fills the form from it; otherwise a SingleComment
 * under "comment" supplies the hotel name, check-in time and order id. Submitting runs
 * validateComment, which posts the first failing message text to the handler. It then builds a
 * parameter map and sends it through CommentDataManager with a loading dialog, and the submitting
 * flag blocks repeat taps.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelCommentFaceView;
import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.CommentDataManager;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.GuidePrefs;
import cn.solrira.bean.MyCommentInfoitem;
import cn.solrira.bean.SingleComment;
import cn.solrira.util.AppUtils;

import java.util.HashMap;

public class CommentInfoActivity extends SuperActivity {

    /**
     * 描述：酒店名称
     */
    private TextView hotelNameText;
    /**
     * 描述：完善评论的用户输入的内容
     */
    private EditText contentEdit;

    /**
     * 描述：点评内容，对应实体参数为content
     */
    private String content;
    /**
     * 描述：点评页面对应的布局
     */
    private LinearLayout commentInfoLayout;
    /**
     * 描述：完善评论的点评流程状态码
     */
    int code;
    /**
     * 描述：点评页面提交按钮
     */
    private Button submitButton;
    /**
     * 描述：离店日期文本
     */
    private TextView checkOutText;
    /**
     * 描述：入住日期文本
     */
    private TextView checkInText;
    /**
     * 描述：选择离店时间点击
     */
    private ImageView checkOutImg;


    /**
     * The four facet widgets; validation needs facilities, health, price and location nonzero. In
     * this class only fillCommentInfo assigns those values; the rating listeners given the
     * activity in setRatingListeners are the only other code that reaches these package-visible
     * fields.
     */
    private HotelCommentFaceView facilitiesView;
    private HotelCommentFaceView hygieneView;
    private HotelCommentFaceView valueForMoneyView;
    private HotelCommentFaceView trafficPositionView;

    /**
     * 描述：总体评价，1好评，2中评，3差评
     */
    private int score;
    /**
     * 描述：设施装潢的分值
     */
    int facilities;
    /**
     * 描述： 交通位置的分值
     */
    int location;
    /**
     * 描述：好评/差评，对应参数为haoping,1为好评，0中评，-1差评，默认为1
     */
    private String haoping;
    /**
     * 描述：    点评的订单号
     */
    String orderId;
    /**
     * 描述：中评的按钮
     */
    private ImageView commentView;
    /**
     * 描述：从应用获取的订单管理
     */
    private GuidePrefs commentDataManager;
    /**
     * 描述：提交点评的对话框
     */
    HotelLoadingDialog loadingDialog;
    /**
     * 描述：    性价比的分值
     */
    int price;
    /**
     * 描述：卫生的分值
     */
    int health;
    /**
     * 描述：好评的布局
     */
    private ImageView goodCommentView;
    /**
     * 描述：差评的布局
     */
    private ImageView poorCommentView;
    /**
     * 描述：单条点评
     */
    private SingleComment singleComment;
    /**
     * 描述：全部点评管理.
     */
    private CommentDataManager commentManager;
    private boolean initialized = true;
    /**
     * 描述：我的点评信息
     */
    private MyCommentInfoitem myComment;
    /**
     * 描述：是否为修改已有点评.
     */
    private Boolean isEdit = false;

    /**
     * 描述：用户是否选择了点评的评分
     */
    private boolean hasRating = false;

    /**
     * 描述：是否正在提交点评
     */
    boolean submitting;

    /**
     * 描述：最近一次校验是否全部通过
     */
    private boolean commentValid;

    /**
     * 描述：提示消息的回调
     */
    public Handler handler = new CommentInfoHandler(this);

    /**
     * 描述：用户id
     */
    private String userId;
    /**
     * 描述：用户key
     */
    private String userToken;

    /**
     * 描述：设置点评页面布局
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.comment_info);
    }

    /**
     * 描述：完善初始化对应点评信息，如本地管理的点评和用户数据管理等
     */
    @Override
    public void initData() {
        // Read through the inherited application field before it is reassigned below; they are
        // sent as "userid" and "key" in the request map.
        userId = application.getUserName();
        userToken = application.getUserToken();
        application = (GalletraApplication) getApplication();
        commentDataManager = application.getOrderManager();
        commentManager = application.getPageManager();
        // In new-review mode singleComment must be present, because orderId is derived from it
        // below; in edit mode the order id comes from the "id" string extra instead.
        singleComment = (SingleComment) getIntent().getExtras().getSerializable("comment");
        myComment = (MyCommentInfoitem) getIntent().getExtras().getSerializable("orderid");
        String status = getIntent().getExtras().getString("id");
        code = getIntent().getExtras().getInt("code");
        // A non-null "id" extra counts as an overall rating already given, so the hasRating check
        // in validateComment passes without a button tap.
        if (status != null) {
            hasRating = true;
        }
        if (myComment != null) {
            orderId = status;
            isEdit = true;
        } else {
            // Converted to a string for the request map.
            orderId = singleComment.getOrderid() + "";
        }
    }

    /**
     * 描述：初始化控件
     */
    @Override
    public void initViews() {
        TextView titleText = (TextView) findViewById(R.id.tv_header_text);
        hotelNameText = (TextView) findViewById(R.id.comment_hotelname);
        //进入点评页面全部设置为"点评"
        titleText.setText("点评");
        findViewById(R.id.img_header_back).setOnClickListener(this);
        commentInfoLayout = (LinearLayout) findViewById(R.id.commentinfo_gone);
        facilitiesView = (HotelCommentFaceView) findViewById(R.id.facilities_comment);
        hygieneView = (HotelCommentFaceView) findViewById(R.id.hygiene_comment);
        valueForMoneyView = (HotelCommentFaceView) findViewById(R.id.value_for_money_comment);
        trafficPositionView = (HotelCommentFaceView) findViewById(R.id.traffic_position_comment);
        findViewById(R.id.good_comment).setOnClickListener(this);
        goodCommentView = (ImageView) findViewById(R.id.good_comment_view);
        findViewById(R.id.comment).setOnClickListener(this);
        commentView = (ImageView) findViewById(R.id.comment_view);
        findViewById(R.id.poor_comment).setOnClickListener(this);
        poorCommentView = (ImageView) findViewById(R.id.poor_comment_view);
        poorCommentView.setOnClickListener(this);
        checkInText = (TextView) findViewById(R.id.comment_hotel_checkintime);
        checkOutText = (TextView) findViewById(R.id.comment_hotel_checkouttime);
        checkOutImg = (ImageView) findViewById(R.id.comment_hotel_checkout_img);
        checkOutImg.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.commentinf_submit);
        contentEdit= (EditText) findViewById(R.id.commentinfo_ed);
        submitButton.setOnClickListener(this);
    }

    /**
     * 描述：新的点评显示酒店和入住时间，修改点评时填充已有数据，并设置评分监听
     */
    @Override
    public void initListeners() {
        //新的点评就设置入住时间
        if (myComment == null) {
            // Only for a new review; in edit mode fillCommentInfo sets the hotel name and dates
            // from myComment.
            hotelNameText.setText(singleComment.getHotelname());
            checkInText.setText("入住时间:" + singleComment.getRztm1());
        }
        setRatingListeners();
        if (isEdit) {
            fillCommentInfo();
        }
    }

    /**
     * 描述：对应布局出现点评的布局
     */
    private void showCommentLayout() {
        commentInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 描述：好评、中评、差评、返回页面、选择离店时间、提交点评
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_header_back:
                finishWithAnim(true);
                break;
            case R.id.comment_hotel_checkout_img:
                // The calendar gets a start date as "inDate": the check-in time for a new review,
                // or the existing check-out date (tm2) in edit mode. Request code 3 is the one
                // onActivityResult accepts.
                Intent checkOutCalendar = new Intent(this,SingleCalendarSelectActivity.class);
                if(singleComment!=null){
                    checkOutCalendar.putExtra("inDate", singleComment.getRztm1());
                }else{
                    checkOutCalendar.putExtra("inDate", myComment.getTm2());
                }
                startActivityForResultWithAnim(checkOutCalendar, 3, true);
                break;
            case R.id.good_comment:
                showCommentLayout();
                // Each of the three buttons follows this pattern: reveal the detail section, then,
                // unless that choice is already active, give the chosen image its own drawable and
                // the other two comment_btn_3, set hasRating, and store score as 1 for good, 2 for
                // medium or 3 for poor.
                if (score != 1) {
                    hasRating = true;
                    goodCommentView.setBackgroundResource(R.drawable.comment_btn_1);
                    commentView.setBackgroundResource(R.drawable.comment_btn_3);
                    poorCommentView.setBackgroundResource(R.drawable.comment_btn_3);
                    score = 1;
                }

                break;
            case R.id.comment:
                showCommentLayout();
                if (score != 2) {
                    hasRating = true;
                    goodCommentView.setBackgroundResource(R.drawable.comment_btn_3);
                    commentView.setBackgroundResource(R.drawable.comment_btn_2);
                    poorCommentView.setBackgroundResource(R.drawable.comment_btn_3);
                    score = 2;
                }
                break;
            // Poor is matched on the image's own id, poor_comment_view, which also has this click
            // listener.
            case R.id.poor_comment_view:
                showCommentLayout();
                if (score != 3) {
                    hasRating = true;
                    goodCommentView.setBackgroundResource(R.drawable.comment_btn_3);
                    commentView.setBackgroundResource(R.drawable.comment_btn_3);
                    poorCommentView.setBackgroundResource(R.drawable.comment_btn_4);
                    score = 3;
                }
                break;
            case R.id.commentinf_submit:
                // submitting is set before the request starts, so later taps on submit return
                // here until a failed send clears it.
                if (submitting)
                    return;
                submitComment();
                break;

        }
    }

    /**
     * 描述：接收选择的离店日期
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String time;
        // Only request 3 with result data updates the date. The "time" extra is shown after the
        // "离店日期:" prefix, which submitComment strips again to send tm2.
        if (requestCode == 3&&data!=null) {
            time = data.getExtras().getString("time");
            AppUtils.logDebug(time+"-----");
            checkOutText.setText("离店日期:" + time);
        }
    }
    /**
     * 描述：从点评列表带过来数据，对应填充点评的布局信息
     */
    private void fillCommentInfo() {
        // Copies the stored text and facet values so validation passes without re-rating. haoping
        // maps back to score 1 -> 1, 0 -> 2, -1 -> 3. Any other value leaves score at 0 and no
        // button highlighted.
        hotelNameText.setText(myComment.getHotelname());
        content = myComment.getContent();
        haoping = myComment.getHaoping() + "";
        facilities = myComment.getFacilities();
        health = myComment.getHealth();
        price = myComment.getPrice();
        location = myComment.getLocation();
        facilitiesView.setRating(myComment.getFacilities());
        hygieneView.setRating(myComment.getHealth());
        valueForMoneyView.setRating(myComment.getPrice());
        trafficPositionView.setRating(myComment.getLocation());
        commentInfoLayout.setVisibility(View.VISIBLE);
        contentEdit.setText(myComment.getContent());
        checkInText.setText("入住日期:" + myComment.getTm1());
        checkOutText.setText("离店日期:" + myComment.getTm2());
        if (myComment.getHaoping() == 1) {
            goodCommentView.setBackgroundResource(R.drawable.comment_btn_1);
            score = 1;
        } else if (myComment.getHaoping() == 0) {
            commentView.setBackgroundResource(R.drawable.comment_btn_2);
            score = 2;
        } else if (myComment.getHaoping() == -1) {
            poorCommentView.setBackgroundResource(R.drawable.comment_btn_4);
            score = 3;
        }
    }

    /**
     * 描述：点评相关得监听
     */
    private void setRatingListeners() {
        facilitiesView.setRatingListener(new CommentFacilityRatingListener(this));
        hygieneView.setRatingListener(new CommentHygieneRatingListener(this));
        valueForMoneyView.setRatingListener(new CommentPriceRatingListener(this));
        trafficPositionView.setRatingListener(new CommentRatingListener(this));
    }

    /**
     * 描述：校验并提交点评
     */
    private void submitComment() {
        // validateComment reports through the commentValid field instead of a return value, so it
        // must run right before this check.
        validateComment();
        if (!commentValid) {
            return;
        }
        content = contentEdit.getText().toString().trim();
        // Two length gates apply: validateComment needs the untrimmed text to have at least 10
        // characters, this one the trimmed text at least 14. For example, 12 characters pass
        // validation but reach the toast here.
        if (content.length()>=14) {
            // Score to haoping: 1 -> "1", 2 -> "0", 3 -> "-1"; any other score keeps the default
            // "1".
            haoping = "1";
            if (score == 2) {
                haoping = "0";
            } else if (score == 3) {
                haoping = "-1";
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("userid", userId );
            map.put("key",userToken );
            map.put("orderid", orderId);
            // The label prefix is removed so only the chosen date string is sent.
            map.put("tm2", checkOutText.getText().toString().replace("离店日期:", ""));
            map.put("price", price + "");
            map.put("haoping", haoping);
            map.put("facilities", facilities + "");
            map.put("location", location + "");
            map.put("health", health + "");
            map.put("content", content);
            submitting = true;
            // The dialog is shown before the request starts; the request result arrives in
            // CommentAwardCallback, and dismissal is handled by CommentDismissListener, each given
            // the activity.
            loadingDialog = DialogHelper.createHotelLoadingDialog(CommentInfoActivity.this, new CommentDismissListener(this));
            loadingDialog.show();
            commentManager.loadWithListener(map, new CommentAwardCallback(this));
        } else {
            showToast("最少15个字，多写几句吧！");
        }
    }

    private void validateComment() {
        // Reset first so a true left over from an earlier passing check can't let a now-invalid
        // form through.
        commentValid = false;
        Message msg = Message.obtain();
        // Text still equal to this placeholder means no check-out date has been picked yet.
        if (checkOutText.getText().toString().equals("离店时间：请选择离店时间")
                || checkOutText.getText().toString() == "离店时间：请选择离店时间") {
            msg.obj = "请选择离店时间";
            handler.sendMessage(msg);
        } else if (!hasRating) {
            msg.obj = "请对总体评价打分";
            handler.sendMessage(msg);
        } else if (facilities == 0) {
            msg.obj = "请对设施装潢进行评价！";
            handler.sendMessage(msg);
        } else if (health == 0) {
            msg.obj = "请对卫生情况进行评价！";
            handler.sendMessage(msg);
        } else if (price == 0) {
            msg.obj = "请对性价比进行评价！";
            handler.sendMessage(msg);
        } else if (location == 0) {
            msg.obj = "请对交通位置进行评价！";
            handler.sendMessage(msg);
        } else if (contentEdit.equals("") || contentEdit.equals("null")
                || contentEdit.length() < 10) {
            // contentEdit.length() counts the untrimmed text in the field, so this fires below 10
            // characters.
            msg.obj = "请输入10个字以上点评内容";
            handler.sendMessage(msg);
        } else {
            commentValid = true;
        }
    }
}
