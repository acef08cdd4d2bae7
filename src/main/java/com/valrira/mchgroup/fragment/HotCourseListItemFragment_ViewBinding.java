/*
 * Binds rvHotCourse to its layout view on construction and sets it back to null on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.valrira.mchgroup.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mchgroup.R;

public class HotCourseListItemFragment_ViewBinding implements Unbinder {
  private HotCourseListItemFragment target;

  public HotCourseListItemFragment_ViewBinding(HotCourseListItemFragment target, View source) {
    this.target = target;

    target.rvHotCourse = Utils.findRequiredViewAsType(source, R.id.rv_hot_course, "field 'rvHotCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotCourseListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotCourse = null;
  }
}
