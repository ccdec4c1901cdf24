/*
 * Binds a full list of house types into cards built from newhou_model_list_item. Each card loads a
 * plan image through Glide, shows a coloured label for the sell status and fills four text fields.
 * It works like NewHouseModelAdapter except that it does not resize the card or the image, so the
 * layout sets their sizes. Clicks go to an optional listener along with the row's position at the
 * time of the click.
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

import com.cyleza.agent.Bean.HouseModelBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.ui.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.labelview.LabelView;

import java.util.List;

public class NewHouseModelListAdapter extends RecyclerView.Adapter<NewHouseModelListAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference and read on every bind and count, so the caller must
     * call notify after changing it.
     */
    private List<HouseModelBean.ProjectHouseTypeListBean> projectListBeans;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public NewHouseModelListAdapter(Context mContext, List<HouseModelBean.ProjectHouseTypeListBean> projectHouseTypeList) {
        this.projectListBeans = projectHouseTypeList;
        this.mContext = mContext;
    }

    @Override
    public NewHouseModelListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newhou_model_list_item, parent, false);
        NewHouseModelListAdapter.ViewHolder holder = new NewHouseModelListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewHouseModelListAdapter.ViewHolder holder, int position) {
        HouseModelBean.ProjectHouseTypeListBean  mData = projectListBeans.get(position);

        // The same drawable is shown while loading, when the model is null and after a failed
        // load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.nopic_zhengfang3x)//图片加载出来前，显示的图片
                .fallback(R.drawable.nopic_zhengfang3x) //url为空的时候,显示的图片
                .error(R.drawable.nopic_zhengfang3x);//图片加载失败后，显示的图片
        // The URL is the shared image prefix followed by the record's photo path; the request goes
        // into the holder's image view, so it follows recycling.
        Glide.with(MyApplication.getContext()).load(Define.Image_Url + mData.getHouseTypePhoto())
                .apply(options)
                .into(holder.image);
        // Putting the literal first means a null status matches nothing instead of throwing. For
        // an unmatched status, a recycled holder keeps the label text and colour it had before.
        if("sold_out".equals(mData.getSellStatus())) {
            holder.labeView.setText("售罄");
            holder.labeView.setBgColor((MyApplication.getContext().getResources().getColor(R.color.color999)));
        } else if("waiting_for_sale".equals(mData.getSellStatus())) {
            holder.labeView.setText("待售");
            holder.labeView.setBgColor((MyApplication.getContext().getResources().getColor(R.color.colorLabelGreen)));
        } else if("in_stock".equals(mData.getSellStatus())) {
            holder.labeView.setText("在售");
            holder.labeView.setBgColor((MyApplication.getContext().getResources().getColor(R.color.colorHomePage)));
        }
        holder.houseTypeFormatToDisplay.setText(mData.getHouseTypeFormatToDisplay());
        holder.houseTypeArea.setText(mData.getHouseTypeArea());
        holder.houseTypeName.setText(mData.getHouseTypeName());
        holder.houseTypeAveragePrice.setText(mData.getHouseTypeAveragePrice());

        // The cast requires the item layout's root to be a RelativeLayout.
        RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
        // The listener is attached only if one was set before this bind; rows bound before
        // setOnItemClickListener was called stay unclickable.
        if(mOnItemClickListener != null) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so the reported index matches the
                    // current layout.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns the shared list's size; a null list throws.
        return  projectListBeans.size();
    }
    /**
     * A static holder: each looks up its views by id once, and its own fruitView field keeps the
     * root view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView houseTypeFormatToDisplay;
        TextView houseTypeArea;
        TextView houseTypeName;
        LabelView labeView;
        TextView houseTypeAveragePrice;

        public ViewHolder(View fruitView) {
            super(fruitView);
            this.fruitView = fruitView;
            image = (ImageView) fruitView.findViewById(R.id.image);
            houseTypeFormatToDisplay = (TextView) fruitView.findViewById(R.id.houseTypeFormatToDisplay);
            houseTypeArea = (TextView) fruitView.findViewById(R.id.houseTypeArea);
            houseTypeName = (TextView) fruitView.findViewById(R.id.houseTypeName);
            labeView = (LabelView) fruitView.findViewById(R.id.labeView);
            houseTypeAveragePrice = (TextView) fruitView.findViewById(R.id.houseTypeAveragePrice);
        }
        View fruitView;
    }
}
