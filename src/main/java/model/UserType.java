package model;

/** The kind of user that made a stock movement. */
public enum UserType {
    USER_APP,
    USER_FO,
    USER_API,
    USER_ECOMMERCE,
    USER_MOBILE_COMMERCE
}
