/*
 * Runtime permission gate for MineSetActivity. Each ...WithPermissionCheck method runs its action
 * at once when every listed permission is held; otherwise it requests them under its own request
 * code. onRequestPermissionsResult, forwarded by the activity, matches that code back and runs the
 * action on a full grant. On a refusal it calls the never-ask handler when the system will no
 * longer show a rationale, else the denied handler.
 */
package com.cyleza.agent.mine;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MineSetActivityPermissionsDispatcher {
    /**
     * Permission request codes travel through onRequestPermissionsResult, separately from
     * startActivityForResult codes, so these 1 and 0 do not clash with the activity's camera code
     * 0.
     */
    private static final int REQUEST_TAKEPHOTO = 1;

    private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_SELECTPICTUREFROMALBUM = 0;

    private static final String[] PERMISSION_SELECTPICTUREFROMALBUM = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private MineSetActivityPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(MineSetActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void selectPictureFromAlbumWithPermissionCheck(MineSetActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTUREFROMALBUM)) {
        target.selectPictureFromAlbum();
        } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTUREFROMALBUM, REQUEST_SELECTPICTUREFROMALBUM);
        }
        }

        /**
         * An action runs only if verifyPermissions finds every grant result granted.
         */
        static void onRequestPermissionsResult(MineSetActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_SELECTPICTUREFROMALBUM:
        if (PermissionUtils.verifyPermissions(grantResults)) {
        target.selectPictureFromAlbum();
        } else {
        // A false rationale right after a refusal means the user chose not to be asked again, so
        // the never-ask dialog is shown.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPICTUREFROMALBUM)) {
        target.showAlbumPermissionNeverAsk();
        } else {
        target.showAlbumPermissionDenied();
        }
        }
        break;
        case REQUEST_TAKEPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhoto();
        } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
        target.showCameraPermissionNeverAsk();
        } else {
        target.showCameraPermissionDenied();
        }
        }
        break;
        default:
        break;
        }
        }
        }
