/*
 * Robolectric tests for the form that recommends a customer to project 6. They cover the project
 * data shown on opening, the gender buttons, the area-code popup with phone masking, filling name
 * and number from contacts, the visit-time popup, submit validation, and the rule and
 * commission-plan screens. open() builds the form and waits until the project name arrives from
 * the server. The helpers then drive views by performClick with main-looper idling, and read
 * outcomes from the latest toast or popup. The default time zone is pinned before each test and
 * restored after, and each test signs in a distinct agent number.
 */
package com.cyleza.agent.newhouse;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyleza.agent.R;
import com.cyleza.agent.ServerTest;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.ui.ChooseRemindTimePopWin;
import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommending a customer to project 6 (南山科技商务中心, two commission plans) against the API server. */
public class RecommendCustomerTest extends ServerTest {

    /**
     * Holds the JVM's default zone so restoreTimeZone can put it back; setDefault changes the zone
     * for every later test in the run.
     */
    private TimeZone zone;

    /** A zone whose short name ("CST") is also a US zone: the chosen time must still be sent as its own seconds. */
    @Before
    public void pinTimeZone() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    private static int agents;

    @Before
    public void signInFreshAgent() throws Exception {
        // Uses the "1390000" prefix, different from the list tests' prefix, so the first agent
        // here is "13900000001".
        signIn("1390000" + String.format("%04d", ++agents));
    }

    private static RecommendCustomerActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendCustomerActivity.class)
                .putExtra("projectId", "6");
        final RecommendCustomerActivity a = Robolectric.buildActivity(RecommendCustomerActivity.class, intent).setup().get();
        // The project name is filled only from the server response, so a non-empty name means the
        // form data has loaded.
        waitFor(() -> a.projectName.getText().length() > 0);
        return a;
    }

    /** A tap through the binding: its debouncing listener re-enables clicks on the main looper. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        // Returns the most recently shown popup in the application, so it must be called after the
        // tap that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void chooseArea(RecommendCustomerActivity a, int areaId) {
        click(a.changePhone);
        // The area popup is opened through changePhone, and the tap on the area's view inside it
        // both selects the area and closes the popup.
        latestPopup().getContentView().findViewById(areaId).performClick();
    }

    /** Opens the time popup, turns the hour wheel to 14 and the minute wheel to 10, confirms. */
    private static void chooseTime(RecommendCustomerActivity a) {
        click(a.changeTimaTv);
        PopupWindow pop = latestPopup();
        assertTrue(pop instanceof ChooseRemindTimePopWin);
        ((WheelView) pop.getContentView().findViewById(R.id.id_hour)).setCurrentItem(14);
        ((WheelView) pop.getContentView().findViewById(R.id.id_min)).setCurrentItem(2);
        // Confirming must close the popup; the assertion catches a confirm that leaves it showing.
        pop.getContentView().findViewById(R.id.postive_btn).performClick();
        assertFalse(pop.isShowing());
    }

    private static String submit(RecommendCustomerActivity a) {
        click(a.recommendRightNow);
        // Returns whatever toast is latest. When a submit shows no toast, the result is an earlier
        // one, so callers on the success path ignore it.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsFormDataOfTheProject() throws Exception {
        RecommendCustomerActivity a = open();
        assertEquals("南山科技商务中心", a.projectName.getText().toString());
        // The rule text sits in the date view; the rule screen later shows this same text.
        assertTrue(a.date.getText().toString().startsWith("报备客户手机号请遵守前三后五"));
        assertEquals("成交后每套奖励40000元", a.plan.getText().toString());
        assertEquals("2个方案>", a.commisionPlan.getText().toString());
    }

    @Test
    public void genderButtonsSelectAndClear() throws Exception {
        RecommendCustomerActivity a = open();
        // Selection is read from the buttons' ColorDrawable backgrounds, comparing resource
        // colours.
        int selected = a.getResources().getColor(R.color.colorHomePage);
        int plain = a.getResources().getColor(R.color.colorWhile);
        click(a.women);
        assertEquals(selected, ((ColorDrawable) a.women.getBackground()).getColor());
        assertEquals(plain, ((ColorDrawable) a.man.getBackground()).getColor());
        // A second tap on the selected button clears it, leaving neither gender chosen.
        click(a.women);
        assertEquals(plain, ((ColorDrawable) a.women.getBackground()).getColor());
        assertEquals(plain, ((ColorDrawable) a.man.getBackground()).getColor());
        // Gender is checked before the name: with the name still empty, the gender prompt is the
        // toast.
        assertEquals("请选择客户性别", submit(a));
        click(a.man);
        assertEquals(selected, ((ColorDrawable) a.man.getBackground()).getColor());
    }

    @Test
    public void areaPopupSwitchesCodeHintAndPhoneMask() throws Exception {
        RecommendCustomerActivity a = open();
        a.phoneEdit.setText("138");
        // Masking is applied while typing: mainland keeps three digits, then ***, then up to five,
        // so "13812345678" becomes 138 + *** + 45678.
        assertEquals("138***", a.phoneEdit.getText().toString());
        a.phoneEdit.setText("13812345678");
        assertEquals("138***45678", a.phoneEdit.getText().toString());
        a.phoneEdit.setText("a3812345678");
        // Input starting with a non-digit is left as typed.
        assertEquals("a3812345678", a.phoneEdit.getText().toString());

        chooseArea(a, R.id.hongkong);
        assertEquals("+852", a.changePhone.getText().toString());
        assertEquals("香港手机前二后三报备", a.phoneEdit.getHint().toString());
        assertFalse(latestPopup().isShowing());
        a.phoneEdit.setText("12");
        assertEquals("12***", a.phoneEdit.getText().toString());
        a.phoneEdit.setText("12345678");
        // After switching to Hong Kong the split is two digits, ***, then the last three:
        // "12345678" becomes 12 + *** + 678.
        assertEquals("12***678", a.phoneEdit.getText().toString());

        // The arrow image next to the code opens the same popup.
        click(a.changePhoneImage);
        latestPopup().getContentView().findViewById(R.id.macau).performClick();
        assertEquals("+853", a.changePhone.getText().toString());
        assertEquals("澳门手机前二后三报备", a.phoneEdit.getHint().toString());
    }

    /** Stand-in for the phone's contacts: contact 1 has one number, contact 2 has two. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Queries on the contacts URI return one row, with the id taken from the URI's last
            // segment and a has-phone flag of 1; every other query is treated as a phone lookup.
            if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
                long id = ContentUris.parseId(uri);
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[]{id, id == 1 ? "王五" : "赵六", 1});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // args[0] is the contact id from the phone query's selection arguments: id 1 gets one
            // number, and any other id gets three.
            if ("1".equals(args[0])) {
                c.addRow(new Object[]{"+86 135 2468 0135"});
            } else {
                c.addRow(new Object[]{"13512345678"});
                c.addRow(new Object[]{"186-0000-1111"});
                c.addRow(new Object[]{"85298521234"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneBookFillsNameAndMaskedNumber() throws Exception {
        // Registers the provider under the contacts authority, so the activity's content resolver
        // queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        RecommendCustomerActivity a = open();
        click(a.phoneBook);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

        // Delivers the pick result as if contact 1 had been chosen, through the request recorded
        // for the pick intent.
        shadowOf(a).receiveResult(pick, RecommendCustomerActivity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1)));
        assertEquals("王五", a.nameEdit.getText().toString());
        // "+86 135 2468 0135" loses its +86 prefix and spaces to become 13524680135, masked as
        // 135***80135.
        assertEquals("135***80135", a.phoneEdit.getText().toString());

        click(a.phoneBook);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), RecommendCustomerActivity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 2)));
        assertEquals("赵六", a.nameEdit.getText().toString());
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // With several numbers the form asks in a dialog, whose title is the contact's name
        // followed by the tips string.
        assertEquals("赵六" + a.getString(R.string.man_with_many_num_choose_tips), shadowOf(choice).getTitle().toString());
        shadowOf(choice).clickOnItem(1);
        // Item 1 is "186-0000-1111"; with dashes removed that is 18600001111, masked as
        // 186***01111.
        assertEquals("186***01111", a.phoneEdit.getText().toString());

        // a Hong Kong number stored with its 852 prefix keeps the 852 inside it
        chooseArea(a, R.id.hongkong);
        click(a.phoneBook);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), RecommendCustomerActivity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 2)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Item 2, "85298521234", drops its leading 852 to leave 98521234, which is eight digits
        // and masked as 98***234.
        assertEquals("98***234", a.phoneEdit.getText().toString());
    }

    @Test
    public void timePopupFillsTheVisitTime() throws Exception {
        RecommendCustomerActivity a = open();
        // it opens on the time it is given, 21:05, also where the locale's clock has 12 hours
        Calendar given = Calendar.getInstance();
        given.set(Calendar.HOUR_OF_DAY, 21);
        given.set(Calendar.MINUTE, 5);
        // Sets the private field that the popup opens on, so the wheels' starting position can be
        // checked.
        ReflectionHelpers.setField(a, "remindDate", given.getTime());
        Locale locale = Locale.getDefault();
        // The US locale uses a 12-hour clock; it applies only while the popup is built and is
        // restored even if the tap throws.
        Locale.setDefault(Locale.US);
        try {
            click(a.changeTimaTv);
        } finally {
            Locale.setDefault(locale);
        }
        View wheels = latestPopup().getContentView();
        assertEquals(21, ((WheelView) wheels.findViewById(R.id.id_hour)).getCurrentItem());
        // Minute item 1 stands for 05, so the wheel steps in fives, and item 2 chosen in
        // chooseTime is 10.
        assertEquals(1, ((WheelView) wheels.findViewById(R.id.id_min)).getCurrentItem());
        latestPopup().dismiss();
        chooseTime(a);
        String label = a.changeTimaTv.getText().toString();
        assertTrue(label, label.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertTrue(label, label.endsWith("02:10"));
        // Today at 14:10:00 in the pinned zone; integer division by 1000 drops the leftover
        // milliseconds, giving epoch seconds as the form stores them.
        Calendar chosen = Calendar.getInstance();
        chosen.set(Calendar.HOUR_OF_DAY, 14);
        chosen.set(Calendar.MINUTE, 10);
        chosen.set(Calendar.SECOND, 0);
        assertEquals("" + chosen.getTimeInMillis() / 1000, ReflectionHelpers.getField(a, "vistTimOfEstimated"));
    }

    @Test
    public void submitChecksFieldsThenShowsResultAndRepeat() throws Exception {
        RecommendCustomerActivity a = open();
        // Checks run in a fixed order: name, then phone, then visit time, and each submit stops at
        // the first missing field.
        assertEquals("请输入客户姓名", submit(a));
        a.nameEdit.setText("孙七");
        assertEquals("请输入客户电话号码", submit(a));
        a.phoneEdit.setText("13524680246");
        assertEquals("请选择客户到访时间", submit(a));
        chooseTime(a);
        submit(a);
        final RecommendCustomerActivity first = a;
        waitFor(() -> first.postResultLayout.getVisibility() == View.VISIBLE);
        assertEquals("报备成功", a.postRemindTv.getText().toString());
        assertEquals("南山科技商务中心", a.postProjectTv.getText().toString());
        // The result line begins with the name and the masked number: 13524680246 shows as
        // 135***80246.
        assertTrue(a.postCustomer.getText().toString().startsWith("孙七 135***80246"));
        click(a.postEnter);
        assertTrue(a.isFinishing());

        // The same customer reported again by the same agent gets the repeat result and the
        // wrong-mark image.
        final RecommendCustomerActivity again = open();
        again.nameEdit.setText("孙七");
        again.phoneEdit.setText("13524680246");
        chooseTime(again);
        submit(again);
        waitFor(() -> again.postResultLayout.getVisibility() == View.VISIBLE);
        assertEquals("重复报名", again.postResultTv.getText().toString());
        assertEquals(R.drawable.change_wrong, shadowOf(again.postResultImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ruleAndCommissionPlansOpenTheirScreens() throws Exception {
        RecommendCustomerActivity a = open();
        click(a.remindTv);
        Intent rule = shadowOf(a).getNextStartedActivity();
        // The intent that remindTv started is used to build the rule screen, which shows the
        // form's rule text.
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, rule).setup().get();
        assertEquals(a.date.getText().toString(),
                ((TextView) detail.findViewById(R.id.rule_tv)).getText().toString());

        click(a.commisionPlan);
        Intent plans = shadowOf(a).getNextStartedActivity();
        assertEquals("6", plans.getStringExtra("projectId"));
        CommissionPlanActivity plan = Robolectric.buildActivity(CommissionPlanActivity.class, plans).setup().get();
        final RecyclerView list = plan.findViewById(R.id.recycleview);
        // Project 6 has two commission plans; child 1 is the second plan's row.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("首开奖", ((TextView) list.getChildAt(1).findViewById(R.id.commission_name)).getText().toString());
        assertEquals("首开当天成交额外奖励5000元",
                ((TextView) list.getChildAt(1).findViewById(R.id.commission_content)).getText().toString());
    }

    @Test
    public void ruleLinkWaitsForTheProjectData() throws Exception {
        // With the form request failing, no project data arrives, and tapping the rule link starts
        // nothing.
        Define.CustomerRecommendUrl = NO_SERVER + "api/customer/recommendForm/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendCustomerActivity.class)
                .putExtra("projectId", "6");
        RecommendCustomerActivity a = Robolectric.buildActivity(RecommendCustomerActivity.class, intent).setup().get();
        answered();
        click(a.remindTv);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static void assertRefused(RecommendCustomerActivity a, String number, String toast) {
        a.phoneEdit.setText(number);
        // Numbers that already contain * are left as typed, so the submit checks the raw text.
        assertEquals(number, a.phoneEdit.getText().toString());
        assertEquals(toast, submit(a));
        // A refused number must not reach the result layout.
        assertEquals(View.GONE, a.postResultLayout.getVisibility());
    }

    private static void assertPosted(final RecommendCustomerActivity a, String number) throws Exception {
        a.phoneEdit.setText(number);
        submit(a);
        waitFor(() -> a.postResultLayout.getVisibility() == View.VISIBLE);
        assertEquals("报备成功", a.postRemindTv.getText().toString());
    }

    /** chenkNumber on submit, mainland group: three digits, ***, five digits. */
    @Test
    public void mainlandNumbersKeepThreeAndFiveDigits() throws Exception {
        RecommendCustomerActivity a = open();
        a.nameEdit.setText("周八");
        chooseTime(a);
        // "135***2468" has ten characters against the eleven required; the next two put the *
        // signs in the wrong places, and the last passes.
        assertRefused(a, "135***2468", "中国大陆手机为11位，请重新输入");
        assertRefused(a, "13*5**24680", "请遵守前三后五的报备规则");
        assertRefused(a, "135*1*24680", "中间三位为*，请重新输入");
        assertPosted(a, "135***24680");
    }

    /** chenkNumber on submit, Hong Kong and Macau group: two digits, ***, three digits. */
    @Test
    public void hongKongAndMacauNumbersKeepTwoAndThreeDigits() throws Exception {
        RecommendCustomerActivity a = open();
        a.nameEdit.setText("吴九");
        chooseTime(a);
        chooseArea(a, R.id.hongkong);
        // "91***2345" has nine characters against the eight required; Macau shares the Hong Kong
        // rules, so "66***345" posts.
        assertRefused(a, "91***2345", "香港澳门手机为8位，请重新输入");
        assertRefused(a, "9***2345", "请遵守前二后三的报备规则");
        assertRefused(a, "91*2*345", "中间三位为*，请重新输入");
        chooseArea(a, R.id.macau);
        assertPosted(a, "66***345");
    }
}
