package app.util

import android.util.Log

class InstanceFactory {
    companion object {
        /**
         * Requires a no-argument constructor; on instantiation or access failure, logs and returns
         * null.
         */
        fun createInstance(cls: Class<*>): Any? {
            var instance: Any? = null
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
