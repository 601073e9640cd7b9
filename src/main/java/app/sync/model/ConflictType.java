package app.sync.model;

/**
 * Why the server resolved a sync conflict as it did; read from a conflict's "conflictType" by
 * name.
 */
public enum ConflictType {
	CLOCK_OLD_LASTUPDATE,
	FROM_ACCOUNT_TO_SALESPOINT,
	FROM_DEAD_TO_ALIVE,
	SERVER_ENTITY_HIGH_PRIORITY
}
