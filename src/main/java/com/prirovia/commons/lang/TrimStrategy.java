/*
 * Picks the first or last occurrence of a character, cutting at or just after it.
 */
package com.prirovia.commons.lang;

public enum TrimStrategy {
  AT_FIRST, AFTER_FIRST, AT_LAST, AFTER_LAST;
}
