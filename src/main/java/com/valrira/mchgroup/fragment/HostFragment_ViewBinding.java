/*
 * Connects HostFragment's annotated view fields to views in its inflated layout. The constructor
 * looks up each id under source and casts it to the field's type, assigning straight into the
 * fragment's package-visible fields. unbind releases the fragment and sets the same twelve fields
 * back to null, which the fragment's async callbacks rely on to detect that the screen is gone.
 */
package com.valrira.mchgroup.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mchgroup.R;
import com.valrira.mchgroup.view.RoundImageView;

public class HostFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. null afterwards marks the bindings as cleared.
   */
  private HostFragment target;

  public HostFragment_ViewBinding(HostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name only goes into that error message.
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.rivPackageWeb = Utils.findRequiredViewAsType(source, R.id.riv_package_web, "field 'rivPackageWeb'", RoundImageView.class);
    target.rvIndexSubject = Utils.findRequiredViewAsType(source, R.id.rv_index_subject, "field 'rvIndexSubject'", RecyclerView.class);
    target.ivHomeBanner = Utils.findRequiredViewAsType(source, R.id.iv_home_banner, "field 'ivHomeBanner'", ImageView.class);
    target.llFreeCourseContainer = Utils.findRequiredViewAsType(source, R.id.ll_free_course_container, "field 'llFreeCourseContainer'", LinearLayout.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.vpSpecialsCourse = Utils.findRequiredViewAsType(source, R.id.vp_specials_course, "field 'vpSpecialsCourse'", ViewPager.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", ScrollView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HostFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so any code reading a view after
    // unbind sees null.
    target.canRefreshHeader = null;
    target.tvCustomerService = null;
    target.rivPackageWeb = null;
    target.rvIndexSubject = null;
    target.ivHomeBanner = null;
    target.llFreeCourseContainer = null;
    target.rvTasteCourse = null;
    target.vpSpecialsCourse = null;
    target.canContentView = null;
    target.crlRefresh = null;
    target.clSnackbar = null;
    target.rvIndicator = null;
  }
}
