// Stand-in for the WeChat SDK (not served): there is no WeChat to register with, so registerApp answers false.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }
        };
    }
}
