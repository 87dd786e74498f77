package elnovex.edu.sa.igmob.erp.utility.tabwithviewpager.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter that serves a caller-supplied list of fragments as tabs, titled from a parallel
 * array. FragmentStatePagerAdapter may destroy and recreate pages as the user swipes, so fragments
 * should not rely on staying alive off-screen.
 */
public class TabPagerDescAdapter extends FragmentStatePagerAdapter{

	CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when the adapter is created
	int NumbOfTabs; //Store the number of tabs, this will also be passed when the adapter is created
	Context thisContext;
	private List<Fragment> fragments;
	SharedPreferences preferences;
	
	/*
	 * Constructor of TabPagerDescAdapter
	 * which takes the following parameters
	 * @1. FragmentManager fm which is a library requirement to handle fragments
	 * @2. Context context_ used to open the app preferences
	 * @3. CharSequence array mTitles which contains all the titles of each tab
	 * @4. int mNumbOfTabsumb which contains the total number of the tabs in the TabPager
	 * @5. List of fragments shown in the tabs
	 */
	public TabPagerDescAdapter(FragmentManager fm, 
			Context context_,
			CharSequence mTitles[], 
			int mNumbOfTabsumb,
			List<Fragment> fragments) {
		super(fm);
		this.Titles = mTitles;
		this.NumbOfTabs = mNumbOfTabsumb;
		this.thisContext = context_;
		this.fragments = fragments;
		// Opens the app's private preferences file once per adapter, so the context must be
		// non-null when this runs.
		preferences = thisContext.getSharedPreferences("KFSH_ERP_PREF",Context.MODE_PRIVATE);
	}

	/*
	 * Returns the fragment at the given position in the TabPager
	 */
	@Override
	public Fragment getItem(int position) {
		// Positions index straight into the list, so the list must keep the same order as Titles.
		return fragments.get(position);
	}

	/*
	 * Returns the titles of the tabs depending on the position of the Tab in the TabPager
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		// Titles needs at least as many entries as the fragment list, or this throws
		// ArrayIndexOutOfBoundsException for the later tabs.
		return this.Titles[position];
	}

	/*
	 * Returns the total number of tabs in the TabPager
	 */
	@Override
	public int getCount() {
		// The tab count comes from the fragment list, not from NumbOfTabs.
		return fragments.size();
	}

}
