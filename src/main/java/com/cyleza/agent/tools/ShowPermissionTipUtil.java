/*
 * Turns denied runtime permissions into user messages. A temporary denial shows a short toast with
 * a message for that permission. A permanent denial shows a two-button dialog, and its confirm
 * button opens this app's page in the system settings. Every never-ask method passes a title and a
 * permission name to one private builder, which wraps the name between two fixed resource
 * fragments. The class holds no state besides the shared instance, so any instance behaves the
 * same.
 */
package com.cyleza.agent.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cyleza.agent.R;
import com.cyleza.agent.ui.CommonTipsDialogV6;

/**
 * @description 显示权限不足的提示弹框
 */
public class ShowPermissionTipUtil {
    /**
     * Holds the shared instance. It is public and can be reassigned directly; getInstance creates
     * a new one only when this is null.
     */
    public static ShowPermissionTipUtil showPermissionDialogUtil;

    /**
     * Lazily creates the instance on first use and returns the same object on later calls.
     */
    public static ShowPermissionTipUtil getInstance(){
        if(showPermissionDialogUtil == null){
            showPermissionDialogUtil = new ShowPermissionTipUtil();
        }
        return showPermissionDialogUtil;
    }

    /**
     * Each call builds and shows a new dialog, so repeated calls stack dialogs. The context is
     * captured by the confirm callback and used when the user taps it, so it must still be able to
     * start activities at that time.
     */
    private void showPermissionNeverAskDlg(final Context context,String title , String permissionName){
        CommonTipsDialogV6 commonTipsDialog = new CommonTipsDialogV6(context, new CommonTipsDialogV6.CommonDialogCallback() {
            @Override
            public void enter() {
                // This action opens the app's own details screen, where its permissions are set.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The data URI takes the form "package:" plus this app's package name, which
                // selects the details page of this app rather than a general settings list.
                String packagename = context.getPackageName();
                intent.setData(Uri.parse("package:" + packagename));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Starting an activity from a context that is not an Activity, such as the
                // application context, requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // The body text is fragment one, then the permission name, then fragment two, so the two
        // fragments must read correctly around any permission name.
        commonTipsDialog.setTitleAndContent(title,
                context.getString(R.string.go_to_set_permission1)
                        +permissionName
                        +context.getString(R.string.go_to_set_permission2)
        );
        // SetButtonText takes the cancel label first and the ok label second.
        commonTipsDialog.SetButtonText(context.getString(R.string.set_permission_canel_btn),
                context.getString(R.string.set_permission_ok_btn));
        commonTipsDialog.setOkButtonColor(
                context.getResources().getColor(R.color.colorButton));
        commonTipsDialog.show();
    }

    /**
     *  申请存储权限永久拒绝时的弹框
     */
    public void showStoragePermissionNeverAskDlg(final Context context){
        // The storage and save-image dialogs use the same permission name and differ only in their
        // titles.
        showPermissionNeverAskDlg(context,
                context.getString(R.string.cannot_look_album),
                context.getString(R.string.storage_permission));
    }

    /**
     *  申请保存图片存储权限永久拒绝时的弹框
     */
    public void showSaveImagePermissionNeverAskDlg(final Context context){
        showPermissionNeverAskDlg(context,
                context.getString(R.string.save_pic_btn),
                context.getString(R.string.storage_permission));
    }

    /**
     *  申请相机权限永久拒绝时的弹框
     */
    public void showCameraPermissionNeverAskDlg(final Context context) {
        showPermissionNeverAskDlg(context,
                context.getString(R.string.cannot_take_picture),
                context.getString(R.string.camera_permission));
    }

    /**
     *  申请定位权限永久拒绝时的弹框
     */
    public void showLocationPermissionNeverAskDlg(final Context context){
        showPermissionNeverAskDlg(context,
                context.getString(R.string.cannot_locating),
                context.getString(R.string.loaction_permission));
    }

    /**
     *  申请下载权限永久拒绝时的弹框
     */
    public void  showDownLoadPermissionNeverAskDlg(final Context context){
        showPermissionNeverAskDlg(context,
                context.getString(R.string.cannot_down_load),
                context.getString(R.string.down_load_permission));
    }


    /**
     * 临时拒绝相机权限时的弹出框
     */
    public void showCameraPermissionDenied(final Context context) {
        // A temporary denial shows only a toast, because the system can still ask again; it does
        // not link to the settings page.
        ToastTool.showToast(context, context.getString(R.string.camera_permission_tip));
    }

    /**
     * 临时拒绝存储权限时的弹出框
     */
    public void showStoragePermissionDenied(final Context context) {
        ToastTool.showToast(context, context.getString(R.string.album_permission_tip));
    }

    /**
     * 临时拒绝保存图片存储权限时的弹出框
     */
    public void showSaveImagePermissionDenied(final Context context) {
        ToastTool.showToast(context, context.getString(R.string.save_image_denied));
    }

    /**
     * 临时拒绝定位权限时的弹出框
     */
    public void showLocationPermissionDenied(final Context context) {
        ToastTool.showToast(context, context.getString(R.string.location_permission_denified));
    }


    /**
     *  临时拒绝下载安装包权限时的弹出框
     */
    public void showDownLoadAPKPermissionDenied(final Context context) {
        ToastTool.showToast(context, context.getString(R.string.update_permission_tip));
    }


    /**
     *  临时拒绝读联系人权限时的弹出框
     */
    public void showReadContractsPermissionDenied(final Context context) {
        ToastTool.showToast(context, context.getString(R.string.read_contracts_denied));
    }

    /**
     *  申请读联系人权限永久拒绝时的弹框
     */
    public void showReadContractsPermissionNeverAsk(final Context context) {
        // This uses the same dialog path as the other never-ask methods, only with
        // contact-specific strings.
        showPermissionNeverAskDlg(context,
                context.getString(R.string.read_contracts_err),
                context.getString(R.string.read_contracts_permission));
    }

    /**
     *  临时拒绝读手机状态权限时的弹出框
     */
    public void showReadPhoneStatePermissionDenied(final Context context) {
        ToastTool.showToast(context, context.getString(R.string.read_phone_denied));
    }

    /**
     *  申请读手机状态权限永久拒绝时的弹框
     */
    public void showReadPhoneStatePermissionNeverAsk(final Context context) {
        showPermissionNeverAskDlg(context,
                context.getString(R.string.read_phone_err),
                context.getString(R.string.read_phone_permission));
    }

    /**
     *  临时拒绝扫码权限时的弹出框
     */
    public void showScanCodeDenied(final Context context) {
        ToastTool.showToast(context, context.getString(R.string.scan_code_permission_denied));
    }

    /**
     *  申请扫码权限永久拒绝时的弹框
     */
    public void showScanCodeNeverAsk(final Context context) {
        showPermissionNeverAskDlg(context,
                context.getString(R.string.scan_code_never_ask_title),
                context.getString(R.string.scan_code_never_ask_permission));
    }
}
