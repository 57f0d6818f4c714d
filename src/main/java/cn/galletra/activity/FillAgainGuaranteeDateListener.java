/*
 * Stores the card expiry chosen in the validity popup on the re-guarantee screen, with year and
 * month shown together and the month stored separately.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.CreditCardValidPopup;

class FillAgainGuaranteeDateListener implements CreditCardValidPopup.OnValidDateSelectedListener {
    
    final FillAgainGuaranteeActivity activity;
    
    FillAgainGuaranteeDateListener(FillAgainGuaranteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidDateSelected(String year, String month) {
        // If either part is missing, the earlier choice is left untouched.
        if (year == null || year.length() <= 0 || month == null || month.length() <= 0) {
            return;
        }
        activity.validityTimeView.setText(year + "年" + month);
        activity.expireYear = year;
        // Removing 月 keeps only the text around it, e.g. 08月 is stored as 08.
        activity.expireMonth = month.replaceAll("月", "");
    }
    
}
