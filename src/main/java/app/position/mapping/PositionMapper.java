/*
 * Converts a raw list of DAOPosition objects into a new list of PositionImpl objects, copying
 * eight fields from each through chained setters.
 */
package app.position.mapping;

import com.torvifen.cassanova.bl.position.entity.Position;
import com.torvifen.cassanova.bl.position.entity.impl.PositionImpl;
import com.torvifen.cassanova.dal.position.entity.DAOPosition;

import java.util.ArrayList;

import app.service.ServiceException;

public final class PositionMapper
{
	@SuppressWarnings( { "unchecked", "rawtypes" } )
	public static ArrayList convertToPositions(ArrayList positions) throws ServiceException
	{
		// Capacity is set to the input size. A null list throws NullPointerException, and an
		// element that is not a DAOPosition throws ClassCastException when the loop reaches it.
		final ArrayList result = new ArrayList(positions.size());
		for(DAOPosition position : (ArrayList<DAOPosition>) positions)
		{
			result.add((Position) new PositionImpl()
					.setPosition(position.getPosition())
					.setIdCategory(position.getIdCategory())
					.setIdDepartment(position.getIdDepartment())
					.setIdItem(position.getIdItem())
					.setClock(position.getClock())
					.setLastUpdate(position.getLastUpdate())
					.setLive(position.getLive())
					.setId(position.getId()));
		}
		return result;
	}
}
