/*
 * Runs when the customer-care interstitial reports done. If hasCallPermission finds CALL_PHONE
 * missing, it has already requested it and nothing is dialled; otherwise an ACTION_CALL goes to
 * the customer-care number at the stored position.
 */
package com.prisazo.trueid.callername;

import android.content.Intent;
import android.net.Uri;

import app.core.common.ui.ads.AdHelper;

public class CustomerCareConfirmListener implements AdHelper.OnAdDoneListener {
    public final CustomerCareClickListener clickListener;

    public CustomerCareConfirmListener(CustomerCareClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onAdDone() {
        if (!CallActivity.hasCallPermission(clickListener.activity)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + clickListener.activity.customerCareNumbers[clickListener.position]));
        clickListener.activity.startActivity(intent);
    }
}
