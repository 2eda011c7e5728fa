/*
 * Abstract base giving each item a public position and a subclass-supplied int type.
 */
package com.garteno.drivermanager.bean;

public abstract class GroupItem {
    public int position;
    public abstract int getType();
}
