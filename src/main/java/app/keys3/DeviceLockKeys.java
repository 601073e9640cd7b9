/*
 * Holds three string key constants: id, idDevice and lockType.
 */
package app.keys3;

public interface DeviceLockKeys {
    String ID = "id";
    String IDDEVICE = "idDevice";
    String LOCKTYPE = "lockType";
}
