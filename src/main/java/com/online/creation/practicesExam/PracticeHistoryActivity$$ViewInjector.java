/*
 * Connects PracticeHistoryActivity's toolbar, title text and history list fields to the views with
 * matching ids in the given source, and reset sets the same three fields back to null.
 */
package com.online.creation.practicesExam;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.online.creation.R;
import com.online.creation.helper.CustomTextMedium;

public class PracticeHistoryActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent and names the field from its description string;
   * each cast assumes the view has the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final PracticeHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.toolTitle = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.historyRecycleView, "field 'historyRecycleView'");
    target.historyRecycleView = (RecyclerView) view;
  }

  public static void reset(PracticeHistoryActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.historyRecycleView = null;
  }
}
