/*
 * A small replacement for the refresh header of the XRecyclerView library
 * (com.jcodecraeer:xrecyclerview), which no registry serves. Written from this app's calls
 * (getDefaultRefreshHeaderView().setRefreshTimeVisible(boolean)) and from what XRecyclerView in
 * this folder needs: a row whose visible height follows the pull, with a status text and the time
 * of the last refresh.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {

    private final TextView statusText;
    private final TextView timeText;
    /** Height of the texts; pulled further than this, a release starts a refresh. */
    private final int contentHeight;
    private boolean refreshing;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        contentHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        statusText.setText("下拉刷新");
        timeText = new TextView(context);
        timeText.setVisibility(GONE);
        content.addView(statusText);
        content.addView(timeText);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));

        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        showTime();
    }

    /** Shows or hides the time of the last refresh. */
    public void setRefreshTimeVisible(boolean show) {
        timeText.setVisibility(show ? VISIBLE : GONE);
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    boolean isRefreshing() {
        return refreshing;
    }

    /** Follows a pull of delta pixels (already slowed down by the list). */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            statusText.setText(getVisibleHeight() > contentHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    /** On release: true (and the header stays open, refreshing) if it was pulled past its texts. */
    boolean releaseAction() {
        if (refreshing) {
            return false;
        }
        if (getVisibleHeight() > contentHeight) {
            refreshing = true;
            statusText.setText("正在刷新...");
            setVisibleHeight(contentHeight);
            return true;
        }
        setVisibleHeight(0);
        return false;
    }

    /** Closes the header and notes the time of this refresh. */
    void refreshComplete() {
        refreshing = false;
        statusText.setText("下拉刷新");
        showTime();
        setVisibleHeight(0);
    }

    private void showTime() {
        timeText.setText("上次更新时间：" + new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }
}
