/*
 * Shows a text summary of the signed-in user from MyApplication, or a signed-out text when there
 * is none.
 */
package com.zennora.duoduo.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.R;
import com.zennora.duoduo.bean.UserInfo;

/**
 * The mine tab: the signed-in user's info, read again each time the tab shows, since a reward
 * refreshes it.
 */
public class MineFragment extends Fragment {

    public TextView userInfoView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        userInfoView = view.findViewById(R.id.tvUserInfo);
        return view;
    }

    @Override
    public void onResume() {
        // onResume covers the first show and each return to the app.
        super.onResume();
        showUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again through hide/show does not get onResume, so the text is refreshed here
        // when it becomes visible.
        if (!hidden) {
            showUserInfo();
        }
    }

    public final void showUserInfo() {
        // The user is read at call time, and userInfoView is set in onCreateView, so this must run
        // after it. The format takes the user id, balance, today's ad count and member status, in
        // that order.
        UserInfo userInfo = MyApplication.getUserInfo();
        userInfoView.setText(userInfo == null ? getString(R.string.mine_signed_out)
                : getString(R.string.mine_info, userInfo.getUserId(), userInfo.getBalance(),
                userInfo.getTodayCorrectAdCount(), userInfo.getMemberStatus()));
    }
}
