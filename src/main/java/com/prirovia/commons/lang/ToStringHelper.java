/*
 * Renders any object as readable text by taking the first renderer in a fixed list whose
 * isAbleToRender accepts the object's runtime class. Renderers for maps, dictionaries, iterables,
 * enumerations and arrays call toString again for each element, so nested structures follow the
 * same rules. List order settles overlaps: strings, floats and longs are matched before the
 * general value-of renderer. The JavaBean renderer accepts every class and sits last, so a
 * renderer is always found.
 */
package com.prirovia.commons.lang;

import com.prirovia.commons.beans.BeanHelper;
import com.prirovia.commons.util.DictionaryMap;
import com.prirovia.commons.util.IterableArray;
import com.prirovia.commons.util.IterableEnumeration;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ToStringHelper {

  /**
   * The array is wrapped in IterableArray and passed back to toString, so its output comes from
   * whichever renderer that wrapper matches.
   */
  private static class ArrayStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return klass.isArray();
    }

    @Override
    public String render(Object target) {
      IterableArray<?> array = new IterableArray<>(target);
      return ToStringHelper.toString(array);
    }
  }

  private static class ClassStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return Class.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      return ((Class<?>) target).getName();
    }
  }

  /**
   * Adapts the Dictionary to a Map through DictionaryMap. A Hashtable is also a Map, so
   * MapStringRenderer, earlier in the list, takes it first.
   */
  private static class DictionaryStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return Dictionary.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      Dictionary<?, ?> dictionary = (Dictionary<?, ?>) target;
      Map<?, ?> map = new DictionaryMap<>(dictionary);
      return ToStringHelper.toString(map);
    }
  }

  private static class EnumerationStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return Enumeration.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      IterableEnumeration<?> iterableEnumeration = new IterableEnumeration<>((Enumeration<?>) target);
      return ToStringHelper.toString(iterableEnumeration);
    }
  }

  private static class FileStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return File.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      return ((File) target).getPath();
    }
  }

  /**
   * 1.5f renders as "1.5F", while a Double falls through to ValueOfStringRenderer and prints as
   * "1.5".
   */
  private static class FloatStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return Float.class.isAssignableFrom(klass)
          || float.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      return Float.toString(((Float) target).floatValue()) + 'F';
    }
  }

  /**
   * Elements are joined with ", " inside brackets. The trailing separator is cut only when
   * something was appended, so an empty iterable gives "[]" and a list of "a" and 2 gives ["a",
   * 2].
   */
  private static class IterableStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return Iterable.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      StringBuilder sb = new StringBuilder("[");
      Iterable<?> iterable = (Iterable<?>) target;
      for (Object o : iterable) {
        sb.append(ToStringHelper.toString(o));
        sb.append(", ");
      }
      if (sb.length() > 1) {
        sb.setLength(sb.length() - 2);
      }
      sb.append("]");
      return sb.toString();
    }
  }

  /**
   * Used when no earlier renderer matches: the class name after the last dot, followed by what
   * BeanHelper.getPropertiesString returns for the target.
   */
  private static class JavaBeanStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return true;
    }

    @Override
    public String render(Object target) {
      StringBuilder sb = new StringBuilder();
      String name = target.getClass().getName();
      int dotIndex = name.lastIndexOf('.');
      if (dotIndex != -1) {
        name = name.substring(dotIndex + 1);
      }
      sb.append(name);
      sb.append(BeanHelper.getPropertiesString(target, true));
      return sb.toString();
    }
  }

  /**
   * 42L renders as "42L", unlike Integer values, which the value-of renderer prints bare.
   */
  private static class LongStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return Long.class.isAssignableFrom(klass) || long.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      return Long.toString(((Long) target).longValue()) + 'L';
    }
  }

  /**
   * Entries appear as key : value pairs in the map's own iteration order, e.g. {"k" : 1}; an empty
   * map gives "{}".
   */
  private static class MapStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return Map.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      Map<?, ?> map = (Map<?, ?>) target;
      StringBuilder sb = new StringBuilder("{");
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        Object key = entry.getKey();
        String keyString = ToStringHelper.toString(key);
        Object value = entry.getValue();
        String valueString = ToStringHelper.toString(value);
        sb.append(keyString);
        sb.append(" : ");
        sb.append(valueString);
        sb.append(", ");
      }
      if (sb.length() > 1) {
        sb.setLength(sb.length() - 2);
      }
      sb.append("}");
      return sb.toString();
    }
  }

  /**
   * Quotes strings, so the String "7" renders as "7" with quotes and the Integer 7 as bare 7.
   */
  private static class StringStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return String.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      return '"' + (String) target + '"';
    }
  }

  private static class UrlStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return URL.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      return ((URL) target).toExternalForm();
    }
  }

  /**
   * Covers primitives, enums, annotations, booleans, characters, dates and any Number the float
   * and long renderers left, all through String.valueOf.
   */
  private static class ValueOfStringRenderer implements StringRenderer {

    @Override
    public boolean isAbleToRender(Class<?> klass) {
      return klass.isPrimitive()
          || klass.isEnum()
          || klass.isAnnotation()
          || Boolean.class.isAssignableFrom(klass)
          || Character.class.isAssignableFrom(klass)
          || Date.class.isAssignableFrom(klass)
          || Number.class.isAssignableFrom(klass);
    }

    @Override
    public String render(Object target) {
      return String.valueOf(target);
    }
  }

  private final static Logger LOG = LoggerFactory.getLogger(ToStringHelper.class);

  /**
   * Returned for a null object, whether top-level or a null element or map entry.
   */
  private final static String NULL = "null";

  /**
   * First match wins in findRenderer, so a new renderer must go before any broader one it
   * overlaps, above all before JavaBeanStringRenderer.
   */
  private final static List<StringRenderer> RENDERERS;

  static {
    RENDERERS = new ArrayList<>();
    RENDERERS.add(new StringStringRenderer());
    RENDERERS.add(new FloatStringRenderer());
    RENDERERS.add(new LongStringRenderer());
    RENDERERS.add(new MapStringRenderer());
    RENDERERS.add(new DictionaryStringRenderer());
    RENDERERS.add(new IterableStringRenderer());
    RENDERERS.add(new EnumerationStringRenderer());
    RENDERERS.add(new ArrayStringRenderer());
    RENDERERS.add(new UrlStringRenderer());
    RENDERERS.add(new FileStringRenderer());
    RENDERERS.add(new ClassStringRenderer());
    RENDERERS.add(new ValueOfStringRenderer());
    RENDERERS.add(new JavaBeanStringRenderer());
  }

  //@formatter:off
  /*--------------------------------------------------------------------------

    C L A S S   M E T H O D S

  --------------------------------------------------------------------------*/
  //@formatter:on

  public static String toString(Object o) {
    String result = null;
    if (o == null) {
      result = NULL;
    }
    else {
      result = findRenderer(o.getClass()).render(o);
    }
    return result;
  }

  /**
   * Scans in list order. result is never null at the log call because the last renderer accepts
   * every class.
   */
  private static StringRenderer findRenderer(Class<?> klass) {
    StringRenderer result = null;
    for (StringRenderer renderer : RENDERERS) {
      if (renderer.isAbleToRender(klass)) {
        result = renderer;
        break;
      }
    }
    LOG.debug("for {}, renderer is {}", klass.getName(), result.getClass().getName());
    return result;
  }

  //@formatter:off
  /*--------------------------------------------------------------------------

    C O N S T R U C T O R S

  --------------------------------------------------------------------------*/
  //@formatter:on

  private ToStringHelper() {
    // prevent instantiation
  }

  /**
   * isAbleToRender receives the runtime class of the object, and render is then called only with
   * that object.
   */
  private interface StringRenderer {
    boolean isAbleToRender(Class<?> klass);
    String render(Object target);
  }

}
