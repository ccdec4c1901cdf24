/*
 * Shows the customer screen: once the fragment's view is bound, six child list fragments, one per
 * customer status, are paged in a ViewPager whose tabs take their labels from titles. titles and
 * fragmentList are parallel by index, so position 3 gives the tab "已签约" and a FragmentCustomeSign
 * page. Views are bound in onCreateView and released in onDestroyView, and the pager is built
 * between the two, in onActivityCreated.
 */
package com.cyleza.agent.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyleza.agent.R;
import com.cyleza.agent.customer.FragmentCustomeSign;
import com.cyleza.agent.customer.FragmentCustomerAll;
import com.cyleza.agent.customer.FragmentCustomerComeHere;
import com.cyleza.agent.customer.FragmentCustomerCommission;
import com.cyleza.agent.customer.FragmentCustomerInvalid;
import com.cyleza.agent.customer.FragmentCustomerReported;
import com.cyleza.agent.newhouse.NewHouseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户Fragment: a tab per customer status over a ViewPager of the six customer lists; `image`
 * opens the new-house list, where a customer is recommended to a project.
 */
public class FragmentCustomer extends Fragment {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title_tab)
    TabLayout titleTab;
    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Set by onCreateView and released in onDestroyView; the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Tab labels, also passed to each page's newInstance; their order must match the order in
     * which initViewPager adds the pages.
     */
    private String[] titles = {"全部", "已报备", "已到访", "已签约", "已结佣", "无效"};
    /**
     * Pages for the pager, filled by initViewPager; getItem and getCount read this list directly.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound titleTv, viewPager and titleTab, which initViewPager
        // writes to.
        initViewPager();
    }

    /**
     * 初始化ViewPager和TabLayout，每个状态一个客户列表
     */
    private void initViewPager() {
        titleTv.setText("客户");
        // Clearing first keeps the list at six pages if this runs again on the same fragment
        // instance; without it a second run would grow the list to twelve.
        fragmentList.clear();
        fragmentList.add(FragmentCustomerAll.newInstance(titles[0]));
        fragmentList.add(FragmentCustomerReported.newInstance(titles[1]));
        fragmentList.add(FragmentCustomerComeHere.newInstance(titles[2]));
        fragmentList.add(FragmentCustomeSign.newInstance(titles[3]));
        fragmentList.add(FragmentCustomerCommission.newInstance(titles[4]));
        fragmentList.add(FragmentCustomerInvalid.newInstance(titles[5]));
        // The child fragment manager ties the pages to this fragment's lifecycle;
        // FragmentPagerAdapter calls getItem only for positions it holds no fragment for yet.
        viewPager.setAdapter(new CustomerPagerAdapter(getChildFragmentManager()));
        // Builds one tab per page, each labelled by getPageTitle.
        titleTab.setupWithViewPager(viewPager);
    }

    private class CustomerPagerAdapter extends FragmentPagerAdapter {

        CustomerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads titles by position, so titles needs an entry for every page in fragmentList.
            return titles[position];
        }
    }

    @OnClick(R.id.image)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), NewHouseActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click binding on image once the view is gone.
        unbinder.unbind();
    }
}
