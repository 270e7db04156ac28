package com.ralvevex.app4362.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity;

/**
 * Shown instead of the app when the server reports the trial or the monthly fee expired, or the
 * application stopped. It is the only screen left in the task, so back leaves the app.
 */
public class BlockScreenActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BlockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_screen);
    }
}
