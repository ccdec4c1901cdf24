/*
 * A small replacement for com.youth.banner.listener.OnBannerListener of the youth Banner library
 * (1.4.x API), which no registry serves. Written from this app's calls (FragmentHomepage).
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** Called with the index of the tapped page. */
    void OnBannerClick(int position);
}
