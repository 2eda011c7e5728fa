package com.garteno.drivermanager.bean;

/**
 * The damage details of a car part (/RepairOrder/Choose). No caller reads a field of it yet.
 */
public class CarDamageInfo {
}
