/*
 * Lets the game ask its host activity to show or hide ads.
 */
package com.quatatia.neonblast;

public interface IActivityRequestHandler {
	public void showAds(int code);
}
