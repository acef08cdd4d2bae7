/*
 * Checks the first two screens. The guide's pager holds three pages of known fragment types, each
 * shown when selected. Entering the main screen loads the home subjects, switches tabs by hiding
 * one fragment and showing the other, and toggles the unread dot.
 */
package com.valrira.mchgroup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrira.mchgroup.activity.GuideActivity;
import com.valrira.mchgroup.activity.MainActivity;
import com.valrira.mchgroup.fragment.HostFragment;
import com.valrira.mchgroup.fragment.ViewPagerPage1Fragment;
import com.valrira.mchgroup.fragment.ViewPagerPage2Fragment;
import com.valrira.mchgroup.fragment.ViewPagerPage4Fragment;
import com.valrira.mchgroup.fragment.WebHostFragmen;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    @Test
    public void guideShowsThreePages() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // Listed in pager order, so pages[i] must match the fragment at position i.
        Class<?>[] pages = {ViewPagerPage1Fragment.class, ViewPagerPage2Fragment.class, ViewPagerPage4Fragment.class};
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // false skips the scroll animation, and idle lets the pager attach the selected page
            // before its view is checked.
            pager.setCurrentItem(i, false);
            idle();
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.getView().isShown());
        }
    }

    @Test
    public void enterOpensMainWithHomeDataAndTabsSwitch() {
        MainActivity main = startMain();
        // Relies on the home fragment being first in the manager and the web tab second.
        HostFragment host = (HostFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView subjects = (RecyclerView) host.getView().findViewById(R.id.rv_index_subject);
        // The stub data yields three subject rows, the second reading 数学.
        await(() -> subjects.getChildCount() == 3);
        assertEquals("数学", ((TextView) subjects.getChildAt(1)).getText().toString());

        main.findViewById(R.id.tv_tab_web).performClick();
        idle();
        WebHostFragmen web = (WebHostFragmen) main.getSupportFragmentManager().getFragments().get(1);
        // Tabs switch by hide and show, so both fragments stay added and only their hidden flags
        // swap.
        assertTrue(host.isHidden());
        assertTrue(web.getView().isShown());
        main.findViewById(R.id.tv_tab_host).performClick();
        idle();
        assertFalse(host.isHidden());
        assertTrue(web.isHidden());
        assertTrue(host.getView().isShown());

        View dot = main.findViewById(R.id.v_unread_dot);
        // Hiding first means the show call is seen changing GONE back to VISIBLE, whatever the
        // starting state.
        main.hideUnreadDot();
        assertEquals(View.GONE, dot.getVisibility());
        main.showUnreadDot();
        assertEquals(View.VISIBLE, dot.getVisibility());
    }
}
