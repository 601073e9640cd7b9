package wn;

/* Marker interface without members. */
public interface l0 {
}
