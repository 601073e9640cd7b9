package reconciliation;

/**
 * Kind of a sales account, stored by its name in the salesAccountType column. The first commit
 * names no constant.
 */
public enum SalesAccountType {
}
