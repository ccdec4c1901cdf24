/*
 * Robolectric tests that drive the new-house screens against the server that ServerTest provides:
 * the project list with paging, pull-to-refresh and filter headers, the search screen, a project's
 * detail page and the house-type screens. Each test signs in a distinct agent, builds an activity,
 * and uses waitFor to poll until an adapter count or a view's visibility reaches an expected state
 * before asserting. The static helpers turn taps and touch gestures into main-looper work and read
 * row text from RecyclerViews, so every check goes through the real view hierarchy. A request is
 * made to fail by pointing a Define URL at NO_SERVER and then restoring it, and the static
 * location in MainActivity is reset after each test.
 */
package com.cyleza.agent.newhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyleza.agent.Bean.HouseModelBean;
import com.cyleza.agent.Bean.NewHouseDetailBean;
import com.cyleza.agent.R;
import com.cyleza.agent.ServerTest;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.main.HouseSearchActivity;
import com.cyleza.agent.main.MainActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New houses (issue 6): the project list and its filters, search, project detail, house types. */
public class NewHouseTest extends ServerTest {

    /**
     * Counts sign-ins across the whole class, so each test gets its own phone number: the first is
     * "1370000" + "0001" = "13700000001", eleven digits.
     */
    private static int agents;

    @Before
    public void signInFreshAgent() throws Exception {
        // Runs before every test, so no test sees lists or reports left by another agent.
        signIn("1370000" + String.format("%04d", ++agents));
    }

    @After
    public void forgetLocation() {
        // The location is static and some tests set it, so it is zeroed here to keep it from
        // leaking into the next test.
        MainActivity.lat = 0;
        MainActivity.lng = 0;
    }

    /**
     * Runs every task queued on the main looper, so layout passes and posted callbacks have
     * finished before the caller reads any view.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap through a binding: its debouncing listener re-enables clicks on the main looper. */
    static void click(View v) {
        v.performClick();
        idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at a list position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // findViewHolderForLayoutPosition returns null for a row that is not laid out, so the
        // scroll and idle come first; if the row is still missing, the test fails with a
        // NullPointerException.
        return list.findViewHolderForLayoutPosition(position).itemView;
    }

    /** Project names shown: rows 1..n of the list (0 is the refresh header, then n rows and the footer). */
    static List<String> names(NewHouseActivity a) {
        List<String> names = new ArrayList<>();
        // Skips position 0 and the last position; with 12 items this reads positions 1 to 10,
        // which is ten names.
        for (int i = 1; i < a.recycleview.getAdapter().getItemCount() - 1; i++) {
            names.add(text(row(a.recycleview, i), R.id.name));
        }
        return names;
    }

    /** Opens a filter header's list and taps its entry. */
    static void choose(NewHouseActivity a, View header, int entry) {
        // The first tap opens the header's list in changeRecycleview, and the second taps the
        // entry at that position.
        click(header);
        click(row(a.changeRecycleview, entry));
    }

    static void waitForNames(final NewHouseActivity a, String... expected) throws Exception {
        // Adds two for the refresh header and the footer, so three names means five items. The
        // wait also requires the filter list to be closed, so the rows are read only after the
        // reload.
        final int count = expected.length + 2;
        waitFor(() -> a.recycleview.getAdapter().getItemCount() == count && a.changeLayout.getVisibility() == View.GONE);
        assertEquals(Arrays.asList(expected), names(a));
    }

    static void pullDown(XRecyclerView list) {
        // Starts from the top so that the drag pulls on the refresh header and does not just
        // scroll rows.
        list.scrollToPosition(0);
        idle();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        // Moves the finger from y=20 down to 520 in steps of 50, dragging the header down 500
        // pixels before release.
        for (int y = 70; y <= 520; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 520, 0));
    }

    static void loadMore(XRecyclerView list) {
        // Scrolls to the footer so that the upward drag below reaches the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        // Five moves, 10 ms apart, carry the finger up from 300 to 100 in 40-pixel steps; the
        // release comes 2000 ms after the touch-down.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 300 - i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 100, 0));
        idle();
    }

    /** A load-more whose request fails: once its failure is handled, the footer offers load-more again. */
    static void failLoadMore(NewHouseActivity a) throws Exception {
        String url = Define.NewHouseListUrl;
        // Only the list URL is redirected, so the load-more request fails while every other
        // request still reaches the server.
        Define.NewHouseListUrl = NO_SERVER + "api/project/list";
        loadMore(a.recycleview);
        answered();
        // Puts the saved URL back so that later loads in the same test succeed.
        Define.NewHouseListUrl = url;
        // The footer row is itself a TextView, so its text is read directly with no child lookup.
        assertEquals("上拉加载更多", ((TextView) row(a.recycleview, a.recycleview.getAdapter().getItemCount() - 1)).getText().toString());
    }

    static Intent started(Activity a, Class<?> type) {
        // Consumes the next recorded start, so repeated calls see successive activities. If
        // nothing was started, the intent is null and the test fails at getComponent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void projectListPagesRefreshesAndOpensAProject() throws Exception {
        // With this location the first project's distance reads 0.0km, as asserted below.
        MainActivity.lat = 22.5186;
        MainActivity.lng = 113.943;
        final NewHouseActivity a = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        // Twelve items means the refresh header, ten projects and the footer, so the first page
        // holds ten projects.
        waitFor(() -> a.recycleview.getAdapter() != null && a.recycleview.getAdapter().getItemCount() == 12);

        View first = row(a.recycleview, 1);
        assertEquals("星河湾畔", text(first, R.id.name));
        assertEquals("南山区 | 0.0km", text(first, R.id.position));
        assertEquals("3万/套", text(first, R.id.commission));
        assertEquals("68000元/㎡", text(first, R.id.price));
        ViewGroup tags = first.findViewById(R.id.label_linearlayout);
        assertEquals(3, tags.getChildCount());
        assertEquals("地铁口", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("即将开盘", text(row(a.recycleview, 3), R.id.price));

        // after a failed load-more the next one asks for page 2 again; the list is told of the two rows inserted
        failLoadMore(a);
        final List<String> told = new ArrayList<>();
        // Registered after the failed load-more, so only notifications from the next successful
        // page are recorded.
        a.recycleview.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.add("-" + start + "," + count);
            }
        });
        loadMore(a.recycleview);
        waitFor(() -> a.recycleview.getAdapter().getItemCount() == 14);
        // Position 11 comes right after the header and the ten first-page rows (1 + 10), so the
        // second page adds two rows there as a single insert with no removals.
        assertEquals(Arrays.asList("+11,2"), told);
        assertEquals("曼谷湄南河景", text(row(a.recycleview, 12), R.id.name));

        loadMore(a.recycleview);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, a.recycleview.getAdapter().getItemCount());

        // A pull-down after reaching the end goes back to the first page only.
        pullDown(a.recycleview);
        waitFor(() -> a.recycleview.getAdapter().getItemCount() == 12);
        assertEquals("星河湾畔", text(row(a.recycleview, 1), R.id.name));

        // a refresh after a failed load-more replaces the list
        failLoadMore(a);
        pullDown(a.recycleview);
        // The header collapsing to height 0 marks the end of the refresh; only then is the count
        // checked.
        waitFor(() -> a.recycleview.getDefaultRefreshHeaderView().getLayoutParams().height == 0);
        assertEquals(12, a.recycleview.getAdapter().getItemCount());

        row(a.recycleview, 2).performClick();
        // The second project, at row position 2, carries projectId "2" to the detail screen.
        assertEquals("2", started(a, NewHouseDetailActivity.class).getStringExtra("projectId"));
    }

    @Test
    public void filtersReloadWithTheirConditions() throws Exception {
        final NewHouseActivity a = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        waitFor(() -> a.recycleview.getAdapter() != null && a.recycleview.getAdapter().getItemCount() == 12);

        // Type entry 2 reloads with three projects, and the unit-price entry below narrows those
        // to one, so filters combine.
        choose(a, a.type, 2);
        waitForNames(a, "南山科技商务中心", "天河国际广场商铺", "宝安创意公寓");
        choose(a, a.unitprice, 1);
        waitForNames(a, "宝安创意公寓");

        // the open list marks the chosen entry; tapping its header again closes it
        click(a.unitprice);
        assertEquals(View.VISIBLE, a.changeLayout.getVisibility());
        assertEquals(View.GONE, row(a.changeRecycleview, 0).findViewById(R.id.change_check).getVisibility());
        assertEquals(View.VISIBLE, row(a.changeRecycleview, 1).findViewById(R.id.change_check).getVisibility());
        click(a.unitprice);
        assertEquals(View.GONE, a.changeLayout.getVisibility());

        // Entry 0 of a header clears that condition: the price filter goes and the three typed
        // projects come back, then type 0 restores the full first page.
        choose(a, a.unitprice, 0);
        waitForNames(a, "南山科技商务中心", "天河国际广场商铺", "宝安创意公寓");
        choose(a, a.type, 0);
        waitFor(() -> a.recycleview.getAdapter().getItemCount() == 12);
        choose(a, a.doormodel, 4);
        waitForNames(a, "星河湾畔", "天河云玺");

        // a city opens its areas; an area reloads
        choose(a, a.region, 2);
        assertEquals(View.VISIBLE, a.fromCityRecycleview.getVisibility());
        assertEquals("天河区", text(row(a.fromCityRecycleview, 1), R.id.change_text));
        click(row(a.fromCityRecycleview, 1));
        waitForNames(a, "天河云玺");

        // four rooms of 130-150㎡ in 天河区: an empty first page; the next header tap opens its list
        choose(a, a.area, 6);
        waitFor(() -> a.nodetail.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.recycleview.getVisibility());
        click(a.area);
        assertEquals(View.VISIBLE, a.changeLayout.getVisibility());

        // 宝安区 (area 3 of 深圳), then 吉隆坡: its areas start at 全部区域
        choose(a, a.region, 1);
        // Row 3 of the city's area list is picked, and the wait for the closed filter list
        // confirms the reload ran.
        click(row(a.fromCityRecycleview, 3));
        waitFor(() -> a.changeLayout.getVisibility() == View.GONE);
        choose(a, a.region, 3);
        // After the region switches to a city, its area list starts with entry 0 checked, not with
        // the area chosen earlier.
        assertEquals(View.VISIBLE, row(a.fromCityRecycleview, 0).findViewById(R.id.change_check).getVisibility());
        choose(a, a.area, 0);
        choose(a, a.doormodel, 0);
        waitForNames(a, "吉隆坡双子星公寓", "满家乐花园");

        // over 200㎡ has no upper bound
        choose(a, a.area, 8);
        // Reads the activity's private request parameters, which are updated when the entry is
        // tapped, so they can be checked before the reload finishes.
        Map<String, String> sent = ReflectionHelpers.getField(a, "parameter");
        assertEquals("200", sent.get("minArea"));
        assertEquals("", sent.get("maxArea"));
        waitFor(() -> a.changeLayout.getVisibility() == View.GONE);

        // The search icon opens the search screen, and back finishes the list activity.
        click(a.image);
        started(a, HouseSearchActivity.class);
        click(a.back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void regionHeaderAfterAFailedFirstLoad() throws Exception {
        String url = Define.NewHouseListUrl;
        // Only the first list request fails here; the redirect is undone below before the next
        // load.
        Define.NewHouseListUrl = NO_SERVER + "api/project/list";
        final NewHouseActivity a = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        answered();
        click(a.region);
        assertEquals(View.VISIBLE, a.changeLayout.getVisibility());
        // The region header still opens the filter layout after the failed load, but its list has
        // no entries.
        assertEquals(0, a.changeRecycleview.getAdapter().getItemCount());

        Define.NewHouseListUrl = url;
        choose(a, a.unitprice, 0);
        // Any filter choice reloads once the URL is restored, bringing back the full first page.
        waitFor(() -> a.recycleview.getAdapter() != null && a.recycleview.getAdapter().getItemCount() == 12);
    }

    @Test
    public void searchListsNamesThenRowsAndOpensAProject() throws Exception {
        // The location is set so the search result rows show a distance, which is matched below
        // only by its format.
        MainActivity.lat = 22.5186;
        MainActivity.lng = 113.943;
        HouseSearchActivity s = Robolectric.buildActivity(HouseSearchActivity.class).setup().get();
        EditText edit = s.findViewById(R.id.search_edit);
        final RecyclerView simple = s.findViewById(R.id.simple_recycleview);
        final RecyclerView result = s.findViewById(R.id.result_recycleview);

        edit.setText("天河");
        // Typing alone fills the suggestion list, with one row per match shown as area | name; a
        // tap opens that project's detail page.
        waitFor(() -> simple.getChildCount() == 2);
        assertEquals("天河区 | 天河云玺", text(row(simple, 0), R.id.housename));
        assertEquals("天河区 | 天河国际广场商铺", text(row(simple, 1), R.id.housename));
        row(simple, 0).performClick();
        assertEquals("4", started(s, NewHouseDetailActivity.class).getStringExtra("projectId"));

        // The search button switches views: the full result rows become visible and the suggestion
        // list is hidden.
        s.findViewById(R.id.search).performClick();
        waitFor(() -> result.getVisibility() == View.VISIBLE && result.getChildCount() == 2);
        assertEquals(View.GONE, simple.getVisibility());
        assertEquals("天河国际广场商铺", text(row(result, 1), R.id.name));
        assertEquals("38000元/㎡", text(row(result, 1), R.id.price));
        assertTrue(text(row(result, 1), R.id.position).matches("天河区 \\| \\d+\\.\\dkm"));
        row(result, 1).performClick();
        assertEquals("7", started(s, NewHouseDetailActivity.class).getStringExtra("projectId"));

        // Clearing the text empties both adapters.
        edit.setText("");
        idle();
        assertEquals(0, simple.getAdapter().getItemCount());
        assertEquals(0, result.getAdapter().getItemCount());
    }

    @Test
    public void projectDetailShowsTheProjectAndItsExits() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseDetailActivity.class)
                .putExtra("projectId", "1");
        // Built from an explicit intent with projectId "1"; the page fills asynchronously, so the
        // wait is on the project name.
        final NewHouseDetailActivity d = Robolectric.buildActivity(NewHouseDetailActivity.class, intent).setup().get();
        final TextView name = d.findViewById(R.id.projectName);
        waitFor(() -> name.getText().length() > 0);
        View v = d.getWindow().getDecorView();
        assertEquals("星河湾畔", name.getText().toString());
        assertEquals("68000元/㎡", text(v, R.id.projectPrice));
        assertEquals("深圳市南山区后海大道88号", text(v, R.id.projectAddress));
        assertEquals(3, ((ViewGroup) d.findViewById(R.id.photo_layout)).getChildCount());
        // Label child 1 is the second tag view; the commission and commissioner layouts are read
        // the same way at child 1.
        assertEquals("精装修", ((TextView) ((ViewGroup) d.findViewById(R.id.label_linearlayout)).getChildAt(1)).getText().toString());
        assertEquals("星河湾畔位于深圳，住宅项目，周边配套成熟，交通便利。", text(v, R.id.projectDescription));
        assertEquals("产权年限：70年；物业类型：住宅；开发商：星河置业有限公司", text(v, R.id.projectParameters));
        assertEquals("认购当天签约享总价98折，一次性付款再享99折", text(v, R.id.preferentialPolicy));
        assertEquals("佣金方案（2）", text(v, R.id.commissionCount));
        assertEquals("带看奖：有效带看每组奖励500元",
                ((TextView) ((ViewGroup) d.findViewById(R.id.commission_layout)).getChildAt(1)).getText().toString());
        assertEquals("Amy  +852 91230001",
                ((TextView) ((ViewGroup) d.findViewById(R.id.commissioner_layout)).getChildAt(1)).getText().toString());
        assertEquals("户型（3）", text(v, R.id.houseTypeCount));

        RecyclerView types = d.findViewById(R.id.recycleview_model);
        View b = row(types, 1);
        assertEquals("B户型", text(b, R.id.houseTypeName));
        assertEquals("在售", text(b, R.id.labeView));
        // Tapping a house-type row passes the type to ModelDetailActivity as a serializable extra,
        // and that intent is fed back to build the model screen.
        b.performClick();
        Intent model = started(d, ModelDetailActivity.class);
        assertEquals("B户型", ((NewHouseDetailBean.ProjectHouseTypeListBean) model.getSerializableExtra("ProjectHouseTypeList")).getHouseTypeName());
        ModelDetailActivity m = Robolectric.buildActivity(ModelDetailActivity.class, model).setup().get();
        assertEquals("3室2厅2卫", m.houseTypeFormatToDisplay.getText().toString());
        assertEquals("98㎡", m.houseTypeArea.getText().toString());
        assertEquals("约666万/套", m.houseTypeAveragePrice.getText().toString());

        // Both exits pass the detail page's projectId on unchanged.
        d.findViewById(R.id.all_house_type).performClick();
        assertEquals("1", started(d, HouseModelListActivity.class).getStringExtra("projectId"));
        d.findViewById(R.id.recommend).performClick();
        assertEquals("1", started(d, RecommendCustomerActivity.class).getStringExtra("projectId"));
    }

    @Test
    public void houseTypesListOpensTheChosenType() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseModelListActivity.class)
                .putExtra("projectId", "2");
        final HouseModelListActivity h = Robolectric.buildActivity(HouseModelListActivity.class, intent).setup().get();
        // Project 2 has two house types; the wait is on laid-out children, because the rows arrive
        // asynchronously.
        waitFor(() -> h.recycleviewModelList.getChildCount() == 2);
        View b = row(h.recycleviewModelList, 1);
        assertEquals("B户型", text(b, R.id.houseTypeName));
        assertEquals("待售", text(b, R.id.labeView));

        b.performClick();
        Intent model = started(h, ModelDetailActivity.class);
        // The extra key and bean class differ from those the detail page sends, and
        // ModelDetailActivity renders the type from either one.
        assertEquals("B户型", ((HouseModelBean.ProjectHouseTypeListBean) model.getSerializableExtra("ProjectHouseTypeListBean")).getHouseTypeName());
        ModelDetailActivity m = Robolectric.buildActivity(ModelDetailActivity.class, model).setup().get();
        assertEquals("B户型", m.houseTypeName.getText().toString());
        assertEquals("5室2厅3卫", m.houseTypeFormatToDisplay.getText().toString());
        assertEquals("210㎡", m.houseTypeArea.getText().toString());
        assertEquals("约1785万/套", m.houseTypeAveragePrice.getText().toString());

        click(h.back);
        assertTrue(h.isFinishing());
    }
}
