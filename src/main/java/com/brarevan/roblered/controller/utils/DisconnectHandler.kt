/*
 * A Handler bound to the creating thread's Looper that discards every message.
 */
package com.brarevan.roblered.controller.utils

import android.os.Handler
import android.os.Message

class DisconnectHandler : Handler()
{
    override fun handleMessage(msg: Message) {
        // Messages are ignored
    }

}
