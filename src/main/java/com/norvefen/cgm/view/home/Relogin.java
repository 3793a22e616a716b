/*
 * Shows a relogin prompt whose message arrives as an Intent extra and lets the user either dismiss
 * it or log out. start builds the launching Intent. onCreate inflates the layout and wires both
 * buttons to onClick. The confirm button hands off to LogoutUtil, and its LiveData result decides
 * whether the screen closes or an error tip is shown.
 */
package com.norvefen.cgm.view.home;

import com.norvefen.cgm.view.normal.tip.Tip;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityReloginBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.LogoutUtil;

public class Relogin extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "Relogin";
    private TextView mTextViewMessage, mTextViewCancel, mTextViewEnsure;
    private ActivityReloginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mBinding = ActivityReloginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mTextViewMessage = mBinding.textviewMessage;
        mTextViewCancel = mBinding.textviewCancel;
        mTextViewEnsure = mBinding.textviewEnsure;
        Intent intent = getIntent();
        // getIntent is checked before reading the "message" extra; start writes that same key, so
        // the two must stay in step.
        if (intent != null) {
            String message = intent.getStringExtra("message");
            mTextViewMessage.setText(message);
        }
        mTextViewCancel.setOnClickListener(this);
        mTextViewEnsure.setOnClickListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void start(Context context,String message){
        Intent intent = new Intent(context,Relogin.class);
        intent.putExtra("message",message);
        // NEW_TASK lets callers that are not activities, such as a service or the application
        // context, launch this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textview_cancel:
                finish();
                break;
            case R.id.textview_ensure:
                LogoutUtil logoutUtil = new LogoutUtil(this,this);
                // The observer is bound to this activity's lifecycle, so the result is delivered
                // only while the screen is active. On success the screen finishes; otherwise the
                // failure message is shown through Tip and the prompt stays open.
                logoutUtil.logout().observe(this, result -> {
                    if(result.isSuccess()){
                        finish();
                        Logger.i(TAG,"logout success");
                    }else{
                        Tip.start(this,result.getMsg());
                    }
                });
                break;
        }
    }
}
