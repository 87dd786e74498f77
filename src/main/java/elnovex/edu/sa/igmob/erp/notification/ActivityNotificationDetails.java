/*
 * Shows one notification screen made of a header, a tab strip, a swipeable pager with three
 * fragments and a floating action menu. onCreate inflates the layout and turns on the up arrow. It
 * then calls initView to bind every view by id, and only after that calls setupView to wire the
 * tabs to the pager and install the adapter. That order matters because setupView dereferences
 * tabLayout and viewPager. Tabs and pages stay in step both ways: picking a tab moves the pager,
 * and swiping the pager selects the matching tab.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.fragment.FragmentNotificationAttachments;
import elnovex.edu.sa.igmob.erp.notification.fragment.FragmentNotificationDetails;
import elnovex.edu.sa.igmob.erp.notification.fragment.FragmentNotificationHistory;
import elnovex.edu.sa.igmob.erp.utility.base.BaseActivity;
import elnovex.edu.sa.igmob.erp.utility.base.views.OKCustomViewpager;

public class ActivityNotificationDetails extends BaseActivity {

    private RelativeLayout relativeNotificationHeader;
    private TextView txtNotificationId, txtNotificationIdValue, txtEmployeeAccrual, txtEmployeeAccrualValue;
    private TabLayout tabLayout;
    private OKCustomViewpager viewPager;
    private FrameLayout floatingcontainer;
    private FloatingActionMenu multipleActions;
    private FloatingActionButton reasignBtn, okBtn, submitBtn, moreInfoBtn, rejectBtn, approveBtn;
    private FragmentNotificationDetails fragmentNotificationDetails;
    private FragmentNotificationHistory fragmentNotificationHistory;
    private FragmentNotificationAttachments fragmentNotificationAttachments;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
        setupView();
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    /**
     * Only binds fields to views by id. It must run after setContentView, otherwise findViewById
     * finds nothing and the fields stay null.
     */
    private void initView() {


        relativeNotificationHeader = findViewById(R.id.relativeNotificationHeader);
        txtNotificationId = findViewById(R.id.txtNotificationId);
        txtNotificationIdValue = findViewById(R.id.txtNotificationIdValue);
        txtEmployeeAccrual = findViewById(R.id.txtEmployeeAccrual);
        txtEmployeeAccrualValue = findViewById(R.id.txtEmployeeAccrualValue);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        floatingcontainer = findViewById(R.id.floatingcontainer);
        multipleActions = findViewById(R.id.multiple_actions);
        reasignBtn = findViewById(R.id.reasign_btn);
        okBtn = findViewById(R.id.ok_btn);
        submitBtn = findViewById(R.id.submit_btn);
        moreInfoBtn = findViewById(R.id.more_info_btn);
        rejectBtn = findViewById(R.id.reject_btn);
        approveBtn = findViewById(R.id.approve_btn);


    }

    private void setupView() {


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 select the page with the same index, which matches the
                // order the fragments are added below. Any other position is ignored.
                switch (tab.getPosition()) {
                    case 0:
                        viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        viewPager.setCurrentItem(1);
                        break;
                    case 2:
                        viewPager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Moves the tab selection as the user swipes. The onTabSelected call this triggers then
        // asks for the page that is already shown, so it has no further effect.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        ViewPagerAdapter adapter = new ViewPagerAdapter();
        // Fresh fragments are created on every onCreate and added in the order details, history,
        // attachments, which places them at pages 0, 1 and 2.
        fragmentNotificationDetails = new FragmentNotificationDetails();
        fragmentNotificationHistory = new FragmentNotificationHistory();
        fragmentNotificationAttachments = new FragmentNotificationAttachments();

        adapter.addFragment(fragmentNotificationDetails);
        adapter.addFragment(fragmentNotificationHistory);
        adapter.addFragment(fragmentNotificationAttachments);
        // With three pages, no page is more than two steps from another. A limit of 3 therefore
        // keeps every page alive once it has been created, and swiping away destroys none of them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);


    }

    /**
     * Serves fragments from a list in insertion order. All addFragment calls must happen before
     * setAdapter, because the pager reads getCount when the adapter is attached. Pages added later
     * stay hidden until notifyDataSetChanged is called.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        ViewPagerAdapter() {
            super(ActivityNotificationDetails.this.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            // If the superclass throws a NullPointerException while committing pending fragment
            // transactions, it is caught and printed to standard output. The activity keeps
            // running instead of crashing.
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }


    }


}
