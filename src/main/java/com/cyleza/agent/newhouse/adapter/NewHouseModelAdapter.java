/*
 * Shows a project's house types as cards in a RecyclerView and sizes each card from the device's
 * screen width. Each row inflates newhou_model_item, loads the plan image with Glide, turns the
 * sell status into a coloured label and fills four text fields from the record. onBindViewHolder
 * sets the width of the bound card's own root view. Item clicks go to the listener, but only if it
 * was set before the row was bound.
 */
package com.cyleza.agent.newhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyleza.agent.Bean.NewHouseDetailBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.ui.OnItemClickListener;
import com.cyleza.agent.ui.SquareImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.labelview.LabelView;

import java.util.List;

public class NewHouseModelAdapter extends RecyclerView.Adapter<NewHouseModelAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, not copied; every bind and count reads it directly,
     * so a change to it shows only after the caller notifies the adapter.
     */
    private List<NewHouseDetailBean.ProjectHouseTypeListBean> projectListBeans;
    private Context mContext;
    protected int mScreenWidth;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * screenWidth is expected in pixels and sizes only the image; the card width comes from
     * getAndroiodScreenProperty instead.
     */
    public NewHouseModelAdapter(Context mContext, List<NewHouseDetailBean.ProjectHouseTypeListBean> projectHouseTypeList, int screenWidth) {
        this.projectListBeans = projectHouseTypeList;
        this.mContext = mContext;
        this.mScreenWidth = screenWidth;
    }

    @Override
    public NewHouseModelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newhou_model_item, parent, false);
        NewHouseModelAdapter.ViewHolder holder = new NewHouseModelAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewHouseModelAdapter.ViewHolder holder, int position) {
        NewHouseDetailBean.ProjectHouseTypeListBean  mData = projectListBeans.get(position);
        // The bound card's root view takes the width, written into its existing params object: a
        // 1080 px display gives 1080 / 2.5 = 432 px.
        ViewGroup.LayoutParams linearParams = holder.itemView.getLayoutParams(); //取条目视图当前的布局参数
        linearParams.width = (int)(Float.valueOf(getAndroiodScreenProperty())/2.5f);// 宽度设为屏幕宽度的 1/2.5
        android.util.DisplayMetrics metric = new android.util.DisplayMetrics();

        // One drawable covers three cases: while the image loads, when the model is null, and when
        // the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.nopic_zhengfang3x)//图片加载出来前，显示的图片
                .fallback(R.drawable.nopic_zhengfang3x) //url为空的时候,显示的图片
                .error(R.drawable.nopic_zhengfang3x);//图片加载失败后，显示的图片
        // The request URL is Define.Image_Url followed by the record's photo path. Glide targets
        // the image view, so a recycled holder takes over the new request.
        Glide.with(MyApplication.getContext()).load(Define.Image_Url + mData.getHouseTypePhoto())
                .apply(options)
                .into(holder.image);
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // The image takes a third of the given width minus 5 px, using integer division: 1080
        // gives 360 - 5 = 355 px.
        layoutParams.width = (mScreenWidth / 3) - 5;
        holder.image.setLayoutParams(layoutParams);

        // The literal is compared first, so a null status does not throw; it matches no branch.
        // For any status that is not matched, the label keeps whatever text and colour this
        // recycled holder showed before.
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

        // The cast assumes the item layout's root is a RelativeLayout, and throws
        // ClassCastException otherwise.
        RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
        // The check runs at bind time, so a listener set later reaches only rows bound after that.
        // The click handler reads the field again when it fires.
        if(mOnItemClickListener != null) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after items move.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of the shared list; a null list throws here.
        return  projectListBeans.size();
    }
    /**
     * Each view is looked up once by id and then reused for every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SquareImageView image;
        TextView houseTypeFormatToDisplay;
        TextView houseTypeArea;
        LabelView labeView;
        TextView houseTypeName;
        TextView houseTypeAveragePrice;

        public ViewHolder(View fruitView) {
            super(fruitView);
            image = (SquareImageView) fruitView.findViewById(R.id.image);
            houseTypeFormatToDisplay = (TextView) fruitView.findViewById(R.id.houseTypeFormatToDisplay);
            houseTypeArea = (TextView) fruitView.findViewById(R.id.houseTypeArea);
            labeView = (LabelView) fruitView.findViewById(R.id.labeView);
            houseTypeName = (TextView) fruitView.findViewById(R.id.houseTypeName);
            houseTypeAveragePrice = (TextView) fruitView.findViewById(R.id.houseTypeAveragePrice);
        }
    }
    /**
     * 得到屏幕宽度（像素），并输出屏幕参数日志
     */
    public int getAndroiodScreenProperty() {
        // Reads the default display's metrics through the application context's WindowManager and
        // logs them. Dp values are pixels divided by density: 1080 × 1920 px at density 3.0 logs
        // 360 × 640 dp.
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        int height = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度

        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        Log.d("h_bl", "屏幕宽度（像素）：" + width);
        Log.d("h_bl", "屏幕高度（像素）：" + height);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeight);
        // Only the pixel width is returned; the dp sizes are used for logging and nothing else.
        return width;
    }
}
