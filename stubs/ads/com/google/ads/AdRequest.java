/*
 * Stand-in for the ad SDK's ad request (stubs/ads, see README): it carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
