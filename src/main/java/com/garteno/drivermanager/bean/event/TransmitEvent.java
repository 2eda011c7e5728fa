package com.garteno.drivermanager.bean.event;

/**
 * Tells the open work order screens that an order was handed to someone else, so they close.
 */
public class TransmitEvent {
}
