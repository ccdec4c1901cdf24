/*
 * Shows accumulated-income entries in a RecyclerView, one cumulative_item row each, with the
 * project name, amount, time and a coloured status label. The constructor keeps a reference to the
 * caller's list, and every count and bind reads from that list. Changes to the list therefore show
 * once the caller makes the usual notify calls. A click listener, when set, is attached to each
 * bound row and gets the row view and the row's current layout position.
 */
package com.cyleza.agent.getmoney.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.CumulativeMoneyBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CumulativeAdapter extends RecyclerView.Adapter<CumulativeAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, so a null argument makes
     * getItemCount throw.
     */
    private List<CumulativeMoneyBean.AccumulatedIncomeListBean> accumulatedIncomeList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CumulativeAdapter(Context context,List<CumulativeMoneyBean.AccumulatedIncomeListBean> list) {
        this.accumulatedIncomeList = list;
        this.mContext = context;
    }
    /**
     * onBindViewHolder checks this field only at bind time, so rows already bound get no handler.
     * Set the listener before the list is shown, or notify the adapter afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }

    /**
     * Holds the row's views so each bind can skip searching the layout again; fruitView is the row
     * root, the same object as itemView.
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
    public CumulativeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cumulative_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // RecyclerView supplies a position between 0 and size-1 of the current list.
        CumulativeMoneyBean.AccumulatedIncomeListBean incomeListBean = accumulatedIncomeList.get(position);
        holder.project_name.setText(incomeListBean.getProjectName());
        holder.moneySum.setText(incomeListBean.getProjectedIncome());
        holder.moneyTime.setText(incomeListBean.getTime());
        // moneyType is cleared first and only the four known status values set it, so an unknown
        // or null status shows no label rather than the one a recycled holder last had.
        holder.moneyType.setText("");
        // The four checks are separate, but the values are distinct, so at most one of them runs.
        // For example, "processing" sets the primary-dark colour and its label, and the other
        // three checks do nothing.
        if("waiting".equals(incomeListBean.getWithdrawCashProcessNode())){
            holder.moneyType.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorlabel));
            holder.moneyType.setText("可提现");
        }
        if("processing".equals(incomeListBean.getWithdrawCashProcessNode())){
            holder.moneyType.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorPrimaryDark));
            holder.moneyType.setText("提现中");
        }
        if("completed".equals(incomeListBean.getWithdrawCashProcessNode())){
            holder.moneyType.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color999));
            holder.moneyType.setText("已提成");
        }
        if("offline".equals(incomeListBean.getWithdrawCashProcessNode())){
            holder.moneyType.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color999));
            holder.moneyType.setText("线下已支付");
        }

        // The root of cumulative_item must be a RelativeLayout, or this cast throws
        // ClassCastException during binding.
        RelativeLayout view = (RelativeLayout) holder.itemView;

        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked, not when it is bound, so a row
                    // that has moved since binding reports where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return accumulatedIncomeList.size();
    }
}
