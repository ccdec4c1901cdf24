/*
 * A BaseAdapter for a ListView of performance income entries. It reuses the cumulative_item row
 * layout to show the project name, amount, time and a coloured status label. Views are recycled
 * through a ViewHolder kept in each view's tag. The divider line is hidden only on the last row.
 * Every row reports itself as disabled.
 */
package com.cyleza.agent.getmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyleza.agent.Bean.PerformanceBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.MyApplication;

import java.util.List;

public class PerformanceListviewAdapter extends BaseAdapter {
    /**
     * The list is kept by reference, and getCount and getView read it directly; a null list makes
     * getCount throw.
     */
    private List<PerformanceBean.IncomeListBean> aData;
    private Context mContext;

    public PerformanceListviewAdapter(List<PerformanceBean.IncomeListBean> aData, Context mContext){
        super();
        this.aData = aData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return aData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids change when entries are inserted or removed.
        return position;
    }
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The layout is inflated and the lookups are made only for a new view; a recycled view
        // gets its holder back from its tag.
        if (convertView == null) {
            convertView = (LayoutInflater.from(mContext)
                    .inflate(R.layout.cumulative_item, parent, false));
            holder = new ViewHolder();
            holder.project_name = convertView.findViewById(R.id.project_name);
            holder.moneySum = convertView.findViewById(R.id.moneySum);
            holder.moneyTime = convertView.findViewById(R.id.moneyTime);
            holder.moneyType = convertView.findViewById(R.id.moneyType);
            holder.viewLine = convertView.findViewById(R.id.viewLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PerformanceBean.IncomeListBean bean = aData.get(position);
        holder.project_name.setText(bean.getProjectName());
        holder.moneySum.setText(bean.getProjectedIncome());
        holder.moneyTime.setText(bean.getTime());
        // The colour and label are chosen from the node value. "waiting", "processing",
        // "completed" and "offline" each have their own text.
        if("waiting".equals(bean.getWithdrawCashProcessNode())){
            holder.moneyType.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorlabel));
            holder.moneyType.setText("可提现");
        }
        if("processing".equals(bean.getWithdrawCashProcessNode())){
            holder.moneyType.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorPrimaryDark));
            holder.moneyType.setText("提现中");
        }
        if("completed".equals(bean.getWithdrawCashProcessNode())){
            holder.moneyType.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color999));
            holder.moneyType.setText("已提成");
        }
        if("offline".equals(bean.getWithdrawCashProcessNode())){
            holder.moneyType.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color999));
            holder.moneyType.setText("线下已支付");
        }
        // With five entries, only position 4 hides the line. The else branch matters because a
        // recycled view may come from the last row with its line still hidden.
        if(position==aData.size()-1){
            holder.viewLine.setVisibility(View.GONE);
        }else{
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Holds the looked-up row views, and is stored in the row's tag so a recycled row skips the
     * findViewById calls.
     */
    static class ViewHolder {
        TextView project_name;
        TextView moneySum;
        TextView moneyTime;
        TextView moneyType;
        View viewLine;
    }
}
