package com.peltanix.science.ui.found;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 文献列表: the screen that holds PaperListFragment, which the recommended page's link to the
 * literature list opens.
 */
public class PaperListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PaperListFragment.newInstance())
                    .commit();
        }
    }
}
