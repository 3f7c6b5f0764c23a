/*
 * Keeps a TabLayout in step with adapter changes on a ViewPager.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutPageListener implements PagerAdapterListener {
   public boolean autoRefresh;
   public final TabLayout tabLayout;

   public TabLayoutPageListener(TabLayout tabLayout) {
      this.tabLayout = tabLayout;
   }

   @Override
   public final void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
      TabLayout layout = this.tabLayout;
      // Reacts only when the changed pager is the same object stored in the layout's G0 field,
      // passing the new adapter and the autoRefresh flag to k.
      if (layout.G0 == pager) {
         layout.k(newAdapter, this.autoRefresh);
      }

   }
}
