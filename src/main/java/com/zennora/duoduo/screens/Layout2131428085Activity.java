/*
 * Shows one fixed layout and nothing else; onCreate calls super first, as Activity requires, then
 * sets the content view.
 */
package com.zennora.duoduo.screens;

import android.app.Activity;
import android.os.Bundle;

import com.zennora.duoduo.R;

public class Layout2131428085Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout2131428085);
    }
}
