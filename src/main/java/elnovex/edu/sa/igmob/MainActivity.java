/*
 * Runs the app's main screen: a ViewPager of six fragment pages kept in step with action-bar tabs,
 * plus a logout menu. onCreate builds the SectionsPagerAdapter, attaches it to the pager, then
 * adds one icon tab per page. The pager's page listener selects the matching tab and onTabSelected
 * moves the pager, so either side can drive the other. The options menu shows the user name stored
 * in the KFSH_ERP_PREF preferences, which onCreate opens and logout clears along with the login
 * preferences. Static helpers inflate the per-section layouts that PlaceholderFragment picks by
 * section number.
 */
package elnovex.edu.sa.igmob;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Locale;

import elnovex.edu.sa.igmob.erp.dashboard.HrFragment;
import elnovex.edu.sa.igmob.erp.utility.MyApplication;

public class MainActivity extends AppCompatActivity implements
		ActionBar.TabListener {

	/**
	 * Opened in onCreate; onCreateOptionsMenu reads the login flag and the user name from it.
	 */
	SharedPreferences setPref;
	public static String sessionKey;
	public static final String SOAP_ACTION_PREFIX = "/";
	/**
	 * Assigned each time onCreateOptionsMenu runs, so it holds the user-id item of the most
	 * recently built menu and is null before any menu exists.
	 */
	public static MenuItem menuItemUserId;

	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;

	@SuppressWarnings("unused")
	private ArrayAdapter<String> listAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {

			setContentView(R.layout.activity_main);

			invalidateOptionsMenu();

			final ActionBar actionBar = getSupportActionBar();
			// Tabs added below are shown in the action bar only in tab navigation mode.
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

			setPref = getSharedPreferences("KFSH_ERP_PREF",
					Context.MODE_PRIVATE);

			mSectionsPagerAdapter = new SectionsPagerAdapter(
					getSupportFragmentManager());

			mViewPager = (ViewPager) findViewById(R.id.pager);

			// With six pages, a limit of 6 keeps every other page in range of any page (from page
			// 0, pages 1 to 5 are all within 6), so page views are not destroyed while swiping.
			mViewPager.setOffscreenPageLimit(6);
			mViewPager.setAdapter(mSectionsPagerAdapter);

			// Swiping selects the tab with the same index; onTabSelected does the reverse, so tab
			// and page stay on the same index.
			mViewPager
					.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
						@Override
						public void onPageSelected(int position) {
							actionBar.setSelectedNavigationItem(position);
						}
					});

			// One tab per adapter page, added in page order, so tab index equals page index; each
			// tab carries only an icon from getPageIcon, no title.
			for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
				actionBar.addTab(actionBar.newTab()
						.setIcon(getPageIcon(i))
						.setTabListener(MainActivity.this));

			}

		} catch (Exception e) {
		}

		// A caller may pass "setCurrentFrag" to choose the opening page, but only the value 1 (the
		// HrFragment page in SectionsPagerAdapter) moves the pager. Any other value, including the
		// 0 that getInt returns when the key is absent, leaves page 0 showing.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			int id = data.getInt("setCurrentFrag");
			Log.d("id", "id : " + id);
			if (id == 1) {
				mViewPager.setCurrentItem(id);
			}

		} else {
			Log.d("NULL", "NULL");
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.logout, menu);

		try {

			menuItemUserId = menu.findItem(R.id.menu_item_userid);

			// The stored name replaces the item's title only when the login flag is exactly "YES"
			// and the name is non-empty; otherwise the title from the menu resource stays.
			if (setPref.getString("LOGIN_SUCCESS", "").equals(
					"YES")) {
				String strUserName = setPref.getString("USERNAME",
						"");

				if (!TextUtils.isEmpty(strUserName))
					menuItemUserId.setTitle(strUserName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Logout records the close time, then empties both preference files. commit writes
		// synchronously, so the cleared state is stored before LauncherActivity starts, and finish
		// takes this screen off the back stack.
		if (id == R.id.menu_item_logout) {
			// logout Info
			MyApplication.saveAppCloseTime(MainActivity.this);

			SharedPreferences preferences = getSharedPreferences(
					"login", MODE_PRIVATE);
			preferences.edit().clear().commit();
			preferences = getSharedPreferences("KFSH_ERP_PREF",
					MODE_PRIVATE);
			preferences.edit().clear().commit();

			startActivity(new Intent(MainActivity.this, LauncherActivity.class));
			finish();
		}
		// Every item, logout included, still goes on to the superclass handler.
		return super.onOptionsItemSelected(item);
	}

	public void getOnCall(View v) {
		// The clicked view's tag must be a String naming the branch, or the cast throws
		// ClassCastException; it reaches OnCallList as the "branch" extra.
		String branch = (String) v.getTag();
		Intent intent = new Intent(MainActivity.this, OnCallList.class);
		intent.putExtra("branch", branch);
		startActivity(intent);

	}

	/**
	 * For fragments
	 */
	@SuppressWarnings("unused")
	public static View getPendingTasks(LayoutInflater inflater,
			ViewGroup container) {
		// Each helper inflates with attachToRoot false, so the view is not yet added to container;
		// the fragment returns it from onCreateView and the framework attaches it.
		return inflater.inflate(R.layout.fragment_main, container, false);
	}

	public static View getDirectory(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.directory, container, false);
	}

	public static View getMyInfo(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.myinfo, container, false);
	}

	public static View getHrDashboard(LayoutInflater inflater,
			ViewGroup container) {
		return inflater.inflate(R.layout.fragment_hr, container, false);
	}

	public static View getOnCall(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.oncall, container, false);
	}

	/**
	 * Gives titles for positions 0 to 3 only; any other position yields null.
	 */
	public CharSequence getPageTitle(int position) {
		Locale.getDefault();
		switch (position) {

		case 0:
			return "Home";

		case 1:
			return "Directory";

		case 2:
			return "On Call";

		case 3:
			return "My Info";

		}
		return null;
	}

	/**
	 * Chooses one of the static layouts from a 1-based section number kept in its arguments. It
	 * must be created through newInstance, because onCreateView reads getArguments without a null
	 * check.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		@SuppressWarnings("unused")
		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = null;

			// Sections 1 to 5 map to the pending-tasks, directory, on-call, my-info and HR
			// layouts. Any other number leaves rootView null, so the fragment has no view.
			switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
			case 1:
				rootView = getPendingTasks(inflater, container);
				break;
			case 2:
				rootView = getDirectory(inflater, container);
				break;
			case 3:
				rootView = getOnCall(inflater, container);
				break;
			case 4:
				rootView = getMyInfo(inflater, container);
				break;
			case 5: // HR
				rootView = getHrDashboard(inflater, container);
				break;
			}

			return rootView;
		}

	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {

		return super.onCreateView(name, context, attrs);
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		/**
		 * Builds a new fragment of the page's own type. Every page except the HrFragment at
		 * position 1 gets a "section_number" argument equal to its 0-based position; for example,
		 * position 3 yields an OnCall with section_number 3.
		 */
		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.

			switch (position) {

			case 0:

				Home f = new Home();
				Bundle args = new Bundle();
				args.putInt("section_number", position); // sectionType

				f.setArguments(args);

				return f;

			case 1:

				return new HrFragment();

			case 2:

				Directory d = new Directory();

				args = new Bundle();
				args.putInt("section_number", position); // sectionType

				d.setArguments(args);

				return d;

			case 3:

				OnCall o = new OnCall();

				args = new Bundle();
				args.putInt("section_number", position); // sectionType

				o.setArguments(args);

				return o;

			case 4:

				MyInfo mInfo = new MyInfo();

				args = new Bundle();
				args.putInt("section_number", position); // sectionType

				mInfo.setArguments(args);

				return mInfo;

			case 5:

				More m = new More();

				args = new Bundle();
				args.putInt("section_number", position); // sectionType

				m.setArguments(args);

				return m;

			}

			// Reached only for positions outside 0 to 5, which getCount never produces; it falls
			// back to a Home page carrying that position.
			Fragment fragment = new Home();
			Bundle args = new Bundle();
			args.putInt("section_number", position); // sectionType
			fragment.setArguments(args);
			return fragment;

		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			// Gives titles for positions 0 to 5 and null for any other position; the tabs built in
			// onCreate take no title from here.
			switch (position) {

			case 0:
				return "Home";

			case 1:
				return "HR Self Service";

			case 2:
				return "Directory";

			case 3:
				return "On Call";

			case 4:
				return "My Info";

			case 5:
				return "My Info";

			}
			return null;
		}

		/**
		 * Must match the cases in getItem, getPageTitle and getPageIcon; the tab loop in onCreate
		 * relies on this count.
		 */
		@Override
		public int getCount() {
			// Show 6 total pages.
			return 6;
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// The resulting onPageSelected selects this same tab again. Because the tab is already
		// selected, that call does not reach onTabSelected, so the two listeners do not loop.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Maps each of the six page positions to its tab icon resource; any other position returns 0,
	 * which is not a valid resource id.
	 */
	public int getPageIcon(int position) {
		Locale l = Locale.getDefault();
		switch (position) {

		case 0:
			return R.drawable.pending;

		case 1:
			return R.drawable.hr;

		case 2:
			return R.drawable.address1;

		case 3:
			return R.drawable.oncall;

		case 4:
			return R.drawable.me;

		case 5:
			return R.drawable.info;

		}
		return 0;
	}

	/**
	 * Required by ActionBar.TabListener; reselecting a tab needs no action here, and neither does
	 * leaving one.
	 */
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

}
