/*
 * Holds the three sync facts about an entity category exactly as given to the constructor. The
 * history flag is a Boolean, and isHistory reports null as false.
 */
package app.sync.descriptor;

public class EntityDescriptorImpl implements EntityDescriptor {

	private final Class<?> mEntityClass;
	private final String mTableName;
	private final Boolean mHistory;

	public EntityDescriptorImpl(Class<?> entityClass, String tableName, Boolean history) {
		mEntityClass = entityClass;
		mTableName = tableName;
		mHistory = history;
	}

	@Override
	public Class<?> getEntityClass() {
		return mEntityClass;
	}

	@Override
	public String getTableName() {
		return mTableName;
	}

	@Override
	public boolean isHistory() {
		return Boolean.TRUE.equals(mHistory);
	}
}
