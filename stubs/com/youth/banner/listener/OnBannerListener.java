// Stand-in for youth Banner 1.4's com.youth.banner.listener.OnBannerListener (not served on Maven
// Central): told the position of the page the user tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
