/*
 * Completion callback for the balance interstitial. It places an ACTION_CALL to the balance number
 * at the click listener's position. If hasCallPermission reports CALL_PHONE missing, it returns
 * without calling, and that check has already asked for the permission.
 */
package com.prisazo.trueid.callername;

import android.content.Intent;
import android.net.Uri;

import app.core.common.ui.ads.AdHelper;

public class BalanceCallConfirmListener implements AdHelper.OnAdDoneListener {

    public final BalanceCallClickListener clickListener;

    public BalanceCallConfirmListener(BalanceCallClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onAdDone() {
        if (!CallActivity.hasCallPermission(clickListener.activity)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Only '#' is escaped, as %23. For example, "*99*63#" becomes "tel:*99*63%23", while an
        // entry already written with escapes has no '#' and passes through unchanged.
        intent.setData(Uri.parse("tel:" + clickListener.activity.balanceNumbers[clickListener.position].replace("#", "%23")));
        clickListener.activity.startActivity(intent);
    }
}
