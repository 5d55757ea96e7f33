// Stand-in for the ad library's load request: the ad service is not rebuilt, so it carries nothing.
package com.google.ads;

public class AdRequest {
}
