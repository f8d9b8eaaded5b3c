/*
 * Joins six string extras of the launching intent, in a fixed order, into one text for the details
 * view; nothing is saved.
 */
package com.caldarel.manaa.firebase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

// The signed-in NICU's admin screen: shows the details that NicuSignin hands on, one a line
public class Admin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin);

        String details = "";
        for (String extra : new String[]{"name", "address", "phone", "price", "count", "user"}) {
            // A missing extra adds the text null; every value, the last one included, ends with a
            // newline.
            details += getIntent().getStringExtra(extra) + "\n";
        }
        ((TextView) findViewById(R.id.details)).setText(details);
    }
}
