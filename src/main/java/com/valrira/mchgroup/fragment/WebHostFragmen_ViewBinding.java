/*
 * Binds and clears the five view fields of WebHostFragmen. The constructor finds each view by id
 * in source and assigns it, and findRequiredViewAsType throws if a view is missing or has the
 * wrong type. unbind nulls all five fields and its own target reference, so a second call throws
 * IllegalStateException.
 */
package com.valrira.mchgroup.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mchgroup.R;
import com.valrira.mchgroup.view.TopBar;

public class WebHostFragmen_ViewBinding implements Unbinder {
  private WebHostFragmen target;

  public WebHostFragmen_ViewBinding(WebHostFragmen target, View source) {
    this.target = target;

    // The quoted field name appears in the exception text when a lookup fails.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'webView'", WebView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    WebHostFragmen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.canRefreshHeader = null;
    target.webView = null;
    target.crlRefresh = null;
    target.clSnackbar = null;
  }
}
