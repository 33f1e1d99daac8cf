/*
 * Declares an Activity subclass that adds no behavior of its own.
 */
package com.ralsavex.module.push.mob

import android.app.Activity

class MobPushClickActivity : Activity()
