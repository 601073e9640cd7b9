/*
 * Decodes sync error responses whose client entity type is named by a string. fromJSON first fills
 * a SyncErrorResponseImpl from the whole object using the Object serializer of
 * JSONSerializer.getInstance(). It then decodes "clientEntity" with the serializer field, using
 * BarcodeImpl or the registered class whose simple name matches entityType. Encoding goes through
 * JSONSerializer.ObjectSerializer.
 */
package serialization2;

import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeImpl;
import com.torvifen.cassanova.bl.sync.entity.SyncErrorResponse;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncErrorResponseImpl;

import java.util.Iterator;
import java.util.Map;

import app.sync.EntityRegistry;
import app.sync.descriptor.EntityDescriptor;
import app.sync.model.NewsType;
import org.daltelin.framework.serialization.IJSONSerializer;
import org.daltelin.framework.serialization.JSONElement;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONWriter;

/**
 * Serializer for a SyncErrorResponse implementation
 */
public final class SyncErrorResponseSerializer implements IJSONSerializer {
	
	/**
	 * The parent serializer
	 */
	public JSONSerializer serializer;
	
	public SyncErrorResponseSerializer() {
		super();
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final Object fromJSON(Object source, JSONElement path, Class c, Class[] columns) throws JSONSerializerException {
		JSONSerializer serializer = this.serializer;
		SyncErrorResponse ret = null;
		if (source instanceof JSONObject) {
			JSONObject obj = (JSONObject)source;
			
			// Base fields come from the shared instance's generic Object serializer, not from the
			// serializer field, and the path is passed as null.
			ret = (SyncErrorResponseImpl) ((IJSONSerializer) JSONSerializer.getInstance().getSerializer(Object.class)).fromJSON(obj, null, SyncErrorResponseImpl.class, columns);
			
			try {
				// The comparison ignores case, so an entityType of "barcodeimpl" also selects
				// BarcodeImpl.
				if(ret.getEntityType() != null && ret.getEntityType().equalsIgnoreCase("BarcodeImpl")) {
					// In org.json, obj.get throws JSONException when "clientEntity" is absent, and
					// that becomes JSONSerializerException.
					ret.setClientEntity(serializer.fromJSON(obj.get("clientEntity"), BarcodeImpl.class));
				} else if(ret.getEntityType() != null) {
					/* Looks for the registered entity class matching the entity type */
					Iterator<NewsType> it = EntityRegistry.MAP.keySet().iterator();
					// The loop stops at the first descriptor whose class simple name matches in
					// the map's iteration order. If none matches, clientEntity is left unset.
					while(it.hasNext()) {
						NewsType type = it.next();
						EntityDescriptor descr = EntityRegistry.MAP.get(type);
						if(descr.getEntityClass().getSimpleName().equalsIgnoreCase(ret.getEntityType())) {
							ret.setClientEntity((SynchronizedEntity) serializer.fromJSON(obj.get("clientEntity"), descr.getEntityClass()));
							break;
						}
					}
				}
			} catch(JSONException e) {
				throw new JSONSerializerException(e);
			}
		}
		// The result is null when the source is not a JSONObject.
		return ret;
	}

	@Override
	public final Object getJSON(Object source, Map context, JSONElement path) throws JSONSerializerException {
		return new JSONSerializer.ObjectSerializer(this.serializer).getJSON((SyncErrorResponse) source, context, path);
	}

	@Override
	public final void writeJSON(Object source, JSONWriter writer, Map context, JSONElement path) throws JSONSerializerException {
		// The path argument is not forwarded, and null is passed in its place.
		new JSONSerializer.ObjectSerializer(this.serializer).writeJSON((SyncErrorResponse) source, writer, context, null);
	}

}
