/*
 * Tests MainActivity's tab bar and FragmentHomepage under Robolectric against the test server. It
 * covers tab swaps, the home list and its type tabs, pull-to-refresh, banner taps into
 * WebViewActivity, the update dialog and its download, and replies that arrive after the view is
 * gone. The helpers run the main looper, read or empty the queue of started activities, resolve
 * colours and icon resource ids, and reach list rows by scrolling to them first. openHome signs in
 * and waits for both homePageBean and the adapter. The @After hook resets MainActivity's static
 * exitTime, lat and lng, which would otherwise carry into the next test.
 */
package com.cyleza.agent.main;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleza.agent.Bean.HomePageBean;
import com.cyleza.agent.R;
import com.cyleza.agent.ServerTest;
import com.cyleza.agent.WebView.WebViewActivity;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.login.LoginActivity;
import com.cyleza.agent.login.SplashActivity;
import com.cyleza.agent.news.NewsActivity;
import com.cyleza.agent.newhouse.NewHouseActivity;
import com.cyleza.agent.newhouse.NewHouseDetailActivity;
import com.cyleza.agent.tools.OkHttpUntils;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its home tab (issue 5), against the replacement server. */
public class HomeTest extends ServerTest {

    /**
     * Runs everything posted to the main looper, such as clicks' posted work and fragment
     * transactions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads started activities until none remain, so a later nextStarted() sees only new starts.
     */
    private static void drainStarted() {
        while (nextStarted() != null) ;
    }

    /**
     * Uses the theme-less getColor(int) to compare against TextView.getCurrentTextColor.
     */
    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    /**
     * Icons are compared by the resource id their drawable was created from, not by pixels.
     */
    private static int iconOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Signs in, opens MainActivity and waits until the home list has loaded. */
    private static FragmentHomepage openHome() throws Exception {
        signIn("13600000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final FragmentHomepage home = (FragmentHomepage) main.getSupportFragmentManager().findFragmentByTag("home");
        // Both conditions are needed: the bean is set by the reply, and the adapter is what the
        // row helpers read.
        waitFor(() -> home.homePageBean != null && home.recycleview.getAdapter() != null);
        drainStarted(); // the location permission request
        return home;
    }

    /**
     * Scrolling and then idling makes the RecyclerView lay out and bind the row. Without that,
     * findViewHolderForLayoutPosition would return null and this would throw.
     */
    private static View row(FragmentHomepage home, int position) {
        home.recycleview.scrollToPosition(position);
        idle();
        return home.recycleview.findViewHolderForLayoutPosition(position).itemView;
    }

    /**
     * The banner sits at list position 1, and its first child is the ViewPager that holds the
     * pages.
     */
    private static ViewPager bannerPages(FragmentHomepage home) {
        row(home, 1);
        return (ViewPager) ((ViewGroup) home.recycleview.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Pulls the list down from its top far enough to refresh it. */
    private static void pull(FragmentHomepage home) {
        // The drag starts at the very top of the list, where the refresh header can be pulled.
        home.recycleview.scrollToPosition(0);
        idle();
        long t = SystemClock.uptimeMillis();
        // Down at y=20, then moves at y=70, 120 and so on up to 520 (ten events), then up at 520.
        // That is a 500px drag, all events stamped with the same time t.
        home.recycleview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int y = 70; y <= 520; y += 50)
            home.recycleview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        home.recycleview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 520, 0));
    }

    @After
    public void noSecondBackPress() {
        // a second back press within 2 s (or a destroy after one) would end the JVM
        ReflectionHelpers.setStaticField(MainActivity.class, "exitTime", 0L);
        // lat and lng are static and were set from the location fix in
        // tabsSwapFragmentsColoursAndIcons.
        MainActivity.lat = 0;
        MainActivity.lng = 0;
    }

    @Test
    public void tabsSwapFragmentsColoursAndIcons() throws Exception {
        signIn("13600000001");
        // Granting location before launch lets MainActivity read the last known fix during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        // controller.get() gives the activity before create runs, used only to reach its
        // LocationManager so the fix is in place beforehand.
        shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = controller.setup().get();
        // MainActivity stores the fix in its static lat and lng.
        assertEquals(22.54, MainActivity.lat, 1e-9);
        assertEquals(114.06, MainActivity.lng, 1e-9);
        final FragmentHomepage home = (FragmentHomepage) main.getSupportFragmentManager().findFragmentByTag("home");
        assertTrue(home.isVisible());
        // the home request carries the fix: the server answers each project's distance from it
        waitFor(() -> home.homePageBean != null);
        // Project rows at position 3 and later show a distance ending in "km".
        assertTrue(((TextView) row(home, 3).findViewById(R.id.position)).getText().toString().endsWith("km"));

        // Each tab click is followed by idle() so the show/hide transaction runs before the
        // assertions.
        main.findViewById(R.id.tab_customer).performClick();
        idle();
        Fragment customer = main.getSupportFragmentManager().findFragmentByTag("dashboard");
        assertTrue(customer instanceof FragmentCustomer && customer.isVisible());
        assertTrue(home.isHidden());
        // The selected tab's label takes colorlabel and its icon the _click_ variant. The others
        // return to color666 and the plain icon.
        assertEquals(color(R.color.colorlabel), ((TextView) main.findViewById(R.id.tv02)).getCurrentTextColor());
        assertEquals(color(R.color.color666), ((TextView) main.findViewById(R.id.tv01)).getCurrentTextColor());
        assertEquals(R.drawable.customer_click_3x, iconOf(main.findViewById(R.id.image02)));
        assertEquals(R.drawable.homepaga_3x, iconOf(main.findViewById(R.id.image01)));

        main.findViewById(R.id.tab_me).performClick();
        idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("notifications");
        assertTrue(me instanceof FragmentMy && me.isVisible());
        assertTrue(customer.isHidden());
        assertEquals(R.drawable.mine_click_3x, iconOf(main.findViewById(R.id.image03)));
        assertEquals(R.drawable.customer3x, iconOf(main.findViewById(R.id.image02)));

        main.findViewById(R.id.tab_homepage).performClick();
        idle();
        assertTrue(home.isVisible() && me.isHidden());
        assertEquals(color(R.color.colorlabel), ((TextView) main.findViewById(R.id.tv01)).getCurrentTextColor());
        assertEquals(R.drawable.homepage_click_3x, iconOf(main.findViewById(R.id.image01)));

        // A first back press only toasts and leaves the activity running. The @After reset keeps
        // this press from counting as a first press in the next test.
        main.onBackPressed();
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeListShowsFeaturedProjectsAndReloadsByType() throws Exception {
        final FragmentHomepage home = openHome();
        assertEquals("精选", home.select.getText().toString());
        assertEquals("住宅", home.residential.getText().toString());
        assertEquals("商业", home.business.getText().toString());
        // refresh header + banner + type tabs, then 6 featured projects and the "more" row
        assertEquals(3 + 7, home.recycleview.getAdapter().getItemCount());
        // With three fixed rows first, projects start at position 3 and the last row is position
        // 9.
        View first = row(home, 3);
        assertEquals("星河湾畔", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // footview is hidden on the first project row and shown on position 9.
        assertEquals(View.GONE, first.findViewById(R.id.footview).getVisibility());
        assertEquals(View.VISIBLE, row(home, 9).findViewById(R.id.footview).getVisibility());

        row(home, 3).performClick();
        Intent detail = nextStarted();
        assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries projectId as a String.
        assertEquals("1", detail.getStringExtra("projectId"));
        row(home, 9).performClick();
        assertEquals(NewHouseActivity.class.getName(), nextStarted().getComponent().getClassName());

        // pulling the list down loads the page again, of the type the first load showed
        final HomePageBean before = home.homePageBean;
        // Swaps the app's shared client for one that records the projectType of each api/home
        // request. The finally block restores the original so later tests are unaffected.
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpUntils.class, "okHttpClient");
        // CopyOnWriteArrayList because the interceptor runs on OkHttp's threads while the test
        // thread reads the list.
        final List<String> types = new CopyOnWriteArrayList<>();
        ReflectionHelpers.setStaticField(OkHttpUntils.class, "okHttpClient", client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("api/home"))
                types.add(chain.request().url().queryParameter("projectType"));
            return chain.proceed(chain.request());
        }).build());
        try {
            pull(home);
            // The comparison is by reference: a completed refresh replaces homePageBean with a new
            // object.
            waitFor(() -> home.homePageBean != before);
        } finally {
            ReflectionHelpers.setStaticField(OkHttpUntils.class, "okHttpClient", client);
        }
        // Exactly one home request went out, and it asked for the first load's type.
        assertEquals("[精选]", types.toString());
        assertEquals(3 + 7, home.recycleview.getAdapter().getItemCount());

        // the third type tab reloads the list with that type's projects and is marked
        home.business.performClick();
        // The business list has four projects, so 3 + 4 rows.
        waitFor(() -> home.recycleview.getAdapter().getItemCount() == 3 + 4);
        assertEquals("南山科技商务中心", ((TextView) row(home, 3).findViewById(R.id.name)).getText().toString());
        assertEquals(color(R.color.colorlabel), home.business.getCurrentTextColor());
        assertEquals(color(R.color.color999), home.select.getCurrentTextColor());
        // The underline under the selected third tab is shown, and the first tab's underline is
        // hidden.
        assertEquals(View.VISIBLE, home.line03.getVisibility());
        assertEquals(View.GONE, home.line01.getVisibility());

        // a token the server no longer knows leads to sign-in; the list stays as it was
        SplashActivity.MyToken = "stale";
        // Tapping the first type tab sends a request with the stale token.
        home.select.performClick();
        waitFor(() -> "token已失效，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The list keeps the business rows after the rejected request.
        assertEquals(3 + 4, home.recycleview.getAdapter().getItemCount());

        // a refresh that fails closes the pulled header and says so
        Define.HomePageUrl = NO_SERVER + "api/home";
        // The next pull goes to NO_SERVER, and the expected toast is the network-error message.
        pull(home);
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A height of 0 means the pulled header has closed again.
        assertEquals(0, home.recycleview.getDefaultRefreshHeaderView().getLayoutParams().height);
    }

    @Test
    public void bannerTapOpensItsPageInWebView() throws Exception {
        FragmentHomepage home = openHome();
        ViewPager pages = bannerPages(home);
        // The server lists two banners, and each gets one page.
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The banner's link is passed under "urlPpath", the key WebViewActivity reads.
        assertEquals(Define.Server + "pages/spring", web.getStringExtra("urlPpath"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // WebViewActivity loads exactly the address it was given.
        assertEquals(Define.Server + "pages/spring",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The version line stays hidden for banner pages.
        assertEquals(View.GONE, page.findViewById(R.id.version_tv).getVisibility());
        page.findViewById(R.id.back).performClick();
        // The back button finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerWithoutALinkOpensNothing() throws Exception {
        // One banner entry with no fields and no projects, so the banner has a page with no link.
        Define.HomePageUrl = answering("{\"resultCode\":1,\"extend\":{\"projectList\":[],"
                + "\"projectTypeArray\":[\"精选\"],\"bannerList\":[{}]}}") + "api/home";
        FragmentHomepage home = openHome();
        // A banner without a link starts no activity.
        bannerPages(home).getChildAt(0).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void homeViewBuiltAgainShowsEachBannerOnce() throws Exception {
        final FragmentHomepage home = openHome();
        FragmentManager fm = home.getFragmentManager();
        // Detaching and re-attaching destroys and rebuilds the fragment's view, which loads the
        // page again.
        fm.beginTransaction().detach(home).commitNow();
        final HomePageBean before = home.homePageBean;
        fm.beginTransaction().attach(home).commitNow();
        // The new bean shows that the reload finished before the banner is counted.
        waitFor(() -> home.homePageBean != before);
        // Still two pages, not four: the rebuilt view does not add the banners a second time.
        assertEquals(2, bannerPages(home).getAdapter().getCount());
        // the download receiver stays registered while the fragment lives: a second view can end too
        fm.beginTransaction().detach(home).commitNow();
    }

    @Test
    public void homeViewGoneBeforeItsRepliesAndDestroyIsNoBackPress() throws Exception {
        signIn("13600000006");
        // exitTime is cleared before launch, so any back-press handling could only toast.
        ReflectionHelpers.setStaticField(MainActivity.class, "exitTime", 0L);
        // The activity is created and started but not resumed, so the home and update requests are
        // sent but not yet answered.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        FragmentHomepage home = (FragmentHomepage) controller.get().getSupportFragmentManager().findFragmentByTag("home");
        // the home and update requests are out; the view goes before their replies run
        home.getFragmentManager().beginTransaction().detach(home).commitNow();
        // Lets the waiting replies run after the view is gone.
        answered();
        // The late home reply did not set homePageBean.
        assertNull(home.homePageBean);
        // a destroy is no back press (exitTime is 0, so one could only toast here, not exit)
        controller.stop().destroy();
        // Destroying the activity shows no toast, so it is not treated as a back press.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void webViewShowsTheVersionWhenAsked() {
        // showVersion set to "show" is what makes the version line visible.
        Intent about = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("urlPpath", Define.Server + "pages/about").putExtra("showVersion", "show");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        TextView version = page.findViewById(R.id.version_tv);
        assertEquals(View.VISIBLE, version.getVisibility());
        // The version text is fixed at V1.0 in the shown label.
        assertEquals("当前版本：V1.0", version.getText().toString());
    }

    @Test
    public void updateDialogDownloadsTheApkAndOffersItForInstall() throws Exception {
        FragmentHomepage home = openHome();
        // The update dialog appears once the update reply has arrived after launch.
        waitFor(() -> home.upMainLayout.getVisibility() == View.VISIBLE);
        assertEquals("1.1版本：新增海外楼盘筛选，优化客户报备流程。", home.upTvContent.getText().toString());
        // With the app's own version name the later button is offered.
        // mustUpdateHidesTheLaterButton covers the 0.9 case.
        assertEquals(View.VISIBLE, home.upNo.getVisibility());
        home.upNo.performClick();
        assertEquals(View.GONE, home.upMainLayout.getVisibility());
        // Runs anything the dismissal posted before the dialog is reopened.
        idle();

        // The dialog is reopened by hand to test the update-now path.
        home.upMainLayout.setVisibility(View.VISIBLE);
        home.upNow.performClick();
        assertEquals(View.GONE, home.upMainLayout.getVisibility());
        DownloadManager dm = (DownloadManager) home.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        // Exactly one download is enqueued, for the server's APK address.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        ShadowDownloadManager.ShadowRequest shadowRequest = Shadow.extract(request);
        assertEquals(Define.Server + "download/app.apk", shadowRequest.getUri().toString());

        // Marking the request successful lets the completion handler resolve the downloaded file.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Empties earlier starts so the next start read is the install intent.
        drainStarted();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        Intent install = nextStarted();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(dm.getUriForDownloadedFile(0), install.getData());
        // The install intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void mustUpdateHidesTheLaterButton() throws Exception {
        // Setting the installed version name to 0.9 before launch makes the update check see an
        // older version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        FragmentHomepage home = openHome();
        waitFor(() -> home.upMainLayout.getVisibility() == View.VISIBLE);
        // For that version the later button is hidden, so the update cannot be put off.
        assertEquals(View.GONE, home.upNo.getVisibility());
    }

    @Test
    public void shortcutsOpenSearchAndNewsAndAnswerTheQuestionBar() throws Exception {
        FragmentHomepage home = openHome();
        // idle() between taps runs each tap's posted work before the next assertion.
        home.search.performClick();
        assertEquals(HouseSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle();
        home.imageNews.performClick();
        assertEquals(NewsActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle();
        // Ask only shows a toast and starts nothing.
        home.Ask.performClick();
        assertEquals("独秀，你先坐下，还没到你发问", ShadowToast.getTextOfLatestToast());
        idle();
        // hidden hides the question bar.
        home.hidden.performClick();
        assertEquals(View.GONE, home.question.getVisibility());
    }
}
