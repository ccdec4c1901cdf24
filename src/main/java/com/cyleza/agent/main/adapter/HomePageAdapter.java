/*
 * Fills a RecyclerView with home-page project listings, using one house_item row per list entry
 * and turning the final entry into a footer. onCreateViewHolder inflates a row, and ViewHolder
 * caches its child views. onBindViewHolder copies a ProjectListBean into those views, loads the
 * photo with Glide and builds the tag labels through addLabelView. The constructor keeps a
 * reference to the caller's list, so later changes appear once the caller notifies the adapter. A
 * listener passed to setOnItemClickListener is only attached to rows bound after that call.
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

import com.cyleza.agent.Bean.HomePageBean;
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

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Backing list: its size is the item count, and its last entry is drawn as the footer rather
     * than as a project.
     */
    private List<HomePageBean.ProjectListBean> projectListBeans;
    /**
     * Optional; if it is null when a row binds, this adapter gives that row no click handler.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Affects only rows bound afterwards, so rows already on screen stay unclickable until they
     * are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    public HomePageAdapter(Context mContext, List<HomePageBean.ProjectListBean> projectListBeans){
        this.projectListBeans=projectListBeans;
        this.mContext=mContext;
    }

    /**
     * Caches the child views of one house_item row so binding does not repeat findViewById.
     * conventional holds the project content and footview the footer, and binding shows only one
     * of them.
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
    public HomePageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), so the parent's layout params
        // apply and the RecyclerView adds the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.house_item,parent,false);
        HomePageAdapter.ViewHolder holder=new HomePageAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HomePageAdapter.ViewHolder holder, int position) {
        HomePageBean.ProjectListBean homeItem = projectListBeans.get(position);
        // All three states use the same square no-picture drawable, so a row shows it while the
        // photo loads and again if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.nopic_zhengfang3x)//图片加载出来前，显示的图片
                .fallback(R.drawable.nopic_zhengfang3x) //url为空的时候,显示的图片
                .error(R.drawable.nopic_zhengfang3x);//图片加载失败后，显示的图片
        // Only positions before the last one bind project data. With 5 entries, positions 0 to 3
        // show projects and position 4 shows the footer, so the fifth bean's fields are never
        // displayed.
        if (position<projectListBeans.size()-1){
            Glide.with(MyApplication.getContext()).load(Define.Image_Url+homeItem.getProjectMainPhoto())
                    .apply(options).into(holder.image);
            addLabelView( holder.label_linearlayout, homeItem.getIsOpen(), homeItem.getProjectSellingPointTags());
            holder.name.setText(homeItem.getProjectName());
            // Area name and distance share one text view, separated by " | ".
            holder.position.setText(homeItem.getAreaName()+" | "+homeItem.getPositioningDistance());
            holder.commission.setText(homeItem.getTuanMaxCommission());
            // An isOpen value of 0 shows the average price; any other value shows a fixed status
            // text instead.
            if (homeItem.getIsOpen()==0){
                holder.price.setText(homeItem.getAvgPrice());
            }else {
                holder.price.setText("即将开盘");
            }
            // Visibility is set in both branches because holders are recycled: a holder that last
            // showed the footer has to hide it again here.
            holder.conventional.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.footview.setVisibility(View.GONE);
        }else {
            // the last position shows the footer instead of a project
            holder.conventional.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.footview.setVisibility(View.VISIBLE);
        }
        // The cast requires the root of house_item to be a RelativeLayout; any other root throws
        // ClassCastException here.
        RelativeLayout holderView=(RelativeLayout)holder.itemView;
        if (mOnItemClickListener!=null){
            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not taken from the bind argument, so it
                    // stays correct if items move without a rebind.
                    int layoutPosition=holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the last one, which is shown as the footer.
        return projectListBeans.size();
    }

    /**
     * Static, so it needs no adapter instance. It builds one styled TextView per tag inside the
     * given container.
     */
    public static void addLabelView(LabelSingleLineView flowlayout,int isopen,List<String> recommendTags){
        if (flowlayout==null){
            return;
        }
        // Removes the labels from the row's previous binding first, so tags do not pile up on
        // recycled rows.
        flowlayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<String> list=new ArrayList<>();
        // Null or empty tags leave the container empty after the clear above.
        if (recommendTags==null || recommendTags.size()< 1) {
            return;
        } else {
            for (int i = 0; i < recommendTags.size(); i++) {
                // Inflated without a parent, so the layout params are set explicitly below.
                TextView tv = (TextView) inflater.inflate(R.layout.label_textview, null);
                tv.setText(recommendTags.get(i).toString());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 10dp left margin, converted to pixels for the screen density, separates each
                // label from the one before it.
                lp.setMargins(DensityUtil.dip2px(MyApplication.getContext(),10), 0, 0,
                        0);
                tv.setLayoutParams(lp);
                // The tag cycles 0 to 3 with the index; the sixth label (i = 5) gets 1.
                tv.setTag(i % 4);
                Drawable drawable = null;
                int color = MyApplication.getContext().getResources().getColor(R.color.colorlabeltext);
                // An open flag of 0 gives color333 text on the default label background; any other
                // value gives colorlabeltext on the green background.
                if (isopen==0){
                    color = MyApplication.getContext().getResources().getColor(R.color.color333);

                    drawable=MyApplication.getContext().getResources().getDrawable(R.drawable.label_textview_background);
                }else {
                    color = MyApplication.getContext().getResources().getColor(R.color.colorlabeltext);
                    drawable=MyApplication.getContext().getResources().getDrawable(R.drawable.label_textview_background_green);
                }
                tv.setTextColor(color);
                tv.setBackground(drawable);
                flowlayout.addView(tv);
            }
        }
    }

}
