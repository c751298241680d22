/*
 * Shows a practice test screen with a toolbar and three dropdowns for category, subcategory and
 * subject, each filled from a fixed string array. onCreate inflates the layout, binds the views
 * through ButterKnife and tints the toolbar's up arrow. It then calls setListener, which attaches
 * the spinner adapters and the search button click. Both the system back key and the toolbar up
 * arrow replace this screen with DrawerActivity instead of returning through the back stack.
 */
package com.online.creation.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.creation.R;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomButton;
import com.online.creation.helper.CustomTextMedium;

public class PracticeTestActivity extends AppCompatActivity implements View.OnClickListener{

    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.spinCategory)
    Spinner categorySpinner;
    @InjectView(R.id.spinSubCategory)
    Spinner subCategorySpinner;
    @InjectView(R.id.spinSubject)
    Spinner subjectSpinner;
    @InjectView(R.id.btn_search)
    CustomButton submit;
    /**
     * Position 0 of each array is an example prompt, so a spinner first shows it and real choices
     * begin at position 1; the arrays are static and shared by every instance.
     */
    private static String[] mCategory={"eg Hindi etc..","Hindi","English"};
    private static String[] mSubcategory={"eg Bank PO etc..","Bank PO","SSC GCL","SSC CHSL"};
    private static String[] mSubject={"eg English PO etc..","English PO","Reasoning PO","Quant PO"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practicetest);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout; the toolbar and spinner fields stay null until this call.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable up = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        // SRC_ATOP paints the icon's opaque pixels white while keeping its shape.
        up.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(up);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Practice Test");
        setListener();
    }

    private void setListener(){


      // Each spinner gets its own adapter: the closed spinner draws spinner_item_row and the open
      // list uses the platform dropdown row.
      ArrayAdapter adapter=new ArrayAdapter<String>(this,R.layout.spinner_item_row);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.addAll(mCategory);
        categorySpinner.setAdapter(adapter);


        ArrayAdapter adapter2=new ArrayAdapter<String>(this,R.layout.spinner_item_row);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter2.addAll(mSubcategory);
        subCategorySpinner.setAdapter(adapter2);



        ArrayAdapter adapter3=new ArrayAdapter<String>(this,R.layout.spinner_item_row);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter3.addAll(mSubject);
        subjectSpinner.setAdapter(adapter3);

        // Clicks on the search button come back to this activity's onClick.
        submit.setOnClickListener(this);

    }


    @Override
    public void onBackPressed() {
        // Starting DrawerActivity and then finishing means back never returns to the screen that
        // came before.
        startActivity(new Intent(PracticeTestActivity.this, DrawerActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(PracticeTestActivity.this, DrawerActivity.class));
                finish();
                break;
        }

        // After the home case the switch falls through to the superclass, whose result is returned
        // for every item, including home.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                break;
        }
    }
}
