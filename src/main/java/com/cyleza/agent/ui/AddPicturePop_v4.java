/*
 * Builds a full-width bottom popup with camera, photo and cancel buttons. All three buttons share
 * the single listener the caller passes in, so that listener must tell them apart by view id.
 * Tapping a button does not dismiss the popup here; the caller's listener decides that. Tapping
 * outside does close it, and the caller positions and shows it.
 */
package com.cyleza.agent.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyleza.agent.R;

public class AddPicturePop_v4 extends PopupWindow {
    private Context context;
    public View mMenuView;
    public ImageView goneImage,allImage,importantImage,normalImage;
    private String condition;

    @SuppressWarnings("deprecation")
    public AddPicturePop_v4(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its root layout params are dropped; the
        // width and height set below decide the popup's size instead.
        mMenuView = inflater.inflate(R.layout.item_popupwindows, null);
        Button btn_camera = (Button) mMenuView
                .findViewById(R.id.item_popupwindows_camera);
        Button btn_photo = (Button) mMenuView
                .findViewById(R.id.item_popupwindows_Photo);
        Button btn_cancel = (Button) mMenuView
                .findViewById(R.id.item_popupwindows_cancel);
        // 取消按钮
        btn_cancel.setOnClickListener(itemsOnClick);
        btn_camera.setOnClickListener(itemsOnClick);
        btn_photo.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        // 设置外部可点击
        this.setOutsideTouchable(true);
      /* 设置弹出窗口的宽 */
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
      /* 设置弹出窗口的高 */
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, together with outside touchability, lets the back key and taps outside the popup
        // dismiss it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.select_picture_pop_anim);
        // A non-null background is needed for outside taps to dismiss a PopupWindow on older
        // platform versions. Making it transparent lets the layout's own background show.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);

    }

}
