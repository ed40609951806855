/*
 * Holds one contact entry; parseContact fills all but title, which stays empty.
 */
package com.brarevan.roblered.model.objects

class ContactParameters  {
        var value: String=""
        var order:Int=0
        var icon:String=""
        var title:String=""
}
