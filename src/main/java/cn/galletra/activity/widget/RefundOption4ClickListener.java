package cn.galletra.activity.widget;

import android.view.View;

class RefundOption4ClickListener implements android.view.View.OnClickListener {

    RefundOption4ClickListener(RefundRadioGuop refundradioguop) {
        super();
        refundGroup = refundradioguop;
    }

    @Override
    public void onClick(View view) {
        // The listeners pass fixed option numbers 1 through 6 to selectItem.
        refundGroup.selectItem(4);
    }

    final RefundRadioGuop refundGroup;
}
