// Stand-in for the Facebook Audience Network SDK, which cannot run here: it only lets the app's
// code run. No ad is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner: a view that the banner containers hold, which never fills and so takes no room. */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
