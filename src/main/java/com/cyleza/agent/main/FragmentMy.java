/*
 * Shows the user's profile and income figures on one screen. onCreateView inflates the layout,
 * binds the views and requests the customer details. The success callback parses that JSON with
 * Gson into informationBean and fills the views from it. onViewClicked routes taps by view id to
 * other screens, the about-us request, a dial intent, or two overlay panels (signMainLayout and
 * dialogNomoney) that are toggled through visibility. informationBean is shared by the load, the
 * myShop notice and the settings screen. That screen is started for a result, so a changed name or
 * avatar can be shown on return. Views are unbound in onDestroyView, after which late network
 * callbacks return early.
 */
package com.cyleza.agent.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyleza.agent.Bean.InformationBean;
import com.cyleza.agent.Bean.UrlPathBean;
import com.cyleza.agent.R;
import com.cyleza.agent.WebView.WebViewActivity;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.getmoney.CumulativeMoneyActivity;
import com.cyleza.agent.getmoney.ExpectActivity;
import com.cyleza.agent.getmoney.GetMoneyActivity;
import com.cyleza.agent.mine.MineSetActivity;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMy extends Fragment {
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.signing)
    RelativeLayout signing;
    @BindView(R.id.getMoney)
    RelativeLayout getMoney;
    @BindView(R.id.canGet)
    TextView canGet;
    @BindView(R.id.sumGet)
    TextView sumGet;
    @BindView(R.id.expect)
    TextView expect;
    @BindView(R.id.calculate)
    RelativeLayout calculate;
    @BindView(R.id.myShop)
    RelativeLayout myShop;
    @BindView(R.id.newHand)
    RelativeLayout newHand;
    @BindView(R.id.about_us)
    RelativeLayout aboutUs;
    @BindView(R.id.set)
    RelativeLayout set;
    @BindView(R.id.sign_main_layout)
    RelativeLayout signMainLayout;
    @BindView(R.id.call_number)
    TextView callNumber;
    @BindView(R.id.dialog_nomoney)
    RelativeLayout dialogNomoney;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.up_tv_content)
    TextView upTvContent;
    @BindView(R.id.up_no)
    TextView upNo;
    Unbinder unbinder;
    @BindView(R.id.okay)
    TextView okay;
    @BindView(R.id.dianhua)
    TextView dianhua;
    @BindView(R.id.content_tv)
    TextView contentTv;

    /**
     * Null until the profile request succeeds with parseable JSON. It is read by initView and the
     * myShop case, and passed to the settings screen.
     */
    private InformationBean informationBean;
    /**
     * Holds the latest about-us reply; it is only used to build the web page intent.
     */
    private UrlPathBean urlPathBean;


    /**
     * Copies informationBean into the views. It is called only after a non-null parse inside a
     * getView() check, so both the bean and the bound views are present.
     */
    private void initView() {

        upTvContent.setText(informationBean.getCertificatedTitle());
        dianhua.setText(informationBean.getCertificatedContent());
        callNumber.setText(informationBean.getCertificatedPhoneNumber());
        // When StringTool.isEmpty reports an amount empty, the field shows 0.00 instead of a
        // blank. The same rule applies to all three income figures.
        if (StringTool.isEmpty(informationBean.getWithdrawalIncome())) {
            canGet.setText("0.00");
        } else {
            canGet.setText(informationBean.getWithdrawalIncome());
        }

        if (StringTool.isEmpty(informationBean.getAccumulatedIncome())) {
            sumGet.setText("0.00");
        } else {
            sumGet.setText(informationBean.getAccumulatedIncome());
        }

        if (StringTool.isEmpty(informationBean.getProjectedIncome())) {
            expect.setText("0.00");
        } else {
            expect.setText(informationBean.getProjectedIncome());
        }
        // The same face drawable serves as placeholder, fallback and error image, so the avatar
        // slot shows it until a real image loads or when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.face_no)
                .fallback(R.drawable.face_no)
                .error(R.drawable.face_no);
        // The avatar value is appended to the Define.Image_Url prefix to form the address loaded.
        // Glide.with(getActivity()) ties the request to the host activity's lifecycle.
        Glide.with(getActivity()).load(Define.Image_Url+informationBean.getUserAvatar()).apply(requestOptions).into(image);
        name.setText(informationBean.getUserName());
        phone.setText(informationBean.getUserPhone());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_me_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The request starts as soon as the views are bound, so every new view for this fragment
        // reloads the profile.
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initData() {

        // The response can arrive after onDestroyView() has unbound the views; the callbacks
        // then return at once.
        OkHttpUntils.getData(Define.GetCustomerDetailUrl, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String AllData) {
                if (getView() == null) return;

                Log.d("FragmentMy", AllData);
                Gson gson = new Gson();
                // An error reply comes here as an empty string (its message already shown), and
                // Gson returns null for it: the views are then left as they are.
                informationBean = gson.fromJson(AllData, InformationBean.class);
                if (informationBean != null) initView();

            }

            @Override
            public void onGetDataFail(String data) {
                if (getView() == null) return;

                Log.d("NewHouseDetailActivity", data);
                ToastTool.showToast(getContext(), "网络异常，请稍后重试");
            }
        });

    }

    //关于我们
    private void getUrlData() {


        OkHttpUntils.getData(Define.GetPathAboutUs, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String AllData) {
                // Only a context is needed to open the page, not the views, so the check is
                // against getContext(). The page can still open after the view is gone, as long as
                // the fragment is attached.
                if (getContext() == null) return;

                Log.d("FragmentMy", AllData);
                Gson gson = new Gson();
                urlPathBean = gson.fromJson(AllData, UrlPathBean.class);
                // An error reply comes here as an empty string (its message already shown), and
                // Gson returns null for it: no page opens then.
                if (urlPathBean == null) return;
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("urlPpath", urlPathBean.getAboutUsHtml());
                intent.putExtra("showVersion", "show");
                startActivity(intent);

            }

            @Override
            public void onGetDataFail(String data) {

                // A failure here is only logged, so the tap gives no visible feedback.
                Log.d("NewHouseDetailActivity", data);
            }
        });

    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field and click listener. The network callbacks check getView() so
        // they do not touch these nulled fields.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one toModelDetailActivity uses, so only results from the settings
        // screen are handled here.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                // Each extra is applied only when present and non-empty, so the settings screen
                // may return just the name, just the image, both, or neither.
                if (data.hasExtra("name")) {
                    String nameString = data.getStringExtra("name");
                    if (!StringTool.isEmpty(nameString)) {
                        name.setText(nameString);
                    }
                }
                if (data.hasExtra("ImagePath")) {
                    String imagePath = data.getStringExtra("ImagePath");
                    if (!StringTool.isEmpty(imagePath)) {
                        // The returned path is loaded as it is, without the Define.Image_Url
                        // prefix that initView adds.
                        Glide.with(this).load(imagePath).into(image);
                    }
                }
            }


        }


    }

    /**
     * Every listed id goes to this one method. The switch below picks the action by view id, and
     * an id with no case does nothing.
     */
    @OnClick({R.id.signing, R.id.getMoney, R.id.canGet, R.id.sumGet, R.id.expect, R.id.calculate, R.id.myShop, R.id.newHand, R.id.about_us, R.id.set, R.id.call_number, R.id.up_no, R.id.sign_main_layout, R.id.dialog_nomoney, R.id.okay, 2131231054})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The okay button and a tap on the notice overlay itself both close the notice.
            case R.id.okay:
                dialogNomoney.setVisibility(View.GONE);
                break;
            case R.id.dialog_nomoney:
                dialogNomoney.setVisibility(View.GONE);
                break;
            // signMainLayout is an overlay panel. signing shows it, and it is hidden by up_no, by
            // a tap on the panel itself, or after dialing.
            case R.id.signing:
                signMainLayout.setVisibility(View.VISIBLE);
                break;
            // getMoney and canGet both open the same withdrawal screen.
            case R.id.getMoney:
                toGetMoneyActivity();
                break;
            case R.id.canGet:
                toGetMoneyActivity();
                break;
            case R.id.sumGet:
                toCumulativeMoneyActivity();
                break;
            case R.id.expect:
                toExpectActivity();
                break;
            case R.id.calculate:

                break;
            case R.id.up_no:
                signMainLayout.setVisibility(View.GONE);
                break;
            case R.id.sign_main_layout:
                signMainLayout.setVisibility(View.GONE);
                break;
            case R.id.myShop:
                // Until the profile request has succeeded there is no status, and no notice shows.
                // The status value 0 selects the first notice text.
                if (informationBean == null) break;
                if (informationBean.getIsAuthentication()==0){
                    contentTv.setText("您需签约高级合伙人才能开通微店");
                    dialogNomoney.setVisibility(View.VISIBLE);
                }else {
                    contentTv.setText("请关注\"示例应用\"小程序，并联络服务专员开通");
                    dialogNomoney.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.newHand:

                break;
            case R.id.about_us:
                // Each tap sends a new request, and the page opens only once its address arrives.
                getUrlData();
                break;
            case R.id.set:
                // Started for a result with request code 1; the reply is handled in
                // onActivityResult.
                toModelDetailActivity();
                break;
            case R.id.call_number:
                // Dials the server-provided number that callNumber shows.
                callPhone(callNumber.getText().toString());
                // The panel is hidden right after the dialer is launched.
                signMainLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * informationBean goes along as an extra, and it may still be null if the profile request has
     * not succeeded.
     */
    private void toModelDetailActivity() {
        // The intent is built with the application context, but startActivity is called on the
        // fragment, so it launches from the host activity.
        Intent intent = new Intent(MyApplication.getContext(), MineSetActivity.class);
        intent.putExtra("informationBean",informationBean);

        startActivityForResult(intent,1);
    }

    private void toCumulativeMoneyActivity() {
        Intent intent = new Intent(MyApplication.getContext(), CumulativeMoneyActivity.class);
        startActivity(intent);
    }

    private void toGetMoneyActivity() {
        Intent intent = new Intent(MyApplication.getContext(), GetMoneyActivity.class);
        startActivity(intent);
    }

    private void toExpectActivity() {
        Intent intent = new Intent(MyApplication.getContext(), ExpectActivity.class);
        startActivity(intent);
    }

    /**
     * Nothing in the app calls this method.
     */
    private void showListDialog() {
        final String items[] = {"我是1", "我是2", "我是3"};
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(getContext());
        listDialog.setIcon(R.drawable.icon_successful_recommend);
        listDialog.setTitle("我就是个列表Dialog");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The label is found by the tapped index which in items.
                ToastTool.showToast(getContext(), items[which]);
            }
        });
        listDialog.show();
    }

    public void callPhone(String phoneNum) {


        // ACTION_DIAL only opens the dialer with the number filled in. No call permission is
        // needed, and the user still has to start the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);

    }


}
