/*
 * Hosts a three-tab screen: it makes the window draw edge to edge with a transparent status bar,
 * binds its views, reads a last known location into two static fields and shows the home fragment.
 * Tab clicks recolour the tab labels and icons, switch the status bar colour and call
 * showFragment. showFragment adds each fragment once under its tag and afterwards only shows or
 * hides it, with createFragmentByTag mapping tags to fragment classes. Reading the location may
 * first need a permission request, whose result comes back through onRequestPermissionsResult with
 * request code 200 and re-enters getLocationHere. The back key needs two presses within two
 * seconds to exit.
 */
package com.cyleza.agent.main;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.R;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.tools.ToastTool;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.fragment_Inside_Layout)
    FrameLayout fragmentInsideLayout;
    /**
     * The three tags are both the FragmentManager lookup keys and the switch labels in
     * createFragmentByTag; a new tab needs a tag here and a case there, or showFragment throws for
     * it.
     */
    private static final String FRAGMENT_TAG_HOME = "home";
    private static final String FRAGMENT_TAG_DASHBOARD = "dashboard";
    private static final String FRAGMENT_TAG_NOTIFICATIONS = "notifications";
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tv03)
    TextView tv03;
    @BindView(R.id.image01)
    ImageView image01;
    @BindView(R.id.tab_homepage)
    LinearLayout tabHomepage;
    @BindView(R.id.image02)
    ImageView image02;
    @BindView(R.id.tab_customer)
    LinearLayout tabCustomer;
    @BindView(R.id.image03)
    ImageView image03;
    @BindView(R.id.tab_me)
    LinearLayout tabMe;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Static, so it outlives this instance. It starts at 0 and onDestroy sets it back to 0, so the
     * first back press always falls into the toast branch.
     */
    private static long exitTime; //退出时间
    /**
     * Both coordinates are static, so they keep their values across instances; they stay 0 until
     * getLocationHere reads a fix, and are set back to 0 when neither provider has a last known
     * location.
     */
    public static double lng=0;//经度
    public static double lat=0;//纬度
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the transparent status and navigation bar
            // colours below are not applied.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            w.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=21
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            View decor = getWindow().getDecorView();
            // setSystemUiVisibility replaces the whole flag set, so this call leaves
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR as the only flag on the decor view, which asks for
            // dark status bar icons.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // setContentView comes after requestFeature, which Android rejects once content has been
        // added, and before ButterKnife.bind, which needs the inflated views to exist.
        setContentView(R.layout.activity_main);
        // Uses the same colour that a click on the home tab sets, matching the home fragment shown
        // below.
        MyApplication.setStatusBarLightMode(MainActivity.this, getResources().getColor(R.color.colorHomePage));
        ButterKnife.bind(this);
        // If permission is missing this only starts the request, and the coordinates keep their
        // current values until the callback runs getLocationHere again.
        getLocationHere();
        showFragment(FRAGMENT_TAG_HOME,FRAGMENT_TAG_DASHBOARD,FRAGMENT_TAG_NOTIFICATIONS);

    }
    /**
     * 手机获取地址功能
     */
    private void getLocationHere() {
        // Asks only when both fine and coarse location are missing; with either one granted it
        // goes on to read locations. The request code 200 must match the check in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //如果手机没有允许开启权限，则弹出对话框，获取权限授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // Prefers the GPS provider's cached fix and falls back to the network provider;
                // neither call waits for a new fix, so a device with no cached location ends with
                // 0,0.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    lat=location.getLatitude();
                    lng=location.getLongitude();
                } else {
                    Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (networkLocation != null) {
                        lat=networkLocation.getLatitude();
                        lng=networkLocation.getLongitude();
                    } else {
                        lat=0;
                        lng=0;
                    }
                }
            }
            // Runs even when the location manager is null, logging whatever values the static
            // fields already held.
            Log.d("location_debug", "经度"+lng+"    维度"+lat);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which belongs to the single permission
        // requested; on grant getLocationHere runs again and now takes the reading branch, and on
        // denial a toast is shown and nothing is requested again.
        if (requestCode == 200 ) {
            //如果用户同意授权
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
                getLocationHere();//获取地址
            else
                ToastTool.showToast(MainActivity.this, "未开启定位权限,请手动到设置去开启权限");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told of resume here and of pause in onPause, keeping the two calls paired with
        // the activity lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitTime = 0;
    }

    /**
     * 退出监听
     */
    @Override
    public void onBackPressed() {
        // Example: after a reset to 0, a press at 10000 ms shows the toast and stores 10000; a
        // press at 11500 gives 1500, not over 2000, so the activity finishes; a press at 12500
        // instead gives 2500, showing the toast again and storing the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            //第一次点击
            ToastTool.showToast(MyApplication.getContext(), "再按一次退出！");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit(0) ends the whole process after finish, so any other activities and the
            // static fields here are discarded too.
            System.exit(0);
        }
    }

    /**
     * 显示根据Tag展示fragment
     * @param showTag 显示出来Fragment的Tag
     * @param hideTags 隐藏fragment的Tag
     */
    private void showFragment(String showTag, String... hideTags) {
        FragmentManager fm = getSupportFragmentManager();
        // All adds, shows and hides go into one transaction so the switch is applied together;
        // commit schedules it rather than running it at once.
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment showFragment = fm.findFragmentByTag(showTag);
        // A null lookup means no fragment with this tag is in the manager, so one is created and
        // added into the frame layout under the tag; later calls find it and only show it.
        if (showFragment == null){
            showFragment = createFragmentByTag(showTag);
            transaction.add( R.id.fragment_Inside_Layout, showFragment, showTag);
        }else{
            transaction.show(showFragment);
        }
        for (String hideTag :hideTags){
            Fragment hideFragment = fm.findFragmentByTag(hideTag);
            // Tags not yet added are skipped, so on first launch only the home fragment is added
            // and nothing is hidden.
            if(hideFragment != null){
                transaction.hide(hideFragment);
            }
        }
        transaction.commit();
    }

    /**
     * 根据Tag创建Fragment
     * @param tag Fragment的Tag
     * @return 新建的Fragment
     */
    private Fragment createFragmentByTag(String tag) {
        Fragment fragment = null;
        switch (tag) {
            case FRAGMENT_TAG_HOME:
                //首页
                fragment = new FragmentHomepage();
                break;
            case FRAGMENT_TAG_DASHBOARD:
                //客户
                fragment = new FragmentCustomer();
                break;
            case FRAGMENT_TAG_NOTIFICATIONS:
                //我的
                fragment = new FragmentMy();
                break;
            default:
                // Unknown tags throw instead of returning null, since showFragment would otherwise
                // pass null to transaction.add.
                throw new IllegalArgumentException("定义了新的Tag或者乱传Tag？");
        }
        return fragment;
    }

    @OnClick({R.id.tab_homepage, R.id.tab_customer, R.id.tab_me})
    public void onViewClicked(View view) {
        // Each branch follows one pattern: status bar colour, the clicked tab's label in
        // colorlabel and the other two in color666, the clicked tab's highlighted icon with plain
        // icons for the rest, then showFragment with the other two tags hidden. Only the home tab
        // uses colorHomePage for the status bar; the other two use colorWhile.
        switch (view.getId()) {
            case R.id.tab_homepage://首页
                MyApplication.setStatusBarLightMode(MainActivity.this, getResources().getColor(R.color.colorHomePage));
                tv01.setTextColor(getResources().getColor(R.color.colorlabel));
                tv02.setTextColor(getResources().getColor(R.color.color666));
                tv03.setTextColor(getResources().getColor(R.color.color666));
                image01.setImageResource(R.drawable.homepage_click_3x);
                image02.setImageResource(R.drawable.customer3x);
                image03.setImageResource(R.drawable.mine_3x);
                showFragment(FRAGMENT_TAG_HOME, FRAGMENT_TAG_DASHBOARD,FRAGMENT_TAG_NOTIFICATIONS);
                break;
            case R.id.tab_customer://客户
                MyApplication.setStatusBarLightMode(MainActivity.this, getResources().getColor(R.color.colorWhile));
                tv02.setTextColor(getResources().getColor(R.color.colorlabel));
                tv01.setTextColor(getResources().getColor(R.color.color666));
                tv03.setTextColor(getResources().getColor(R.color.color666));
                image01.setImageResource(R.drawable.homepaga_3x);
                image02.setImageResource(R.drawable.customer_click_3x);
                image03.setImageResource(R.drawable.mine_3x);
                showFragment(FRAGMENT_TAG_DASHBOARD, FRAGMENT_TAG_HOME,FRAGMENT_TAG_NOTIFICATIONS);
                break;
            case R.id.tab_me://我的
                MyApplication.setStatusBarLightMode(MainActivity.this, getResources().getColor(R.color.colorWhile));
                tv03.setTextColor(getResources().getColor(R.color.colorlabel));
                tv02.setTextColor(getResources().getColor(R.color.color666));
                tv01.setTextColor(getResources().getColor(R.color.color666));
                image01.setImageResource(R.drawable.homepaga_3x);
                image02.setImageResource(R.drawable.customer3x);
                image03.setImageResource(R.drawable.mine_click_3x);
                showFragment(FRAGMENT_TAG_NOTIFICATIONS, FRAGMENT_TAG_DASHBOARD,FRAGMENT_TAG_HOME);
                break;
        }
    }
}
