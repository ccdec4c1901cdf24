/*
 * Lists filter choices given as plain strings and marks one of them. The row whose position equals
 * checkType gets the highlight colour and a visible check; every other row gets the grey colour
 * and no check. Taps go to the optional OnItemClickListener with the row's layout position.
 * checkType is set only in the constructor, so nothing here moves the mark after a tap.
 */
package com.cyleza.agent.newhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.R;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.List;

/**
 * 筛选条件列表：选中的一项变色并打勾
 */
public class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.ViewHolder> {
    private Context mContext;
    private List<String> list;
    /**
     * 选中的位置
     */
    private int checkType;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    /**
     * checkType is an index into list; a value outside 0..size-1, such as -1, leaves every row
     * unmarked.
     */
    public ChangeAdapter(Context mContext, List<String> list, int checkType){
        this.mContext=mContext;
        this.list=list;
        this.checkType=checkType;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView changeText;
        TextView changeCheck;
        public ViewHolder(View fruitView){
            super(fruitView);
            changeText=(TextView) fruitView.findViewById(R.id.change_text);
            changeCheck=(TextView) fruitView.findViewById(R.id.change_check);
        }
    }

    @Override
    public ChangeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.change_item,parent,false);
        return new ChangeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChangeAdapter.ViewHolder holder, int position) {
        holder.changeText.setText(list.get(position));
        // Both branches set the colour and the check visibility, because a recycled holder keeps
        // whatever its previous row left.
        if (position==checkType){
            holder.changeText.setTextColor(mContext.getResources().getColor(R.color.colorHomePage));
            holder.changeCheck.setVisibility(View.VISIBLE);
        }else {
            holder.changeText.setTextColor(mContext.getResources().getColor(R.color.color666));
            holder.changeCheck.setVisibility(View.GONE);
        }
        RelativeLayout holderView=(RelativeLayout)holder.itemView;
        // The listener must be set before rows are bound; a row bound while it is null gets no
        // click handler until it is bound again.
        if (mOnItemClickListener!=null){
            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than taken from the bind-time
                    // position, so it stays right after the holder is reused.
                    int layoutPosition=holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
