package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for the recommend screen. Every message is swallowed by dispatchMessage.
 */
class RecommendHandler extends Handler {
    final RecommendActivity activity;

    RecommendHandler(RecommendActivity activity) {
        this.activity = activity;
    }

    // Consumes every message without passing it on to handleMessage.
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
        }
    }
}
