/*
 * Shows projected-income entries in a RecyclerView using expect_item rows, each with the project
 * name, projected amount and project address. The constructor's list is kept by reference and read
 * on every count and bind. An optional click listener gets the row view and the row's layout
 * position at click time.
 */
package com.cyleza.agent.getmoney.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.ExpectBean;
import com.cyleza.agent.R;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExpectAdapter extends RecyclerView.Adapter<ExpectAdapter.ViewHolder> {

    private List<ExpectBean.ProjectedIncomeListBean> projectedIncomeList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public ExpectAdapter(Context context,List<ExpectBean.ProjectedIncomeListBean> list) {
        this.projectedIncomeList = list;
        this.mContext = context;
    }
    /**
     * The listener is checked when each row is bound, so it must be set before binding, or the
     * rows must be rebound, for clicks to reach it.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }

    /**
     * Caches the row's views. This adapter fills three of them; moneyType and viewLine keep
     * whatever the layout gives them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View fruitView;
        TextView project_name;
        TextView moneySum;
        TextView moneyTime;
        TextView moneyType;
        View viewLine;
        public ViewHolder(View view) {
            super(view);
            fruitView = view;
            project_name = view.findViewById(R.id.project_name);
            moneySum = view.findViewById(R.id.moneySum);
            moneyTime = view.findViewById(R.id.moneyTime);
            moneyType = view.findViewById(R.id.moneyType);
            viewLine = view.findViewById(R.id.viewLine);

        }
    }

    @Override
    public ExpectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expect_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ExpectBean.ProjectedIncomeListBean incomeListBean = projectedIncomeList.get(position);
        holder.project_name.setText(incomeListBean.getProjectName());
        holder.moneySum.setText(incomeListBean.getProjectedIncome());
        // In this list the moneyTime view shows the project address.
        holder.moneyTime.setText(incomeListBean.getProjectAddress());
        // The root of expect_item has to be a RelativeLayout for this cast to succeed.
        RelativeLayout view = (RelativeLayout) holder.itemView;

        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at click time means rows shifted after binding
                    // still report where they are now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return projectedIncomeList.size();
    }
}
