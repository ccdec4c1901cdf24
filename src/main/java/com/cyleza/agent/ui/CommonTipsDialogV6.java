/*
 * Wraps a platform Dialog built from a layout with a title, a content area, and ok and cancel
 * buttons. Both buttons dismiss the dialog; ok then calls the callback if one was given, while
 * cancel and tapping outside do not. Callers set texts, colors and visibility through the setters
 * and then call show.
 */
package com.cyleza.agent.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyleza.agent.R;

/**
 *  @description 全局公用对话框
 */
public class CommonTipsDialogV6 {
    public Context context;
    public Dialog dialog;
    public CommonDialogCallback dialogCallback;
    public TextView titleTV,contentTV;
    public Button okButton,cancelButton;
    public View lineView;

    public CommonTipsDialogV6(Context context, CommonDialogCallback dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;
        View view = LayoutInflater.from(context).inflate(R.layout.common_tips_dialog_v6, null);
        dialog.setContentView(view);
        titleTV = dialog.findViewById(R.id.title);
        contentTV = dialog.findViewById(R.id.content);
        okButton= dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton= dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        lineView= dialog.findViewById(R.id.line_view);
        // Tapping outside closes the dialog without running the callback, in the same way as the
        // cancel button.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Field initialisers run before the constructor body, so this listener is already set when the
     * constructor attaches it to both buttons.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                case R.id.ok:
                    // The dialog is dismissed before the callback runs, so the callback may open
                    // another screen or dialog.
                    dialog.dismiss();
                    if (dialogCallback!=null){
                        dialogCallback.enter();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public interface CommonDialogCallback{
        public void enter();
    }

    public void show(){
        dialog.show();
    }

    /**
     * Hides the divider line as well as the cancel button, so the ok button stands alone.
     */
    public void setNoCancelButton(){
        cancelButton.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    public void SetContent(String message){
        contentTV = dialog.findViewById(R.id.content);
        contentTV.setText(message);
    }

    public void setNoTitle(){
        titleTV.setVisibility(View.GONE);
    }


    public void setOkButtonColor(int color){
        okButton.setTextColor(color);
    }

    public void setCancelButtonColor(int color){
        cancelButton.setTextColor(color);
    }

    /**
     * Shows the title and its divider line; the second argument becomes the ok button's text.
     */
    public void SettitleAndButton(String title, String cancelString){
        titleTV=dialog.findViewById(R.id.title);
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText(title);
        okButton.setText(cancelString);
        dialog.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
    }

    /**
     * The cancel text comes first, then the ok text.
     */
    public void SetButtonText(String CancelText,String OkText){
        okButton.setText(OkText);
        cancelButton.setText(CancelText);
    }

    public void setTitleAndContent(String title,String content){
        titleTV.setText(title);
        contentTV.setText(content);
    }

}
