/*
 * Binds the practice-test screen's toolbar, title, subject spinner and search button onto the
 * activity's fields, and reset clears them. Each lookup goes through the finder on the given
 * source and is cast to the field's type.
 */
package com.online.creation.practicesExam;

import android.support.v7.widget.Toolbar;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.online.creation.R;
import com.online.creation.helper.CustomButton;
import com.online.creation.helper.CustomTextMedium;

public class PracticeTestActivity$$ViewInjector {

  @SuppressWarnings("ResourceType")
  public static void inject(final ButterKnife.Finder finder, final com.online.creation.practicesExam.PracticeTestActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.spinSubject = (Spinner) finder.findRequiredView(source, R.id.spinSubject, "field 'spinSubject'");
    // The btn_search view lands in the field named submit, and the string names that field if the
    // id is missing.
    target.submit = (CustomButton) finder.findRequiredView(source, R.id.btn_search, "field 'submit'");
  }

  public static void reset(com.online.creation.practicesExam.PracticeTestActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.spinSubject = null;
    target.submit = null;
  }

}
