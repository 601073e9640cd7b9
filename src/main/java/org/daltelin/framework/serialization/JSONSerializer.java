/*
 * Converts Java values to and from org.json structures through a registry that maps a class to an
 * IJSONSerializer. Each public entry point first looks up the value's exact class in that map. If
 * that fails, it falls back to a general category (collection, map, array, date, enum, then plain
 * object) and hands off to the chosen serializer. Container and object serializers keep a
 * reference back to the owning JSONSerializer and call it for every element, so nesting recurses
 * through the same registry. getJSON builds JSONObject and JSONArray trees, writeJSON streams the
 * same shape into a JSONWriter, and fromJSON rebuilds typed values from parsed JSON using optional
 * generic type hints.
 */
package org.daltelin.framework.serialization;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONWriter;

/**
 * Each instance owns its own registry, so an instance built with the public constructor does not
 * see serializers set on the one returned by getInstance.
 */
public class JSONSerializer {
	/**
	 * Created lazily by getInstance, under the class lock, on the first call.
	 */
	private static JSONSerializer mInstance;
	
	/**
	 * Keyed by exact class; lookups never walk superclasses, which is why each entry point carries
	 * its own fallback chain. An entry placed here with setSerializer also affects nested values,
	 * because the container serializers call back into this same instance.
	 */
	private Map<Class<?>, IJSONSerializer<?>> mSerializers = new HashMap<Class<?>, IJSONSerializer<?>>();
	
	/**
	 * Arrays of every primitive type except short are registered by exact class, so in practice
	 * only a short[] reaches the primitive-array rejection in the fallbacks.
	 */
	public JSONSerializer() {
		mSerializers.put(Enum.class, new EnumSerializer());
		mSerializers.put(String.class, new StringSerializer());
		mSerializers.put(Integer.class, new IntegerSerializer());
		mSerializers.put(Long.class, new LongSerializer());
		mSerializers.put(Float.class, new FloatSerializer());
		mSerializers.put(Double.class, new DoubleSerializer());
		mSerializers.put(Boolean.class, new BooleanSerializer());
		mSerializers.put(Character.class, new CharacterSerializer());
		mSerializers.put(Byte.class, new ByteSerializer());
		mSerializers.put(Date.class, new DateSerializer());
		mSerializers.put(BigDecimal.class, new BigDecimalSerializer());
		
		// These four take this instance so their per-element handling re-enters the registry; the
		// Object.class entry is the last resort for any type nothing else matches.
		mSerializers.put(Collection.class, new CollectionSerializer(this));
		mSerializers.put(Map.class, new MapSerializer(this));
		mSerializers.put(Object.class, new ObjectSerializer(this));
		// Matched exactly only for a plain Object[]; String[] and other reference arrays reach
		// this entry through the isArray fallback.
		mSerializers.put(Object[].class, new ObjectArraySerializer(this));
		mSerializers.put(int[].class, new IntArraySerializer());
		mSerializers.put(long[].class, new LongArraySerializer());
		mSerializers.put(float[].class, new FloatArraySerializer());
		mSerializers.put(double[].class, new DoubleArraySerializer());
		mSerializers.put(boolean[].class, new BooleanArraySerializer());
		mSerializers.put(char[].class, new CharArraySerializer());
		mSerializers.put(byte[].class, new ByteArraySerializer());
	}
	
	/**
	 * Returns one shared instance, so a setSerializer call made through it changes serialization
	 * for every other caller of getInstance.
	 */
	public static synchronized JSONSerializer getInstance() {
		if (mInstance == null) mInstance = new JSONSerializer();
		
		return mInstance;
	}
	
	/**
	 * Exact lookup only: getSerializer(ArrayList.class) returns null even though ArrayList values
	 * are handled, because the Collection entry is found only by the fallbacks in getJSON,
	 * writeJSON and fromJSON.
	 */
	public IJSONSerializer<?> getSerializer(Class<?> type) {
		return mSerializers.get(type);
	}
	
	/**
	 * Replaces any existing entry for the same class. A serializer registered for a concrete class
	 * such as ArrayList takes precedence over the Collection fallback, because the exact lookup
	 * runs first.
	 */
	public void setSerializer(Class<?> type, IJSONSerializer<?> serializer) {
		mSerializers.put(type, serializer);
	}
	
	/**
	 * The shorthand overloads pass null for whatever is not given; null options means
	 * ObjectSerializer includes every annotated property, and a null element means no date format
	 * setting applies.
	 */
	public Object getJSON(Object object) throws JSONSerializerException {
		return getJSON(object, null, null);
	}
	
	public Object getJSON(Object object, JSONElement element) throws JSONSerializerException {
		return getJSON(object, null, element);
	}
	
	public Object getJSON(Object object, Map<String, Object> options) throws JSONSerializerException {
		return getJSON(object, options, null);
	}
	
	/**
	 * Returns Java null for a null object, not JSONObject.NULL.
	 */
	public Object getJSON(Object object, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
		if (object != null) {
			// Exact class first, so only registered classes match here; subclasses and
			// unregistered types go through the fallbacks below, in that order. A Short is none
			// of Collection, Map, array, Date or enum and ends in
			// ObjectSerializer, which reads only JSONElement-annotated getters, so a Short becomes
			// an empty JSON object. Enum constants never hit the Enum.class key directly and
			// arrive through the Enum fallback.
			IJSONSerializer serializer = mSerializers.get(object.getClass());
			// The branches are tested in order, so a type implementing both Collection and Map is
			// serialized as a collection.
			if (serializer == null)
				if (object instanceof Collection)
					serializer = mSerializers.get(Collection.class);
				else if (object instanceof Map)
					serializer = mSerializers.get(Map.class);
				else if (object.getClass().isArray())
					if (object.getClass().getComponentType().isPrimitive()) // Arrays of other primitive types are not supported
						throw new JSONSerializerException();
					else
						serializer = mSerializers.get(Object[].class);
				else if (object instanceof Date)
					serializer = mSerializers.get(Date.class);
				else if (object instanceof Enum)
					serializer = mSerializers.get(Enum.class);
				else
					serializer = mSerializers.get(Object.class);
			
			// The caller casts to what the chosen serializer returns, for example a JSONArray for
			// a collection or a Long for a Date without DATETIME.
			Object json = serializer.getJSON(object.getClass().cast(object), options, element);
			
			return json;
		}
		
		return null;
	}
	
	public void writeJSON(Object object, JSONWriter writer) throws JSONSerializerException {
		writeJSON(object, writer, null, null);
	}
	
	public void writeJSON(Object object, JSONWriter writer, JSONElement element) throws JSONSerializerException {
		writeJSON(object, writer, null, element);
	}
	
	public void writeJSON(Object object, JSONWriter writer, Map<String, Object> options) throws JSONSerializerException {
		writeJSON(object, writer, options, null);
	}
	
	/**
	 * Produces the same shape as getJSON but directly into writer; a null object writes nothing at
	 * all, not even a JSON null.
	 */
	public void writeJSON(Object object, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
		if (object != null) {
			// Same exact-then-fallback selection as getJSON; the two chains and the ones in both
			// fromJSON overloads have to match for output and input to agree.
			IJSONSerializer serializer = mSerializers.get(object.getClass());
			if (serializer == null)
				if (object instanceof Collection)
					serializer = mSerializers.get(Collection.class);
				else if (object instanceof Map)
					serializer = mSerializers.get(Map.class);
				else if (object.getClass().isArray())
					if (object.getClass().getComponentType().isPrimitive()) // Arrays of other primitive types are not supported
						throw new JSONSerializerException();
					else
						serializer = mSerializers.get(Object[].class);
				else if (object instanceof Date)
					serializer = mSerializers.get(Date.class);
				else if (object instanceof Enum)
					serializer = mSerializers.get(Enum.class);
				else
					serializer = mSerializers.get(Object.class);
			
			serializer.writeJSON(object.getClass().cast(object), writer, options, element);
		}
	}
	
	/**
	 * Both Java null and JSONObject.NULL give null. The requested type, not the JSON value, drives
	 * selection, so the same JSON text can become a String, an Integer or an enum. This overload
	 * passes a null element, so DATETIME and precision settings never apply.
	 */
	public <E> E fromJSON(Object json, Class<? extends E> type, Class<?>... generic) throws JSONSerializerException {
		if (json != null && json != JSONObject.NULL) {
			IJSONSerializer serializer = mSerializers.get(type);
			// Unlike getJSON there is no Date branch here: only Date.class itself is found by
			// exact lookup, and a Date subclass falls through to ObjectSerializer.
			if (serializer == null)
				if (Collection.class.isAssignableFrom(type))
					serializer = mSerializers.get(Collection.class);
				else if (Map.class.isAssignableFrom(type))
					serializer = mSerializers.get(Map.class);
				else if (type.isArray())
					if (type.getComponentType().isPrimitive()) // Arrays of other primitive types are not supported
						throw new JSONSerializerException();
					else
						serializer = mSerializers.get(Object[].class);
				else if (type.isEnum())
					serializer = mSerializers.get(Enum.class);
				else
					serializer = mSerializers.get(Object.class);
			
			// The unchecked cast is erased at runtime, so a result of another type, such as a
			// non-object value that ObjectSerializer returns unchanged, surfaces as a
			// ClassCastException where the caller uses it.
			@SuppressWarnings("unchecked") E object = (E)serializer.fromJSON(json, null, type, generic);
			
			return object;
		}
		
		return null;
	}
	
	/**
	 * Same as the overload above but forwards element; ObjectSerializer uses this to pass each
	 * setter's annotation down so dates and decimals follow it.
	 */
	public <E> E fromJSON(Object json, JSONElement element, Class<? extends E> type, Class<?>... generic) throws JSONSerializerException {
		if (json != null && json != JSONObject.NULL) {
			IJSONSerializer serializer = mSerializers.get(type);
			if (serializer == null)
				if (Collection.class.isAssignableFrom(type))
					serializer = mSerializers.get(Collection.class);
				else if (Map.class.isAssignableFrom(type))
					serializer = mSerializers.get(Map.class);
				else if (type.isArray())
					if (type.getComponentType().isPrimitive()) // Arrays of other primitive types are not supported
						throw new JSONSerializerException();
					else
						serializer = mSerializers.get(Object[].class);
				else if (type.isEnum())
					serializer = mSerializers.get(Enum.class);
				else
					serializer = mSerializers.get(Object.class);
			
			@SuppressWarnings("unchecked") E object = (E)serializer.fromJSON(json, element, type, generic);
			
			return object;
		}
		
		return null;
	}
	
	/**
	 * getJSON and writeJSON pass the Character through unchanged and leave its rendering to
	 * org.json.
	 */
	public static class CharacterSerializer implements IJSONSerializer<Character> {
		public Object getJSON(Character character, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			return character;
		}
		
		public Character fromJSON(Object json, JSONElement element, Class<? extends Character> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof Character)
				return (Character)json;
			
			String value;
			
			if (json instanceof String)
				value = (String)json;
			else
				value = String.valueOf("" + json);
			
			// Keeps only the first character of the text: a JSON number 65 becomes "65" and then
			// '6', and an empty string throws StringIndexOutOfBoundsException, which is not
			// wrapped.
			return value.charAt(0);
		}

		public void writeJSON(Character character, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(character);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class ByteSerializer implements IJSONSerializer<Byte> {
		public Object getJSON(Byte number, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			return number;
		}
		
		public Byte fromJSON(Object json, JSONElement element, Class<? extends Byte> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof Byte)
				return ((Byte)json).byteValue();
			
			// Narrowing keeps the low eight bits with no range check: 300 gives 44 and 200 gives
			// -56. Text that is not a whole number, such as "1.5", throws NumberFormatException,
			// which is not wrapped.
			Integer value;
			
			if (json instanceof Integer)
				value = (Integer)json;
			else
				value = Integer.valueOf("" + json);
			
			return value.byteValue();
		}

		public void writeJSON(Byte number, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(number);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class StringSerializer implements IJSONSerializer<String> {
		public Object getJSON(String string, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			return string;
		}
		
		public String fromJSON(Object json, JSONElement element, Class<? extends String> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof String)
				return (String)json;
			
			// A non-string value becomes its text: Integer 5 becomes "5" and Boolean true becomes
			// "true".
			return String.valueOf("" + json);
		}

		public void writeJSON(String string, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(string);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	/**
	 * Chooses between two formats by the element's dateType: DATETIME uses a local date-time text,
	 * and anything else, including a null element, uses whole seconds. Writing and reading must be
	 * given the same element, or a value written one way is read the other way.
	 */
	public static class DateSerializer implements IJSONSerializer<Date> {
		/**
		 * Integer division drops the milliseconds: 1,500 ms gives 1 and -1,500 ms gives -1, since
		 * Java truncates toward zero, so a round trip through fromJSON yields 1,000 and -1,000 ms.
		 */
		public Object getJSON(Date date, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			if (element != null && element.dateType().equals(DateType.DATETIME)) {
				// A new SimpleDateFormat per call, since that class holds mutable state and is not
				// safe to share between threads; the pattern has no zone, so the JVM's default
				// time zone decides the text.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
				
				return formatter.format(date);
			}
			
			// Seconds since the epoch
			return date.getTime() / 1000;
		}

		/**
		 * Writes the same text or seconds value that getJSON returns; the seconds go through the
		 * long overload of value.
		 */
		public void writeJSON(Date date, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				if (element != null && element.dateType().equals(DateType.DATETIME)) {
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
					
					writer.value(formatter.format(date));
				} else 
					writer.value(date.getTime() / 1000);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
		
		/**
		 * A Date passes straight through. DATETIME text that does not parse returns null instead
		 * of throwing, while a non-number in the seconds form throws NumberFormatException, which
		 * is not wrapped.
		 */
		public Date fromJSON(Object json, JSONElement element, Class<? extends Date> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof Date)
				return (Date)json;
			
			if (element != null && element.dateType().equals(DateType.DATETIME)) {
				try {
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
					
					return formatter.parse("" + json);
				} catch (ParseException e) {
					return null;
				}
			}
			
			Long value;
			
			if (json instanceof Long)
				value = (Long)json;
			else
				value = Long.valueOf("" + json);
			
			// Seconds back to milliseconds: 1700 gives 1,700,000. Long multiplication wraps for
			// values beyond Long.MAX_VALUE / 1000.
			return new Date(value.longValue() * 1000);
		}
	}
	
	public static class BigDecimalSerializer implements IJSONSerializer<BigDecimal> {
		public Object getJSON(BigDecimal bigDecimal, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			return bigDecimal;
		}
		
		public BigDecimal fromJSON(Object json, JSONElement element, Class<? extends BigDecimal> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof BigDecimal)
				return (BigDecimal)json;
			
			// Parsing through text means a Double 0.1 becomes exactly 0.1 rather than its binary
			// expansion.
			BigDecimal bigDecimal = new BigDecimal("" + json);
			// A negative precision leaves the parsed scale. With precision 2, "2.345" rounds to
			// 2.35 and "2.344" to 2.34; with precision 0, "2.5" becomes 3. A value that is already
			// a BigDecimal returns unrounded, and getJSON never rounds.
			if (element != null && element.precision() >= 0)
				return bigDecimal.setScale(element.precision(), RoundingMode.HALF_UP);
			
			return bigDecimal;
		}

		public void writeJSON(BigDecimal bigDecimal, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(bigDecimal);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class IntegerSerializer implements IJSONSerializer<Integer> {
		public Object getJSON(Integer number, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			return number;
		}
		
		public Integer fromJSON(Object json, JSONElement element, Class<? extends Integer> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof Integer)
				return (Integer)json;
			
			// Any other value is parsed from its text: a Long 5 works, but a Double 3.0 gives
			// "3.0" and throws NumberFormatException, as does a Long outside int range; neither is
			// wrapped.
			return Integer.valueOf("" + json);
		}

		public void writeJSON(Integer number, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(number);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class LongSerializer implements IJSONSerializer<Long> {
		public Object getJSON(Long number, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			return number;
		}
		
		public Long fromJSON(Object json, JSONElement element, Class<? extends Long> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof Long)
				return (Long)json;
			
			// An Integer 5 is widened through its text to 5L; a Double such as 2.0 throws
			// NumberFormatException.
			return Long.valueOf("" + json);
		}

		public void writeJSON(Long number, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(number);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class FloatSerializer implements IJSONSerializer<Float> {
		public Object getJSON(Float number, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			return number;
		}
		
		public Float fromJSON(Object json, JSONElement element, Class<? extends Float> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof Float)
				return (Float)json;
			
			// An Integer 3 becomes 3.0f through its text; a Double is rounded to the nearest
			// float.
			return Float.valueOf("" + json);
		}

		public void writeJSON(Float number, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(number);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class DoubleSerializer implements IJSONSerializer<Double> {
		public Object getJSON(Double number, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			return number;
		}
		
		public Double fromJSON(Object json, JSONElement element, Class<? extends Double> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof Double)
				return (Double)json;
			
			// Integer and Long values become doubles through their text, so 3 becomes 3.0; a Long
			// above 2^53 can lose low digits, as 9007199254740993 reads back as 9007199254740992.
			return Double.valueOf("" + json);
		}

		public void writeJSON(Double number, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(number);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class BooleanSerializer implements IJSONSerializer<Boolean> {
		public Object getJSON(Boolean flag, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			return flag;
		}
		
		public Boolean fromJSON(Object json, JSONElement element, Class<? extends Boolean> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof Boolean)
				return (Boolean)json;
			
			// Only the text "true", in any letter case, gives true; "1", "yes" or any number gives
			// false rather than an error.
			return Boolean.valueOf("" + json);
		}

		public void writeJSON(Boolean flag, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(flag);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class EnumSerializer implements IJSONSerializer<Enum> {
		@SuppressWarnings("unchecked")
		public Enum fromJSON(Object json, JSONElement element, Class<? extends Enum> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof Enum)
				return (Enum)json;
			
			// Matched by constant name, as written; an unknown name throws IllegalArgumentException,
			// not wrapped.
			return Enum.valueOf(type, "" + json);
		}
		
		@SuppressWarnings("unchecked")
		public Object getJSON(Enum enumType, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			// Written by constant name, ignoring any toString override, so renaming a constant
			// changes both what is written and what fromJSON accepts.
			return enumType.name();
		}

		@SuppressWarnings("unchecked")
		public void writeJSON(Enum enumType, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.value(enumType.name());
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class CollectionSerializer implements IJSONSerializer<Collection<?>> {
		private JSONSerializer mSerializer;
		
		public CollectionSerializer(JSONSerializer serializer) {
			mSerializer = serializer;
		}
		
		/**
		 * Needs a concrete type with a public no-argument constructor, because it is created with
		 * newInstance; an interface such as List.class throws InstantiationException, wrapped.
		 * Input that is not a JSONArray returns null.
		 */
		public Collection<?> fromJSON(Object json, JSONElement element, Class<? extends Collection<?>> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray)json;
				
				int count;
				try {
					count = array.length();
					@SuppressWarnings("unchecked") Collection<Object> collection = (Collection<Object>)type.newInstance();
					
					Class<?>[] generics = Arrays.copyOf(generic, generic.length);
					
					for (int i = 0; i < count; i++) {
						// first() clears the slot it takes, so each element works on its own copy
						// and starts from the full list; reusing one array would leave later
						// elements with no type.
						Class<?>[] currentGenerics = Arrays.copyOf(generics, generics.length);
						
						// For List<List<String>> with generic {ArrayList, String}: first() returns
						// ArrayList and leaves {null, String}; the nested call gets that array,
						// skips the null and reads each inner item as String.
						Class<?> generic0 = first(currentGenerics);
						Object entry = array.get(i);
						
						// With no type left, the raw org.json value is stored as is, such as a
						// JSONObject or an Integer.
						collection.add(generic0 == null ? entry : mSerializer.fromJSON(entry, generic0, currentGenerics));
					}
					
					return collection;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				} catch (IllegalAccessException e) {
					throw new JSONSerializerException(e);
				} catch (InstantiationException e) {
					throw new JSONSerializerException(e);
				} catch (SecurityException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}
		
		// Takes the first non-null type out of the array and returns it
		private Class<?> first(Class<?>[] generics) {
			for (int i = 0; i < generics.length; i++)
				if (generics[i] != null) {
					Class<?> generic0 = generics[i];
					generics[i] = null;
					
					return generic0;
				}
			
			return null;
		}

		/**
		 * Items implementing JSONSerialization build their own JSON with the same options, and all
		 * other items re-enter the registry. The element is not passed on, so a Date item always
		 * becomes seconds even when the owning property asks for DATETIME.
		 */
		public Object getJSON(Collection<?> collection, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				JSONArray array = new JSONArray();
				for (Object o : collection) {
					if (o instanceof JSONSerialization) {
						JSONSerialization serializer = (JSONSerialization)o;
						
						array.put(serializer.getJSON(options));
					} else
						array.put(mSerializer.getJSON(o, options));
				}
				
				return array;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}

		/**
		 * array() must come before the items and endArray() after them; an exception thrown by an
		 * item leaves the writer inside an open array.
		 */
		public void writeJSON(Collection<?> collection, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.array();
				for (Object o : collection) {
					if (o instanceof JSONSerialization) {
						JSONSerialization serializer = (JSONSerialization)o;
						
						serializer.writeJSON(writer, options);
					} else
						mSerializer.writeJSON(o, writer, options);
				}
				writer.endArray();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class MapSerializer implements IJSONSerializer<Map<?, ?>> {
		private JSONSerializer mSerializer;
		
		public MapSerializer(JSONSerializer serializer) {
			mSerializer = serializer;
		}
		
		/**
		 * Needs a concrete map class with a public no-argument constructor. Generic hints are
		 * consumed key type first, then value type, and whatever remains goes to the value.
		 */
		public Map<?, ?> fromJSON(Object json, JSONElement element, Class<? extends Map<?, ?>> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONObject) {
				JSONObject object = (JSONObject)json;
				
				try {
					@SuppressWarnings("unchecked") Map<Object, Object> map = (Map<Object, Object>)type.newInstance();
					
					Class<?>[] generics = Arrays.copyOf(generic, generic.length);
					
					for (Iterator<?> i = object.keys(); i.hasNext(); ) {
						Class<?>[] currentGenerics = Arrays.copyOf(generics, generics.length);
						
						Object objectKey = i.next();
						Class<?> keyType = first(currentGenerics);
						// JSON keys are always text, so the key type decides how they are parsed:
						// with Integer as the key type, "5" becomes 5 through IntegerSerializer.
						Object key = mSerializer.fromJSON(objectKey, keyType, currentGenerics);
						// For Map<String, List<Integer>> with generic {String, ArrayList,
						// Integer}: the key takes String, the value takes ArrayList, and the value
						// call gets {null, null, Integer}, so list items become Integer.
						Class<?> valueType = first(currentGenerics);
						Object entry = object.get(objectKey.toString());;
						
						map.put(key, mSerializer.fromJSON(entry, valueType, currentGenerics));
					}
					
					return map;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				} catch (IllegalAccessException e) {
					throw new JSONSerializerException(e);
				} catch (InstantiationException e) {
					throw new JSONSerializerException(e);
				} catch (SecurityException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}
		
		// Takes the first non-null type out of the array and returns it
		private Class<?> first(Class<?>[] generics) {
			for (int i = 0; i < generics.length; i++)
				if (generics[i] != null) {
					Class<?> generic0 = generics[i];
					generics[i] = null;
					
					return generic0;
				}
			
			return null;
		} 

		/**
		 * Keys become their toString text, so keys 1 and "1" both map to "1", and the one visited
		 * later replaces the other. org.json's put removes the key when the value is null, so a
		 * null entry leaves no key.
		 */
		public Object getJSON(Map<?, ?> map, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				JSONObject newObject = new JSONObject();
				for (Object key : map.keySet()) {
					Object entry = map.get(key);
					if (entry instanceof JSONSerialization) {
						JSONSerialization serializer = (JSONSerialization)entry;
						
						newObject.put(key.toString(), serializer.getJSON(options));
					} else
						newObject.put(key.toString(), mSerializer.getJSON(entry, options));
				}
				
				return newObject;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}

		/**
		 * Each key is written right before its value, as JSONWriter requires inside an object.
		 * Entries follow the map's own keySet order.
		 */
		public void writeJSON(Map<?, ?> map, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.object();
				for (Object key : map.keySet()) {
					Object entry = map.get(key);
					if (entry instanceof JSONSerialization) {
						JSONSerialization serializer = (JSONSerialization)entry;
						
						writer.key(key.toString());
						serializer.writeJSON(writer, options);
					} else {
						writer.key(key.toString());
						mSerializer.writeJSON(entry, writer, options);
					}
				}
				writer.endObject();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	/**
	 * Maps a bean to a JSON object through public methods carrying a JSONElement annotation.
	 * Zero-argument non-void methods are read when serializing, and one-argument methods are
	 * called when deserializing. The annotation's name is the key in the options map, while bind,
	 * which defaults to name, is the key in the JSON.
	 */
	public static class ObjectSerializer implements IJSONSerializer<Object> {
		private JSONSerializer mSerializer;
		
		public ObjectSerializer(JSONSerializer serializer) {
			mSerializer = serializer;
		}
		
		public Object fromJSON(Object json, JSONElement element, Class<? extends Object> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONObject) {
				JSONObject object = (JSONObject)json;
				
				try {
					// type needs a public no-argument constructor. getMethods also returns
					// inherited public methods, so annotated setters declared on superclasses are
					// filled too.
					Object result = type.newInstance();
					
					for(Method method : type.getMethods()) {
						JSONElement methodAnnotation = method.getAnnotation(JSONElement.class);
						
						String name = null;
						String bind = null;
						
						if (methodAnnotation != null) {
							name = methodAnnotation.name();
							bind = methodAnnotation.bind();
							if (bind.equals(""))
								bind = name;
						}
						
						// name stays null only when the annotation is absent, so this skips every
						// unannotated method.
						if (name == null) continue;
						
						// Only setters taking a single argument
						if (method.getParameterTypes().length != 1) continue;
						
						// JSONElement.class works as the "not set" marker for type and generic:
						// without an explicit type the setter's parameter type is used, and
						// without generic the hints stay null.
						Class<?> clazz = methodAnnotation.type();
						Class<?>[] newGeneric = null;
						if (clazz.equals(JSONElement.class)) clazz = method.getParameterTypes()[0];
						if (!methodAnnotation.generic().equals(JSONElement.class)) newGeneric = methodAnnotation.generic();
						
						try {
							// A JSON null reaches the setter as null; for a primitive parameter
							// invoke then throws IllegalArgumentException, which is wrapped below.
							// The annotation goes along as element, so a DATETIME or precision
							// setting shapes the conversion.
							method.invoke(result, mSerializer.fromJSON(object.get(bind), methodAnnotation, clazz, newGeneric));
						} catch (JSONException e) {
							// Key missing from the JSON: leave the property unset
						}
					}
					
					return result;
				} catch (IllegalArgumentException e) {
					throw new JSONSerializerException(e);
				} catch (InvocationTargetException e) {
					throw new JSONSerializerException(e);
				} catch (IllegalAccessException e) {
					throw new JSONSerializerException(e);
				} catch (InstantiationException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			// Input that is not a JSONObject comes back unchanged, with no conversion to type.
			return json;
		}

		/**
		 * With null options, every annotated getter with a non-null value is written. Otherwise
		 * the property's name is checked first: Boolean true includes it, false excludes it, and a
		 * Map includes it and becomes the options for the nested value. Only when the name is
		 * absent or holds another type does "*" apply. With neither present the property is left
		 * out, so an empty options map gives {}.
		 */
		public Object getJSON(Object object, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				JSONObject newObject = new JSONObject();
				for(Method method : object.getClass().getMethods()) {
					JSONElement methodAnnotation = method.getAnnotation(JSONElement.class);
					
					String name = null;
					String bind = null;
					
					if (methodAnnotation != null) {
						name = methodAnnotation.name();
						bind = methodAnnotation.bind();
						if (bind.equals(""))
							bind = name;
					}
					
					if (name == null) continue;
					
					// Discard methods that don't return anything
					if (method.getReturnType().equals(void.class)) continue;
					
					if (method.getParameterTypes().length != 0) continue;
					
					Object value = method.invoke(object, (Object[])null);
					// A getter returning null adds no key at all, rather than a JSON null.
					if (value != null) {
						if (value instanceof JSONSerialization) {
							JSONSerialization serializer = (JSONSerialization)value;
							
							// Options {"*": true, "password": false} write every property except
							// password; {"address": {"city": true}} write only address, and inside
							// it only city. A Boolean true or "*" passes no options down, so that
							// nested value is written in full.
							if (options == null)
								newObject.put(bind, serializer.getJSON());
							else if (options.containsKey(name) && options.get(name) instanceof Boolean) {
								if (options.get(name).equals(Boolean.TRUE))
									newObject.put(bind, serializer.getJSON());
							} else if (options.containsKey(name) && options.get(name) instanceof Map<?, ?>)
								newObject.put(bind, serializer.getJSON((Map<String, Object>)options.get(name)));
							else if (options.containsKey("*") && options.get("*") instanceof Boolean) {
								if (options.get("*").equals(Boolean.TRUE))
									newObject.put(bind, serializer.getJSON());
							}
						} else {
							// The getter's annotation goes along as element, so a Date property
							// follows its own dateType; JSONSerialization values above get no
							// element.
							if (options == null)
								newObject.put(bind, mSerializer.getJSON(value, methodAnnotation));
							else if (options.containsKey(name) && options.get(name) instanceof Boolean) {
								if (options.get(name).equals(Boolean.TRUE))
									newObject.put(bind, mSerializer.getJSON(value, methodAnnotation));
							} else if (options.containsKey(name) && options.get(name) instanceof Map<?, ?>)
								newObject.put(bind, mSerializer.getJSON(value, (Map<String, Object>)options.get(name), methodAnnotation));
							else if (options.containsKey("*") && options.get("*") instanceof Boolean) {
								if (options.get("*").equals(Boolean.TRUE))
									newObject.put(bind, mSerializer.getJSON(value, methodAnnotation));
							}
						}
					}
				}
				
				return newObject;
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (InvocationTargetException e) {
				throw new JSONSerializerException(e);
			} catch (IllegalAccessException e) {
				throw new JSONSerializerException(e);
			}
		}
		
		/**
		 * Uses the same selection rules as getJSON. Each key is written only in the branch that
		 * also writes its value, so a skipped property leaves no dangling key. getMethods returns
		 * methods in no particular order, so property order in the output is not fixed.
		 */
		public void writeJSON(Object object, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.object();
				for(Method method : object.getClass().getMethods()) {
					JSONElement methodAnnotation = method.getAnnotation(JSONElement.class);
					
					String name = null;
					String bind = null;
					
					if (methodAnnotation != null) {
						name = methodAnnotation.name();
						bind = methodAnnotation.bind();
						if (bind.equals(""))
							bind = name;
					}
					
					if (name == null) continue;
					
					// Discard methods that don't return anything
					if (method.getReturnType().equals(void.class)) continue;
					
					if (method.getParameterTypes().length != 0) continue;
					
					// A null argument array is accepted by invoke for a method with no parameters,
					// which the check above guarantees.
					Object value = method.invoke(object, (Object[])null);
					if (value != null) {
						if (value instanceof JSONSerialization) {
							JSONSerialization serializer = (JSONSerialization)value;
							
							if (options == null) {
								writer.key(bind);
								serializer.writeJSON(writer);
							} else if (options.containsKey(name) && options.get(name) instanceof Boolean) {
								if (options.get(name).equals(Boolean.TRUE)) {
									writer.key(bind);
									serializer.writeJSON(writer);
								}
							} else if (options.containsKey(name) && options.get(name) instanceof Map<?, ?>) {
								writer.key(bind);
								serializer.writeJSON(writer, (Map<String, Object>)options.get(name));
							} else if (options.containsKey("*") && options.get("*") instanceof Boolean) {
								if (options.get("*").equals(Boolean.TRUE)) {
									writer.key(bind);
									serializer.writeJSON(writer);
								}
							}
						} else {
							if (options == null) {
								writer.key(bind);
								mSerializer.writeJSON(value, writer, methodAnnotation);
							} else if (options.containsKey(name) && options.get(name) instanceof Boolean) {
								if (options.get(name).equals(Boolean.TRUE)) {
									writer.key(bind);
									mSerializer.writeJSON(value, writer, methodAnnotation);
								}
							} else if (options.containsKey(name) && options.get(name) instanceof Map<?, ?>) {
								writer.key(bind);
								mSerializer.writeJSON(value, writer, (Map<String, Object>)options.get(name), methodAnnotation);
							} else if (options.containsKey("*") && options.get("*") instanceof Boolean) {
								if (options.get("*").equals(Boolean.TRUE)) {
									writer.key(bind);
									mSerializer.writeJSON(value, writer, methodAnnotation);
								}
							}
						}
					}
				}
				
				writer.endObject();
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (InvocationTargetException e) {
				throw new JSONSerializerException(e);
			} catch (IllegalAccessException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class ObjectArraySerializer implements IJSONSerializer<Object[]> {
		private JSONSerializer mSerializer;
		
		public ObjectArraySerializer(JSONSerializer serializer) {
			mSerializer = serializer;
		}
		
		/**
		 * The component type decides how each item is read, with no generic hints: for String[][]
		 * the component is String[], which recurses through this same serializer.
		 */
		public Object[] fromJSON(Object json, JSONElement element, Class<? extends Object[]> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray)json;
				
				int count;
				try {
					count = array.length();
					// Created with the real component type, so a String[] request returns a
					// String[] rather than an Object[].
					Object[] result = (Object[])Array.newInstance(type.getComponentType(), count);
					for (int i = 0; i < count; i++) {
						Object entry = array.get(i);
						
						result[i] = mSerializer.fromJSON(entry, type.getComponentType());
					}
					
					return result;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}

		/**
		 * The element is not forwarded to items, as in CollectionSerializer; items implementing
		 * JSONSerialization serialize themselves with the given options.
		 */
		public Object getJSON(Object[] collection, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				JSONArray array = new JSONArray();
				for (Object o : collection)
					if (o instanceof JSONSerialization) {
						JSONSerialization serializer = (JSONSerialization)o;
						
						array.put(serializer.getJSON(options));
					} else
						array.put(mSerializer.getJSON(o, options));
				
				return array;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}

		public void writeJSON(Object[] collection, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.array();
				for (Object o : collection) {
					if (o instanceof JSONSerialization) {
						JSONSerialization serializer = (JSONSerialization)o;
						
						serializer.writeJSON(writer, options);
					} else
						mSerializer.writeJSON(o, writer, options);
				}
				writer.endArray();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class IntArraySerializer implements IJSONSerializer<int[]> {
		public int[] fromJSON(Object json, JSONElement element, Class<? extends int[]> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray)json;
				
				int count;
				try {
					count = array.length();
					// Each item goes through org.json's getInt, and its JSONException for a
					// non-numeric item is wrapped, so a JSON null item fails rather than becoming
					// 0.
					int[] result = new int[count];
					for (int i = 0; i < count; i++)
						result[i] = array.getInt(i);
					
					return result;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}

		public Object getJSON(int[] collection, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				JSONArray array = new JSONArray();
				for (int o : collection)
					array.put(o);
				
				return array;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			}
		}

		public void writeJSON(int[] collection, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.array();
				for (int o : collection)
					writer.value(o);
				writer.endArray();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class LongArraySerializer implements IJSONSerializer<long[]> {
		public long[] fromJSON(Object json, JSONElement element, Class<? extends long[]> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray)json;
				
				int count;
				try {
					count = array.length();
					// getLong reads each item; a JSON null or non-numeric item throws
					// JSONException, wrapped.
					long[] result = new long[count];
					for (int i = 0; i < count; i++)
						result[i] = array.getLong(i);
					
					return result;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}

		public Object getJSON(long[] collection, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				JSONArray array = new JSONArray();
				for (long o : collection)
					array.put(o);
				
				return array;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			}
		}

		public void writeJSON(long[] collection, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.array();
				for (long o : collection)
					writer.value(o);
				writer.endArray();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class FloatArraySerializer implements IJSONSerializer<float[]> {
		public float[] fromJSON(Object json, JSONElement element, Class<? extends float[]> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray)json;
				
				int count;
				try {
					count = array.length();
					// Items are parsed from their text rather than with a typed getter, so "1.5"
					// reads as 1.5f, while a JSON null item gives "null" and throws
					// NumberFormatException, which is not wrapped.
					float[] result = new float[count];
					for (int i = 0; i < count; i++)
						result[i] = Float.valueOf("" + array.get(i));
					
					return result;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}

		public Object getJSON(float[] collection, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				JSONArray array = new JSONArray();
				// Each float is widened to double before put, so 0.1f is stored as
				// 0.10000000149011612; NaN or infinity makes put throw JSONException, which is why
				// that exception is caught here.
				for (float o : collection)
					array.put((double)o);
				
				return array;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}

		public void writeJSON(float[] collection, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.array();
				// float widens to double for JSONWriter.value, giving the same digits as getJSON.
				for (float o : collection)
					writer.value(o);
				writer.endArray();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class DoubleArraySerializer implements IJSONSerializer<double[]> {
		public double[] fromJSON(Object json, JSONElement element, Class<? extends double[]> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray)json;
				
				int count;
				try {
					count = array.length();
					// getDouble reads numbers and numeric text; a JSON null item throws
					// JSONException, wrapped.
					double[] result = new double[count];
					for (int i = 0; i < count; i++)
						result[i] = array.getDouble(i);
					
					return result;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}

		public Object getJSON(double[] collection, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				// put(double) throws JSONException for NaN or infinity, hence the extra catch
				// compared with the int and long versions.
				JSONArray array = new JSONArray();
				for (double o : collection)
					array.put(o);
				
				return array;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}

		public void writeJSON(double[] collection, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.array();
				for (double o : collection)
					writer.value(o);
				writer.endArray();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class BooleanArraySerializer implements IJSONSerializer<boolean[]> {
		public boolean[] fromJSON(Object json, JSONElement element, Class<? extends boolean[]> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray)json;
				
				int count;
				try {
					count = array.length();
					// getBoolean accepts Boolean values and the text "true" or "false" in any
					// case; anything else, including 1 or 0, throws JSONException, wrapped.
					boolean[] result = new boolean[count];
					for (int i = 0; i < count; i++)
						result[i] = array.getBoolean(i);
					
					return result;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}

		public Object getJSON(boolean[] collection, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				JSONArray array = new JSONArray();
				for (boolean o : collection)
					array.put(o);
				
				return array;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			}
		}

		public void writeJSON(boolean[] collection, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.array();
				for (boolean o : collection)
					writer.value(o);
				writer.endArray();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class CharArraySerializer implements IJSONSerializer<char[]> {
		public char[] fromJSON(Object json, JSONElement element, Class<? extends char[]> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray)json;
				
				int count;
				try {
					count = array.length();
					// Each item keeps only its first character: "abc" gives 'a', and an empty
					// string throws StringIndexOutOfBoundsException, which is not wrapped.
					char[] result = new char[count];
					for (int i = 0; i < count; i++)
						result[i] = array.getString(i).charAt(0);
					
					return result;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}

		public Object getJSON(char[] collection, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				// Each char is written as a one-character string, which is the form fromJSON reads
				// back.
				JSONArray array = new JSONArray();
				for (int i = 0, l = collection.length; i < l; i++)
					array.put("" + collection[i]);
				
				return array;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			}
		}

		public void writeJSON(char[] collection, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.array();
				for (char o : collection)
					writer.value("" + o);
				writer.endArray();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
	
	public static class ByteArraySerializer implements IJSONSerializer<byte[]> {
		public byte[] fromJSON(Object json, JSONElement element, Class<? extends byte[]> type, Class<?>... generic) throws JSONSerializerException {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray)json;
				
				int count;
				try {
					count = array.length();
					// Byte.valueOf rejects text outside -128 to 127, so 200 throws
					// NumberFormatException, unwrapped, whereas ByteSerializer narrows the same
					// 200 to -56.
					byte[] result = new byte[count];
					for (int i = 0; i < count; i++)
						result[i] = Byte.valueOf("" + array.get(i));
					
					return result;
				} catch (JSONException e) {
					throw new JSONSerializerException(e);
				}
			}
			
			return null;
		}

		public Object getJSON(byte[] collection, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				JSONArray array = new JSONArray();
				// Each byte is stored as a signed JSON number, so -1 stays -1 rather than 255.
				for (byte entry : collection)
					array.put(entry);
				
				return array;
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			}
		}

		public void writeJSON(byte[] collection, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException {
			try {
				writer.array();
				for (byte o : collection)
					writer.value(o);
				writer.endArray();
			} catch (IllegalArgumentException e) {
				throw new JSONSerializerException(e);
			} catch (JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
	}
}
