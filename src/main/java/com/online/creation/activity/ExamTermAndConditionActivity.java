package com.online.creation.activity;

import com.online.creation.practicesExam.PracticeTermAndConditionActivity;

/**
 * Terms, acceptance and attempt limit of a main exam: the same flow as a practice exam's, leading
 * to the exam form.
 */
public class ExamTermAndConditionActivity extends PracticeTermAndConditionActivity {
}
