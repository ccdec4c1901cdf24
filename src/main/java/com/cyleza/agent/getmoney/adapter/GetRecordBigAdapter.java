/*
 * Shows withdrawal records in a RecyclerView. Each row nests a ListViewForScrollView that lists
 * the record's income log entries under a header. The header shows the amount, the processing node
 * and the withdrawal date. Each bind builds a new GetMoneyListviewAdapter and a new header, swaps
 * the header on the reused list, sets the adapter, and then sizes tv_click from the measured list
 * items. Tapping tv_click opens PerformanceActivity with the record id as "dealId", and an
 * optional row listener gets the row view and its layout position.
 */
package com.cyleza.agent.getmoney.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.GetMoneyRecordBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.getmoney.PerformanceActivity;
import com.cyleza.agent.ui.ListViewForScrollView;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GetRecordBigAdapter extends RecyclerView.Adapter<GetRecordBigAdapter.ViewHolder> {

    private List<GetMoneyRecordBean> moneyRecordList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public GetRecordBigAdapter(Context context,List<GetMoneyRecordBean> list) {
        this.moneyRecordList = list;
        this.mContext = context;
    }
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }

    /**
     * headView is not in the layout. It remembers the header added on the last bind so the next
     * bind can remove it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View fruitView;
        ListViewForScrollView listview;
        TextView tv_click;
        View headView;
        public ViewHolder(View view) {
            super(view);
            fruitView = view;
            listview = view.findViewById(R.id.listview);
            tv_click = view.findViewById(R.id.tv_click);
        }
    }

    @Override
    public GetRecordBigAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.getmoney_record_layout_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final GetMoneyRecordBean moneyRecordBean = moneyRecordList.get(position);
        List<GetMoneyRecordBean.IncomeLogVOListBean> incomeLogVOListBean = moneyRecordBean.getIncomeLogVOList();
        // A new inner adapter is made on every bind, over this record's own log list.
        GetMoneyListviewAdapter getMoneyListviewAdapter = new GetMoneyListviewAdapter(incomeLogVOListBean,MyApplication.getContext());
        LayoutInflater inflator = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //设置头部view
        View headView = inflator.inflate(R.layout.getmoney_record_headview, null);
        TextView moneySum = headView.findViewById(R.id.moneySum);
        TextView handle_state = headView.findViewById(R.id.handle_state);
        TextView moneyTime = headView.findViewById(R.id.moneyTime);
        moneySum.setText(moneyRecordBean.getProjectedIncome());
        // The node string is shown as received, with no mapping to a label.
        handle_state.setText(moneyRecordBean.getWithdrawCashProcessNode());
        moneyTime.setText("提现日期: "+moneyRecordBean.getTime());
        // The handler is replaced on every bind and captures this row's bean, so a recycled holder
        // opens the id of the record it shows now.
        holder.tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPerformanceActivity(moneyRecordBean.getId());
            }
        });
        // A recycled holder drops the header of the record it showed before, so each row keeps
        // one header.
        if (holder.headView != null) {
            // Without this removal, each rebind of a recycled holder would stack one more header
            // on the same list.
            holder.listview.removeHeaderView(holder.headView);
        }
        holder.headView = headView;
        // The header is added before setAdapter, the order older platform versions need for
        // ListView headers.
        holder.listview.addHeaderView(headView);
        //装载适配器
        holder.listview.setAdapter(getMoneyListviewAdapter);
        // This must follow setAdapter because the method reads the list's adapter, and it returns
        // early if none is set.
        setListViewHeightBasedOnChildren(holder.listview,holder.tv_click);


        RelativeLayout view = (RelativeLayout) holder.itemView;
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return moneyRecordList.size();
    }
    /**
     * Measures each view the list's adapter produces at its natural size, adds the divider space
     * between them, and assigns the total as the height of the given footview's layout params.
     */
    public void setListViewHeightBasedOnChildren(ListView listView, TextView footview) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null)
        {
            // With no adapter there is nothing to measure, and footview is left as it was.
            return;
        }
        int totalHeight = 0;
        // Once a header is added, ListView wraps its adapter, so this count includes the header
        // row as well as the log entries.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++)
        {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = footview.getLayoutParams();
        // There is one divider between each pair of items. For example, a header plus three
        // entries of 100px each with 2px dividers gives 400 + 2*3 = 406.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        footview.setLayoutParams(params);

    }

    /**
     * Opens PerformanceActivity for one record, passing its id as the "dealId" extra.
     */
    private void toPerformanceActivity(String id) {
        Intent intent = new Intent(MyApplication.getContext(), PerformanceActivity.class);
        // The start uses the application context rather than an activity, and the platform
        // requires FLAG_ACTIVITY_NEW_TASK for that; without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dealId",id);
        MyApplication.getContext().startActivity(intent);
    }
}
