/*
 * Callback that hands a Fragment to an implementer, which performs the swap.
 */
package com.melvetro.socialwebanalytics.utils;

import androidx.fragment.app.Fragment;

public interface NotifyFragmentSwap {

    void swapFragment(Fragment fragment);

}
