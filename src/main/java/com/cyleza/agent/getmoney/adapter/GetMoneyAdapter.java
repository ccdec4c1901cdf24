/*
 * Lists withdrawable-income entries, each showing the project name, amount, time and a check icon.
 * The icon depends on the entry's isChange flag. Binding is the only place the icon is set, so the
 * caller changes a bean's flag and then notifies the adapter to update the icon. The adapter keeps
 * the caller's list by reference. It attaches an optional click listener to each row when the row
 * is bound.
 */
package com.cyleza.agent.getmoney.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.CanGetMoneyBean;
import com.cyleza.agent.R;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GetMoneyAdapter extends RecyclerView.Adapter<GetMoneyAdapter.ViewHolder> {

    private List<CanGetMoneyBean.WithdrawalIncomeListBean> withdrawalIncomeList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public GetMoneyAdapter(Context context,List<CanGetMoneyBean.WithdrawalIncomeListBean> list) {
        this.withdrawalIncomeList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }

    /**
     * Caches the row's views; checkbox is an ImageView whose drawable stands for the selected
     * state.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View fruitView;
        TextView project_name;
        TextView moneySum;
        TextView moneyTime;
        ImageView checkbox;
        View viewLine;

        public ViewHolder(View view) {
            super(view);
            fruitView = view;
            project_name = view.findViewById(R.id.project_name);
            moneySum = view.findViewById(R.id.moneySum);
            moneyTime = view.findViewById(R.id.moneyTime);
            checkbox = view.findViewById(R.id.checkbox);
            viewLine = view.findViewById(R.id.viewLine);

        }
    }

    @Override
    public GetMoneyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.can_get_money_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CanGetMoneyBean.WithdrawalIncomeListBean canGetBean = withdrawalIncomeList.get(position);
        holder.project_name.setText(canGetBean.getProjectName());
        holder.moneySum.setText(canGetBean.getProjectedIncome());
        holder.moneyTime.setText(canGetBean.getTime());
        // Both branches set the image, so a recycled holder never shows the icon of the row it
        // held before. For example, isChange() true shows ischeck, and false shows nocheck.
        if(canGetBean.isChange()){
            holder.checkbox.setImageResource(R.drawable.ischeck);
        }else{
            holder.checkbox.setImageResource(R.drawable.nocheck);
        }
        // The root of can_get_money_item is cast to RelativeLayout, so the layout's root must be
        // one.
        RelativeLayout view = (RelativeLayout) holder.itemView;

        // No handler is attached if the listener was still null when this row was bound.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition()-1;
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return withdrawalIncomeList.size();
    }
}
