package com.melvetro.socialweb.session

import android.os.Bundle
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity

/**
 * Activity that warns the user that their device is rooted.
 */

class DeviceRootedActivity : PreCacheInitBaseInjectionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only sets the warning layout. No checks or navigation happen in this activity.
        setContentView(R.layout.activity_device_rooted)
    }

}
