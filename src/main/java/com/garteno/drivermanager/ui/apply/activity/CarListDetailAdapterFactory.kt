/*
 * Supplies a new CarListDetailAdapter, constructed with null, on every call.
 */
package com.garteno.drivermanager.ui.apply.activity

import com.garteno.drivermanager.ui.apply.adapter.CarListDetailAdapter

object CarListDetailAdapterFactory : () -> CarListDetailAdapter{
    override fun invoke(): CarListDetailAdapter {
        return CarListDetailAdapter(null)
    }

}
