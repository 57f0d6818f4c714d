/*
 * Shows the signed-in user's account screen. initListeners shows the loading view and requests the
 * account through AccountManager, passing the user id and token and a MyAccountCallback that
 * receives this activity. onResume requests the account again each time the screen comes back, and
 * each request hides the content layout first. onResume also fills the reward line with a randomly
 * built phone number and amount. Two rows either open the withdrawal screen with the account's
 * money or open the cash detail list, and each marks its own row as selected.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.SectorImageView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.AccountManager;
import cn.solrira.bean.MyAccount;

import java.util.HashMap;
import java.util.Random;

public class MyAccountActivity extends SuperActivity {

    // 第一级（通用）节点控件
    
    // 内容视图
    LinearLayout accountLayout;
    // 加载视图
    LoadingPartView loadingView;

    // 第二级（通用）节点控件
    private ImageView backButton;
    private RelativeLayout cashGetLayout;
    private RelativeLayout cashReturnLayout;
    private RelativeLayout getDetailLayout;

    // 第二级内容控件
    TextView totalText;
    /**
     * These fields are package-private, like beatView, defeatText and account, so classes in this
     * package that are handed this activity can reach them; this class only looks them up.
     */
    TextView backCashText;
    TextView advanceCashText;
    private TextView otherAdvanceCashText;
    private TextView otherBackCashText;

    SectorImageView beatView;
    TextView beatText;
    SectorImageView defeatView;
    TextView defeatText;

    private AccountManager manager;
    /**
     * Not assigned in this class; its money value is forwarded to the withdrawal screen when that
     * row is tapped.
     */
    MyAccount account;

    @Override
    public void initLayout() {
        setContentView(R.layout.my_account_layout);
    }

    @Override
    public void initData() {
        // Kept so buildParams can read the user name and token.
        application = (GalletraApplication) this.getApplication();
        manager = new AccountManager(this);
    }

    @Override
    public void initViews() {
        
        // 加载视图
        loadingView = (LoadingPartView) this
                .findViewById(R.id.horu_room_down_loading_view);
        
        findViewById(R.id.img_header_back).setOnClickListener(this);
        TextView headerTitle = (TextView) findViewById(R.id.tv_header_text);
        accountLayout = (LinearLayout) findViewById(R.id.my_account_layout);
        headerTitle.setText("我的账户");
        backButton = (ImageView) findViewById(R.id.back_btn);
        accountLayout = (LinearLayout) findViewById(R.id.my_account_layout);
        // 总金额控件
        totalText = (TextView) findViewById(R.id.tv_total);
        cashGetLayout = (RelativeLayout) findViewById(R.id.ll_cash_get);
        cashGetLayout.setOnClickListener(this);
        cashReturnLayout = (RelativeLayout) findViewById(R.id.ll_cash_return);
        getDetailLayout = (RelativeLayout) findViewById(R.id.ll_get_detal);
        getDetailLayout.setOnClickListener(this);
        beatView = (SectorImageView) findViewById(R.id.siv_beat);
        backCashText = (TextView) findViewById(R.id.tv_back_cash);
        beatText = (TextView) findViewById(R.id.tv_beat);
        otherBackCashText = (TextView) findViewById(R.id.other_back_cash);
        defeatView = (SectorImageView) findViewById(R.id.siv_defeat);
        // Only defeatView is given explicit colours here: the public yellow plus the defeat circle
        // and ring colours.
        defeatView.setColor(getResources().getColor(R.color.public_yellow),
                getResources().getColor(R.color.defeat_circle_color),
                getResources().getColor(R.color.defeat_ring_color));
        advanceCashText = (TextView) findViewById(R.id.tv_advance_cash);
        defeatText = (TextView) findViewById(R.id.tv_defeat);
        otherAdvanceCashText = (TextView) findViewById(R.id.other_advance_cash);
    }

    @Override
    public void initListeners() {
        
        // The loading view is shown before the first request so the hidden content area is not
        // left blank.
        loadingView.showLoading();
        
        loadAccount();
        
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        // 返回按钮监听
            case R.id.img_header_back:
                finishWithAnim(true);
                break;
            case R.id.ll_cash_get:
                // 提现
                setTabSelected(1);
                Intent intent = new Intent(this, ReturnMoneyActivity.class);
                intent.putExtra("money", account.getMoney());
                startActivityWithAnim(intent, true);
                break;
            case R.id.ll_get_detal:
                // 明细
                setTabSelected(2);
                Intent intent2 = new Intent(this, AllSingleActivity.class);
                intent2.putExtra("status", "cash");
                startActivityWithAnim(intent2, true);
                break;
        }

    }

    /**
     * Only 1 and 2 change state: each selects one row and deselects the other, so at most one of
     * the two is selected. Any other index leaves both rows as they were, and cashReturnLayout is
     * never touched.
     */
    private void setTabSelected(int index) {
        switch (index) {
            case 1:
                cashGetLayout.setSelected(true);
                getDetailLayout.setSelected(false);
                break;
            case 2:
                cashGetLayout.setSelected(false);
                getDetailLayout.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the account is fetched again and the reward
        // line gets a new random entry each time.
        loadAccount();
        showLatestReward();

    }

    /**
     * randomInRange(1, 2) picks type 1 or 2 with equal odds. Type 1 shows a comment reward of 14
     * to 80; type 2 shows an upload reward of 1 to 9. Both colour the amount, which always starts
     * at index 20.
     */
    private void showLatestReward() {
        int type = randomInRange(1, 2);
        int textColor = getResources().getColor(R.color.public_main);
        // 评论最新奖励中随机产生金额奖励
        if (type == 1) {
            int value = randomInRange(14, 80);
            String hiddenPhone = randomMaskedPhone();
            // Index trace: the two characters plus two spaces take 0–3, the 11-character masked
            // phone takes 4–14, a space takes 15 and the four-character label takes 16–19, so the
            // amount begins at 20. For value 37 the span end is 2 + 21 − 1 = 22, which colours
            // both digits.
            String rewardString = "最新  " + hiddenPhone + " 点评奖金" + value
                    + "元 ";
            SpannableStringBuilder spannableStringBuilder = buildSpannable(
                    rewardString, "" + value, textColor, 2 * 10, 2 * 10 + 1);
            otherBackCashText.setText(spannableStringBuilder);
        }
        // 评论最新奖励中传图随机产生金额奖励
        else if (type == 2) {
            int value = randomInRange(1, 9);
            String hiddenPhone = randomMaskedPhone();
            String rewardString = "最新  " + hiddenPhone + " 传图奖金" + value
                    + "元 ";
            // An empty second argument makes buildSpannable colour exactly 20..21, which is the
            // single digit, since value is 1 to 9.
            SpannableStringBuilder spannableStringBuilder = buildSpannable(
                    rewardString, "", textColor, 2 * 10, 2 * 10 + 1);
            otherBackCashText.setText(spannableStringBuilder);
        }
    }

    /**
     * With an empty content2 the span runs exactly from startIndex to endIndex. Otherwise the end
     * becomes content2.length() + endIndex − 1, so passing endIndex = startIndex + 1 colours
     * content2.length() characters from startIndex. Indices past the end of content make setSpan
     * throw.
     */
    final SpannableStringBuilder buildSpannable(String content,
            String content2, int colorValue, int startIndex, int endIndex) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                content);
        // 需要对后面的数字进行特殊化处理
        if (TextUtils.isEmpty(content2)) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(colorValue),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(colorValue),
                    startIndex, content2.length() + endIndex - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 生成带有****的手机号码
     */
    private String randomMaskedPhone() {
        // Every prefix has three digits, so prefix plus four masked and four random digits always
        // gives 11 characters, and the fixed span offsets in showLatestReward depend on that
        // length.
        String[] phoneHeader = new String[] { "134", "135", "136", "137", "138",
                "139", "150", "151", "152", "157", "158", "159", "187", "188",
                "130", "131", "132", "155", "156", "185", "186", "133", "153",
                "180", "189" };
        StringBuffer stringBuffer = new StringBuffer();
        Random random = new Random();
        int headIndex = random.nextInt(phoneHeader.length);
        String header = phoneHeader[headIndex];

        stringBuffer.append(header + "****");

        for (int i = 0; i < 4; i++) {
            double num = Math.random();
            // Math.random() is below 1, so truncating it times 10 gives a digit from 0 to 9.
            int number = (int) (num * 10);
            stringBuffer.append(number);
        }

        return stringBuffer.toString();
    }

    /**
     * 返回介于min到max之间的数字（近似返回，概率相等）
     */
    private int randomInRange(int min, int max) {
        Random random = new Random();
        int value = random.nextInt(max + 1);
        return value < min ? randomInRange(min, max) : value;
    }

    private void loadAccount() {
        // The content is hidden before every request, including the repeat from onResume.
        accountLayout.setVisibility(View.GONE);
        
        manager.loadAccount(buildParams(),
                new MyAccountCallback(this));
        
    }

    private HashMap<String, String> buildParams() {
        // A new map is built per call, with userid taken from the user name and key from the
        // token.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("userid", application.getUserName());
        paramMap.put("key", application.getUserToken());
        return paramMap;
    }

    /**
     * Created with this activity when the instance is constructed.
     */
    public Handler handler = new MyAccountHandler(this);
}
