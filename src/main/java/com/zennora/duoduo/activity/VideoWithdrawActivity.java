/*
 * Shows the balance from MyApplication's user info with two decimals, read once in onCreate, so a
 * later change shows only when the screen is made again.
 */
package com.zennora.duoduo.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.R;
import com.zennora.duoduo.bean.UserInfo;

/**
 * Shows the balance the user has earned from reward videos.
 */
public class VideoWithdrawActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_withdraw);
        // The int 0 is promoted to double in the conditional, so %.2f gets a double. No user info
        // shows 0.00, and 3.14159 shows 3.14, with the locale's decimal mark.
        UserInfo userInfo = MyApplication.getUserInfo();
        ((TextView) findViewById(R.id.tvBalance)).setText(String.format("%.2f", userInfo == null ? 0 : userInfo.getBalance()));
    }
}
