package cn.galletra.activity.widget;

import android.view.View;

class RefundOption3ClickListener implements android.view.View.OnClickListener {

    RefundOption3ClickListener(RefundRadioGuop refundradioguop) {
        super();
        refundGroup = refundradioguop;
    }

    @Override
    public void onClick(View view) {
        // The listeners pass fixed option numbers 1 through 6 to selectItem.
        refundGroup.selectItem(3);
    }

    final RefundRadioGuop refundGroup;
}
