/*
 * Backs a ListView with a list of income lines. A row layout is inflated only when there is no
 * view to reuse, and its three TextViews are cached in a ViewHolder stored as the row's tag. The
 * list is kept as passed in, so changes to it appear once the adapter is told the data changed.
 */
package com.cyleza.agent.getmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyleza.agent.Bean.GetMoneyRecordBean;
import com.cyleza.agent.R;

import java.util.List;

/**
 * ListView adapter for the income lines of one withdrawal record: project, amount and time.
 */
public class GetMoneyListviewAdapter extends BaseAdapter {
    private List<GetMoneyRecordBean.IncomeLogVOListBean> aData;
    private Context mContext;

    public GetMoneyListviewAdapter(List<GetMoneyRecordBean.IncomeLogVOListBean> aData, Context mContext) {
        super();
        this.aData = aData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The list must be non-null; a null list fails here on the first layout pass.
        return aData.size();
    }

    @Override
    public Object getItem(int position) {
        return aData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflating with the parent but attachToRoot false applies the row's layout params
            // without adding it; the ListView attaches the row itself.
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.getmoney_listview_item, parent, false);
            holder = new ViewHolder();
            holder.project_name = convertView.findViewById(R.id.project_name);
            holder.moneySum = convertView.findViewById(R.id.moneySum);
            holder.moneyTime = convertView.findViewById(R.id.moneyTime);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no findViewById call is repeated while
            // scrolling.
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder is refilled on every call, because a recycled row still shows the previous
        // item's text.
        GetMoneyRecordBean.IncomeLogVOListBean bean = aData.get(position);
        holder.project_name.setText(bean.getProjectName());
        holder.moneySum.setText(bean.getProjectedIncome());
        holder.moneyTime.setText(bean.getTime());

        return convertView;
    }


    static class ViewHolder {
        TextView project_name;
        TextView moneySum;
        TextView moneyTime;
    }
}
