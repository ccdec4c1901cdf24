/*
 * Shows house search results as compact one-line rows: each entry's area and project name go into
 * a single text view of house_simple_item. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. A listener set through setOnItemClickListener receives the row view and its
 * current layout position, but only for rows bound after it was set.
 */
package com.cyleza.agent.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.HouseSearchBean;
import com.cyleza.agent.R;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.List;

public class HouseSearchSimpleAdapter extends RecyclerView.Adapter<HouseSearchSimpleAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Caller's list, kept by reference; every entry becomes one row.
     */
    private List<HouseSearchBean.ListBean> projectListBeans;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    public HouseSearchSimpleAdapter(Context mContext, List<HouseSearchBean.ListBean> projectListBeans){
        this.projectListBeans=projectListBeans;
        this.mContext=mContext;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View fruitView;
        TextView housename;
        public ViewHolder(View fruitView){
            super(fruitView);
            this.fruitView=fruitView;
            // The only child view this row binds.
            housename=(TextView) fruitView.findViewById(R.id.housename);
        }
    }

    @Override
    public HouseSearchSimpleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.house_simple_item,parent,false);
        HouseSearchSimpleAdapter.ViewHolder holder=new HouseSearchSimpleAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HouseSearchSimpleAdapter.ViewHolder holder, int position) {
        HouseSearchBean.ListBean homeItem = projectListBeans.get(position);
        // Area comes first, then " | ", then the project name.
        holder.housename.setText(homeItem.getAreaName()+" | "+homeItem.getProjectName());
        // The cast requires the root of house_simple_item to be a RelativeLayout.
        RelativeLayout holderView=(RelativeLayout)holder.itemView;
        if (mOnItemClickListener!=null){
            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the reported position follows any moves made without
                    // a rebind.
                    int layoutPosition=holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return projectListBeans.size();
    }

}
