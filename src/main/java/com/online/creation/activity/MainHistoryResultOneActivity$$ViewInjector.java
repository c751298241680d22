/*
 * Binds fifteen views from a source into MainHistoryResultOneActivity, each looked up by resource
 * id: the toolbar and title, the exam summary text fields, the negative-mark row, an image and the
 * answer list. reset clears the same fifteen fields to null in the same order.
 */
package com.online.creation.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.online.creation.R;
import com.online.creation.helper.CustomTextMedium;

/**
 * Target: com.online.creation.activity.MainHistoryResultOneActivity
 */
public class MainHistoryResultOneActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails injection with
   * an error naming the field. Fields assigned before the failing one stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.creation.activity.MainHistoryResultOneActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.totalQuestionTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.txtTotalQuestion, "field 'totalQuestionTextMedium'");
    target.examNameTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.txtExamName, "field 'examNameTextMedium'");
    target.fullScoreTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.tvFullScore, "field 'fullScoreTextMedium'");
    target.examCenterNameTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.txtCenterName, "field 'examCenterNameTextMedium'");
    target.studentNameTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.txtStudentName, "field 'studentNameTextMedium'");
    target.userScoreTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.txtUserScore, "field 'userScoreTextMedium'");
    target.passScoreTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.txtPassingScore, "field 'passScoreTextMedium'");
    target.passStatusTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.txtPassingStatus, "field 'passStatusTextMedium'");
    target.examDateTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.txtExamDate, "field 'examDateTextMedium'");
    target.negtaiveTextMedium = (CustomTextMedium) finder.findRequiredView(source, R.id.txtNegtiveMark, "field 'negtaiveTextMedium'");
    // The row and the image are cast to LinearLayout and ImageView, so a view with the matching id
    // but another type fails with a ClassCastException.
    target.negativeLinearLayout = (LinearLayout) finder.findRequiredView(source, R.id.layNegtive, "field 'negativeLinearLayout'");
    target.noImageView = (ImageView) finder.findRequiredView(source, R.id.imgNo, "field 'noImageView'");
    // The answer list is the last binding, so a missing list id fails only after all other fields
    // are set.
    target.examRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.exam_recycleView, "field 'examRecyclerView'");
  }

  /**
   * reset must list the same fields as inject; a field left out would keep its old view after
   * reset.
   */
  public static void reset(com.online.creation.activity.MainHistoryResultOneActivity target) {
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
