/*
 * Binds a list of customer records to rows of a RecyclerView, one customer_item layout per record.
 * ViewHolder looks up the five text views once per inflated row, onBindViewHolder fills them from
 * the record at the given position, and an optional click listener reports taps with the row's
 * current position. The list passed to the constructor is held by reference, so the row count
 * always follows its current size.
 */
package com.cyleza.agent.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.CustomerBean;
import com.cyleza.agent.R;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Set this before rows are bound: onBindViewHolder attaches a click handler only when the
     * listener is already non-null, so rows bound earlier stay unclickable until they are bound
     * again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private List<CustomerBean.CustomerListBean> customerListBeans;
    public CustomerAdapter(Context context, List<CustomerBean.CustomerListBean> customerListBeans) {
        this.customerListBeans = customerListBeans;
        this.mContext = context;
    }

    @Override
    public CustomerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_item
                , parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {
        CustomerBean.CustomerListBean collect = customerListBeans.get(position);
        holder.name_phone.setText(collect.getCustomerName() + "  " + collect.getCustomerPhoneNumber());
        holder.project.setText(collect.getProjectName());
        holder.date.setText(collect.getApplyTime());
        // Recycled holders can arrive with either visibility, so both branches set it explicitly;
        // an empty remind string hides the view entirely instead of leaving a blank gap.
        if(StringTool.isEmpty(collect.getRemind())){
            holder.remind.setVisibility(View.GONE);
        } else {
            holder.remind.setVisibility(View.VISIBLE);
        }
        holder.remind.setText(collect.getRemind());
        holder.state.setText(collect.getStatusStr());

        RelativeLayout itemVIew = (RelativeLayout) holder.itemView;
        if (mOnItemClickListener != null){

            itemVIew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time instead of capturing the bind-time
                    // position, so the reported index stays correct if rows have moved since
                    // binding.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return customerListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View fruitView;

        TextView name_phone;
        TextView project;
        TextView date;
        TextView remind;
        TextView state;

        public ViewHolder(View view) {
            super(view);
            fruitView = view;
            name_phone = (TextView) view.findViewById(R.id.name_phone);
            project = (TextView) view.findViewById(R.id.project);
            date = (TextView) view.findViewById(R.id.date);
            remind = (TextView) view.findViewById(R.id.remind);
            state = (TextView) view.findViewById(R.id.state);
        }

    }


}
