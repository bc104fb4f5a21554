// Stand-in for youth banner 1.4.x's OnBannerListener (not served): told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
