/*
 * Drives the Me tab's income screens under Robolectric against the test server and checks each one
 * against what the server returns for the same request. Each test signs in with its own phone
 * number. It reads the expected JSON through `extend`, opens the screen through `open`, and
 * compares rows fetched by `row` with `text`. A row index is the data index plus one, because the
 * list's refresh header takes position 0. Tests that point a `Define` URL at `NO_SERVER` or at an
 * `answering` server change the shared static URL, so later requests in the same test go there
 * too.
 */
package com.cyleza.agent.getmoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyleza.agent.R;
import com.cyleza.agent.ServerTest;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.login.SplashActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.cyleza.agent.main.FragmentMyTest.click;
import static com.cyleza.agent.main.FragmentMyTest.extend;
import static com.cyleza.agent.main.FragmentMyTest.openMeTab;
import static com.cyleza.agent.main.FragmentMyTest.text;
import static com.cyleza.agent.news.NewsActivityTest.refresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The income screens opened from the Me tab (issue 9, jobs 2 to 4). */
public class IncomeTest extends ServerTest {

    /** Opens the screen the Me tab's view starts and waits until its list shows rows + the refresh header. */
    private static <T extends Activity> T open(int meView, Class<T> type, int rows) throws Exception {
        // The Me tab view's click must return the start intent, which the second `open` then
        // checks names `type` before building the activity.
        return open(click(openMeTab().getView().findViewById(meView)), type, rows);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type, final int rows) throws Exception {
        // Fails early if the click started a different screen, rather than timing out waiting for
        // a list that never fills.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        final XRecyclerView list = activity.findViewById(R.id.recycleview);
        // The adapter count includes the refresh header, so three entries mean waiting for a count
        // of 4; a wrong `rows` makes this wait fail.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 1);
        return activity;
    }

    /** The list row at position (0 is the refresh header), scrolled into view. */
    private static View row(Activity activity, int position) {
        XRecyclerView list = activity.findViewById(R.id.recycleview);
        // `findViewHolderForLayoutPosition` finds only laid-out rows, so the row is scrolled to
        // and the looper idled first; otherwise an off-screen row has no holder and this throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForLayoutPosition(position).itemView;
    }

    private static int amount(JSONObject entry) throws Exception {
        String income = entry.getString("projectedIncome");
        // Drops the last character of the income string before parsing, so a value of 1500
        // followed by one unit character gives 1500; a non-integer remainder throws
        // `NumberFormatException`.
        return Integer.parseInt(income.substring(0, income.length() - 1));
    }

    @Test
    public void withdrawSelectedEntries() throws Exception {
        signIn("13700000011");
        // Fetched before the screen opens so the expected entries and record count describe the
        // state before any withdrawal.
        JSONObject can = (JSONObject) extend(Define.GetMoneyUrl);
        JSONArray entries = can.getJSONArray("withdrawalIncomeList");
        int records = ((JSONArray) extend(Define.GetMoneyRecordUrl)).length();
        GetMoneyActivity get = open(R.id.getMoney, GetMoneyActivity.class, entries.length());
        assertEquals(can.getString("withdrawalIncome"), text(get.getWindow().getDecorView(), R.id.moneySum));
        assertEquals(entries.getJSONObject(0).getString("projectName"), text(row(get, 1), R.id.project_name));

        // `click` returns the started intent; null means withdrawing with nothing selected started
        // no screen.
        assertEquals(null, click(get.findViewById(R.id.get_money_text)));
        assertEquals("请选择要提现的项目", ShadowToast.getTextOfLatestToast());
        // a pull-to-refresh lists the entries again with nothing selected and nothing to withdraw
        click(row(get, 1));
        // Row 1 was selected just before, so this checks that the refresh clears selection, not
        // just that it starts empty.
        refresh(get.findViewById(R.id.recycleview));
        assertEquals("0", text(get.getWindow().getDecorView(), R.id.want_get));
        assertEquals(null, click(get.findViewById(R.id.get_money_text)));
        // Row 3 is clicked twice, toggling it on then off, so only rows 1 and 2, entries 0 and 1,
        // stay selected.
        for (int position : new int[]{1, 2, 3, 3}) {
            click(row(get, position));
        }
        // With entry amounts of 100 and 200 the screen must show "300".
        int sum = amount(entries.getJSONObject(0)) + amount(entries.getJSONObject(1));
        assertEquals("" + sum, text(get.getWindow().getDecorView(), R.id.want_get));
        Intent toGet = click(get.findViewById(R.id.get_money_text));
        // Selected ids travel to the confirm screen joined by '#', in row order.
        assertEquals(entries.getJSONObject(0).getString("id") + "#" + entries.getJSONObject(1).getString("id"),
                toGet.getStringExtra("getId"));

        assertEquals(ToGetMoneyActivity.class.getName(), toGet.getComponent().getClassName());
        ToGetMoneyActivity confirm = Robolectric.buildActivity(ToGetMoneyActivity.class, toGet).setup().get();
        assertEquals("" + sum, text(confirm.getWindow().getDecorView(), R.id.moneySum));
        click(confirm.findViewById(R.id.sure_get));
        // The confirm screen finishes only after the submit reply arrives, so the success toast is
        // checked after this wait.
        waitFor(confirm::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        // After withdrawing two entries, the list reopens with two fewer rows and the record list
        // with one more.
        open(new Intent(RuntimeEnvironment.getApplication(), GetMoneyActivity.class), GetMoneyActivity.class,
                entries.length() - 2);
        open(new Intent(RuntimeEnvironment.getApplication(), GetMoneyRecordActivity.class), GetMoneyRecordActivity.class,
                records + 1);

        // a token the server no longer knows: the toast and sign-in, and the list is left alone
        SplashActivity.MyToken = "stale";
        // Started without an intent, so the stale token is the only thing changed from the earlier
        // successful opening.
        Robolectric.buildActivity(GetMoneyRecordActivity.class).setup();
        waitFor(() -> "token已失效，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accumulatedIncomeAndRecordsOpenTheirDeals() throws Exception {
        signIn("13700000012");
        // The demo's two records are both of one deal; a withdrawal of another deal's entry makes
        // the newest record differ from the rest.
        String waiting = ((JSONObject) extend(Define.GetMoneyUrl)).getJSONArray("withdrawalIncomeList")
                .getJSONObject(0).getString("id");
        // Submits the withdrawal straight to the server with the signed-in token, bypassing the
        // UI; the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(Define.ToGetMoneyUrl).header("token", SplashActivity.MyToken)
                .post(new FormBody.Builder().add("ids", waiting).build()).build()).execute().close();
        JSONObject accumulated = (JSONObject) extend(Define.CumulativeMoneyUrl);
        JSONArray entries = accumulated.getJSONArray("accumulatedIncomeList");
        CumulativeMoneyActivity cumulative = open(R.id.sumGet, CumulativeMoneyActivity.class, entries.length());
        assertEquals(accumulated.getString("accumulatedIncome"), text(cumulative.getWindow().getDecorView(), R.id.moneySum));
        // Maps each `withdrawCashProcessNode` value to the label the row must show; org.json
        // accepts the unquoted keys and single-quoted values.
        JSONObject labels = new JSONObject("{waiting:'可提现',processing:'提现中',completed:'已提成',offline:'线下已支付'}");
        for (int i = 0; i < entries.length(); i++) {
            // Position i + 1 skips the refresh header.
            View row = row(cumulative, i + 1);
            assertEquals(entries.getJSONObject(i).getString("projectedIncome"), text(row, R.id.moneySum));
            assertEquals(labels.getString(entries.getJSONObject(i).getString("withdrawCashProcessNode")),
                    text(row, R.id.moneyType));
        }

        JSONArray records = (JSONArray) extend(Define.GetMoneyRecordUrl);
        GetMoneyRecordActivity recordsPage = open(click(cumulative.findViewById(R.id.getMoneyRecord)),
                GetMoneyRecordActivity.class, records.length());
        int last = records.length() - 1;
        for (int k = 0; k <= last; k++) {
            JSONObject record = records.getJSONObject(k);
            // Each record row holds a nested `ListView` whose item 0 is the record summary and
            // whose following items are its log lines, as the count check below requires.
            ListAdapter lines = ((ListView) row(recordsPage, k + 1).findViewById(R.id.listview)).getAdapter();
            View head = lines.getView(0, null, null);
            assertEquals(record.getString("projectedIncome"), text(head, R.id.moneySum));
            // Unlike the income rows, the record summary shows the raw process node, not a mapped
            // label.
            assertEquals(record.getString("withdrawCashProcessNode"), text(head, R.id.handle_state));
            assertEquals("提现日期: " + record.getString("time"), text(head, R.id.moneyTime));
            JSONArray log = record.getJSONArray("incomeLogVOList");
            assertEquals(1 + log.length(), lines.getCount());
            View line = lines.getView(1, null, null);
            assertEquals(log.getJSONObject(0).getString("projectName"), text(line, R.id.project_name));
            assertEquals(log.getJSONObject(0).getString("projectedIncome"), text(line, R.id.moneySum));
            assertEquals(log.getJSONObject(0).getString("time"), text(line, R.id.moneyTime));
        }
        // The first record is opened by clicking its whole row, the last through its `tv_click`
        // view; both must carry the record id as `dealId`.
        Intent deal = click(row(recordsPage, 1));
        assertEquals(records.getJSONObject(0).getString("id"), deal.getStringExtra("dealId"));
        Intent lastDeal = click(row(recordsPage, last + 1).findViewById(R.id.tv_click));
        assertEquals(records.getJSONObject(last).getString("id"), lastDeal.getStringExtra("dealId"));
        // Holds only because of the withdrawal posted above, which makes the newest record belong
        // to another deal.
        assertNotEquals(deal.getStringExtra("dealId"), lastDeal.getStringExtra("dealId"));

        assertEquals(PerformanceActivity.class.getName(), lastDeal.getComponent().getClassName());
        // The detail URL is the base URL with the deal id appended.
        JSONObject performance = (JSONObject) extend(Define.PerformanceUrl + lastDeal.getStringExtra("dealId"));
        PerformanceActivity page = Robolectric.buildActivity(PerformanceActivity.class, lastDeal).setup().get();
        final View root = page.getWindow().getDecorView();
        // The project name is empty until the detail reply arrives, so a non-empty name marks the
        // data as bound.
        waitFor(() -> text(root, R.id.projectName).length() > 0);
        // `fields` and `ids` are parallel: index i of each must describe the same value, and
        // reordering one alone breaks the loop below.
        String[] fields = {"projectName", "customerName", "phoneNumber", "total", "roomNumber", "houseType", "houseArea",
                "payment", "reportTime", "dealTime", "oddNumbers", "commissionRate", "cashAward", "totalIncoming"};
        int[] ids = {R.id.projectName, R.id.tv_name, R.id.tv_phone, R.id.total_price, R.id.room_number, R.id.room_model,
                R.id.tv_area, R.id.pay_type, R.id.reported_time, R.id.signing_time, R.id.list_number, R.id.proportion,
                R.id.tv_value, R.id.total_revenue};
        for (int i = 0; i < ids.length; i++) {
            // The JSON field name is the failure message, so a mismatch names the field.
            assertEquals(fields[i], performance.getString(fields[i]), text(root, ids[i]));
        }
        JSONArray income = performance.getJSONArray("incomeList");
        ListView list = page.findViewById(R.id.listview);
        assertEquals(income.length(), list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(income.getJSONObject(0).getString("projectedIncome"), text(first, R.id.moneySum));
        assertEquals(labels.getString(income.getJSONObject(0).getString("withdrawCashProcessNode")),
                text(first, R.id.moneyType));
    }

    @Test
    public void projectedIncomeShowsEntriesAndNote() throws Exception {
        signIn("13700000013");
        JSONObject expected = (JSONObject) extend(Define.ExpectUrl);
        JSONArray entries = expected.getJSONArray("projectedIncomeList");
        ExpectActivity expect = open(R.id.expect, ExpectActivity.class, entries.length());
        View root = expect.getWindow().getDecorView();
        assertEquals(expected.getString("projectedIncome"), text(root, R.id.moneySum));
        assertEquals(expected.getString("content"), text(root, R.id.toast_tv));
        for (int i = 0; i < entries.length(); i++) {
            View row = row(expect, i + 1);
            assertEquals(entries.getJSONObject(i).getString("projectName"), text(row, R.id.project_name));
            assertEquals(entries.getJSONObject(i).getString("projectedIncome"), text(row, R.id.moneySum));
            assertEquals(entries.getJSONObject(i).getString("projectAddress"), text(row, R.id.moneyTime));
        }
    }

    @Test
    public void failedOrEmptyRefreshCompletesAndRowsKeepOneHeader() throws Exception {
        signIn("13700000014");
        // Only the entry count is needed; `open` waits for that many rows plus the header.
        int entries = ((JSONObject) extend(Define.CumulativeMoneyUrl)).getJSONArray("accumulatedIncomeList").length();
        CumulativeMoneyActivity cumulative = open(new Intent(RuntimeEnvironment.getApplication(),
                CumulativeMoneyActivity.class), CumulativeMoneyActivity.class, entries);
        // Redirects the shared static URL to `NO_SERVER`, so the refresh fails and shows the
        // network-error toast.
        Define.CumulativeMoneyUrl = NO_SERVER + "api/money/accumulated";
        refresh(cumulative.findViewById(R.id.recycleview));
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());

        JSONArray records = (JSONArray) extend(Define.GetMoneyRecordUrl);
        JSONObject record = records.getJSONObject(0);
        GetMoneyRecordActivity page = open(new Intent(RuntimeEnvironment.getApplication(),
                GetMoneyRecordActivity.class), GetMoneyRecordActivity.class, records.length());
        XRecyclerView list = page.findViewById(R.id.recycleview);
        // every row bound again, as scrolling does: one header each, of its own record
        list.getAdapter().notifyDataSetChanged();
        // After rebinding, the first record's nested list must still hold exactly one summary plus
        // its own log lines, not lines added on each bind.
        ListAdapter lines = ((ListView) row(page, 1).findViewById(R.id.listview)).getAdapter();
        assertEquals(1 + record.getJSONArray("incomeLogVOList").length(), lines.getCount());
        assertEquals(record.getString("projectedIncome"), text(lines.getView(0, null, null), R.id.moneySum));

        // The next failure shows the same toast text as the earlier one, so the toast is reset to
        // make the assertion prove a new toast.
        ShadowToast.reset();
        Define.GetMoneyRecordUrl = NO_SERVER + "api/money/records";
        refresh(list);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // A success reply with an empty list; the refresh must return without a toast check, since
        // no list is shown.
        Define.GetMoneyRecordUrl = answering("{\"resultCode\":1,\"extend\":[]}") + "api/money/records";
        refresh(list);
        // so does a refused request (an error reply, no list)
        Define.GetMoneyRecordUrl = answering("{\"resultCode\":0,\"content\":\"请稍后再试\"}") + "api/money/records";
        refresh(list);
    }
}
