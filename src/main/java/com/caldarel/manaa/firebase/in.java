/*
 * Launcher screen whose one button starts the NICU sign-in; the launcher is not finished, so it
 * stays behind that screen.
 */
package com.caldarel.manaa.firebase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

// The launcher: one button to the NICU sign-in
public class in extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // in.this supplies the activity as the context, since this here would be the
                // listener.
                startActivity(new Intent(in.this, NicuSignin.class));
            }
        });
    }
}
