// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library) ILoadingLayout: the
// texts the pull indicator shows while pulling, past the release point and while refreshing.
package com.handmark.pulltorefresh.library;

/**
 * The library's ILoadingLayout also declares setLastUpdatedLabel, setLoadingDrawable and
 * setTextTypeface, which this stub leaves out.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
