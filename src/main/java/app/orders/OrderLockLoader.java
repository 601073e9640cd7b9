/*
 * Converts order-lock database rows into order-lock entities. Lock enums are translated by
 * constant name, and the user and room are attached as id-only stubs.
 */
package app.orders;

import app.database2.OrderLockReader;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.UserImpl;
import com.torvifen.cassanova.bl.risto.entity.Room;
import com.torvifen.cassanova.bl.risto.entity.enumeration.LockOperation;
import com.torvifen.cassanova.bl.risto.entity.enumeration.LockState;
import com.torvifen.cassanova.bl.risto.entity.enumeration.LockType;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderLockImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOOrderLock;

import java.util.ArrayList;
import java.util.Iterator;

public final class OrderLockLoader {

	public OrderLockReader orderLockDao;
	
	/**
	 * Static and stateless, so it ignores orderLockDao. Each element must be a DAOOrderLock, and
	 * the output keeps the input order. A lock-type, operation or state name missing from the
	 * target enum makes valueOf throw IllegalArgumentException. Null enums, user ids and room ids
	 * map to null.
	 */
	public static ArrayList toOrderLocks(ArrayList daoLocks) throws ServiceException
	{
		ArrayList orderLocks = new ArrayList(daoLocks.size());
		
		for (Iterator iterator = daoLocks.iterator(); iterator.hasNext(); )
		{
			DAOOrderLock daoLock = (DAOOrderLock) iterator.next();
			
			orderLocks.add
			( new OrderLockImpl()
			.setId( daoLock.getId() )
			.setIdUser( daoLock.getIdUser() )
			.setIdDevice( daoLock.getIdDevice() )
			.setDeviceDesc( daoLock.getDeviceDesc() )
			.setOwnerIdDevice( daoLock.getOwnerIdDevice() )
			.setLockType(daoLock.getLockType() != null ? LockType.valueOf( daoLock.getLockType().name() ) : null)
			.setOperation(daoLock.getOperation() != null ? LockOperation.valueOf( daoLock.getOperation().name() ) : null)
			.setState(daoLock.getState() != null ? LockState.valueOf( daoLock.getState().name() ) : null)
			.setLockTime( daoLock.getLockTime() )
			.setIdRoom( daoLock.getIdRoom() )
			.setUser(daoLock.getIdUser() != null ? (User) new UserImpl().setId(daoLock.getIdUser()) : null)
			.setRoom(daoLock.getIdRoom() != null ? (Room) new RoomImpl().setId(daoLock.getIdRoom()) : null)
			);
			
		}
		
		return orderLocks;
	}
}
