/*
 * Adapts a list of push-notification beans into rows of a RecyclerView, showing each item's title,
 * creation time and content in the news_item layout. The adapter keeps the caller's list by
 * reference and reads it on every count and bind. When a click listener has been registered,
 * tapping a row reports that row's current position to it.
 */
package com.cyleza.agent.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.NewsBean;
import com.cyleza.agent.R;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    /**
     * Same list object the caller passed in, so changes to it show only after the caller notifies
     * the adapter.
     */
    private List<NewsBean.PushNotificationsBean> pushNotificationsBeans;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Only rows bound after this call get the click handler; rows already on screen keep their old
     * binding until they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView result;
        TextView time;
        TextView content;
        View fruitView;
        public ViewHolder(View view) {
            super(view);
            fruitView = view;
            result = view.findViewById(R.id.result);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
        }
    }
    public NewsAdapter(Context context,List<NewsBean.PushNotificationsBean> pushNotificationsBeans) {
        this.pushNotificationsBeans = pushNotificationsBeans;
        mContext = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NewsBean.PushNotificationsBean pushNotificationsBean = pushNotificationsBeans.get(position);
        holder.result.setText(pushNotificationsBean.getTitle());
        holder.time.setText(pushNotificationsBean.getCreateTime());
        holder.content.setText(pushNotificationsBean.getContent());
        // The root view of news_item must be a RelativeLayout, or this cast throws
        // ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
        // With no listener set, no click handler is attached, so taps on the row do nothing here.
        if(mOnItemClickListener!=null){
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so a row that has moved since binding still reports where it is now.
                    int  layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return  pushNotificationsBeans.size() ;
    }
}
