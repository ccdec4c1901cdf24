/*
 * Renders a customer's follow-up history as a vertical timeline in a RecyclerView, one
 * customer_detail_item row per entry. Each row shows the entry's title and content, a dot that is
 * highlighted only for the first entry, and a connecting line that is hidden only for the last
 * entry. ViewHolder resolves the row's views once at inflation.
 */
package com.cyleza.agent.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleza.agent.Bean.CustomerDetailBean;
import com.cyleza.agent.R;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.List;

public class CustomerFollowDetailAdapter extends RecyclerView.Adapter<CustomerFollowDetailAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private List<CustomerDetailBean.FollowListBean> followListBeans;
    public CustomerFollowDetailAdapter(Context context, List<CustomerDetailBean.FollowListBean> followListBeans) {
        this.followListBeans = followListBeans;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_detail_item
                , parent, false);
        ViewHolder viewHolder = new CustomerFollowDetailAdapter.ViewHolder(view);
        return viewHolder;
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {
        CustomerDetailBean.FollowListBean followListBean = followListBeans.get(position);
        holder.state.setText(followListBean.getTitle());
        holder.time_tv.setText(followListBean.getContent());

        // Position 0 gets the highlighted dot and every other row the gray one; both branches run
        // because holders are recycled between positions.
        if(position == 0){
            holder.point.setImageResource(R.drawable.point_homepager);
        }else {
            holder.point.setImageResource(R.drawable.point_gray);
        }
        // For three entries, positions 0 and 1 show the line and position 2 hides it; with a
        // single entry, position 0 is both first and last, so it gets the highlighted dot and no
        // line.
        if(position == followListBeans.size() - 1){
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        

    }

    @Override
    public int getItemCount() {
        return followListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View fruitView;
        View viewLine;
        TextView state;
        TextView time_tv;
        ImageView point;

        public ViewHolder(View view) {
            super(view);
            fruitView = view;

            viewLine = view.findViewById(R.id.viewLine);
            state = (TextView) view.findViewById(R.id.state);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            point = (ImageView) view.findViewById(R.id.point);
        }

    }
}
