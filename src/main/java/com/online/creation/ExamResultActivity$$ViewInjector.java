/*
 * Binds and unbinds the view fields of ExamResultActivity for ButterKnife. inject resolves each id
 * through the supplied finder and casts the result to the field's declared type, and reset nulls
 * the same fields. The activity must have inflated its layout before inject runs, since every
 * lookup is required.
 */
package com.online.creation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.online.creation.helper.CustomTextMedium;

public class ExamResultActivity$$ViewInjector {
  /**
   * source is the object passed to ButterKnife.inject, here the activity itself, and the finder
   * decides how ids are resolved against it. Each cast must match the view class used in
   * activity_exam_result, or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.creation.ExamResultActivity target, Object source) {
    View view;
    // The description string only appears in the exception message when the id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.toolTitle = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtTotalQuestion, "field 'totalQuestionTextMedium'");
    target.totalQuestionTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtExamName, "field 'examNameTextMedium'");
    target.examNameTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.tvFullScore, "field 'fullScoreTextMedium'");
    target.fullScoreTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtCenterName, "field 'examCenterNameTextMedium'");
    target.examCenterNameTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtStudentName, "field 'studentNameTextMedium'");
    target.studentNameTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtUserScore, "field 'userScoreTextMedium'");
    target.userScoreTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtPassingScore, "field 'passScoreTextMedium'");
    target.passScoreTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtPassingStatus, "field 'passStatusTextMedium'");
    target.passStatusTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtExamDate, "field 'examDateTextMedium'");
    target.examDateTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtNegtiveMark, "field 'negtaiveTextMedium'");
    target.negtaiveTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.layNegtive, "field 'negativeLinearLayout'");
    target.negativeLinearLayout = (LinearLayout) view;
    view =  finder.findRequiredView(source, R.id.imgNo, "field 'noImageView'");
    target.noImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.exam_recycleView, "field 'examRecyclerView'");
    target.examRecyclerView = (RecyclerView) view;
  }

  /**
   * Clears every bound reference so the views can be garbage collected; any field read after this
   * is null.
   */
  public static void reset(ExamResultActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.totalQuestionTextMedium = null;
    target.examNameTextMedium = null;
    target.fullScoreTextMedium = null;
    target.examCenterNameTextMedium = null;
    target.studentNameTextMedium = null;
    target.userScoreTextMedium = null;
    target.passScoreTextMedium = null;
    target.passStatusTextMedium = null;
    target.examDateTextMedium = null;
    target.negtaiveTextMedium = null;
    target.negativeLinearLayout = null;
    target.noImageView = null;
    target.examRecyclerView = null;
  }
}
