package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the content SDK's widget handle (the SDK is not served here): the fragment the app adds.
 */
public interface IDPWidget {
    Fragment getFragment();
}
