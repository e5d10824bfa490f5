/*
 * Two display styles, NORMAL and DISCOVERY_PAGE, that an item view can be built with.
 */
package com.ixleto.ruler.view;

public enum ItemStyle {
	NORMAL,
	DISCOVERY_PAGE; 
}
