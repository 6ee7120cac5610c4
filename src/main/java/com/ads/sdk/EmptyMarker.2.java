package com.ads.sdk;

/**
 * Marker type with no state.
 */
public class EmptyMarker {

  public EmptyMarker(){

  }

}
