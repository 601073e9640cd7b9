package sales;

/** Whether a department sells goods or services. */
public enum SalesType {
    GOODS,
    SERVICES
}
