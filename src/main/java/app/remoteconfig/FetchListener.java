package app.remoteconfig;

import com.google.firebase.remoteconfig.b_2;
import com.google.firebase.remoteconfig.e_2;

import javax.annotation.Nonnull;

public interface FetchListener {
    /**
     * onError's argument is marked non-null; the config passed to onSuccess carries no such mark.
     */
    void onSuccess(b_2 config);
    void onError(@Nonnull e_2 error);
}
