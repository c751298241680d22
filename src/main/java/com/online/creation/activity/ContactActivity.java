/*
 * Static screen: onCreate inflates the contact layout, sets the Toolbar as the action bar with a
 * white-tinted back icon as its up arrow and a fixed title, and the two navigation overrides send
 * the user to the home screen.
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

import com.online.creation.R;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomTextMedium;

/**
 * Shows the centre's contact details; back and up return to DrawerActivity.
 */
public class ContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar only returns this Toolbar because setSupportActionBar ran just
        // before, so these calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        // SRC_ATOP paints the icon's opaque pixels white and keeps its shape.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ((CustomTextMedium) findViewById(R.id.toolbar_title)).setText("Contact Us");
    }

    @Override
    public void onBackPressed() {
        // Starts a fresh DrawerActivity and finishes this one, so back lands on the home screen
        // whatever opened this screen.
        startActivity(new Intent(this, DrawerActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, DrawerActivity.class));
            finish();
        }
        // The home case still falls through to super, so the returned flag always comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }
}
