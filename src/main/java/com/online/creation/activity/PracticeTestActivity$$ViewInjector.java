/*
 * Copies each required view from the given source into the matching PracticeTestActivity field,
 * casting it to the field's declared type. reset clears those same fields back to null.
 */
package com.online.creation.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.online.creation.R;
import com.online.creation.helper.CustomButton;
import com.online.creation.helper.CustomTextMedium;

public class PracticeTestActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PracticeTestActivity target, Object source) {
        View view;
        // The quoted field name labels the lookup, so when a view with this id is absent from the
        // source, the failure names the field it was meant for.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
        target.toolTitle = (CustomTextMedium) view;
        view = finder.findRequiredView(source, R.id.spinCategory, "field 'categorySpinner'");
        target.categorySpinner = (Spinner) view;
        view = finder.findRequiredView(source, R.id.spinSubCategory, "field 'subCategorySpinner'");
        target.subCategorySpinner = (Spinner) view;
        view = finder.findRequiredView(source, R.id.spinSubject, "field 'subjectSpinner'");
        target.subjectSpinner = (Spinner) view;
        view = finder.findRequiredView(source, R.id.btn_search, "field 'submit'");
        target.submit = (CustomButton) view;
    }

    /**
     * Leaves every bound field null, so the toolbar, spinners and submit button must not be used
     * on this target until it is injected again.
     */
    public static void reset(PracticeTestActivity target) {
        target.toolbar = null;
        target.toolTitle = null;
        target.categorySpinner = null;
        target.subCategorySpinner = null;
        target.subjectSpinner = null;
        target.submit = null;
    }
}
