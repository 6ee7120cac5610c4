// Stand-in for the Kuaishou ad SDK (com.kwad), which no registry serves: play options of a video ad.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
