/*
 * Binds and unbinds HomeFragment's ten card fields for ButterKnife. inject looks up each id in
 * source, here the fragment's inflated root, and casts it to CardView. reset nulls the same
 * fields.
 */
package com.online.creation;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

public class HomeFragment$$ViewInjector {
  /**
   * Every id is required, so a layout missing any card throws; a view that is not a CardView fails
   * the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.creation.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layPracticeTest, "field 'practiceTest'");
    target.practiceTest = (CardView) view;
    view = finder.findRequiredView(source, R.id.layPracticeHistoryTest, "field 'practiceTestHistory'");
    target.practiceTestHistory = (CardView) view;
    view = finder.findRequiredView(source, R.id.layMainTest, "field 'mainTest'");
    target.mainTest = (CardView) view;
    view = finder.findRequiredView(source, R.id.layMainHistoryTest, "field 'mainHistoryTest'");
    target.mainHistoryTest = (CardView) view;
    view = finder.findRequiredView(source, R.id.layJobUpdate, "field 'jonUpdate'");
    target.jonUpdate = (CardView) view;
    view = finder.findRequiredView(source, R.id.layStudyMaterial, "field 'studyMaterial'");
    target.studyMaterial = (CardView) view;
    view = finder.findRequiredView(source, R.id.layPreviousPaper, "field 'previousPaper'");
    target.previousPaper = (CardView) view;
    view = finder.findRequiredView(source, R.id.layCurrentAffairs, "field 'currentAffairs'");
    target.currentAffairs = (CardView) view;
    view = finder.findRequiredView(source, R.id.layNotice, "field 'noticeLinearLayout'");
    target.noticeLinearLayout = (CardView) view;
    view = finder.findRequiredView(source, R.id.layContact, "field 'contactLinearLayout'");
    target.contactLinearLayout = (CardView) view;
  }

  /**
   * Drops the card references so the views can be collected; the fields are null afterwards.
   */
  public static void reset(HomeFragment target) {
    target.practiceTest = null;
    target.practiceTestHistory = null;
    target.mainTest = null;
    target.mainHistoryTest = null;
    target.jonUpdate = null;
    target.studyMaterial = null;
    target.previousPaper = null;
    target.currentAffairs = null;
    target.noticeLinearLayout = null;
    target.contactLinearLayout = null;
  }
}
