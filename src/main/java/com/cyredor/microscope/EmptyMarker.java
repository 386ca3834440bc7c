/*
 * Empty public class that declares no fields or methods.
 */
package com.cyredor.microscope;

public class EmptyMarker {

}
