/*
 * Shows one project per row in the house_item layout, which also has a footer part. Each bind
 * loads the main photo through GlideTool from Define.Image_Url plus the photo path. It fills the
 * label strip through HomePageAdapter.addLabelView, then sets the name, the area and distance, the
 * commission and a price line. Every bind shows the row's conventional part and divider and hides
 * its footer, so no row of this list acts as a footer. Taps go to the optional OnItemClickListener
 * with the current layout position.
 */
package com.cyleza.agent.newhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.NewHouseBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.main.adapter.HomePageAdapter;
import com.cyleza.agent.tools.GlideTool;
import com.cyleza.agent.ui.LabelSingleLineView;
import com.cyleza.agent.ui.OnItemClickListener;

import java.util.List;

/**
 * 新房列表：每一项都是一个项目，和首页的项目行一样
 */
public class NewHouseListAdapter extends RecyclerView.Adapter<NewHouseListAdapter.ViewHolder> {
    private Context mContext;
    private List<NewHouseBean.ProjectListBean> projectListBeans;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    /**
     * The list is kept by reference, so a caller that changes it must notify the adapter before
     * the change shows.
     */
    public NewHouseListAdapter(Context mContext, List<NewHouseBean.ProjectListBean> projectListBeans){
        this.projectListBeans=projectListBeans;
        this.mContext=mContext;
    }

    /**
     * Holds every view of house_item, including footview, which this adapter only ever hides.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView position;
        View line;
        TextView commission;
        TextView price;
        LabelSingleLineView label_linearlayout;
        RelativeLayout conventional;
        RelativeLayout footview;
        public ViewHolder(View fruitView){
            super(fruitView);
            image=(ImageView) fruitView.findViewById(R.id.image);
            name=(TextView) fruitView.findViewById(R.id.name);
            position=(TextView) fruitView.findViewById(R.id.position);
            line=fruitView.findViewById(R.id.line);
            commission=(TextView) fruitView.findViewById(R.id.commission);
            price=(TextView) fruitView.findViewById(R.id.price);
            label_linearlayout=(LabelSingleLineView) fruitView.findViewById(R.id.label_linearlayout);
            conventional=(RelativeLayout) fruitView.findViewById(R.id.conventional);
            footview=(RelativeLayout) fruitView.findViewById(R.id.footview);
        }
    }

    @Override
    public NewHouseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.house_item,parent,false);
        return new NewHouseListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewHouseListAdapter.ViewHolder holder, int position) {
        NewHouseBean.ProjectListBean item = projectListBeans.get(position);
        GlideTool.info(Define.Image_Url+item.getProjectMainPhoto(), holder.image);
        // The label strip gets the open flag as well as the selling-point tags, so what it shows
        // depends on isOpen too.
        HomePageAdapter.addLabelView(holder.label_linearlayout, item.getIsOpen(), item.getProjectSellingPointTags());
        holder.name.setText(item.getProjectName());
        // Joins area and distance with a spaced bar: area A and distance 2km give "A | 2km". A
        // null part prints as "null" through string concatenation.
        holder.position.setText(item.getAreaName()+" | "+item.getPositioningDistance());
        holder.commission.setText(item.getTuanMaxCommission());
        //isOpen为0显示均价，否则显示即将开盘
        if (item.getIsOpen()==0){
            holder.price.setText(item.getAvgPrice());
        }else {
            holder.price.setText("即将开盘");
        }
        // These are set on every bind instead of relying on layout defaults, so a row never shows
        // the footer part of house_item.
        holder.conventional.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.VISIBLE);
        holder.footview.setVisibility(View.GONE);
        RelativeLayout holderView=(RelativeLayout)holder.itemView;
        if (mOnItemClickListener!=null){
            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the reported index matches the row even
                    // after reuse or inserts above it.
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
