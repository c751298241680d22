/*
 * Binds the terms-and-conditions screen's views onto the activity's fields and clears them again.
 * inject looks up each id in the given source through the finder and casts the result to the
 * field's type. reset nulls the same five fields so the views are no longer held.
 */
package com.online.creation.practicesExam;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.online.creation.R;
import com.online.creation.helper.CustomTextMedium;

public class PracticeTermAndConditionActivity$$ViewInjector {

  @SuppressWarnings("ResourceType")
  public static void inject(final ButterKnife.Finder finder, final com.online.creation.practicesExam.PracticeTermAndConditionActivity target, Object source) {
    // findRequiredView fails when the id is absent from the source, and the string names the field
    // in that failure message.
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.termCondition = (WebView) finder.findRequiredView(source, R.id.txtTermCondition, "field 'termCondition'");
    target.acceptCheckbox = (CheckBox) finder.findRequiredView(source, R.id.accept_checkbox, "field 'acceptCheckbox'");
    target.examStartLinearLayout = (LinearLayout) finder.findRequiredView(source, R.id.layStartExam, "field 'examStartLinearLayout'");
  }

  public static void reset(com.online.creation.practicesExam.PracticeTermAndConditionActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.termCondition = null;
    target.acceptCheckbox = null;
    target.examStartLinearLayout = null;
  }

}
