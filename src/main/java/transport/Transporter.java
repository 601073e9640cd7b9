package transport;

/**
 * Who carries the goods of a transport document (transporter column). The first commit names no constant.
 */
public enum Transporter {

}
