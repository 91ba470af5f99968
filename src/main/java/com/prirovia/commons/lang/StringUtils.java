/*
 * Static string helpers for cropping, padding, splitting, emptiness tests, prefix and suffix
 * removal, and anagram generation. The character-based trimPrefix and trimSuffix turn a
 * TrimStrategy into a cut index and hand it to the length-based overloads, which hold the bounds
 * checks. The string-based overloads reach those same overloads after a startsWith or endsWith
 * test. Several methods reject null with NullParameterException, while crop, trim,
 * isNotNullOrEmpty and isNullOrEmpty treat null as empty.
 */
package com.prirovia.commons.lang;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StringUtils {

  private static final Logger LOG = LoggerFactory.getLogger(StringUtils.class);

  /**
   * With no suffix, the trimmed text is simply cut to maxLength characters.
   */
  public static String crop(String s, int maxLength) {
    return crop(s, maxLength, null);
  }

  /**
   * Trims s first, so only content length counts, then cuts an over-long result so the suffix
   * still fits: crop("  hello world ", 8, "...") keeps "hello" and returns "hello...". The cut
   * length is floored at 0, so a suffix longer than maxLength leaves only the suffix. Null or
   * whitespace-only s gives "".
   */
  public static String crop(String s, int maxLength, String suffix) {
    StringBuilder sb = new StringBuilder();
    if (isNotNullOrEmpty(s)) {
      sb.append(s.trim());
      if (sb.length() > maxLength) {
        String ending = suffix == null ? "" : suffix;
        sb.setLength(Math.max(0, maxLength - ending.length()));
        sb.append(ending);
      }
    }
    return sb.toString();
  }

  /**
   * Returns every distinct non-empty arrangement of any subset of the letters, sorted: "ab" gives
   * a, ab, b, ba. The result size grows factorially with the input length.
   */
  public static SortedSet<String> generateAnagrams(String letters) {
    return generateAnagrams("", letters);
  }

  //@formatter:off
  /*--------------------------------------------------------------------------

    C L A S S   M E T H O D S

  --------------------------------------------------------------------------*/
  //@formatter:on

  public static boolean isEmpty(CharSequence charSequence) {
    // Whitespace-only text counts as empty, but unlike isNullOrEmpty a null argument throws
    // instead of counting as empty.
    boolean result = false;
    if (charSequence == null) {
      throw new NullParameterException("charSequence");
    }
    String stringRepresentation = charSequence.toString();
    result = stringRepresentation.trim().length() < 1;
    return result;
  }

  /**
   * True only for non-null text with at least one non-whitespace character; the exact negation of
   * isNullOrEmpty.
   */
  public static boolean isNotNullOrEmpty(CharSequence charSequence) {
    boolean result = false;
    if (charSequence != null) {
      String stringRepresentation = charSequence.toString();
      if (stringRepresentation.trim().length() > 0) {
        result = true;
      }
    }
    return result;
  }

  public static boolean isNullOrEmpty(CharSequence charSequence) {
    boolean result = true;
    if (charSequence != null) {
      String stringRepresentation = charSequence.toString();
      if (stringRepresentation.trim().length() > 0) {
        result = false;
      }
    }
    return result;
  }

  /**
   * Puts pad before s until it is targetLength long: pad("7", 3, '0') gives "007". s as long as
   * targetLength or longer comes back unchanged.
   */
  public static String pad(String s, int targetLength, char pad) {
    if (s == null) {
      throw new NullParameterException("s");
    }
    StringBuilder sb = new StringBuilder();
    while (sb.length() + s.length() < targetLength) {
      sb.append(pad);
    }
    sb.append(s);
    return sb.toString();
  }

  /**
   * Each character of delimiter is its own separator and empty tokens are dropped, so
   * split("a,,b;c", ",;") gives [a, b, c].
   */
  public static List<String> split(String source, String delimiter) {
    List<String> result = new ArrayList<String>();
    StringTokenizer st = new StringTokenizer(source, delimiter);
    while (st.hasMoreTokens()) {
      result.add(st.nextToken());
    }
    return result;
  }

  /**
   * Null becomes "" rather than null.
   */
  public static String trim(String source) {
    String result = "";
    if (source != null) {
      result = source.trim();
    }
    return result;
  }

  /**
   * Drops everything before the index the strategy picks: for "a.b.c" and '.', AT_FIRST gives
   * ".b.c", AFTER_FIRST "b.c", AT_LAST ".c", AFTER_LAST "c". If c is absent, source is returned
   * unchanged.
   */
  public static String trimPrefix(String source, char c, TrimStrategy strategy) {
    String result = source;
    if (source == null) {
      throw new NullParameterException("source");
    }
    if (strategy == null) {
      throw new NullParameterException("strategy");
    }
    int index = source.indexOf(c);
    if (index != -1) {
      switch (strategy) {
      case AT_FIRST:
        index = source.indexOf(c);
        break;
      case AFTER_FIRST:
        index = source.indexOf(c) + 1;
        break;
      case AT_LAST:
        index = source.lastIndexOf(c);
        break;
      case AFTER_LAST:
        index = source.lastIndexOf(c) + 1;
        break;
      }
      if (index != -1) {
        // AFTER_LAST with c as the final character yields index == length, which the length-based
        // overload accepts and turns into "".
        result = trimPrefix(source, index);
      }
    }
    return result;
  }

  /**
   * prefixLength 0 returns the whole string and source.length() returns ""; any value outside that
   * range throws IllegalArgumentException.
   */
  public static String trimPrefix(String source, int prefixLength) {
    if (source == null) {
      throw new NullParameterException("source");
    }
    if (prefixLength < 0) {
      throw new IllegalArgumentException(String.format("prefixLength must be >= 0, but was %s",
          prefixLength));
    }
    if (prefixLength > source.length()) {
      throw new IllegalArgumentException(String.format(
          "prefixLength must be <= source.length(), prefixLength was %s, source.length() was %s",
          prefixLength, source.length()));
    }
    return source.substring(prefixLength);
  }

  /**
   * A prefix longer than source throws rather than counting as a mismatch; an empty prefix returns
   * source.
   */
  public static String trimPrefix(String source, String prefix) {
    if (source == null) {
      throw new NullParameterException("source");
    }
    if (prefix == null) {
      throw new NullParameterException("prefix");
    }
    int sourceLength = source.length();
    int prefixLength = prefix.length();
    if (prefixLength > sourceLength) {
      throw new IllegalArgumentException(String.format(
          "prefix.length() must be <= source.length(), prefix.length() was %s, source.length() was %s",
          prefixLength, sourceLength));
    }
    String result = null;
    if (source.startsWith(prefix)) {
      result = trimPrefix(source, prefix.length());
    }
    else {
      result = source;
    }
    return result;
  }

  /**
   * Keeps everything before the picked index, passed on as a suffix length: for "a.b.c" and '.',
   * AT_FIRST gives "a", AFTER_FIRST "a.", AT_LAST "a.b" (5 - 3 = 2 chars dropped), AFTER_LAST
   * "a.b.".
   */
  public static String trimSuffix(String source, char c, TrimStrategy strategy) {
    String result = source;
    if (source == null) {
      throw new NullParameterException("source");
    }
    if (strategy == null) {
      throw new NullParameterException("strategy");
    }
    int index = source.indexOf(c);
    if (index != -1) {
      switch (strategy) {
      case AT_FIRST:
        index = source.indexOf(c);
        break;
      case AFTER_FIRST:
        index = source.indexOf(c) + 1;
        break;
      case AT_LAST:
        index = source.lastIndexOf(c);
        break;
      case AFTER_LAST:
        index = source.lastIndexOf(c) + 1;
        break;
      }
      if (index != -1) {
        int sourceLength = source.length();
        result = trimSuffix(source, sourceLength - index);
      }
    }
    return result;
  }

  /**
   * trimSuffix("report.txt", 4) ends at index 6 and gives "report"; lengths below 0 or above the
   * string length throw IllegalArgumentException.
   */
  public static String trimSuffix(String source, int suffixLength) {
    if (source == null) {
      throw new NullParameterException("source");
    }
    int sourceLength = source.length();
    if (suffixLength < 0) {
      throw new IllegalArgumentException(String.format("suffixLength must be >= 0, but was %s",
          suffixLength));
    }
    if (suffixLength > sourceLength) {
      throw new IllegalArgumentException(String.format(
          "suffixLength must be <= source.length(), suffixLength was %s, source.length() was %s",
          suffixLength, sourceLength));
    }
    int endIndex = sourceLength - suffixLength;
    return source.substring(0, endIndex);
  }

  /**
   * Like the string trimPrefix: removes suffix only on an endsWith match, and a suffix longer than
   * source throws.
   */
  public static String trimSuffix(String source, String suffix) {
    if (source == null) {
      throw new NullParameterException("source");
    }
    if (suffix == null) {
      throw new NullParameterException("suffix");
    }
    int sourceLength = source.length();
    int suffixLength = suffix.length();
    if (suffixLength > sourceLength) {
      throw new IllegalArgumentException(String.format(
          "suffix.length() must be <= source.length(), suffix.length() was %s, source.length() was %s",
          suffixLength, sourceLength));
    }
    String result = null;
    if (source.endsWith(suffix)) {
      result = trimSuffix(source, suffix.length());
    }
    else {
      result = source;
    }
    return result;
  }

  /**
   * Each letter is appended to prefix and recorded, then the call recurses on the other letters,
   * so partial arrangements are collected along with full-length ones. The TreeSet sorts them and
   * removes the duplicates that repeated letters produce.
   */
  private static SortedSet<String> generateAnagrams(String prefix, String letters) {
    SortedSet<String> anagrams = new TreeSet<String>();
    for (int i = 0; i < letters.length(); i++) {
      String newPrefix = prefix + letters.charAt(i);
      anagrams.add(newPrefix);
      String newLetters = "";
      for (int j = 0; j < letters.length(); j++) {
        if (j != i) {
          newLetters = newLetters + letters.charAt(j);
        }
      }
      Set<String> newAnagrams = generateAnagrams(newPrefix, newLetters);
      anagrams.addAll(newAnagrams);
    }
    return anagrams;
  }

  //@formatter:off
  /*--------------------------------------------------------------------------

    C O N S T R U C T O R S

  --------------------------------------------------------------------------*/
  //@formatter:on

  private StringUtils() {
    // prevent instantiation
  }

}
