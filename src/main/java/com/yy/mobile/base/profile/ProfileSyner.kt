/*
 * Holds only a log tag, equal to the object's own name.
 */
package com.yy.mobile.base.profile

object ProfileSyner {
    const val TAG = "ProfileSyner"
}
