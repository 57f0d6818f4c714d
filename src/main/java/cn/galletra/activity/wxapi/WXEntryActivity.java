/*
 * Activity that adds nothing to the WXCallbackActivity it extends.
 */
package cn.galletra.activity.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


}
