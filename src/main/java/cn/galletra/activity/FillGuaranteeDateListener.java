/*
 * Stores the card expiry picked in the validity popup on the guarantee screen. The label shows
 * year, 年 and month, and cardMonth keeps the month with 月 removed.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.CreditCardValidPopup;

class FillGuaranteeDateListener implements CreditCardValidPopup.OnValidDateSelectedListener {

    final FillGuaranteeActivity activity;

    FillGuaranteeDateListener(FillGuaranteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidDateSelected(String year, String month) {
        // If the year or month is missing, the earlier choice is kept.
        if (year == null || year.length() <= 0 || month == null || month.length() <= 0) {
            return;
        }
        activity.validityTimeText.setText(year + "年" + month);
        activity.cardYear = year;
        activity.cardMonth = month.replaceAll("月", "");
    }

}
