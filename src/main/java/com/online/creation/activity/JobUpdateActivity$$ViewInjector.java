/*
 * Copies three views from a source into JobUpdateActivity's toolbar, title and list fields by
 * resource id, and reset sets the same three fields back to null.
 */
package com.online.creation.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.online.creation.R;
import com.online.creation.helper.CustomTextMedium;

/**
 * Target: com.online.creation.activity.JobUpdateActivity
 */
public class JobUpdateActivity$$ViewInjector {
  /**
   * Each lookup is required: ButterKnife's finder throws if the id is missing, and the quoted
   * field name goes into that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.creation.activity.JobUpdateActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.faqRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.lvFaq, "field 'faqRecyclerView'");
  }

  public static void reset(com.online.creation.activity.JobUpdateActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.faqRecyclerView = null;
  }
}
