/*
 * Signs a NICU in by comparing typed credentials against records read from the database's "User"
 * node. In onCreate a persistent value listener copies each child's name, address, phone, price,
 * bed count, email and password into parallel arrays that share an index. When online, the sign-in
 * button calls check, which scans those arrays for an exact email and password match and stores
 * that entry's fields. On a match it starts Admin with those fields as extras. Sign-in depends on
 * the listener having fired; until then counter is 0 and check finds nothing.
 */
package com.caldarel.manaa.firebase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class NicuSignin extends AppCompatActivity {

    EditText Email,pass;
    TextView log ;

    /**
     * Becomes 1 once a snapshot has been copied into the arrays.
     */
    int loaded=0;

       private DatabaseReference mRef,cRef;
     /**
      * Child count of the latest snapshot; check scans exactly this many entries.
      */
     long counter;
    /**
     * Parallel arrays in which index i of each holds one record; they start with 100 slots and are
     * replaced when a snapshot has more children.
     */
    String nicuName[]=new String[100];
    String  nicuAddress[]=new String[100];
    String  nicuPhone[]=new String[100];
    String  nicuPrice[]=new String[100];
    String  nicuCount[]=new String[100];
    String  nicuUser[]=new String[100];
    String  nicuPass[]=new String[100];
    /**
     * Write position into the arrays while a snapshot is copied.
     */
    int a=0;
    String userForIntent,passForIntent,nameForIntent,phoneForIntent,priceForIntent,addressForIntent,countForIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nicu_signin);

        Email=findViewById(R.id.tt1);
        pass=findViewById(R.id.tt2);
        log=findViewById(R.id.signin1);

        mRef= FirebaseDatabase.getInstance().getReference();
        final ProgressDialog progressDialog=ProgressDialog.show(this,"يرجي الانتظار قليلا","يتم التحقق الأن",true);

        // addValueEventListener fires again on every later change under "User", so the arrays
        // follow the database while the listener stays attached.
        mRef.child("User").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                new users();
                new SettersGetters();

                counter = dataSnapshot.getChildrenCount();
                // Refill the cached NICU records from the start on every change
                a = 0;
                // Arrays only grow: 120 children replace the 100-slot arrays with 120-slot ones.
                // With fewer children the old arrays stay, and the slots past counter are never
                // scanned.
                if(counter>nicuName.length){
                    nicuName=new String[(int)counter];nicuAddress=new String[(int)counter];nicuPhone=new String[(int)counter];nicuPrice=new String[(int)counter];
                    nicuCount=new String[(int)counter];nicuUser=new String[(int)counter];nicuPass=new String[(int)counter];
                }

                for(DataSnapshot postSnapshot:dataSnapshot.getChildren()){

                    // Each child is read as SettersGetters, the class NicuSignUp fills for its
                    // NICU record.
                    SettersGetters post = postSnapshot.getValue(SettersGetters.class);

                    nicuName[a]=post.getNicuName();
                    nicuAddress[a]=post.getNicuAddress();
                    nicuPhone[a]=post.getNicuPhone();
                    nicuPrice[a]=post.getNicuPrice();
                    nicuCount[a]=post.getnicuCount();
                    nicuUser[a]=post.getNicuEmail();
                    nicuPass[a]=post.getnicuPass();
                    a++;



                }
                loaded=1;
            }
            @Override public void onCancelled(DatabaseError databaseError) { }
        });
progressDialog.cancel();
        log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOnline()){
                    final ProgressDialog progressDialog=ProgressDialog.show(NicuSignin.this,"يرجي الانتظار قليلا","يتم التحقق الأن",true);
                    // check compares against the cached arrays on the main thread and makes no
                    // network call.
                    if(check())
            {
                Intent i = new Intent(NicuSignin.this, Admin.class);

                // These extra keys are the names Admin receives the matched entry's fields under.
                i.putExtra("name",nameForIntent);
                i.putExtra("phone",phoneForIntent);
                i.putExtra("count",countForIntent);
                i.putExtra("price",priceForIntent);
                i.putExtra("address",addressForIntent);
                i.putExtra("user", userForIntent);
                i.putExtra("pass",passForIntent);
                startActivity(i);
            }else
            {
                Toast.makeText(NicuSignin.this, "تأكد من إدخال البريد الالكتروني او كلمة المرور بشكل صحيح", Toast.LENGTH_SHORT).show();

            }
                    progressDialog.cancel();
                }else
                {
                    Toast.makeText(NicuSignin.this, "تحقق من وجود الأنترنت ", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }//end onCreate
    /**
     * Scans indexes 0 to counter-1, and the first entry whose email and password both match wins
     * and ends the loop. Any exception on one entry shows a toast, and the scan moves on to the
     * next entry.
     */
    public boolean check()
    {
        boolean res=false;
        int x;
        for(x=0;x<counter;x++)
        {
            try {
                if (Email.getText().toString().equals(nicuUser[x]) && pass.getText().toString().equals(nicuPass[x])) {

                       userForIntent=nicuUser[x];
                       passForIntent=nicuPass[x];
                       priceForIntent=nicuPrice[x];
                       countForIntent=nicuCount[x];
                       nameForIntent=nicuName[x];
                       addressForIntent=nicuAddress[x];
                       phoneForIntent=nicuPhone[x];

                    res = true;
                    break;
                } else {
                    res = false;
                }
            }catch (Exception e) {
                Toast.makeText(this, "تأكد من إدخال البريد الالكتروني او كلمة المرور بشكل صحيح", Toast.LENGTH_SHORT).show();
            }
        }
        return res;
    }

    /**
     * Opens NicuSignUp only when a network is active; otherwise, or on any exception, it shows a
     * connectivity toast.
     */
    public void nicureggggggg(View view) {
        try
        {
            if(isOnline()){

                Intent x = new Intent(this, NicuSignUp.class);
                startActivity(x);
            }else
            {
                Toast.makeText(this, "تحقق من و جود الأنترنت ", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e)
        {
            Toast.makeText(NicuSignin.this, " تحقق من و جود الأنترنت", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same test as NicuSignUp.isOnline: an active network that is both connected and available.
     */
    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager)getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            return false;

        }
        return true;
    }
    @Override
    public void onBackPressed() {
        // Opens in and finishes this activity, so back does not return here.
        Intent i =new Intent(this,in.class);
        startActivity(i);
        finish();
    }
}
