/*
 * Lets an agent report a customer for a project. It loads the project's rule and commission data
 * by projectId, collects gender, name, area code, a masked phone number, requirements and an
 * expected visit time, and posts them as JSON. onCreate starts the load through initData, which
 * also supplies tuanId, and makePostData needs both tuanId and a chosen visit time before it calls
 * postData. The phone field is masked as the user types, following the area code that the bottom
 * popup writes into changePhone, and chenkNumber checks the masked pattern before anything is
 * sent. A contact pick can fill in the name and number through onActivityResult, and an overlay
 * shows the server's reply.
 */
package com.cyleza.agent.newhouse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.CustomerGetBean;
import com.cyleza.agent.Bean.PostCustomer;
import com.cyleza.agent.Bean.PostCustomerResultBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;
import com.cyleza.agent.ui.ChooseRemindTimePopWin;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecommendCustomerActivity extends AppCompatActivity {

    /**
     * Kept from getIntent in onCreate; the projectId extra is the only value read from it.
     */
    private Intent intent;
    /**
     * Project key appended to Define.CustomerRecommendUrl in initData and forwarded to
     * CommissionPlanActivity; it is null if the launching intent carries no projectId extra.
     */
    private String projectId;
    /**
     * Project data from the GET in initData; it stays null until that request succeeds, and
     * initView and toReportDetailActivity both depend on it.
     */
    private CustomerGetBean customerGetBean;
    /**
     * Slide-up animation built once by changePhone and replayed each time the area-code popup
     * opens.
     */
    private TranslateAnimation animation;
    /**
     * 客户性别
     */
    private String customerGender = "male";
    /**
     * 客户姓名
     */
    private String customerName = "";
    /**
     * 客户电话区号
     */
    private String customerPhoneAreaCode = "";
    /**
     * 客户电话号码
     */
    private String customerPhoneNumber = "";
    /**
     * 接待要求
     */
    private String receptionRequirements = "";
    /**
     * 客户到访时间
     */
    private String vistTimOfEstimated = "";

    /**
     * JSON built by makePostData and read by postData, so postData must run after makePostData has
     * filled it.
     */
    private String postJsonString = "";
    /**
     * Server reply parsed in postData and read by intiResultView.
     */
    private PostCustomerResultBean postCustomerResultBean;

    /**
     * Request code that ties the contact pick started in AddCumstomersFromContacts to its branch
     * in onActivityResult.
     */
    private final int REQUEST_CONTACT = 1;
    /**
     * Initial date handed to the visit-time picker; it is set when the activity object is built
     * and not reassigned in this class.
     */
    private Date remindDate = new Date();
    /**
     * Filled from customerGetBean in initData; while it is null makePostData stops with a toast,
     * so no report can be posted before the project data arrives.
     */
    private String tuanId;
    /**
     * Formatted copy of the chosen visit time, written by the picker callback in chooseRemindTime.
     */
    private String sendTime = "";

    /**
     * Called from initData's success callback after customerGetBean is parsed. The commission line
     * shows the first plan's text and the label shows the plan count, so three plans give "3个方案>".
     * With an empty list both views keep their layout text.
     */
    private void initView() {
        projectName.setText(customerGetBean.getProjectName());
        date.setText(customerGetBean.getTuanRecommendCustomerRule());
        if (customerGetBean.getCommissionList().size() > 0) {
            plan.setText(customerGetBean.getCommissionList().get(0).getCommissionContent());
            commisionPlan.setText(customerGetBean.getCommissionList().size() + "个方案>");
        }


    }


    /**
     * ButterKnife fills these views in onCreate; reading them before ButterKnife.bind would give
     * null.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.plan)
    TextView plan;
    @BindView(R.id.commision_plan)
    TextView commisionPlan;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.phone_book)
    ImageView phoneBook;
    @BindView(R.id.change_phone)
    TextView changePhone;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.women)
    TextView women;
    @BindView(R.id.change_tima_tv)
    TextView changeTimaTv;
    @BindView(R.id.requirements_edit)
    EditText requirementsEdit;
    @BindView(R.id.recommendRightNow)
    TextView recommendRightNow;
    @BindView(R.id.change_phone_image)
    ImageView changePhoneImage;
    @BindView(R.id.change_time_image)
    ImageView changeTimeImage;
    @BindView(R.id.remindTv)
    TextView remindTv;
    @BindView(R.id.post_result_tv)
    TextView postResultTv;
    @BindView(R.id.post_remind_tv)
    TextView postRemindTv;
    @BindView(R.id.post_project_tv)
    TextView postProjectTv;
    @BindView(R.id.post_customer)
    TextView postCustomer;
    @BindView(R.id.post_enter)
    TextView postEnter;
    @BindView(R.id.post_result_layout)
    RelativeLayout postResultLayout;
    @BindView(R.id.post_result_image)
    ImageView postResultImage;

    /**
     * Area-code popup and its inflated view, created lazily on the first changePhone call and
     * reused afterwards.
     */
    private PopupWindow popupWindow;
    private View popupView;

    @Override
    protected void onResume() {
        super.onResume();
        //极光统计页面访问
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the JPushInterface.onResume call, so the page visit is closed when the
        // activity leaves the foreground.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because the window rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On Lollipop and later the translucent flags are cleared and the window draws its own
            // bar backgrounds. This lets the status and navigation bars be set transparent while
            // the layout extends under them.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_recommend_customer);
        // Binding has to follow setContentView, since the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);// 布局延伸到状态栏，使状态栏透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorHomePage));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置成light主题
        intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        // Starts the asynchronous project load; tuanId and the header views stay empty until its
        // callback runs.
        initData();

        // The watcher is attached after binding; it masks the phone field according to the area
        // code shown in changePhone.
        phoneEdit.addTextChangedListener(textWatcher);
    }

    /**
     * One handler covers every clickable view: each case navigates, toggles gender, opens a popup
     * or submits, and the change_time_image case does nothing.
     */
    @OnClick({R.id.back, R.id.recommendRightNow, R.id.remindTv, R.id.man, R.id.women, R.id.commision_plan, R.id.change_tima_tv, R.id.post_enter, R.id.change_phone, R.id.change_phone_image, R.id.change_time_image, R.id.phone_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.remindTv:
                toReportDetailActivity();
                break;
            case R.id.commision_plan:
                toCommissionPlanActivity();
                break;
            // customerGender starts as "male". Tapping the selected gender clears both buttons and
            // sets it to null, while tapping the other gender selects that one. So from the start,
            // tapping man gives null, and then tapping women gives "female".
            case R.id.man:
                if ("male".equals(customerGender)) {
                    man.setTextColor(getResources().getColor(R.color.color999));
                    man.setBackgroundColor(getResources().getColor(R.color.colorWhile));
                    women.setTextColor(getResources().getColor(R.color.color999));
                    women.setBackgroundColor(getResources().getColor(R.color.colorWhile));
                    customerGender = null;
                } else {
                    man.setTextColor(getResources().getColor(R.color.colorTextColor));
                    man.setBackgroundColor(getResources().getColor(R.color.colorHomePage));
                    women.setTextColor(getResources().getColor(R.color.color999));
                    women.setBackgroundColor(getResources().getColor(R.color.colorWhile));
                    customerGender = "male";
                }
                break;
            case R.id.women:
                if ("female".equals(customerGender)) {
                    women.setTextColor(getResources().getColor(R.color.color999));
                    women.setBackgroundColor(getResources().getColor(R.color.colorWhile));
                    man.setTextColor(getResources().getColor(R.color.color999));
                    man.setBackgroundColor(getResources().getColor(R.color.colorWhile));
                    customerGender = null;
                } else {
                    women.setTextColor(getResources().getColor(R.color.colorTextColor));
                    women.setBackgroundColor(getResources().getColor(R.color.colorHomePage));
                    man.setTextColor(getResources().getColor(R.color.color999));
                    man.setBackgroundColor(getResources().getColor(R.color.colorWhile));
                    customerGender = "female";
                }
                break;
            case R.id.change_tima_tv:
                // The keyboard is hidden for each field before the time picker opens over the
                // bottom of the screen.
                hideKeyboard(this, nameEdit);
                hideKeyboard(this, phoneEdit);
                hideKeyboard(this, requirementsEdit);
                chooseRemindTime(view);
                break;
            case R.id.recommendRightNow:
                makePostData();
                break;
            // Confirming the result overlay hides it and closes the screen.
            case R.id.post_enter:
                postResultLayout.setVisibility(View.GONE);
                finish();
                break;
            // The area-code label and its arrow image both open the same popup.
            case R.id.change_phone_image:
                changePhone();
                break;
            case R.id.change_phone:
                changePhone();
                break;
            case R.id.change_time_image:
                break;
            // Starts the contact picker; the selection comes back through onActivityResult.
            case R.id.phone_book:
                AddCumstomersFromContacts();
                break;
        }
    }

    //打包数据，以便提交服务器
    private void makePostData() {
        // Reads the form, then checks gender, name, area code, number, tuanId and visit time in
        // that order; requirements may be empty. Once chenkNumber accepts the number, the form is
        // serialised and posted. The number is taken exactly as shown, so the masked form with
        // three '*' is what the server receives.
        customerName = nameEdit.getText().toString();
        // The area code comes from the label text, for example "+852", and the next line drops its
        // first character to leave "852". This relies on the label holding at least one character.
        // The watcher and setRightNumber later overwrite this field with the full "+" text.
        customerPhoneAreaCode = changePhone.getText().toString();
        customerPhoneAreaCode = customerPhoneAreaCode.substring(1, customerPhoneAreaCode.length());
        customerPhoneNumber = phoneEdit.getText().toString();
        receptionRequirements = requirementsEdit.getText().toString();
        // Deselecting both gender buttons stores no value, which this check rejects.
        if (StringTool.isEmpty(customerGender)) {
            ToastTool.showToast(this, "请选择客户性别");
            return;
        }
        if (StringTool.isEmpty(customerName)) {
            ToastTool.showToast(this, "请输入客户姓名");
            return;
        }
        if (StringTool.isEmpty(customerPhoneAreaCode)) {
            ToastTool.showToast(this, "请选择地区区号");
            return;
        }
        if (StringTool.isEmpty(customerPhoneNumber)) {
            ToastTool.showToast(this, "请输入客户电话号码");
            return;
        }
        // Requirements are optional; an empty value is turned into "" instead of being rejected.
        if (StringTool.isEmpty(receptionRequirements)) {
            receptionRequirements = "";
        }
        if (StringTool.isEmpty(tuanId)) {
            ToastTool.showToast(this, "请输入tuanId");
            return;
        }
        if (StringTool.isEmpty(vistTimOfEstimated)) {
            ToastTool.showToast(this, "请选择客户到访时间");
            return;
        }

        // chenkNumber returns true when the number breaks the masking rule and has already shown
        // the reason, so submission simply stops here.
        boolean isWrong = chenkNumber(customerPhoneNumber);
        if (isWrong) {
            return;
        }
        PostCustomer postCustomer = new PostCustomer();
        postCustomer.setCustomerGender(customerGender);
        postCustomer.setCustomerName(customerName);
        postCustomer.setCustomerPhoneAreaCode(customerPhoneAreaCode);
        postCustomer.setCustomerPhoneNumber(customerPhoneNumber);
        postCustomer.setReceptionRequirements(receptionRequirements);
        postCustomer.setTuanId(tuanId);
        postCustomer.setVistTimOfEstimated(vistTimOfEstimated);
        // Gson serialises the PostCustomer fields into the JSON body that postData sends.
        Gson gson = new Gson();
        postJsonString = gson.toJson(postCustomer, PostCustomer.class);
        if (!StringTool.isEmpty(postJsonString)) {
            postData();
        }
    }

    /**
     * Masks the phone field while typing. For +86, typing the third digit appends "***", so "138"
     * becomes "138***". Deleting back to five characters resets the field to its first character,
     * and reaching eleven characters hands the text to setRightNumber. +852 and +853 do the same
     * at two, four and eight characters, and any other area code leaves the field untouched.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The area code is reread on every change, so switching it in the popup changes the
            // rules for the next keystroke.
            customerPhoneAreaCode = changePhone.getText().toString();
            if ("+86".equals(customerPhoneAreaCode)) {
                if (s.length() == 3) {
                    // This setText fires afterTextChanged again, but the new length of 6 matches
                    // no branch, so it stops after one pass.
                    phoneEdit.setText(phoneEdit.getText() + "***");
                    phoneEdit.setSelection(phoneEdit.getText().toString().length());
                }
                if (s.length() == 5) {
                    // Backspacing from "138***" to "138**" reaches length 5 and trims the field to
                    // "1", which removes the inserted stars in one step.
                    phoneEdit.setText(phoneEdit.getText().toString().substring(0, 1).toString());
                    phoneEdit.setSelection(phoneEdit.getText().toString().length());
                }
                if (s.length() == 11) {
                    // At eleven characters the field is either prefix, stars and suffix, or a
                    // number entered in one go. setRightNumber changes it only when all eleven
                    // characters are digits.
                    setRightNumber(s.toString());
                    phoneEdit.setSelection(phoneEdit.getText().toString().length());
                }
            } else if ("+852".equals(customerPhoneAreaCode) || "+853".equals(customerPhoneAreaCode)) {
                if (s.length() == 2) {
                    phoneEdit.setText(phoneEdit.getText() + "***");
                    phoneEdit.setSelection(phoneEdit.getText().toString().length());
                }
                if (s.length() == 4) {
                    phoneEdit.setText(phoneEdit.getText().toString().substring(0, 1).toString());
                    phoneEdit.setSelection(phoneEdit.getText().toString().length());
                }
                if (s.length() == 8) {
                    setRightNumber(s.toString());
                    phoneEdit.setSelection(phoneEdit.getText().toString().length());
                }
            }

        }
    };

    /**
     * Replaces a fully numeric number with its masked form. +86 keeps the first three and last
     * five digits, +852 and +853 keep the first two and last three, and the three characters
     * between become "***". For +86, "13812345678" becomes "138***45678". Text holding any
     * non-digit, such as a number already masked, is left alone.
     */
    private void setRightNumber(String s) {
        boolean returnName = true;
        String rightNumber = "";
        // Java 8 and later give no empty leading element from split(""), so a space is put in
        // front to take index 0, which the loop skips. Each later element is one character.
        String[] chart = (" " + s).split("");
        for (int i = 1; i < chart.length; i++) {
            // Each character must be a decimal digit; the first other character ends the scan and
            // blocks masking.
            if (("0").equals(chart[i])||("1").equals(chart[i])||("2").equals(chart[i])||("3").equals(chart[i])||("4").equals(chart[i])||("5").equals(chart[i])||("6").equals(chart[i])||("7").equals(chart[i])||("8").equals(chart[i])||("9").equals(chart[i])) {
                continue;
            } else {
                returnName = false;
                break;
            }
        }
        if (returnName) {
            customerPhoneAreaCode = changePhone.getText().toString();
            if ("+86".equals(customerPhoneAreaCode)) {
                rightNumber = s.substring(0, 3) + "***" + s.substring(6, 11);
            } else if ("+853".equals(customerPhoneAreaCode)||"+852".equals(customerPhoneAreaCode)) {
                rightNumber = s.substring(0, 2) + "***" + s.substring(5, 8);
            }
            // This setText re-enters the watcher at the same length, but the stars now fail the
            // digit check above, so the field is set only once.
            phoneEdit.setText(rightNumber);
            // Hiding the keyboard after masking treats the number as complete.
            hideKeyboard(this, nameEdit);
            hideKeyboard(this, phoneEdit);
            hideKeyboard(this, requirementsEdit);
        }

    }

    //隐藏软键盘的方法
    public static void hideKeyboard(Activity activity, View view) {
        // Asks the input method manager to close the soft keyboard for the view's window; with
        // flags 0 it hides whether the keyboard was opened explicitly or implicitly.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //显示或者隐藏软键盘
    public void showOrClose() {
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns true when the number does not match the masked pattern for its area code, after a
     * toast names the first rule broken. It relies on makePostData having stripped the plus sign,
     * so "86" selects the eleven-character mainland check and any other code selects the
     * eight-character one. "138***45678" passes, while "13812345678" fails at its fourth character
     * with the middle-stars message.
     */
    private boolean chenkNumber(String number) {
        boolean returnName = false;
        // Java 8 and later give no empty leading element from split(""), so a space is put in
        // front to take index 0; character i-1 of the number is then at index i.
        String[] chart = (" " + number).split("");
        if ("86".equals(customerPhoneAreaCode)) {
            // This expects 12 entries: the leading space plus 11 characters. So index i here is
            // character i-1.
            if (chart.length != 12) {
                ToastTool.showToast(MyApplication.getContext(), "中国大陆手机为11位，请重新输入");
                returnName = true;
            } else {
                // Index 0 is the padding space and falls in no range, so it is skipped. Indices 1
                // to 3 must be digits, 4 to 6 must be '*', and 7 to 11 must be digits.
                for (int i = 0; i < chart.length; i++) {
                    if ((i >= 1) & (i < 4)) {
                        if (("0").equals(chart[i])||("1").equals(chart[i])||("2").equals(chart[i])||("3").equals(chart[i])||("4").equals(chart[i])||("5").equals(chart[i])||("6").equals(chart[i])||("7").equals(chart[i])||("8").equals(chart[i])||("9").equals(chart[i])) {
                            continue;
                        } else {
                            ToastTool.showToast(MyApplication.getContext(), "请遵守前三后五的报备规则");
                            returnName = true;
                            break;
                        }
                    }
                    if ((i >= 4) & (i < 7)) {
                        if (("*").equals(chart[i])) {
                            continue;
                        } else {
                            ToastTool.showToast(MyApplication.getContext(), "中间三位为*，请重新输入");
                            returnName = true;
                            break;
                        }
                    }
                    if ((i >= 7) & (i < 12)) {
                        if (("0").equals(chart[i])||("1").equals(chart[i])||("2").equals(chart[i])||("3").equals(chart[i])||("4").equals(chart[i])||("5").equals(chart[i])||("6").equals(chart[i])||("7").equals(chart[i])||("8").equals(chart[i])||("9").equals(chart[i])) {
                            continue;
                        } else {
                            ToastTool.showToast(MyApplication.getContext(), "请遵守前三后五的报备规则");
                            returnName = true;
                            break;
                        }
                    }
                }
            }
        } else {
            // This expects 9 entries: the leading space plus 8 characters.
            if (chart.length != 9) {
                ToastTool.showToast(MyApplication.getContext(), "香港澳门手机为8位，请重新输入");
                returnName = true;
            } else {
                // The same scan for eight characters: indices 1 and 2 are digits, 3 to 5 are '*',
                // and 6 to 8 are digits, so "91***123" passes.
                for (int i = 0; i < chart.length; i++) {
                    if ((i >= 1) & (i < 3)) {
                        if (("0").equals(chart[i])||("1").equals(chart[i])||("2").equals(chart[i])||("3").equals(chart[i])||("4").equals(chart[i])||("5").equals(chart[i])||("6").equals(chart[i])||("7").equals(chart[i])||("8").equals(chart[i])||("9").equals(chart[i])) {
                            continue;
                        } else {
                            ToastTool.showToast(MyApplication.getContext(), "请遵守前二后三的报备规则");
                            returnName = true;
                            break;
                        }
                    }
                    if ((i >= 3) & (i < 6)) {
                        if (("*").equals(chart[i])) {
                            continue;
                        } else {
                            ToastTool.showToast(MyApplication.getContext(), "中间三位为*，请重新输入");
                            returnName = true;
                            break;
                        }
                    }
                    if ((i >= 6) & (i < 9)) {
                        if (("0").equals(chart[i])||("1").equals(chart[i])||("2").equals(chart[i])||("3").equals(chart[i])||("4").equals(chart[i])||("5").equals(chart[i])||("6").equals(chart[i])||("7").equals(chart[i])||("8").equals(chart[i])||("9").equals(chart[i])) {
                            continue;
                        } else {
                            ToastTool.showToast(MyApplication.getContext(), "请遵守前二后三的报备规则");
                            returnName = true;
                            break;
                        }
                    }
                }
            }

        }
        return returnName;
    }

    /**
     * Fills the result overlay from postCustomerResultBean and makes it visible. A status of "0"
     * swaps in the duplicate-report image and text; other statuses keep what the layout shows.
     */
    private void intiResultView() {
        if ("0".equals(postCustomerResultBean.getStatus())) {
            postResultImage.setImageResource(R.drawable.change_wrong);
            postResultTv.setText("重复报名");
        }
        postRemindTv.setText(postCustomerResultBean.getTitle());
        postProjectTv.setText(postCustomerResultBean.getProjectName());
        postCustomer.setText(postCustomerResultBean.getContent());
        postResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 提示框
     */
    private void showDialog() {
        // Asks for confirmation and calls postData on the positive button; the negative button
        // only closes the dialog. postJsonString has to be built before this posts.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认报备客户？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postData();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    //post请求
    private void postData() {
        // Posts postJsonString to Define.CustomerRepostPostUrl. A reply that Gson parses to null,
        // as it does for an empty body, leaves the screen unchanged; any other reply shows the
        // result overlay. A failure logs the error and shows a network toast.
        OkHttpUntils.postData(Define.CustomerRepostPostUrl, postJsonString, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String data) {
                Gson gson = new Gson();
                postCustomerResultBean = gson.fromJson(data, PostCustomerResultBean.class);
                if (postCustomerResultBean == null) {
                    return;
                } else {
                    intiResultView();
                }
            }

            @Override
            public void onGetDataFail(String error) {
                Log.d("222222", error);
                ToastTool.showToast(RecommendCustomerActivity.this, "网络异常，请稍后重试");
            }
        });
    }


    /**
     * Fetches the project data for projectId. A failure is only logged, which leaves tuanId null,
     * so submission stays blocked.
     */
    private void initData() {
        OkHttpUntils.getData(Define.CustomerRecommendUrl + projectId, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String data) {
                Log.d("Recommend", data);
                Gson gson = new Gson();
                // initView and toReportDetailActivity read customerGetBean. Until this succeeds it
                // is null, and the rule link does nothing.
                customerGetBean = gson.fromJson(data, CustomerGetBean.class);
                // Concatenating with "" turns the id into text for the PostCustomer body.
                tuanId = customerGetBean.getTuanId() + "";
                initView();
            }

            @Override
            public void onGetDataFail(String error) {
                Log.d("Recommend", error);
            }
        });


    }

    /**
     * Opens the commission plan list for the same projectId.
     */
    private void toCommissionPlanActivity() {
        Intent intent = new Intent(MyApplication.getContext(), CommissionPlanActivity.class);
        intent.putExtra("projectId", projectId);
        startActivity(intent);
    }

    /**
     * Passes the recommendation rule text on; the early return covers taps made before initData's
     * callback sets customerGetBean.
     */
    private void toReportDetailActivity() {
        if (customerGetBean == null) return;
        Intent intent = new Intent(MyApplication.getContext(), com.cyleza.agent.newhouse.ReportDetailActivity.class);
        intent.putExtra("RecommendCustomerRule", customerGetBean.getTuanRecommendCustomerRule());
        startActivity(intent);
    }

    /**
     * 从通讯录添加客户
     */
    public void AddCumstomersFromContacts() {
        // Launches the system contact picker; the chosen contact URI returns in onActivityResult
        // under REQUEST_CONTACT.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        this.startActivityForResult(intent, REQUEST_CONTACT);
    }

    /**
     * 获取手机通讯录，添加多联系人情况
     */
    public void getPhoneContacts(Intent ContactData) {
        // Reads the picked contact's display name and, when it has numbers, every non-empty number
        // from the phone data table by contact id. One number goes straight into the phone field,
        // and several open a single-choice dialog whose choice is used. A formatted number of
        // eleven characters is masked whatever area code is selected; other lengths are shown
        // formatted but unmasked. The name is set at once, even while the number dialog is still
        // open.
        Cursor cursor = null;
        Cursor phoneCursor = null;
        try {
            cursor = managedQuery(ContactData.getData(), null, null,
                    null, null);
            // moveToFirst is false when the query returns no row, which leads to the permission
            // hint below.
            if (cursor.moveToFirst()) {
                // 获得DATA表中的名字
                final List<String> phone_num = new ArrayList<>();
                String username = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                int phoneCount = cursor
                        .getInt(cursor
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // When HAS_PHONE_NUMBER is 0, only the name is filled in.
                if (phoneCount > 0) {
                    // 获得联系人的ID号
                    String userId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    // 获得DATA表中的电话号码，条件为联系人ID
                    phoneCursor = getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = ? ",
                                    new String[]{userId}, null);
                    phoneCursor.moveToFirst();
                    while (!phoneCursor.isAfterLast()) {
                        // 遍历所有电话号码
                        String strPhoneNumber = phoneCursor
                                .getString(
                                        phoneCursor
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (StringTool.notEmpty(strPhoneNumber)) {
                            phone_num.add(strPhoneNumber);
                        }
                        phoneCursor.moveToNext();
                    }
                    if (phone_num.size() == 1) {
                        // 11位号码按前三后五显示，中间三位为*
                        String phoneno = StringTool.formatPhoneNumber(StringTool.formatPhoneNumber(phone_num.get(0)));
                        if(phoneno.length()==11){
                            // A formatted "13812345678" becomes "138***45678", which matches what
                            // chenkNumber expects for +86.
                            phoneno = phoneno.substring(0,3)+"***"+phoneno.substring(6,phoneno.length());
                            phoneEdit.setText(phoneno);
                        }else{
                            phoneEdit.setText(StringTool.formatPhoneNumber(phone_num.get(0)));
                        }

                    } else if (phone_num.size() > 1) {
                        // The dialog takes an array, so the list is copied; the index it reports
                        // maps straight back into phone_num.
                        final String[] items = new String[phone_num.size()];
                        for (int ii = 0; ii < phone_num.size(); ii++) {
                            items[ii] = phone_num.get(ii);
                        }
                        new android.app.AlertDialog.Builder(this)
                                .setTitle(username + getResources().getString(R.string.man_with_many_num_choose_tips))
                                .setSingleChoiceItems(items, -1,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                String phoneno = StringTool.formatPhoneNumber(StringTool.formatPhoneNumber(phone_num.get(which)));
                                                if(phoneno.length()==11){
                                                    phoneno = phoneno.substring(0,3)+"***"+phoneno.substring(6,phoneno.length());
                                                    phoneEdit.setText(phoneno);
                                                }else{
                                                    phoneEdit.setText(StringTool.formatPhoneNumber(phone_num.get(which)));
                                                }
                                                dialog.cancel();
                                            }
                                        }).show();
                    }

                }
                // The cursor is placed after the name so that further typing appends to it.
                nameEdit.setText(username);
                if(nameEdit.getText().length()>0){
                    nameEdit.setSelection(nameEdit.getText().length());
                }
            } else {
                ToastTool.showToast(this, getResources().getString(R.string.read_contract_permission_tips));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The managed contact cursor is closed here only on API levels below 14; on newer
                // levels the activity closes it. The phone cursor is not managed and is always closed.
                if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A successful contact pick with data goes to getPhoneContacts; a cancel or missing data does
     * nothing. For request code 550 with result 550, the same result is passed up to this screen's
     * caller and the screen closes. super runs for every request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CONTACT) {
            // 打开联系人列表成功后返回
            if (resultCode == RESULT_OK) {
                if (data == null)
                    return;
                getPhoneContacts(data);
            }
        } else if (requestCode == 550 && resultCode == 550) {
            setResult(550);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the area-code chooser at the bottom of parent_layout and dims the screen. The popup,
     * its listeners and the slide animation are built on the first call and reused afterwards.
     * Each choice writes the code into changePhone and a matching hint into the phone field, which
     * the watcher and makePostData read later.
     */
    private void changePhone() {
        hideKeyboard(this, nameEdit);
        hideKeyboard(this, phoneEdit);
        hideKeyboard(this, requirementsEdit);
        if (null == popupWindow) {
            popupView = View.inflate(this, R.layout.popupindow_change_phone_layout, null);
            popupWindow = new PopupWindow(popupView,
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable lets the focusable popup close on an outside tap; the dismiss
            // listener then restores full brightness.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //响应窗口以外点击事件
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Slides up from one parent height below its resting place (y goes from 1 to 0) over
            // 200 ms, accelerating as it goes.
            animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            /**
             * 监听弹出页面点击
             * */
            popupView.findViewById(R.id.china).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePhone.setText("+86");
                    phoneEdit.setHint("中国大陆手机前三后五报备");
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        // lighton also runs from the dismiss listener; both calls set alpha to 1,
                        // so the repeat has no further effect.
                        lighton();
                    }
                }
            });
            popupView.findViewById(R.id.hongkong).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePhone.setText("+852");
                    phoneEdit.setHint("香港手机前二后三报备");
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        lighton();
                    }
                }
            });
            popupView.findViewById(R.id.macau).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePhone.setText("+853");
                    phoneEdit.setHint("澳门手机前二后三报备");
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        lighton();
                    }
                }
            });
        }
        //popupwindow出现在底部居中
        popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The same animation instance is reused, so it is restarted on each showing.
        popupView.startAnimation(animation);
        //使页面变暗，表示页面失效（无点击事件）
        lightoff();
    }

    //使页面变暗，表示页面失效（无点击事件）
    private void lightoff() {
        // Alpha 0.3 applies to the whole activity window, dimming it under the popup until lighton
        // restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //使页面变明，表示页面有效（点击事件有效）
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the visit-time picker at the bottom of the given view's window and dims the screen to
     * 0.7 until it is dismissed. The callback fills vistTimOfEstimated, which makePostData
     * requires, along with the formatted sendTime and the label text.
     */
    public void chooseRemindTime(View parent) {
        ChooseRemindTimePopWin pop = new ChooseRemindTimePopWin(RecommendCustomerActivity.this, remindDate, new ChooseRemindTimePopWin.ChooseRemindTimeCallback() {

            @Override
            public void enter(Date CurrentDate, String ChooseTime) {
                // The chosen date's epoch milliseconds. Dividing by 1000 stores whole seconds as
                // the visit time sent to the server.
                long time = CurrentDate.getTime();
                // For example, 1,700,000,123,456 ms becomes "1700000123", because integer division
                // drops the milliseconds.
                vistTimOfEstimated = String.valueOf(time / 1000);

                SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd hh:mm");
                String realDate = dateFm.format(CurrentDate);

                sendTime = realDate;
                // The label shows the picker's own text, not the formatted sendTime.
                changeTimaTv.setText(ChooseTime);
            }
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        setBackgroundAlpha(0.7f);

        //设置Popupwindow显示位置（从底部弹出）
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The same window-alpha mechanism as lightoff and lighton, used for the time picker with
        // values from 0 to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


}
