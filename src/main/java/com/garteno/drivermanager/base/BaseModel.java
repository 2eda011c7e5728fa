/*
 * Model base that stores the Context passed to its constructor in a public field.
 */
package com.garteno.drivermanager.base;

import android.content.Context;

/**
 * BaseModel
 */

public abstract class BaseModel implements MvpModel {
    public Context context;

    public BaseModel(Context context) {
        this.context = context;
    }
}
