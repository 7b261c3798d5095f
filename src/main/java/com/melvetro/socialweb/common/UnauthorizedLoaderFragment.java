/*
 * A LoaderFragment that never issues a request and always shows the re-login error view once its
 * activity is created.
 */
package com.melvetro.socialweb.common;

import android.app.Activity;
import android.os.Bundle;

import com.melvetro.socialweb.LSWApplication;

public class UnauthorizedLoaderFragment extends LoaderFragment {

    @Override
    public void makeRequest() { }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showReloginErrorView();
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection runs after super.onAttach; the cast throws ClassCastException unless the
        // application is an LSWApplication.
        super.onAttach(activity);
        ((LSWApplication) activity.getApplication()).appComponent.injectUnauthorizedLoaderFragment(this);
    }
}
