/*
 * Home activity that the shown screens' back and up actions start: onCreate inflates the drawer
 * layout, sets the toolbar and its title, and places a HomeFragment in the container.
 */
package com.online.creation.drawer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.online.creation.HomeFragment;
import com.online.creation.R;
import com.online.creation.helper.CustomTextMedium;

/**
 * Home screen: hosts HomeFragment's cards, which open the sections.
 */
public class DrawerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((CustomTextMedium) findViewById(R.id.toolbar_title)).setText("Home");
        // After recreation the fragment manager restores the existing HomeFragment, so adding one
        // only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }
}
