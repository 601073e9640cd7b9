/*
 * Decodes sync responses into one of three subtypes, chosen by a marker key.
 * "totalResolvedConflictsCount" gives a success response with resolved conflicts and news,
 * "totalUnresolvedConflictsCount" gives a conflict response with news, and "errorType" gives an
 * error response. In both maps the keys are NewsType values, each looked up in JSON by its
 * toString(), and each value is a LinkedList. The entity class for a category comes from
 * EntityRegistry.MAP. parseConflicts builds SingleEntityConflictImpl items and parseEntities
 * builds entities, both through the serializer field.
 */
package serialization2;

import com.torvifen.cassanova.bl.sync.entity.SyncConflictResponse;
import com.torvifen.cassanova.bl.sync.entity.SyncResponse;
import com.torvifen.cassanova.bl.sync.entity.SyncSuccessResponse;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.sync.entity.impl.SingleEntityConflictImpl;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncConflictResponseImpl;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncErrorResponseImpl;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncSuccessResponseImpl;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import app.sync.EntityRegistry;
import app.sync.descriptor.EntityDescriptor;
import app.sync.model.ConflictType;
import app.sync.model.NewsType;
import org.daltelin.framework.serialization.IJSONSerializer;
import org.daltelin.framework.serialization.JSONElement;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONWriter;

/**
 * Serializer for a SyncResponse implementation
 */
public final class SyncResponseSerializer implements IJSONSerializer {
	
	/**
	 * The parent serializer
	 */
	public JSONSerializer serializer;
	
	public SyncResponseSerializer() {
		super();
	}
	
	/**
	 * Parses a particular category of resolved conflicts
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final LinkedList parseConflicts(JSONArray conflictsJSONArray, Class entityClass) throws JSONSerializerException {
		
		JSONSerializer serializer = this.serializer;
		/* Initializes the output list */
		LinkedList out = new LinkedList<>();
		
		// Any JSONException thrown in the loop aborts the whole list and is rethrown as
		// JSONSerializerException.
		try {
			/* For each JSON conflict object in the JSON array */
			for (int j = 0; j < conflictsJSONArray.length(); j++) {
				/* Scrolls the array to find the entities */
				JSONObject conflictJSONObject = conflictsJSONArray.getJSONObject(j);
				
				// In org.json, getJSONObject throws on an element that is not an object rather
				// than returning null, so such an element fails the whole parse.
				if (conflictJSONObject != null) {
					/* Creates the conflict */
					SingleEntityConflictImpl conflict = new SingleEntityConflictImpl();
					
					SynchronizedEntity clientEntity = null;
					SynchronizedEntity serverEntity = null;
	
					// optJSONObject yields null for a missing key, so a conflict may carry only a
					// server entity, only a client entity, or neither.
					JSONObject serverEntityJSONObject = conflictJSONObject.optJSONObject("serverEntity");;
					if (serverEntityJSONObject != null) {
						serverEntity = (SynchronizedEntity) serializer.fromJSON(serverEntityJSONObject, entityClass);
						conflict.setServerEntity(serverEntity);
					}
					
					JSONObject clientEntityJSONObject = conflictJSONObject.optJSONObject("clientEntity");
					if (clientEntityJSONObject != null) {
						clientEntity = (SynchronizedEntity) serializer.fromJSON(clientEntityJSONObject, entityClass);
						conflict.setClientEntity(clientEntity);
					}
					
					// getString throws when "conflictType" is missing. valueOf needs the exact
					// constant name, matched with case, and throws IllegalArgumentException for
					// any other text.
					String conflictType = conflictJSONObject.getString("conflictType");
					if (conflictType != null) {
						conflict.setConflictType(ConflictType.valueOf(conflictType));
					}
					
					/* Adds the conflict */
					out.add(conflict);
				}
			}
		} catch (JSONException e) {
			throw new JSONSerializerException(e);
		}
		return out;
	}

	/**
	 * Parses a particular category of news
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final LinkedList parseEntities(JSONArray jsonArray, Class entityClass) throws JSONSerializerException {
		/* Initializes the output list */
		LinkedList out = new LinkedList<>();
		
		// A null array or entity class yields an empty list. A category missing from
		// EntityRegistry.MAP therefore maps to an empty list in parseNews.
		if (jsonArray == null || entityClass == null) {
			return out;
		}
		
		JSONSerializer serializer = this.serializer;
		
		try {
			/* For each entity of the category */
			for (int i = 0; i < jsonArray.length(); i++) {
				
				// An element that is not a JSONObject throws here and fails the whole category.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				if (jsonObject != null) {
					SynchronizedEntity entity = (SynchronizedEntity) serializer.fromJSON(jsonObject, entityClass);
					
					/* Store the entity */
					out.add(entity);
				}
			}
		} catch (JSONException e) {
			throw new JSONSerializerException(e);
		}
		catch (NullPointerException e) {
			// A NullPointerException from decoding is rethrown wrapped in a plain
			// RuntimeException, not a JSONSerializerException.
			throw new RuntimeException(e);
		}
		
		return out;
	}

	/**
	 * Parses the complete news structure
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final HashMap parseNews(JSONObject jsonSyncResponse) throws JSONSerializerException {
		try {
			// "news" is required, and a missing key becomes JSONSerializerException.
			JSONObject news = jsonSyncResponse.getJSONObject("news");
			HashMap ret = new HashMap<>();
			// Only categories present in the JSON get a key. A category given as an empty array
			// maps to an empty list, while an absent category has no entry at all.
			for(NewsType type : NewsType.values()) {
				if(news.has(type.toString())) {
					JSONArray jsonArray = news.getJSONArray(type.toString());
					Map<NewsType, EntityDescriptor> registry = EntityRegistry.MAP;
					// The class is null for a category not in the registry, which parseEntities
					// turns into an empty list.
					LinkedList elements = parseEntities(jsonArray, registry.containsKey(type) ? registry.get(type).getEntityClass() : null);
					ret.put(type, elements);
				}
			}
			return ret;
			} catch (JSONException e) {
			throw new JSONSerializerException(e);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public final Object fromJSON(Object source, JSONElement path, Class c, Class[] columns) throws JSONSerializerException {
		JSONSerializer serializer = this.serializer;
		SyncResponse ret = null;
		if (source instanceof JSONObject) {
			JSONObject obj = (JSONObject)source;
			
			// The checks run in order, so an object that holds both count keys is decoded as a
			// success response.
			if(obj.has("totalResolvedConflictsCount")) {
				// The base fields come from the parent serializer, and then resolvedConflicts and
				// news are set on the result by hand.
				SyncSuccessResponse successResponse = (SyncSuccessResponse) serializer.fromJSON(obj, SyncSuccessResponseImpl.class);
						
				/* Gets the resolved conflicts JSONObject */
				JSONObject jsonResolvedConflicts;
				try {
					// When the resolved count is present, "resolvedConflicts" must also be
					// present, or the parse fails with JSONSerializerException.
					jsonResolvedConflicts = obj.getJSONObject("resolvedConflicts");
					HashMap resolvedConflicts = new HashMap<>();
					/* For each news category */
					for (NewsType newsType: NewsType.values()) {
						/* Gets the JSONArray of conflicts of this category */
						if(jsonResolvedConflicts.has(newsType.toString())) {
							JSONArray jsonConflictsOfCurrentCategory = jsonResolvedConflicts.getJSONArray(newsType.toString());
							Map<NewsType, EntityDescriptor> registry = EntityRegistry.MAP;
							// A category missing from the registry passes a null entity class on
							// to parseConflicts.
							LinkedList conflictsOfTypeName = parseConflicts(jsonConflictsOfCurrentCategory, registry.containsKey(newsType) ? registry.get(newsType).getEntityClass() : null);
							resolvedConflicts.put(newsType, conflictsOfTypeName);
						}
					}
					successResponse.setResolvedConflicts(resolvedConflicts);
				} catch (JSONException e) {
					/* something goes wrong */
					throw new JSONSerializerException(e);
				}
	
				/* Call the method that will parse the "news" section and returns the built map */
				/* Adds the news to the response */
				successResponse.setNews(parseNews(obj));
				ret = successResponse;
			} else if(obj.has("totalUnresolvedConflictsCount")) {
				SyncConflictResponse conflictResponse = (SyncConflictResponse) serializer.fromJSON(obj, SyncConflictResponseImpl.class);
				// A conflict response gets news only and no resolved-conflicts map.
				conflictResponse.setNews(parseNews(obj));
				ret = conflictResponse;
			} else if(obj.has("errorType")) {
				// Error responses are decoded entirely by the parent serializer.
				ret = (SyncResponse) serializer.fromJSON(obj, SyncErrorResponseImpl.class);
			}
		}
		// The result is null when the source is not a JSONObject or has none of the three marker
		// keys.
		return ret;
	}

	@Override
	public final Object getJSON(Object source, Map context, JSONElement path) throws JSONSerializerException {
		return new JSONSerializer.ObjectSerializer(this.serializer).getJSON((SyncResponse) source, context, path);
	}

	@Override
	public final void writeJSON(Object source, JSONWriter writer, Map context, JSONElement path) throws JSONSerializerException {
		// The path argument is not forwarded, and null is passed in its place.
		new JSONSerializer.ObjectSerializer(this.serializer).writeJSON((SyncResponse) source, writer, context, null);
	}

}
