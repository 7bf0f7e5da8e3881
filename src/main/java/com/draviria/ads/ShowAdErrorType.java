/*
 * Show-ad error kinds; NO_ERROR is the only one defined.
 */
package com.draviria.ads;

public enum ShowAdErrorType
{
	NO_ERROR
}
