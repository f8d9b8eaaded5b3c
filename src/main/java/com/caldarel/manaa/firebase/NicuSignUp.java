/*
 * Registers a new NICU account from a form plus a location picked on a map. onCreate places the
 * map fragment, binds the form fields and wires the register button, which calls register only
 * while a network is active. register checks the fields in a fixed order and stops at the first
 * failure. It also needs coordinates, which the static print method copies into x and y. On valid
 * input it creates a Firebase Auth user, writes a user record and a NICU record through
 * FirebaseHelper, sends a verification email and shows a dialog that leads to NicuSignin.
 */
package com.caldarel.manaa.firebase;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NicuSignUp extends AppCompatActivity {

    /**
     * Static, so the fields are shared by every instance and reachable without one; onCreate binds
     * only the first seven, and nicuUpdate, nicuDesc, nicuLat and nicuLng are not bound in this
     * class.
     */
    static EditText nicuName, nicuEmail, nicuPass, nicuAddress, nicuPhone, nicuPrice, nicuBed
            ,nicuUpdate,nicuDesc,nicuLat,nicuLng;
    TextView reg;
    private FirebaseAuth firebaseAuth;
    private ProgressDialog progressDialog;
    DatabaseReference db;
    FirebaseHelper helper;

    /**
     * Holder whose two coordinate getters print copies into x and y.
     */
    static publicSetAndGet s=new publicSetAndGet();
    /**
     * Zero marks a location not yet chosen; register stops while either value is 0, so a point
     * exactly on the equator or the prime meridian is also refused.
     */
    static double x = 0, y = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);

        // Adds the MapsActivity_signup fragment into signup_container before the form fields are
        // bound.
        addFragment(MapsActivity_signup.newMapsActivity());
        firebaseAuth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);

        nicuName = findViewById(R.id.NicuRegName);
        nicuEmail = findViewById(R.id.NicuRegEmail);
        nicuPass = findViewById(R.id.NicuRegpass);
        nicuAddress = findViewById(R.id.NicuRegAddress);
        nicuPhone = findViewById(R.id.NicuRegPhone);
        nicuPrice = findViewById(R.id.NicuRegPrice);
        nicuBed = findViewById(R.id.NicuRegBed);


        reg = findViewById(R.id.register);

        // Root reference of the realtime database; FirebaseHelper writes both new records under
        // it.
        db=FirebaseDatabase.getInstance().getReference();
        helper=new FirebaseHelper(db);



        reg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 // Connectivity is tested on every click, so a connection that drops after
                 // onCreate is caught before any Firebase call.
                 if(isOnline()){
            register();
                }else
             {
                 Toast.makeText(NicuSignUp.this, "تحقق من و جود الأنترنت ", Toast.LENGTH_SHORT).show();
             }

            }
        });
    }
    // Takes the location picked on the map as the new NICU's coordinates
    public static void print()
    {
        x=s.getx_of_newnicu();
        y=s.gety_of_newnicu();
        Log.d("data","latidue = "+s.getx_of_newnicu()+"  lontuite"+s.gety_of_newnicu());
    }
    private void register() {

        String nicuname = nicuName.getText().toString();
        String nicuemail = nicuEmail.getText().toString();
        String nicupass = nicuPass.getText().toString();
        String nicuaddress = nicuAddress.getText().toString();
        String nicuphone = nicuPhone.getText().toString();
        String nicuprice = nicuPrice.getText().toString();
        String nicubed = nicuBed.getText().toString();

        // The chain stops at the first failing check, so one click flags only one field; for
        // example, an empty name with a malformed email marks only the name.
        if (TextUtils.isEmpty(nicuname)) {
            nicuName.setError("تأكد من إدخال الاسم");
        } else if (TextUtils.isEmpty(nicuemail)) {
            nicuEmail.setError("تأكد من إدخال البريد الاكتروني الخاض بك");
        } else if (!isEmailValid(nicuemail)) {
            nicuEmail.setError("تأكد من إدخال البريد الاكتروني بشكل صحيح ");
        } else if (TextUtils.isEmpty(nicupass)) {
            nicuPass.setError("تأكد من إدخال الرقم الرقم السري");
        } else if (nicupass.length() >= 6 && nicupass.length() <= 16) {
            if (TextUtils.isEmpty(nicuaddress)) {
                nicuAddress.setError("تأكد من إدخال العنوان ");
            } else if (TextUtils.isEmpty(nicuphone)) {
                nicuPhone.setError("تأكد من إدخال رقم الهاتف");
            } else if (TextUtils.isEmpty(nicuprice)) {
                nicuPrice.setError("تأكد من إدخال السعر الحضانة باليوم");
            } else if (TextUtils.isEmpty(nicubed)) {
                nicuBed.setError("تأكد من إدخال عدد السراير  ");
            } else if (x==0 || y==0) {
                Toast.makeText(this, "إختر المكان الصحيح لمركز الحضانة ", Toast.LENGTH_SHORT).show();
            } else {
                // Modal, indeterminate dialog in a local that hides the field of the same name;
                // onComplete dismisses it once the auth call finishes.
                final ProgressDialog progressDialog = ProgressDialog.show(this, "يرجي الانتظار قليلا", "يتم التسجل الأن", true);
                // Runs asynchronously; the listener reads the form values captured in the
                // effectively final locals above.
                firebaseAuth.createUserWithEmailAndPassword(nicuemail, nicupass)                   // this crud create a User
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                progressDialog.dismiss();

                                if (task.isSuccessful()) {
                                    // Two records are built from the same input: the user record
                                    // holds name, email, password and phone, and the NICU record
                                    // adds address, price, bed count and the coordinates.
                                    final SetAndGet user = new SetAndGet();
                                    final SettersGetters nicu=new SettersGetters();
                                    user.setUserName(nicuname);
                                    user.setUserEmail(nicuemail);
                                    user.setUserPass(nicupass);
                                    user.setUserPhone(nicuphone);

                                    nicu.setNicuName(nicuname);
                                    nicu.setNicuEmail(nicuemail);
                                    nicu.setnicuPass(nicupass);
                                    nicu.setNicuAddress(nicuaddress);
                                    nicu.setNicuPhone(nicuphone);
                                    nicu.setNicuPrice(nicuprice);
                                    nicu.setnicuCount(nicubed);
                                    nicu.setNicuLat(x);
                                    nicu.setNicuLng(y);

                                    helper.saveUser(user);
                                    helper.savenicu(nicu);

                                    // The form is cleared and the email and dialog steps run only
                                    // when saveUser returns true.
                                    if (helper.saveUser(user)){
                                        nicuName.setText("");
                                        nicuEmail.setText("");
                                        nicuPhone.setText("");
                                        nicuPass.setText("");

                                        FirebaseAuth.getInstance().getCurrentUser();
                                        // Needs the account just created to be the current user,
                                        // because sendVerificationEmail reads getCurrentUser.
                                        sendVerificationEmail();
                                        progressDialog.cancel();

                                        try {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(NicuSignUp.this);
                                            builder.setMessage("تم التسجيل بنجاح يرجي  فحص البريد الاليكتروني  لتفعيل الحساب")
                                                    .setCancelable(false)
                                                    .setPositiveButton("الغاء", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            Intent i =new Intent(NicuSignUp.this,NicuSignin.class);
                                                            startActivity(i);
                                                            finish();
                                                        }
                                                    });
                                            AlertDialog alert = builder.create();
                                            alert.show();
                                        } catch (Exception e) {
                                            Toast.makeText(NicuSignUp.this, "خطا بالتسجيل يرجي التسجيل في وقت لاحق " + e,Toast.LENGTH_LONG).show();
                                        }
                                    }else
                                    {
                                    Toast.makeText(NicuSignUp.this, "خطا بالتسجيل يرجي التسجيل في وقت لاحق ",Toast.LENGTH_LONG).show();

                                     }
                                } else {
                                    Toast.makeText(NicuSignUp.this, "لقد تم التسجيل بهذا البريد من قبل ",Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        }
                        } else {
            nicuPass.setError("تأكد من إن يكون الرقم السري مكون علي الأقل 6 حروف ");
        }
    }

    public static boolean isEmailValid(String email) {

        boolean isValid = false;
        String expression = "[a-zA-Z0-9._-]+@[a-z0-9.-]+\\.+[a-z]+";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }


    private void addFragment(Fragment fragment ) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commit schedules the transaction, and the fragment attaches after onCreate returns.
        fragmentManager.beginTransaction().add(R.id.signup_container,fragment).commit();
    }
    /**
     * On success it signs out, leaving no session after registration; on failure it finishes and
     * restarts this activity with its own intent and no transition animation.
     */
    private void sendVerificationEmail()
    {
        // Firebase signs a newly created account in, so this is the user register just created
        // when called from there.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        user.sendEmailVerification().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful())
                {
                    FirebaseAuth.getInstance().signOut();
                }else
                {
                    overridePendingTransition(0, 0);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());

                }
            }
        });
    }
    /**
     * True only when an active network exists and reports both connected and available; with no
     * active network the result is null, giving false.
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

        Intent i = new Intent(this,NicuSignin.class);
        startActivity(i);
    }
}
