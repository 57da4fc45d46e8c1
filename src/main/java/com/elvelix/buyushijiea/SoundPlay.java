/*
 * An empty class with no fields or methods.
 */
package com.elvelix.buyushijiea;

public class SoundPlay {
}
