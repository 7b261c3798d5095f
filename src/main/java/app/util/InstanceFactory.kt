/*
 * Creates an object through its class's no-argument constructor by reflection, logging and
 * returning null when instantiation or access fails; other exceptions are not caught.
 */
package app.util

import android.util.Log

class InstanceFactory {
    companion object instance {
        fun <T> create(cls: Class<T>): T? {
            var instance: T? = null
            try {
                instance = cls.newInstance()
            } catch (e: InstantiationException) {
                Log.e("LSW", "Failed to create instance " + cls.name, e)
            } catch (e: IllegalAccessException) {
                Log.e("LSW", "Failed to create instance " + cls.name, e)
            }
            return instance
        }
    }
}
