/*
 * Holds one static flag, false at start, shared across the process.
 */
package com.VelmeNex.RadioFavorites;

import java.io.Serializable;

public class Config implements Serializable {

	public static boolean isServiceRunning = false;


}
