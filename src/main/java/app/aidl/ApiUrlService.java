/*
 * Declares a binder interface for asking a remote service for a URL, an alternate URL, two
 * data-center URL records, store proxy settings and a model string, together with the client-side
 * plumbing to reach it. Stub.asInterface turns an IBinder into an ApiUrlService. It returns the
 * in-process object when the binder holds one under the same descriptor, and otherwise wraps the
 * binder in a Proxy. Each Proxy method marshals its call into a Parcel transaction with a fixed
 * code, checks the reply for a remote exception, unmarshals the result and recycles both parcels.
 */
package app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pax.market.android.app.sdk.dto.DcUrlInfo;
import com.pax.market.android.app.sdk.dto.StoreProxyInfo;

public interface ApiUrlService extends IInterface {
	String getUrl() throws RemoteException;

	String getAlternateUrl() throws RemoteException;

	DcUrlInfo getPrimaryBraneViaInfo() throws RemoteException;

	DcUrlInfo getBraneViaInfo() throws RemoteException;

	StoreProxyInfo getStoreProxyInfo() throws RemoteException;

	String getModel() throws RemoteException;

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements ApiUrlService {
		public static final int DEFAULT_RESULT = 0;

		/**
		 * Client-side implementation. Every method forwards to remote, so remote must be set
		 * before any call; asInterface sets it right after construction, and a null remote would
		 * throw NullPointerException at transact.
		 */
		public static final class Proxy implements ApiUrlService {
			public IBinder remote;

			/**
			 * get IBinder
			 * 
			 * @return IBinder
			 */
			@Override
			public final IBinder asBinder() {
				return remote;
			}

			/**
			 * get StoreProxyInfo
			 * 
			 * @return StoreProxyInfo
			 * @throws RemoteException
			 */
			@Override
			public final StoreProxyInfo getStoreProxyInfo() throws RemoteException {
				// Parcels come from a pool and must be returned, which the finally block does even
				// when transact or readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				StoreProxyInfo info = null;
				try {
					// The descriptor must match the one the service side checks, and it is the
					// same string asInterface passes to queryLocalInterface.
					data.writeInterfaceToken("com.pax.market.android.app.aidl.IApiUrlService");
					// Code 2 selects this call (getUrl 1, getBraneViaInfo 3, getAlternateUrl 4,
					// getModel 5, getPrimaryBraneViaInfo 6). Flag 0 makes it a blocking call that
					// waits for the reply.
					boolean result = remote.transact(2, data, reply, 0);
					if (!result) {
						int defaultResult = Stub.DEFAULT_RESULT;
					}
					// The reply starts with an exception header, so it must be read before the
					// payload. Any exception the service wrote is rethrown here.
					reply.readException();
					// A non-zero int marks a parcelable that follows. Zero means the service sent
					// null, so info stays null and null is returned.
					if (0 != reply.readInt()) {
						info = StoreProxyInfo.CREATOR.createFromParcel(reply);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}

				return info;
			}

			/**
			 * get Url
			 * 
			 * @return String
			 * @throws RemoteException
			 */
			@Override
			public final String getUrl() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String url;
				try {
					data.writeInterfaceToken("com.pax.market.android.app.aidl.IApiUrlService");
					boolean result = remote.transact(1, data, reply, 0);
					if (!result) {
						int defaultResult = Stub.DEFAULT_RESULT;
					}
					reply.readException();
					// The reply carries a bare string with no presence marker, so a null sent by
					// the service comes back as null.
					url = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return url;
			}

			/**
			 * get DcUrlInfo
			 * 
			 * @return DcUrlInfo
			 * @throws RemoteException
			 */
			@Override
			public final DcUrlInfo getBraneViaInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				DcUrlInfo info = null;
				try {
					data.writeInterfaceToken("com.pax.market.android.app.aidl.IApiUrlService");
					boolean result = remote.transact(3, data, reply, 0);
					if (!result) {
						int defaultResult = Stub.DEFAULT_RESULT;
					}
					reply.readException();
					if (0 != reply.readInt()) {
						info = DcUrlInfo.CREATOR.createFromParcel(reply);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}

				return info;
			}

			/**
			 * get getAlternateUrl
			 * 
			 * @return String
			 * @throws RemoteException
			 */
			@Override
			public final String getAlternateUrl() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String url;
				try {
					data.writeInterfaceToken("com.pax.market.android.app.aidl.IApiUrlService");
					boolean result = remote.transact(4, data, reply, 0);
					if (!result) {
						int defaultResult = Stub.DEFAULT_RESULT;
					}
					reply.readException();
					url = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return url;
			}

			/**
			 * get model
			 * 
			 * @return String
			 * @throws RemoteException
			 */
			@Override
			public final String getModel() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String model;
				try {
					data.writeInterfaceToken("com.pax.market.android.app.aidl.IApiUrlService");
					boolean result = remote.transact(5, data, reply, 0);
					if (!result) {
						int defaultResult = Stub.DEFAULT_RESULT;
					}
					reply.readException();
					model = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return model;
			}

			/**
			 * get primary dc url info
			 * 
			 * @return DcUrlInfo
			 * @throws RemoteException
			 */
			@Override
			public final DcUrlInfo getPrimaryBraneViaInfo() throws RemoteException {
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = Parcel.obtain();
				DcUrlInfo info = null;
				try {
					data.writeInterfaceToken("com.pax.market.android.app.aidl.IApiUrlService");
					// Only this call sends an argument after the descriptor, a single string.
					data.writeString("");
					boolean result = remote.transact(6, data, reply, 0);
					if (!result) {
						int defaultResult = Stub.DEFAULT_RESULT;
					}
					reply.readException();
					if (0 != reply.readInt()) {
						info = DcUrlInfo.CREATOR.createFromParcel(reply);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}

				return info;
			}
		}

		/**
		 * Cast into ApiUrlService.
		 */
		public static ApiUrlService asInterface(IBinder obj) {
			// A null binder yields null, not a proxy around nothing.
			if (obj == null) {
				return null;
			}
			// A non-null result means the binder lives in this process, so calls go straight to
			// the object and skip parceling.
			IInterface iInterface = obj.queryLocalInterface("com.pax.market.android.app.aidl.IApiUrlService");
			if (iInterface != null && iInterface instanceof ApiUrlService) {
				return (ApiUrlService) iInterface;
			}
			// A new Proxy is built on every call that does not resolve locally, and no instance is
			// cached.
			Proxy proxy = new Proxy();
			proxy.remote = obj;
			return proxy;
		}

	}

}
