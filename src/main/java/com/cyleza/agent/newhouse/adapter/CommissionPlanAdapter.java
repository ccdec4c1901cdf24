/*
 * Binds each commission plan of the given list to one inflated commission_plan_item row, with its
 * name and content in two text views. The list is the only state, and rows have no click handling.
 */
package com.cyleza.agent.newhouse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyleza.agent.Bean.CustomerGetBean;
import com.cyleza.agent.R;

import java.util.List;

/**
 * Rows of CommissionPlanActivity: each commission plan's name and content.
 */
public class CommissionPlanAdapter extends RecyclerView.Adapter<CommissionPlanAdapter.ViewHolder> {

    private List<CustomerGetBean.CommissionListBean> commissionList;

    /**
     * The list is kept by reference; edits by the caller need a notify to be shown.
     */
    public CommissionPlanAdapter(List<CustomerGetBean.CommissionListBean> list) {
        this.commissionList = list;
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView commissionName;
        TextView commissionContent;

        public ViewHolder(View view) {
            super(view);
            commissionName = view.findViewById(R.id.commission_name);
            commissionContent = view.findViewById(R.id.commission_content);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_plan_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position lies in 0..getItemCount()-1, so it indexes the same list the count was read
        // from.
        CustomerGetBean.CommissionListBean commissionListBean = commissionList.get(position);
        holder.commissionName.setText(commissionListBean.getCommissionName());
        holder.commissionContent.setText(commissionListBean.getCommissionContent());
    }

    @Override
    public int getItemCount() {
        return commissionList.size();
    }
}
