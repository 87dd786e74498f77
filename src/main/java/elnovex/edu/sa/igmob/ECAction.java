/*
 * Hosts an ECDetailsFragment, returned from createFragment for the SingleFragmentECActivity base.
 */
package elnovex.edu.sa.igmob;

import android.support.v4.app.Fragment;

public class ECAction extends SingleFragmentECActivity{

	@Override
	protected Fragment createFragment() {
		return new ECDetailsFragment();
	}
}
