package com.ads.sdk;

/**
 * A fieldless type, usable only as a marker instance.
 */
public class EmptyMarker {

  public EmptyMarker(){

  }

}
