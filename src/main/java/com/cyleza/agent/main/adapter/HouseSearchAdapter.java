/*
 * Fills a RecyclerView with house search results, binding every HouseSearchBean.ListBean into the
 * same house_item row the home list uses. onCreateViewHolder inflates the row, and ViewHolder
 * caches its child views. onBindViewHolder sets the photo through Glide, the tag labels through
 * the private addLabelView, and the name, place, commission and price text. Unlike the home list,
 * no entry becomes a footer. The visibility of conventional, line and footview is never set here,
 * so rows keep whatever house_item declares.
 */
package com.cyleza.agent.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.HouseSearchBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.tools.DensityUtil;
import com.cyleza.agent.ui.LabelSingleLineView;
import com.cyleza.agent.ui.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class HouseSearchAdapter extends RecyclerView.Adapter<HouseSearchAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Caller's list, kept by reference; its size is the item count.
     */
    private List<HouseSearchBean.ListBean> projectListBeans;
    /**
     * Optional; if it is null when a row binds, this adapter gives that row no click handler.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    public HouseSearchAdapter(Context mContext, List<HouseSearchBean.ListBean> projectListBeans){
        this.projectListBeans=projectListBeans;
        this.mContext=mContext;
    }

    /**
     * Caches the views of one house_item row so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View fruitView;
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
            this.fruitView=fruitView;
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
    public HouseSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the parent's layout params apply and
        // the RecyclerView adds the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.house_item,parent,false);
        HouseSearchAdapter.ViewHolder holder=new HouseSearchAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HouseSearchAdapter.ViewHolder holder, int position) {
        HouseSearchBean.ListBean homeItem = projectListBeans.get(position);
        // The same no-picture drawable is shown while the photo loads and if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.nopic_zhengfang3x)//图片加载出来前，显示的图片
                .fallback(R.drawable.nopic_zhengfang3x) //url为空的时候,显示的图片
                .error(R.drawable.nopic_zhengfang3x);//图片加载失败后，显示的图片
        // The image URL is Define.Image_Url followed by the bean's main-photo path.
        Glide.with(MyApplication.getContext()).load(Define.Image_Url+homeItem.getProjectMainPhoto())
                .apply(options).into(holder.image);
        addLabelView( holder.label_linearlayout, homeItem.getIsOpen(), homeItem.getProjectSellingPointTags());
        holder.name.setText(homeItem.getProjectName());
        // Area name and distance are joined with " | " into one line.
        holder.position.setText(homeItem.getAreaName()+" | "+homeItem.getPositioningDistance());
        holder.commission.setText(homeItem.getTuanMaxCommission());
        // An isOpen value of 0 shows the average price; any other value shows a fixed status text
        // instead.
        if (homeItem.getIsOpen()==0){
            holder.price.setText(homeItem.getAvgPrice());
        }else {
            holder.price.setText("即将开盘");
        }
        // The cast requires the root of house_item to be a RelativeLayout; any other root throws
        // ClassCastException.
        RelativeLayout holderView=(RelativeLayout)holder.itemView;
        if (mOnItemClickListener!=null){
            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays correct after items
                    // move without a rebind.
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

    private void addLabelView(LabelSingleLineView flowlayout,int isopen,List<String> recommendTags){
        if (flowlayout==null){
            return;
        }
        // Removes the labels left from the row's previous binding before new ones are added.
        flowlayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<String> list=new ArrayList<>();
        // Null or empty tags leave the container empty after the clear above.
        if (recommendTags==null || recommendTags.size()< 1) {
            return;
        } else {
            for (int i = 0; i < recommendTags.size(); i++) {
                // Inflated without a parent, so layout params are set explicitly.
                TextView tv = (TextView) inflater.inflate(R.layout.label_textview, null);
                tv.setText(recommendTags.get(i).toString());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 10dp left margin, converted to pixels, spaces each label from the one before
                // it.
                lp.setMargins(DensityUtil.dip2px(MyApplication.getContext(),10), 0, 0,
                        0);
                tv.setLayoutParams(lp);
                // The tag cycles 0 to 3 with the index; i = 5 gives 1.
                tv.setTag(i % 4);
                Drawable drawable = null;
                // The text colour is color666 whatever the open flag; only the background below
                // depends on it.
                int color= MyApplication.getContext().getResources().getColor(R.color.color666);
                // A flag of 0 selects the default background; any other value selects the green
                // one.
                if (isopen==0){
                    drawable=MyApplication.getContext().getResources().getDrawable(R.drawable.label_textview_background);
                }else {
                    drawable=MyApplication.getContext().getResources().getDrawable(R.drawable.label_textview_background_green);
                }
                tv.setTextColor(color);
                tv.setBackground(drawable);
                flowlayout.addView(tv);
            }
        }
    }
}
