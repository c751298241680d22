/*
 * Home dashboard of ten cards, each opening a different section activity. onCreateView inflates
 * fragment_home, binds the cards with ButterKnife, and then registers this fragment as the one
 * click listener for all of them. onClick picks the destination from the clicked view's id, starts
 * it and finishes the host activity, so back from a section does not return here through the back
 * stack.
 */
package com.online.creation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.creation.activity.ContactActivity;
import com.online.creation.activity.CurrentAffairsActivity;
import com.online.creation.activity.JobUpdateActivity;
import com.online.creation.activity.MainTestActivity;
import com.online.creation.activity.MainTestHistoryActivity;
import com.online.creation.activity.NoticeActivity;
import com.online.creation.activity.PreviousPaperActivity;
import com.online.creation.activity.StudyMaterialActivity;
import com.online.creation.practicesExam.PracticeHistoryActivity;
import com.online.creation.practicesExam.PracticeTestActivity;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout, returned from onCreateView and used as the ButterKnife source.
     */
    View view = null;
    @InjectView(R.id.layPracticeTest)
    CardView practiceTest;

    @InjectView(R.id.layPracticeHistoryTest)
    CardView practiceTestHistory;

    @InjectView(R.id.layMainTest)
    CardView mainTest;

    @InjectView(R.id.layMainHistoryTest)
    CardView mainHistoryTest;

    @InjectView(R.id.layJobUpdate)
    CardView jonUpdate;

    @InjectView(R.id.layStudyMaterial)
    CardView studyMaterial;

    @InjectView(R.id.layPreviousPaper)
    CardView previousPaper;

    @InjectView(R.id.layCurrentAffairs)
    CardView currentAffairs;

    @InjectView(R.id.layNotice)
    CardView noticeLinearLayout;

    @InjectView(R.id.layContact)
    CardView contactLinearLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before setListener, because the card fields stay null until they are bound.
        ButterKnife.inject(this, view);
        setListener();
        return view;
    }

    /**
     * Every card registered here needs a matching case in onClick; a card without one is clickable
     * but does nothing.
     */
    private void setListener() {
        practiceTest.setOnClickListener(this);
        practiceTestHistory.setOnClickListener(this);
        mainTest.setOnClickListener(this);
        mainHistoryTest.setOnClickListener(this);
        currentAffairs.setOnClickListener(this);
        jonUpdate.setOnClickListener(this);
        studyMaterial.setOnClickListener(this);
        previousPaper.setOnClickListener(this);
        noticeLinearLayout.setOnClickListener(this);
        contactLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id with no case falls through the switch and nothing happens.
        switch (view.getId()){
            case R.id.layContact:
                startActivity(new Intent(getActivity(),ContactActivity.class));
                // Starting first and then finishing the host activity means the new section
                // replaces the screen hosting this fragment.
                getActivity().finish();
                break;
            case R.id.layCurrentAffairs:
                startActivity(new Intent(getActivity(),CurrentAffairsActivity.class));
                getActivity().finish();
                break;
            case R.id.layJobUpdate:
                startActivity(new Intent(getActivity(),JobUpdateActivity.class));
                getActivity().finish();
                break;
            case R.id.layMainHistoryTest:
                startActivity(new Intent(getActivity(),MainTestHistoryActivity.class));
                getActivity().finish();
                break;
            case R.id.layMainTest:
                startActivity(new Intent(getActivity(),MainTestActivity.class));
                getActivity().finish();
                break;
            case R.id.layNotice:
                startActivity(new Intent(getActivity(),NoticeActivity.class));
                getActivity().finish();
                break;
            case R.id.layPracticeHistoryTest:
                startActivity(new Intent(getActivity(),PracticeHistoryActivity.class));
                getActivity().finish();
                break;
            case R.id.layPracticeTest:
                startActivity(new Intent(getActivity(),PracticeTestActivity.class));
                getActivity().finish();
                break;
            case R.id.layPreviousPaper:
                startActivity(new Intent(getActivity(),PreviousPaperActivity.class));
                getActivity().finish();
                break;
            case R.id.layStudyMaterial:
                startActivity(new Intent(getActivity(),StudyMaterialActivity.class));
                getActivity().finish();
                break;
        }
    }



}
