/*
 * Click handler for the customer-care call control, holding the CallActivity and bank position.
 * Each click shows an interstitial and hands its completion to a new CustomerCareConfirmListener,
 * which dials that position's number.
 */
package com.prisazo.trueid.callername;

import android.view.View;

import app.core.common.ui.ads.AdHelper;

public class CustomerCareClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public final int position;

    public CustomerCareClickListener(CallActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdHelper.showInterstitial(activity, new CustomerCareConfirmListener(this));
    }
}
