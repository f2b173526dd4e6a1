// Stand-in for youth Banner 1.4's click listener (com.youth.banner:banner, not served by Maven Central).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The page at [position] of the list given to Banner.setImages was tapped. */
    void OnBannerClick(int position);
}
