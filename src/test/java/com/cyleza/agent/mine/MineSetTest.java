/*
 * Drives MineSetActivity and the screens it opens: the name and gender editors, picture picking
 * through ImageFilterActivity, permission refusal, cache clearing and logout. It runs under
 * Robolectric against the test server and reads the stored profile back with profile() after each
 * change. open signs in and waits until the phone row is filled. Results are passed back by hand:
 * each child screen's result code and intent are read from its shadow and handed to receiveResult
 * on MineSetActivity with the request intent it started. pictureResult does this for picture
 * results and checks that they are forwarded to ImageFilterActivity.
 */
package com.cyleza.agent.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyleza.agent.R;
import com.cyleza.agent.ServerTest;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.login.LoginActivity;
import com.cyleza.agent.login.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (issue 10) against the API server. */
public class MineSetTest extends ServerTest {

    private static MineSetActivity open(String phone) throws Exception {
        signIn(phone);
        final MineSetActivity a = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        // The phone row fills only once the profile reply has been applied.
        waitFor(() -> a.phone.getText().length() > 0);
        return a;
    }

    /** Clicks the view, runs what it posted and returns the activity it started, if any. */
    private static Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static JSONObject profile() throws Exception {
        // Reads the profile straight from the server with the signed-in token, so the checks see
        // what the server stored.
        Request request = new Request.Builder().url(Define.GetCustomerDetailUrl).header("token", SplashActivity.MyToken).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A reply without an "extend" object throws a JSONException.
            return new JSONObject(response.body().string()).getJSONObject("extend");
        }
    }

    @Test
    public void showsTheProfile() throws Exception {
        MineSetActivity a = open("13922220001");
        assertEquals("13922220001", a.phone.getText().toString());
        assertEquals(profile().getString("userName"), a.name.getText().toString());
        // The gender is shown as a label, not the raw server value.
        assertEquals("男", a.gender.getText().toString());
        assertEquals("已认证", a.certification.getText().toString());
    }

    @Test
    public void changesTheName() throws Exception {
        MineSetActivity a = open("13922220002");
        Intent edit = click(a.nameLayout);
        // The editor is opened with the current name.
        assertEquals(a.name.getText().toString(), edit.getStringExtra("name"));
        UpdataNameActivity u = Robolectric.buildActivity(UpdataNameActivity.class, edit).setup().get();
        assertEquals(a.name.getText().toString(), u.nameEdit.getText().toString());
        // An empty name only toasts, and the editor stays open.
        u.nameEdit.setText("");
        click(u.updata);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        u.nameEdit.setText("林一");
        click(u.updata);
        // The editor finishes once the server has accepted the new name, as profile() then
        // confirms.
        waitFor(u::isFinishing);
        assertEquals("林一", profile().getString("userName"));

        shadowOf(a).receiveResult(edit, shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
        assertEquals("林一", a.name.getText().toString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // MineSetActivity finishes itself after the change and returns the new name to its caller.
        assertTrue(a.isFinishing());
        assertEquals("林一", shadowOf(a).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void changesTheGender() throws Exception {
        MineSetActivity a = open("13922220003");
        Intent edit = click(a.genderLayout);
        UpdataGenderActivity g = Robolectric.buildActivity(UpdataGenderActivity.class, edit).setup().get();
        // A drawable at index 2, the right side, on the male row marks the current selection.
        assertNotNull(g.man.getCompoundDrawables()[2]);
        click(g.women);
        waitFor(g::isFinishing);
        // The server stores the choice as "female", and the screen then shows "女".
        assertEquals("female", profile().getString("userGender"));
        shadowOf(a).receiveResult(edit, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        assertEquals("女", a.gender.getText().toString());
    }

    /**
     * A green PNG of the given size, written to picked.png in the cache and overwritten on each
     * call.
     */
    private static File picture(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Hands the picture result to MineSetActivity and returns the intent it opens ImageFilterActivity with. */
    private static Intent pictureResult(MineSetActivity a, Intent request, Intent result) {
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        Intent open = shadowOf(a).getNextStartedActivity();
        // Any picture result is forwarded to ImageFilterActivity before anything is uploaded.
        assertEquals(ImageFilterActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    private static Bitmap shown(ImageFilterActivity f) {
        // Throws unless the image view holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) f.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        MineSetActivity a = open("13922220004");
        // Storage permissions are granted before the popup, so the album option opens the picker
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.photoLayout);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Intent pick = click(pop.getContentView().findViewById(R.id.item_popupwindows_Photo));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The odd 37x23 size lets the shown bitmap's dimensions prove the picked file itself was
        // decoded at full size.
        Intent open = pictureResult(a, pick, new Intent().setData(Uri.fromFile(picture(37, 23))));
        ImageFilterActivity f = Robolectric.buildActivity(ImageFilterActivity.class, open).setup().get();
        assertEquals(37, shown(f).getWidth());
        assertEquals(23, shown(f).getHeight());
        String before = profile().getString("userAvatar");
        f.findViewById(R.id.confirm).performClick();
        waitFor(f::isFinishing);
        String after = profile().getString("userAvatar");
        // The stored avatar name starts with avatar-86- and the phone number, and it changed from
        // before.
        assertTrue(after, after.startsWith("avatar-86-13922220004") && !after.equals(before));

        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        String path = shadowOf(f).getResultIntent().getStringExtra("ImagePath");
        // ImageFilterActivity returns the same path it was opened with.
        assertEquals(open.getStringExtra("path"), path);
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // MineSetActivity passes that path on in its own result.
        assertEquals(path, shadowOf(a).getResultIntent().getStringExtra("ImagePath"));
    }

    @Test
    public void cameraShotGoesThroughTheFileProvider() throws Exception {
        // The camera path needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn("13922220005");
        // The controller is kept so that the screen can be recreated below.
        ActivityController<MineSetActivity> screen = Robolectric.buildActivity(MineSetActivity.class).setup();
        MineSetActivity a = screen.get();
        // The camera and storage permissions are granted before the popup, so the camera option
        // starts the capture intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.photoLayout);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Intent shot = click(pop.getContentView().findViewById(R.id.item_popupwindows_camera));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cyleza.agent.FileProvider", output.getAuthority());
        // The camera app writes the shot to the shared file (the provider's my_picture path is MyPicture/).
        assertEquals("my_picture", output.getPathSegments().get(0));
        File shared = new File(Environment.getExternalStorageDirectory(), "MyPicture/" + output.getLastPathSegment());
        Bitmap bitmap = Bitmap.createBitmap(31, 17, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(shared)) {
            // A 31x17 JPEG is written where the provider URI points, standing in for the camera's
            // output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // the screen is recreated while the camera app runs
        Intent open = pictureResult(screen.recreate().get(), shot, null);
        assertEquals("4", open.getStringExtra("photoType"));
        ImageFilterActivity f = Robolectric.buildActivity(ImageFilterActivity.class, open).setup().get();
        // The dimensions show that the file written above is the one displayed.
        assertEquals(31, shown(f).getWidth());
        assertEquals(17, shown(f).getHeight());
    }

    @Test
    public void nameAndGenderRowsWaitForTheProfile() throws Exception {
        signIn("13922220008");
        // The profile request cannot reach a server, so no profile is loaded.
        Define.GetCustomerDetailUrl = NO_SERVER + "api/agent/info";
        MineSetActivity a = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        // Without a profile, neither the name row nor the gender row opens an editor.
        assertNull(click(a.nameLayout));
        assertNull(click(a.genderLayout));
    }

    @Test
    public void refusedCameraPermissionShowsTheSettingsDialog() throws Exception {
        // No permissions are granted here, so tapping camera requests them.
        MineSetActivity a = open("13922220006");
        click(a.photoLayout);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.item_popupwindows_camera));
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // Every requested permission is refused.
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Called directly with the recorded request code, as the platform would after a refusal.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked, refused);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("无法拍照", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("请在设置中打开相机和存储权限", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // The dialog's button opens this app's details page in system settings.
        Intent settings = click(dialog.findViewById(R.id.ok));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void cacheLogoutServerAndBack() throws Exception {
        MineSetActivity a = open("13922220007");
        click(a.clearGlideLayout);
        // Confirming the clear-cache dialog ends with the success toast.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        click(a.checkOutLayout);
        // Confirming logout opens LoginActivity.
        Intent login = click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        assertEquals(ChangeInterfaceActivity.class.getName(), click(a.changeInterface).getComponent().getClassName());

        // Back finishes with RESULT_OK and an empty ImagePath when no picture was chosen.
        click(a.back);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("ImagePath"));
    }
}
