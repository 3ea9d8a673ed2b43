/*
 * Stand-in for an AdColony ad, as its listener receives it.
 */
package com.jirbo.adcolony;

public class AdColonyAd {
}
