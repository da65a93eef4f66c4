// Stand-in for Facebook Audience Network's banner AdView: an empty view; no ad ever loads into it.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
