/*
 * Empty event class with no fields or methods of its own beyond those from Object.
 */
package com.garteno.drivermanager.bean.event;

public class ReimburseCostEvent {
}
